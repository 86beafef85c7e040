package ir.brideren.photovideomaker.v1.slideshowcreator.rangebar;

/** Listener for {@link RangeBar} that adds no behaviour of its own. */
public final class RangeBarEmptyListener implements RangeBar.RangeBarListener {
}
