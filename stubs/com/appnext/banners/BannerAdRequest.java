// Stand-in for the Appnext ad SDK (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.appnext.banners;

public class BannerAdRequest {
    private String categories;
    private String postback;

    public BannerAdRequest setCategories(String categories) {
        this.categories = categories;
        return this;
    }

    public BannerAdRequest setPostback(String postback) {
        this.postback = postback;
        return this;
    }
}
