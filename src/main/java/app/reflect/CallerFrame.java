/*
 * A chain link: each frame can return the frame of its caller.
 */
package app.reflect;

public interface CallerFrame {
    public CallerFrame getCallerFrame();
}
