// Stand-in for the device's EGL context (see EGLImpl here): the JVM has no GL, so a context holds none.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    public GL getGL() {
        return null;
    }
}
