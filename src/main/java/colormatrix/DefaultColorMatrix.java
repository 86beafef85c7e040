/*
 * Declares no members, so it behaves exactly as ColorMatrix.
 */
package colormatrix;

public final class DefaultColorMatrix extends ColorMatrix {
}
