/*
 * Mutable triple of ints with value equality, usable as a hash key only while its fields stay
 * unchanged.
 */
package imageexport;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Only an exact IntTriple matches; equality then needs all three fields equal.
            if (IntTriple.class == obj.getClass()) {
                IntTriple triple = (IntTriple) obj;

                if (first != triple.first) {
                    return false;
                }
                if (second != triple.second) {
                    return false;
                } else if (third != triple.third) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((first*31)+second)*31+third, wrapping silently on overflow; (1, 2,
        // 3) gives 33*31+3 = 1026, and equal triples always get equal codes.
        int result = first;
        result = (31 * result) + second;
        result = (31 * result) + third;
        return result;
    }
}
