/*
 * create sets EGL up in order: display, version init, config, context, then surface; release tears
 * it down in reverse. create does not make the context current, so the caller must call
 * eglMakeCurrent with the surface first.
 */
package egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An off-screen EGL context (a 1x1 pbuffer) that the CGE image handler renders in.
 */
public final class EglHelper {
    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;

    public static EglHelper create() {
        EglHelper helper = new EglHelper();
        helper.egl = (EGL10) EGLContext.getEGL();
        helper.display = helper.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        helper.egl.eglInitialize(helper.display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        // Requests an RGBA 8888 config that can back a pbuffer, and keeps only the first match.
        helper.egl.eglChooseConfig(helper.display, new int[]{EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE}, configs, 1, new int[1]);
        helper.config = configs[0];
        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION, so the value 2 asks for an OpenGL ES 2.0 context.
        helper.context = helper.egl.eglCreateContext(helper.display, helper.config, EGL10.EGL_NO_CONTEXT, new int[]{0x3098, 2, EGL10.EGL_NONE});
        helper.surface = helper.egl.eglCreatePbufferSurface(helper.display, helper.config, new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        return helper;
    }

    public void release() {
        // Unbinding first lets the destroy calls take effect at once instead of waiting on a
        // current context.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }
}
