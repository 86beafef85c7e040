/*
 * Shared, mutable static settings: a cap on the image count, and the file suffix lists in both
 * lower and upper case, where the second list adds font suffixes.
 */
package ir.syroza.selectdata.model;

import java.util.Arrays;
import java.util.List;

public final class ConstantValues {
    public static int maxImages = 300;
    public static List<String> imageExtensions = Arrays.asList(".png", ".jpg", ".jpeg", ".PNG", ".JPG", ".JPEG");
    public static List<String> extensions = Arrays.asList(".png", ".jpg", ".jpeg", ".PNG", ".JPG", ".JPEG", ".ttf", ".otf", ".TTF", ".OTF");
}
