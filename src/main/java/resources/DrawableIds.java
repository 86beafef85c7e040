/*
 * Holds one drawable resource identifier as an integer constant.
 */
package resources;

public final class DrawableIds {
    public static final int abc_vector_test = 2131230807;
}
