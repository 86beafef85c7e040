package app.ads;

/** A house ad that SharedAdItems holds for the banners and MainAdsFullScreen. */
public final class AdItem {
    public String image;
    public String name;
    public String label;
}
