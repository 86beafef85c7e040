// Stand-in for uCrop's crop view (uCrop is not served by Maven Central): a plain frame that the
// app's crop holders keep a reference to; it crops nothing.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    public UCropView(Context context) {
        super(context);
    }
}
