/*
 * Declares no methods, so implementing it requires nothing.
 */
package app.selection;

public interface AlbumSelectListener {
}
