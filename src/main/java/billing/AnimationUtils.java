/*
 * Groups static helpers that share no state: a cubic ease-in-out curve, padding an AnimatorSet so
 * it lasts as long as its longest child, building comma-separated "?" lists, and string forms that
 * join an object with its identity hash; release() does nothing.
 */
package billing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

import kotlin.Result;

public final class AnimationUtils implements common.Releasable {


    /**
     * Returns the eased offset from 0 toward c: t is rescaled so d/2 maps to 1, giving a cubic
     * rise in the first half and a mirrored cubic in the second, e.g. t = d/2 gives c/2 and t = d
     * gives c.
     */
    public static float easeInOutCubic(float t, float c, float d) {
        t /= d / 2;
        return (t < 1) ? (c / 2 * t * t * t + 0.0F) : (c / 2 * ((t -= 2) * t * t + 2) + 0.0F);
    }

    /**
     * Inserts at index 0 a 0-to-0 animator whose duration is the largest start delay plus duration
     * among the children, e.g. (100 ms delay, 200 ms) and (0, 250 ms) give 300 ms; the list is
     * changed in place, so it must be mutable.
     */
    public static void playAnimatorsTogether(final AnimatorSet animatorSet,
                                             final List<Animator> animators) {
        long totalTime = 0;
        for (Animator anim : animators) {
            totalTime = Math.max(totalTime, anim.getStartDelay() + anim.getDuration());
        }
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(totalTime);
        animators.add(0, dummy);
        animatorSet.playTogether(animators);
    }

    /**
     * Writes length question marks separated by commas, e.g. 3 gives "?,?,?"; zero or a negative
     * length writes nothing.
     */
    public static void appendPlaceholders(StringBuilder sb, int length) {
        int k = 0;
        while (k < length) {
            sb.append("?");
            if (k < length - 1) {
                sb.append(",");
            }
            k++;
        }
    }
    public static final String getSimpleClassName(Object obj) { return obj.getClass().getSimpleName(); }
    public static final String identityHashString(Object obj) { return Integer.toHexString(System.identityHashCode(obj)); }

    public static final String toSafeString(coroutines.Continuation continuation) {
        if (continuation instanceof dispatcher.DispatchedContinuation) {
            return continuation.toString();
        } else {
            Object safe;
            try {
                safe = Result.constructor_impl(continuation + "@" + identityHashString(continuation));
            } catch (Throwable e) {
                safe = Result.constructor_impl(util.ContentUtils.createFailure(e));
            }

            // If the first form threw, for example from the continuation's own toString, the class
            // name replaces it, so this method still returns a string.
            if (Result.exceptionOrNull_impl(safe) != null) {
                safe = (continuation.getClass().getName() + "@" + identityHashString(continuation));
            }

            return (String) safe;
        }
    }

    @Override
    public void release() {

    }
}
