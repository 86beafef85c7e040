package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/** The request options of the preview's image thumbnails. */
public final class ThumbnailOptions extends RequestOptions {
}
