/*
 * Holds an immutable four-edge inset that compares equal by all four fields, with conversions from
 * a Rect or platform Insets and back to platform Insets. Every factory path goes through of, which
 * returns the shared ZERO instance for all-zero edges.
 */
package insets;

import android.graphics.Insets;
import android.graphics.Rect;

public final class Insets2 {
    public static final Insets2 ZERO = new Insets2(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        // All-zero input reuses ZERO instead of allocating, but the public constructor can still
        // build other zero-valued instances, so compare with equals.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new Insets2(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != Insets2.class) {
            return false;
        }
        Insets2 other = (Insets2) obj;
        return bottom == other.bottom
                && left == other.left
                && right == other.right
                && top == other.top;
    }

    @Override
    public int hashCode() {
        // For (1,2,3,4) the hash runs 1, then 33, then 1026, then 31810.
        int hash = left;
        hash = 31 * hash + top;
        hash = 31 * hash + right;
        hash = 31 * hash + bottom;
        return hash;
    }

    @Override
    public String toString() {
        return "Insets{" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom="
                + bottom + '}';
    }

    public static Insets2 fromRect(Rect r) {
        // The Rect edge coordinates are copied unchanged into the four inset sides.
        return of(r.left, r.top, r.right, r.bottom);
    }

    public static Insets2 fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }
}
