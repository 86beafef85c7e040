/*
 * Supplies ShapeOfView with a circular clip path, the largest circle centred in the view.
 */
package ir.syroza.selectdata.view;

import android.graphics.Path;

import io.github.florent37.shapeofview.manager.ClipPathManager;

public final class CircleClipPathCreator implements ClipPathManager.ClipPathCreator {
    @Override
    public final Path createClipPath(
            final int width,
            final int height
    ) {
        Path path = new Path();
        float halfWidth = (float) width / 2;
        float halfHeight = (float) height / 2;

        // The radius is the smaller half-side, e.g. 200x100 gives centre (100, 50) and radius 50.
        path.addCircle(
                halfWidth,
                halfHeight,
                Math.min(halfWidth, halfHeight),
                Path.Direction.CW
        );

        return path;
    }

    @Override
    public final boolean requiresBitmap() {
        return false;
    }
}
