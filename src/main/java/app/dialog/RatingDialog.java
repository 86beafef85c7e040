/*
 * Shows a five-star rating dialog over an activity and acts on the chosen rating. The constructor
 * restores the last saved star count from private preferences. Each star tap overwrites starCount
 * and redraws the row of stars. The Keep button writes starCount back under the same key and then
 * branches on it: four or five opens the app's store page, one to three thanks the user and moves
 * the task back, and zero leaves the dialog open and replays the shake. Discard skips saving and
 * moves the task back.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.brideren.photovideomaker.R;

public final class RatingDialog {

    /**
     * Selected rating: 0 when nothing is chosen, 1 to 5 after a star tap. It keeps the value
     * loaded by the constructor until a star is tapped, so Keep acts on the saved rating if no
     * star is tapped in this showing.
     */
    public int starCount = 0;
    /**
     * Host activity, used to build the dialog, read the package name, launch the store and move
     * the task back.
     */
    public Activity activity;

    /**
     * Reads the same preferences file and key that Keep writes, so a first run yields 0.
     */
    public RatingDialog(Activity mActivity) {
        activity = mActivity;
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("DialogRating5Star", Context.MODE_PRIVATE);
        starCount = sharedPreferences.getInt("numberRating", 0);
    }

    /**
     * Builds a fresh Dialog on every call. All listeners share starCount through the enclosing
     * instance.
     */
    public final void show2() {
        Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(R.layout.dialog_rating_5star);
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so a back press closes the dialog without saving the rating or moving the
        // task back.
        dialog.setCancelable(true);

        LinearLayout layoutIcon = (LinearLayout) dialog.findViewById(R.id.viewstar);
        final ImageView imageStar1 = (ImageView) dialog.findViewById(R.id.iconRate1Star);
        final ImageView imageStar2 = (ImageView) dialog.findViewById(R.id.iconRate2Star);
        final ImageView imageStar3 = (ImageView) dialog.findViewById(R.id.iconRate3Star);
        final ImageView imageStar4 = (ImageView) dialog.findViewById(R.id.iconRate4Star);
        final ImageView imageStar5 = (ImageView) dialog.findViewById(R.id.iconRate5Star);
        // Each star listener sets starCount to its own position and shows that many pressed stars,
        // with the rest normal. For example, tapping the third star fills stars 1 to 3 and empties
        // 4 and 5.
        imageStar1.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog.this.starCount = 1;
                imageStar1.setImageResource(R.drawable.icon_rating_press);
                imageStar2.setImageResource(R.drawable.icon_rating_nomal);
                imageStar3.setImageResource(R.drawable.icon_rating_nomal);
                imageStar4.setImageResource(R.drawable.icon_rating_nomal);
                imageStar5.setImageResource(R.drawable.icon_rating_nomal);
            }
        });
        imageStar2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog.this.starCount = 2;
                imageStar1.setImageResource(R.drawable.icon_rating_press);
                imageStar2.setImageResource(R.drawable.icon_rating_press);
                imageStar3.setImageResource(R.drawable.icon_rating_nomal);
                imageStar4.setImageResource(R.drawable.icon_rating_nomal);
                imageStar5.setImageResource(R.drawable.icon_rating_nomal);
            }
        });
        imageStar3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog.this.starCount = 3;
                imageStar1.setImageResource(R.drawable.icon_rating_press);
                imageStar2.setImageResource(R.drawable.icon_rating_press);
                imageStar3.setImageResource(R.drawable.icon_rating_press);
                imageStar4.setImageResource(R.drawable.icon_rating_nomal);
                imageStar5.setImageResource(R.drawable.icon_rating_nomal);
            }
        });
        imageStar4.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog.this.starCount = 4;
                imageStar1.setImageResource(R.drawable.icon_rating_press);
                imageStar2.setImageResource(R.drawable.icon_rating_press);
                imageStar3.setImageResource(R.drawable.icon_rating_press);
                imageStar4.setImageResource(R.drawable.icon_rating_press);
                imageStar5.setImageResource(R.drawable.icon_rating_nomal);
            }
        });
        imageStar5.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog.this.starCount = 5;
                imageStar1.setImageResource(R.drawable.icon_rating_press);
                imageStar2.setImageResource(R.drawable.icon_rating_press);
                imageStar3.setImageResource(R.drawable.icon_rating_press);
                imageStar4.setImageResource(R.drawable.icon_rating_press);
                imageStar5.setImageResource(R.drawable.icon_rating_press);
            }
        });

        // Kept final so the Keep listener can replay the same shake on the icon row when no star
        // is chosen.
        final Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.shake);
        layoutIcon.startAnimation(loadAnimation);
        TextView tv_discard = (TextView) dialog.findViewById(R.id.tv_discard);
        // Discard closes the dialog and sends the whole task to the background without finishing
        // the activity. Nothing is written to preferences.
        tv_discard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.dismiss();
                activity.moveTaskToBack(true);
            }
        });
        TextView tv_keep = (TextView) dialog.findViewById(R.id.tv_keep);
        // Keep saves before branching, so even a rating of 0 is stored.
        tv_keep.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RatingDialog dialogRating5Star = RatingDialog.this;
                Activity mActivity = dialogRating5Star.activity;
                int num = dialogRating5Star.starCount;
                SharedPreferences sharedPreferences = mActivity.getSharedPreferences("DialogRating5Star", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("numberRating", num);
                // commit writes synchronously, so the value is stored before the store activity
                // starts or the task moves back.
                editor.commit();

                RatingDialog dialogRating5Star2 = RatingDialog.this;
                int i = dialogRating5Star2.starCount;
                // Four or more stars open this package's store listing. For example, a 5-star tap
                // with package p requests the details page for id p.
                if (i >= 4) {
                    String packageName = dialogRating5Star2.activity.getPackageName();
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The market scheme needs an installed store app; if none handles it, the
                        // catch retries with the store's web page.
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                        dialogRating5Star2.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        dialogRating5Star2.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    // The dialog closes only after the store intent has been started, and the task
                    // stays in front.
                    dialog.dismiss();
                } else if (i == 0) {
                    // Zero stars: the dialog stays open and the shake replays as a prompt to pick
                    // a star.
                    layoutIcon.startAnimation(loadAnimation);
                } else {
                    // One to three stars: thank the user, then close the dialog and move the task
                    // back, as Discard does.
                    Toast.makeText(dialogRating5Star2.activity, "Thanks to Review!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    activity.moveTaskToBack(true);
                }
            }
        });
        dialog.show();
    }
}
