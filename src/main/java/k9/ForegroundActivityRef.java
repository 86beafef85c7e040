/*
 * A marker interface with no methods; implementers gain only the type.
 */
package k9;

public interface ForegroundActivityRef {
}
