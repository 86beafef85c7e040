package ir.syroza.selectdata.view;

import android.graphics.Path;

public final class CircleClipPathCreator implements ClipPathManager.ClipPathCreator {
    @Override
    public final Path createPath(
            final int width,
            final int height
    ) {
        Path path = new Path();
        float halfWidth = (float) width / 2;
        float halfHeight = (float) height / 2;

        path.addCircle(
                halfWidth,
                halfHeight,
                Math.min(halfWidth, halfHeight),
                Path.Direction.CW
        );

        return path;
    }
}
