/*
 * A callback that receives a dialog, one picked colour int and an array of colours.
 */
package pickers;

import android.content.DialogInterface;

public interface PurchaseListener {
    void onItemSelected(DialogInterface dialogInterface, int color, Integer[] colors);
}
