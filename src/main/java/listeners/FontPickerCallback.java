package listeners;

import texteditor.FontTextFragment;

// Hands the font file that the font list picked to the editor of FontTextFragment.
public class FontPickerCallback {
    public final FontTextFragment fragment;

    public FontPickerCallback(FontTextFragment fragment) {
        this.fragment = fragment;
    }

    public void onPathSelected(String path) {
        if (fragment.editor != null) {
            fragment.editor.setFontFromPath(path);
        }
    }
}
