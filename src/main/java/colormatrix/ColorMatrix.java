package colormatrix;

import colorspace.ColorConversion;

public class ColorMatrix extends ColorConversion {
    // 3x3 YUV to RGB conversion matrix, column-major
    public static final float[] matrix = new float[] {
            1.0F, 1.0F, 1.0F,
            0.0F, -0.18732F, 1.8556F,
            1.57481F, -0.46813F, 0.0F};

}
