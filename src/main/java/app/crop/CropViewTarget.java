/*
 * Wraps a UCropView as a CropViewListener, keeping the view in a public final field.
 */
package app.crop;

import com.yalantis.ucrop.view.UCropView;

import cropview.CropViewListener;

public final class CropViewTarget implements CropViewListener {
    public final UCropView cropView;

    public CropViewTarget(UCropView view) {
        cropView = view;
    }
}
