/*
 * Pans an image view with two float animators, one per axis, by turning their running values into
 * scroll steps for each frame. On each update it reads both animators, scrolls by how far each has
 * moved since the last frame, stores the new values and asks for a redraw.
 */
package imagezoom.animation;

import android.animation.ValueAnimator;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ZoomAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ImageViewTouchBase imageView;
    public final ValueAnimator xAnimator;
    public final ValueAnimator yAnimator;
    /**
     * These start at zero, so the animators should start at zero too. For example, x values 0, 10,
     * 25 scroll by 10 and then by 15.
     */
    public float lastX;
    public float lastY;

    public ZoomAnimationUpdater(ImageViewTouchBase imageView, ValueAnimator xAnimator, ValueAnimator yAnimator) {
        this.imageView = imageView;
        this.xAnimator = xAnimator;
        this.yAnimator = yAnimator;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatorX = (Float) xAnimator.getAnimatedValue();
        float animatorY = (Float) yAnimator.getAnimatedValue();
        // Pan by the delta since the previous frame
        imageView.scrollBy(animatorX - lastX, animatorY - lastY);
        lastX = animatorX;
        lastY = animatorY;
        imageView.postInvalidateOnAnimation();
    }
}
