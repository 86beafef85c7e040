package host;

import sticker.StickerPagerAdapter;

// Lets the sticker pages reach the fragment that holds them.
public final class HostCallback implements StickerPagerAdapter.PagerHostListener {
    public final Object owner;
    public final int kind;

    public HostCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
