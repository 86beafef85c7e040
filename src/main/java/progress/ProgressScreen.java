/*
 * Declares no methods, so implementing it only tags a type.
 */
package progress;

public interface ProgressScreen {
}
