/*
 * Glide target for the preview's single-theme image: when Glide delivers the drawable, it is set
 * straight on that image view.
 */
package preview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class ImageTarget extends CustomTarget<Drawable> {
    public final PreviewActivity activity;

    public ImageTarget(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        activity.singleThemeImage.setImageDrawable(resource);
    }

    /**
     * Nothing is removed from the view when Glide clears the load, so the last theme image stays
     * shown.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
