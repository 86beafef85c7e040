/*
 * Describes one frame image: its orientation, file name, and local file and preview paths.
 */
package ir.brideren.photovideomaker.v2.apidata;

public final class ObjectFrame {
        public static enum TypeFrame {
        PORTRAIT, SQUARE, LANDSCAPE
    }
	public TypeFrame type;
	public String fileName;
	public String filePath;
	public String previewPath;
}
