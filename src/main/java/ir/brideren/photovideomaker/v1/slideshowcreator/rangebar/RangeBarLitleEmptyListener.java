package ir.brideren.photovideomaker.v1.slideshowcreator.rangebar;

/** Listener for {@link RangeBarLitle} that adds no behaviour of its own. */
public final class RangeBarLitleEmptyListener implements RangeBarLitle.RangeBarLitleListener {
}
