/*
 * Plain holder pairing a source rectangle with a target rectangle, plus a scale and a rotation
 * value.
 */
package imageexport;

import android.graphics.RectF;

public final class RectMapping {
    public float rotation;
    public float scale;
    public RectF source;
    public RectF target;

    public RectMapping(RectF source, RectF target, float scale_, float rotation) {
        this.source = source;
        this.target = target;
        scale = scale_;
        this.rotation = rotation;
    }
}
