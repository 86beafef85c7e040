/*
 * Holds app-wide mutable settings in static fields: fade-in and fade-out times (both 2 by
 * default), background music volume (1), video duration and fade flags, plus fixed orientation tag
 * strings and one shared File.
 */
package ir.brideren.photovideomaker.v1.videomakerv2.utils;

import java.io.File;
import java.io.Serializable;

public class Constant implements Serializable {

    private static final long serialVersionUID = 1L;

    public static int timeFadeInEffect = 2;

    public static int timeFadeOutEffect = 2;

    public static float volumeMusicBackground = 1;

    public static  int durationVideo;

    public static boolean isFadeOut;

    public static boolean isFadeIn;

    public static final String TAG_LANDSCAPE = "Landscape";
    public static final String TAG_PORTRAIT = "Portrait";
    public static final String TAG_SQUARE = "Square";

    public static File file;
}
