package app.callback;

import android.graphics.Bitmap;

import sticker.StickerTabFragment;

public interface BitmapCallback extends StickerTabFragment.BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
