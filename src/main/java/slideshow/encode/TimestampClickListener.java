/*
 * Each click sets the button's text to a fixed label followed by the current time in milliseconds.
 */
package slideshow.encode;

import android.view.View;
import android.widget.Button;

public final class TimestampClickListener implements View.OnClickListener {

    public final Button button;

    public TimestampClickListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        button.setText("XOng + " + System.currentTimeMillis());
    }
}
