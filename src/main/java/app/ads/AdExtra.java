/*
 * Key and value pair that startNextActivity copies into the Intent as one string extra.
 */
package app.ads;

public final class AdExtra {
    public String key;
    public String value;
}
