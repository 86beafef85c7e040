/*
 * Applies an effect chosen from a spinner to one musicList text entry. Each selection first
 * empties the entry's per-frame lists (colors, positions, textSizes, shadowColors) and records the
 * chosen index in themeIndex. It then calls TextEditorAdapter generators that refill those lists.
 * Selections combine a colour generator (gradient or random), a motion generator (X, Y or
 * descending Y) and a size generator (growing or shrinking), and the switch fixes which of them
 * run and in what order.
 */
package app.slideshow.dialogs;

import android.view.View;
import android.widget.AdapterView;

import ir.brideren.photovideomaker.MyApplication;

public final class EffectSelectListener implements AdapterView.OnItemSelectedListener
{
    public final TextEditorAdapter this$0;
    public final int val$position;

    public EffectSelectListener(final TextEditorAdapter adapter, final int val$position) {
        this.this$0 = adapter;
        this.val$position = val$position;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int selected, final long id) {
        // Clearing comes first so that a new effect starts from empty lists instead of adding to
        // the keyframes left by the previous one.
        MyApplication.musicList.get(this.val$position).colors.clear();
        MyApplication.musicList.get(this.val$position).positions.clear();
        MyApplication.musicList.get(this.val$position).textSizes.clear();
        MyApplication.musicList.get(this.val$position).shadowColors.clear();
        // The raw spinner index is stored even for values that the switch does not handle.
        MyApplication.musicList.get(this.val$position).themeIndex = selected;
        switch (selected) {
            // Selection 0 runs no generator, so the lists stay empty. It is the only case that
            // writes animationType; every other case leaves that field as it was.
            case 0: {
                MyApplication.musicList.get(this.val$position).animationType = 0;
                break;
            }
            // Selections 1 to 7 each run one generator on its own: gradient colours, random
            // colours, X, Y, descending Y, growing sizes, and shrinking sizes.
            case 1: {
                this.this$0.generateGradientColors(this.val$position);
                break;
            }
            case 2: {
                this.this$0.generateRandomColors(this.val$position);
                break;
            }
            case 3: {
                this.this$0.generateXKeyframes(this.val$position);
                break;
            }
            case 4: {
                this.this$0.generateYKeyframes(this.val$position);
                break;
            }
            case 5: {
                this.this$0.generateYDescendingKeyframes(this.val$position);
                break;
            }
            case 6: {
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 7: {
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            // Selections 8 to 10 pair gradient colours with X, Y and descending Y motion in turn.
            // In every combined case the colour generator runs first, then motion, then size.
            case 8: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                break;
            }
            case 9: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                break;
            }
            case 10: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                break;
            }
            // Selections 11 to 16 add a size generator to gradient colours and motion. For each of
            // X, Y and descending Y, growing comes before shrinking.
            case 11: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 12: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            case 13: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 14: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            case 15: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 16: {
                this.this$0.generateGradientColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            // Selections 17 to 19 mirror 8 to 10, with random colours in place of the gradient.
            case 17: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                break;
            }
            case 18: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                break;
            }
            case 19: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                break;
            }
            // Selections 20 to 25 mirror 11 to 16, with random colours in place of the gradient.
            case 20: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 21: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateXKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            case 22: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 23: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            case 24: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                this.this$0.generateGrowingSizes(this.val$position);
                break;
            }
            case 25: {
                this.this$0.generateRandomColors(this.val$position);
                this.this$0.generateYDescendingKeyframes(this.val$position);
                this.this$0.generateShrinkingSizes(this.val$position);
                break;
            }
            // Any other index leaves the entry with the cleared lists and the new themeIndex.
            default:
                break;
        }
    }

    /**
     * Nothing is reset when the selection is lost, so the last effect stays in place.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
