/*
 * Moves the image after a zoom animation ends: it asks the view for an offset rectangle through
 * c(view.g) and, when that offset is non-zero on either axis, hands its left and top to h. The
 * other lifecycle callbacks do nothing.
 */
package imagezoom.animation;

import android.animation.Animator;
import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ZoomAnimationEndListener implements Animator.AnimatorListener {

    public final ImageViewTouchBase imageView;

    public ZoomAnimationEndListener(ImageViewTouchBase imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ImageViewTouchBase view;
        RectF offset;
        float left;
        // When both left and top are exactly zero, h is not called and the view is left as it is.
        if ((left = (offset = (view = this.imageView).c(view.g)).left) != 0.0F || offset.top != 0.0F) {
            this.imageView.h(left, offset.top);
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

}
