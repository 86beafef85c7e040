/*
 * Single-method callback that hands its implementer a font file path.
 */
package callbacks;

public interface ColorCallback {
    void setFontFromPath(String path);
}
