/*
 * Wraps a UCropView as a CropViewCallback, keeping the view in a public final field.
 */
package app.crop;

import com.yalantis.ucrop.view.UCropView;

import cropview.CropViewCallback;

public final class CropViewHolder implements CropViewCallback {
    public final UCropView cropView;

    public CropViewHolder(UCropView view) {
        cropView = view;
    }
}
