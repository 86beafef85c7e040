/*
 * Lists the selectable slideshow themes of one kind (2D, 3D or mixed) as thumbnails and marks the
 * chosen one. The constructor fills only the list matching its TypeTheme and leaves the other two
 * null. getItemCount and onBindViewHolder switch on the same themeType, so they touch only the
 * filled list. The selection is read from MyApplication, against defaultTheme in edit mode and
 * defaultSingleTheme otherwise. Clicks go to per-type listeners that get this adapter and the row
 * position, and refreshState rebinds the rows after the selection changes.
 */
package app.slideshow.dialogs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES3D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMESMIX;

import java.util.ArrayList;
import java.util.Arrays;

public final class ThemePickerAdapter extends RecyclerView.Adapter {

    public ArrayList<THEMES2D> twoDThemes;
    public ArrayList<THEMES3D> threeDThemes;
    public ArrayList<THEMESMIX> mixThemes;
    public MyApplication app = MyApplication.instance;
    public PreviewActivity activity;
    public ObjectThemeForVideo.TypeTheme themeType;
    public LayoutInflater inflater;
    /**
     * Chooses which stored theme name marks a row as selected: defaultTheme when true,
     * defaultSingleTheme when false.
     */
    public boolean isEditMode;

    public ThemePickerAdapter(PreviewActivity activity, ObjectThemeForVideo.TypeTheme type, boolean isEditMode) {
        this.themeType = type;
        this.isEditMode = isEditMode;
        this.activity = activity;
        switch (themeType) {
            case THEME_2D:
                // Copies the enum values into a list in declaration order, which fixes each
                // theme's row position.
                twoDThemes = new ArrayList<>(Arrays.asList(THEMES2D.values()));
                break;
            case THEME_3D:
                threeDThemes = new ArrayList<>(Arrays.asList(THEMES3D.values()));
                break;
            case THEME_MIX:
                mixThemes = new ArrayList<>(Arrays.asList(THEMESMIX.values()));
                break;
            default:
                break;
        }
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Reports whether app.themeList holds more than one distinct theme. A list of two or fewer
     * entries returns false without any check. Otherwise the first entry's type and theme name are
     * the reference, and any entry of another type, or of the same type with a name differing
     * ignoring case, gives true. [2D A, 2D A, 3D B] is mixed; three 2D A entries are not.
     */
    public final boolean hasMixedSelection() {
        boolean hasMixedTheme = false;
        if (app.themeList.size() > 2) {
            ObjectThemeForVideo.TypeTheme typeTheme = app.themeList.get(0).type;
            String themeName = null;
            switch (typeTheme) {
                case THEME_2D:
                    themeName = app.themeList.get(0).theme2D.getTheme().toString();
                    break;
                case THEME_3D:
                    themeName = app.themeList.get(0).theme3D.getTheme().toString();
                    break;
                case THEME_MIX:
                    themeName = app.themeList.get(0).themeMix.getTheme().toString();
                    break;
                default:
                    break;
            }

            // Starts at index 0, which matches itself and adds nothing; the loop keeps going after
            // a difference is found.
            for (int i = 0; i < app.themeList.size(); i++) {
                if (typeTheme == app.themeList.get(i).type) {
                    switch (typeTheme) {

                        case THEME_2D:
                            if (!themeName.equalsIgnoreCase(app.themeList.get(i).theme2D.getTheme().toString())) {
                                hasMixedTheme = true;
                            }
                            break;
                        case THEME_3D:
                            if (!themeName.equalsIgnoreCase(app.themeList.get(i).theme3D.getTheme().toString())) {
                                hasMixedTheme = true;
                            }
                            break;
                        case THEME_MIX:
                            if (!themeName.equalsIgnoreCase(app.themeList.get(i).themeMix.getTheme().toString())) {
                                hasMixedTheme = true;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    hasMixedTheme = true;
                }
            }

        }
        return hasMixedTheme;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ThemeViewHolder holder2 = (ThemeViewHolder) holder;
        // Loads the thumbnail with Glide, then colors the row. The selected theme gets a checked
        // box and the highlight color 0xfff2b705; the others get an unchecked box and the dark
        // 0xff222222. Both branches set both views because recycled holders carry the previous
        // row's state.
        switch (themeType) {
            case THEME_2D:
                THEMES2D theme2D = twoDThemes.get(position);
                com.bumptech.glide.Glide.with(activity)
                        .load(theme2D.getThemeDrawable())
                        .into(holder2.thumbnail);

                if (isEditMode) {
                    // The selection test compares names ignoring case against the enum's
                    // getTheme() text.
                    if (app.defaultTheme.equalsIgnoreCase(theme2D.getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                } else {
                    if (app.defaultSingleTheme.equalsIgnoreCase(theme2D.getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                }
                // The label uses the enum's toString(), while the selection test uses
                // getTheme().toString().
                holder2.nameView.setText(theme2D.toString());

                holder2.clickableView.setOnClickListener(new Theme2dClickListener(this, position));
                break;
            case THEME_3D:
                THEMES3D theme3D = threeDThemes.get(position);
                com.bumptech.glide.Glide.with(activity)
                        .load(theme3D.getThemeDrawable())
                        .into(holder2.thumbnail);

                if (isEditMode) {
                    if (app.defaultTheme.equalsIgnoreCase(threeDThemes.get(position).getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                } else {
                    if (app.defaultSingleTheme.equalsIgnoreCase(threeDThemes.get(position).getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                }
                holder2.nameView.setText(theme3D.toString());

                holder2.clickableView.setOnClickListener(new Theme3dClickListener(this, position));
                break;
            case THEME_MIX:
                THEMESMIX themeMix = mixThemes.get(position);
                com.bumptech.glide.Glide.with(activity)
                        .load(themeMix.getThemeDrawable())
                        .into(holder2.thumbnail);

                if (isEditMode) {
                    if (app.defaultTheme.equalsIgnoreCase(mixThemes.get(position).getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                } else {
                    if (app.defaultSingleTheme.equalsIgnoreCase(mixThemes.get(position).getTheme().toString())) {
                        holder2.checkBox.setChecked(true);
                        holder2.backgroundLayout.setBackgroundColor(0xfff2b705);
                    } else {
                        holder2.checkBox.setChecked(false);
                        holder2.backgroundLayout.setBackgroundColor(0xff222222);
                    }
                }
                holder2.nameView.setText(themeMix.toString());

                holder2.clickableView.setOnClickListener(new ThemeMixClickListener(this, position));
                break;
            default:
                break;
        }
    }

    /**
     * Fixed-size tiles a sixth of the screen width wide: 1080 px gives 180 wide, 225 high and 9 px
     * margins.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View inflate = inflater.inflate(R.layout.item_effect_theme, view, false);

        int size = (int) (ScreenMetrics.width / 6f);
        int w = size;
        int h = size * 5 / 4;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.setMargins(size / 20, size / 20, size / 20, size / 20);
        inflate.setLayoutParams(params);

        ThemeViewHolder holder = new ThemeViewHolder(inflate);
        return holder;
    }

    /**
     * Rebinds every row so the checkboxes and backgrounds follow a changed default theme.
     */
    public final void refreshState() {
        notifyDataSetChanged();
    }

    /**
     * Starts a DeleteCacheThread and returns at once; the deletion runs off the calling thread.
     */
    public final void deleteCachedFileAsync(final String filename) {
        DeleteCacheThread deleteCacheThread = new DeleteCacheThread(filename);
        deleteCacheThread.start();
    }

    /**
     * Returns 0 if themeType matches none of the three cases.
     */
    @Override
    public final int getItemCount() {
        int size = 0;
        switch (themeType) {
            case THEME_2D:
                size = twoDThemes.size();
                break;
            case THEME_3D:
                size = threeDThemes.size();
                break;
            case THEME_MIX:
                size = mixThemes.size();
                break;
            default:
                break;
        }
        return size;
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public RoundedImageView thumbnail;
        public View clickableView;
        public RelativeLayout backgroundLayout;
        public CheckBox checkBox;
        public View holderView;

        /**
         * Looks up the tile's views once per holder so binding does not repeat the lookups.
         */
        public ThemeViewHolder(View view) {
            super(view);
            backgroundLayout = view.findViewById(R.id.rootViewBg);
            checkBox = view.findViewById(R.id.cbSelect);
            thumbnail = view.findViewById(R.id.ivThumb);
            nameView = view.findViewById(R.id.tvThemeName);
            clickableView = view.findViewById(R.id.clickableView);
            holderView = view;
        }
    }
}
