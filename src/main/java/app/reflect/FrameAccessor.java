/*
 * Bundles three reflective Method handles in an immutable FrameMethods. cache is a mutable static
 * slot for one bundle, and NO_METHODS is a bundle whose handles are all null.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class FrameAccessor {
    public static FrameMethods cache;
    public static final FrameMethods NO_METHODS = new FrameMethods(null, null, null);

    public static final class FrameMethods {
        public final Method getCurrentMethod;
        public final Method getDepthMethod;
        public final Method getCallerMethod;

        public FrameMethods(Method getCurrentMethod, Method getDepthMethod, Method getCallerMethod) {
            this.getCurrentMethod = getCurrentMethod;
            this.getDepthMethod = getDepthMethod;
            this.getCallerMethod = getCallerMethod;
        }
    }
}
