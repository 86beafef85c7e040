package app.ads;

/** A house ad that SharedAdItems holds for the banners and MainAdsFullScreen. */
public final class AdItem {
}
