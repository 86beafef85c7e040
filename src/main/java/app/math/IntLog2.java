/*
 * Computes the base-2 logarithm of a positive int under a given RoundingMode, using leading-zero
 * counts instead of floating point.
 */
package app.math;

import java.math.RoundingMode;

import com.google.common.math.IntMath;

public final class IntLog2 {
    public static int log2(int i, RoundingMode roundingMode) {
        // Zero and negative values throw IllegalArgumentException, with the value in the message.
        if (i <= 0) {
            StringBuilder x = new StringBuilder(40);
            x.append("x (");
            x.append(i);
            x.append(") must be > 0");
            throw new IllegalArgumentException(x.toString());
        }
        switch (roundingMode) {
            case DOWN:
            case FLOOR:
                // The floor is the index of the highest set bit: 20 has 27 leading zeros, so 31 -
                // 27 = 4.
                return 31 - Integer.numberOfLeadingZeros(i);
            case UP:
            case CEILING:
                // Using i - 1 keeps exact powers from rounding up: 16 gives 32 - 28 = 4, 17 gives
                // 32 - 27 = 5, and 1 gives 32 - 32 = 0.
                return 32 - Integer.numberOfLeadingZeros(i - 1);
            case UNNECESSARY:
                // Guava throws ArithmeticException unless i is a power of two, so only an exact
                // result reaches the return.
                IntMath.log2(i, RoundingMode.UNNECESSARY);
                return 31 - Integer.numberOfLeadingZeros(i);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // compares against sqrt(2) scaled to the highest set bit to pick the nearer power of two
                int numberOfLeadingZeros = Integer.numberOfLeadingZeros(i);
                // The difference is negative only when i exceeds the shifted constant, and >>> 31
                // turns that sign into 1, adding one to the floor.
                return (~~(-1257966797 >>> numberOfLeadingZeros) - i >>> 31) + (31 - numberOfLeadingZeros);
            default:
                throw new AssertionError();
        }
    }

}
