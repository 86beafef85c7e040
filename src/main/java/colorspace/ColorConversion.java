package colorspace;

// Base of the colour conversion matrices (colormatrix.ColorMatrix).
public abstract class ColorConversion {
}
