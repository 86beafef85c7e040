/*
 * Called with the result when a billing setup attempt ends.
 */
package billing;

public interface ConnectionListener {
    void onSetupFinished(BillingResult result);
}
