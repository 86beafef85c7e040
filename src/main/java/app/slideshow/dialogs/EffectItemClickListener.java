/*
 * Handles a click on one entry of a ButtonMenuAdapter menu. It marks that entry as the only
 * selected item, then drives the owning PreviewActivity: the first entry ends the activity and the
 * others open a panel through showPanel. Each listener is bound to one fixed position. That
 * position both indexes adapter.items and picks the switch case, so the adapter's item order must
 * match the case table. The adapter is refreshed last so the rows redraw with the new selection.
 */
package app.slideshow.dialogs;

import android.view.View;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class EffectItemClickListener implements View.OnClickListener {
    public final ButtonMenuAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ButtonMenuAdapter adapter = this.owner;

        // Sets selected on the clicked entry and clears it on every other entry, so exactly one
        // item stays selected.
        for (int i = 0; i < adapter.items.size(); ++i) {
            if (i == this.position) {
                adapter.items.get(this.position).selected = true;
            } else {
                adapter.items.get(i).selected = false;
            }
        }

        PreviewActivity activity = this.owner.activity;
        // Runs for every position before the switch, so each click passes -1 first and then at
        // most one panel number.
        activity.showPanel(-1);
        switch (this.position) {
            case 0:
                MyApplication.isPlaying = true;
                activity.finish();
                break;

            case 1:
                activity.showPanel(9);
                break;

            case 2:
                activity.showPanel(11);
                break;

            case 3:
                activity.showPanel(1);
                break;

            case 4:
                activity.showPanel(7);
                break;

            case 5:
                activity.showPanel(6);
                break;

            case 6:
                activity.showPanel(4);
                break;

            case 7:
                activity.showPanel(3);
                break;

            case 8:
                activity.showPanel(10);
                break;

            case 9:
                activity.showPanel(12);
                break;

            case 10:
                activity.showPanel(8);
                break;

            case 11:
                activity.showPanel(5);
                break;

            default:
                break;
        }

        // Still runs after finish() for position 0.
        this.owner.notifyDataSetChanged();
    }

    public EffectItemClickListener(ButtonMenuAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
