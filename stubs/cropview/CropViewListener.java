// Stand-in for the uCrop view's overlay change listener (uCrop is not served by Maven Central), in the package
// the app's code names; the app's holders implement it and call nothing on it.
package cropview;

public interface CropViewListener {
}
