/*
 * Orders EffectItem objects by ascending index by subtracting the two indexes.
 */
package app.slideshow;

import java.util.Comparator;

import model.EffectItem;

public final class IndexComparator implements Comparator {
    public static final IndexComparator INSTANCE = new IndexComparator();

    @Override
    public final int compare(Object o, Object o1) {
        // Each argument must be an EffectItem, or the cast fails.
        int aValue = ((EffectItem) o).index;
        int bValue = ((EffectItem) o1).index;

        return aValue - bValue;

    }
}
