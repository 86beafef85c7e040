/*
 * Declares no methods; it only marks the types that implement it.
 */
package app.selection;

public interface PhotoSelectListener {
}
