/*
 * Nine no-argument methods, one per text tool, each named after the fragment or sheet it applies.
 */
package callbacks;

public interface ToolClickCallback {
    void applyFontFragment();

    void applyTunesFragment();

    void applyShadowFragment();

    void applyHighlightFragment();

    void applySpacingFragment();

    void applyEmojiFragment();

    void applyStickerFragment();

    void applyEmojiSheet();

    void applyTextFragment();
}
