/*
 * Pairs a response code with a debug message; BillingResultBuilder's build() copies i and s into a
 * new instance.
 */
package billing;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static BillingResult.BillingResultBuilder newBuilder() {
        return new BillingResult.BillingResultBuilder();
    }

    @Override
    public String toString() {
        // The code is shown through BillingHelper.codeName rather than as a raw number.
        return "Response Code: " + BillingHelper.codeName(this.responseCode)
                + ", Debug Message: " + this.debugMessage;
    }

    public static final class BillingResultBuilder {

        public int i;
        /**
         * Starts empty, so a result built without setting s has an empty rather than null message.
         */
        public String s = "";

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = this.i;
            result.debugMessage = this.s;
            return result;
        }
    }
}
