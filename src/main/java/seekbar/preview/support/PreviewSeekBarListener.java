package seekbar.preview.support;

import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.PreviewDelegate;
import com.github.rubensousa.previewseekbar.PreviewSeekBar;
import com.github.rubensousa.previewseekbar.animator.PreviewAnimator;
import com.github.rubensousa.previewseekbar.animator.PreviewMorphAnimator;

import java.util.ArrayList;

import animator.RevealAnimatorListener;

/**
 * Forwards the platform SeekBar callbacks to the delegate held in previewSeekBar.g. All three
 * callbacks read that field on every call, so it must be set before the listener is attached.
 */
public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PreviewSeekBar previewSeekBar;

    public PreviewSeekBarListener(PreviewSeekBar previewSeekBar) {
        this.previewSeekBar = previewSeekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Passes progress and fromUser through unchanged. Touch and programmatic changes both go
        // through the same call.
        previewSeekBar.g.onScrubMove(progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The unchecked cast throws ClassCastException if e holds another list type. Each listener
        // gets a() in list order, and one that adds or removes listeners during the loop makes the
        // ArrayList iterator throw ConcurrentModificationException.
        for (PreviewBar.OnScrubListener listener : (ArrayList<PreviewBar.OnScrubListener>) previewSeekBar.g.e) {
            listener.a();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PreviewDelegate delegate = this.previewSeekBar.g;
        // Cleared before the check below, so it is false after every stop, even when no frame
        // change happens.
        delegate.l = false;
        // All three flags must be true for the frame to change. Otherwise only the stop listeners
        // at the end are notified.
        if (delegate.k && delegate.g && delegate.h) {
            if (delegate.j) {
                // Animated hide: morph the frame back into the thumb with a circular reveal
                PreviewAnimator previewAnimator = delegate.c;
                FrameLayout previewFrame = delegate.a;
                PreviewBar previewBar = delegate.d;
                // Throws ClassCastException if c is any other PreviewAnimator implementation.
                // The same holds in the branch below.
                PreviewMorphAnimator animator = (PreviewMorphAnimator) previewAnimator;
                // In PreviewMorphAnimator, showing is the hide-in-progress flag and hiding the
                // show flag (its isHiding and isShowing). A second stop while a hide
                // runs does nothing here; the hide flag is set and the show flag cleared first.
                if (!animator.showing) {
                    animator.hiding = false;
                    animator.showing = true;
                    View morphView = animator.getMorphView(previewFrame, previewBar);
                    View frameView = animator.getFrameView(previewFrame);
                    // Runs before the branch below so that no earlier animation is left running on
                    // the frame, frame view or morph view.
                    animator.resetAnimations(previewFrame, frameView, morphView);
                    // An unfinished hide or morph is reversed from where it stands rather than
                    // restarted. Only the first flag found set is cleared.
                    if (animator.hideStarted) {
                        animator.hideStarted = false;
                        animator.reverseAnimation(previewFrame, previewBar, frameView, morphView);
                    } else if (animator.morphStarted) {
                        animator.morphStarted = false;
                        animator.reverseAnimation(previewFrame, previewBar, frameView, morphView);
                    } else {
                        // Puts the frame in its final state first: visible, with the morph view
                        // scaled to frame size at its start point and hidden. The reveal below
                        // then starts from that state.
                        animator.moveMorphView(previewBar, morphView, frameView);
                        frameView.setVisibility(View.VISIBLE);
                        previewFrame.setVisibility(View.VISIBLE);
                        float scale = (float) previewFrame.getHeight() / morphView.getLayoutParams().height;
                        morphView.setX(animator.getMorphStartX(previewFrame, previewBar));
                        morphView.setY(animator.getMorphStartY(previewFrame, morphView));
                        morphView.setScaleX(scale);
                        morphView.setScaleY(scale);
                        morphView.setVisibility(View.INVISIBLE);
                        // A circular reveal cannot be started on a detached view. When detached,
                        // the frame is left visible with no animation and revealStarted stays
                        // false.
                        if (previewFrame.isAttachedToWindow()) {
                            // Set before the animator starts, so the flag is already true when the
                            // reveal begins.
                            animator.revealStarted = true;
                            float startRadius = animator.getRevealRadius(previewFrame);
                            // The reveal is centred on the frame and shrinks it from its full radius
                            // to the circle that the morph view, scaled above, covers. For a 300x120
                            // frame the centre is (150, 60) and the end radius is 60.
                            float endRadius = previewFrame.getHeight() / 2.0F;
                            (animator.revealAnimator = ViewAnimationUtils.createCircularReveal(previewFrame,
                                    previewFrame.getWidth() / 2, previewFrame.getHeight() / 2,
                                    startRadius, endRadius)).setDuration(125L);
                            animator.revealAnimator.setInterpolator(new AccelerateInterpolator());
                            animator.revealAnimator.setTarget(previewFrame);
                            // When the reveal ends, this listener hides the frame and its view and
                            // moves the morph view back to the thumb.
                            animator.revealAnimator.addListener(
                                    new RevealAnimatorListener(animator, previewFrame, previewBar, frameView, morphView));
                            frameView.setVisibility(View.VISIBLE);
                            // The alpha fade takes 62 ms, about half of the 125 ms reveal, so the
                            // frame view is opaque before the reveal ends.
                            frameView.animate().alpha(1.0F).setDuration(62L)
                                    .setInterpolator(new AccelerateInterpolator()).start();
                            // Started last, after the listener is added, so the listener receives
                            // every event of this run.
                            animator.revealAnimator.start();
                        }
                    }
                }
            } else {
                // Hide immediately without animation
                PreviewAnimator previewAnimator = delegate.c;
                FrameLayout previewFrame = delegate.a;
                PreviewBar previewBar = delegate.d;
                PreviewMorphAnimator animator = (PreviewMorphAnimator) previewAnimator;
                // Both views are hidden before resetAnimations, and the container after it.
                // Nothing is left visible once the call returns.
                View frameView = animator.getFrameView(previewFrame);
                View morphView = animator.getMorphView(previewFrame, previewBar);
                frameView.setVisibility(View.INVISIBLE);
                morphView.setVisibility(View.INVISIBLE);
                animator.resetAnimations(previewFrame, frameView, morphView);
                delegate.a.setVisibility(View.INVISIBLE);
            }
            // Cleared only when the frame was changed above. The visibility listeners are notified
            // only in that case as well.
            delegate.g = false;
            for (PreviewBar.OnPreviewVisibilityListener visibilityListener : (ArrayList<PreviewBar.OnPreviewVisibilityListener>) delegate.f) {
                visibilityListener.a();
            }
        }
        // Runs on every stop, after the visibility listeners. The same cast and modification rules
        // apply as in onStartTrackingTouch.
        for (PreviewBar.OnScrubListener listener : (ArrayList<PreviewBar.OnScrubListener>) delegate.e) {
            listener.b();
        }
    }
}
