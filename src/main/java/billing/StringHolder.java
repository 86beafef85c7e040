/*
 * A single mutable string; ConsumeTask reads value as the purchase token to consume.
 */
package billing;

public final class StringHolder {
    public String value;
}
