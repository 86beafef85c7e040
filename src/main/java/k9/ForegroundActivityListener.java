/*
 * A marker interface with no methods; MainProgressCreate implements it.
 */
package k9;

public interface ForegroundActivityListener {
}
