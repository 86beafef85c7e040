/*
 * Hosts an editor where the user places text, stickers, overlays and emoji over a frame sized to
 * the video's aspect ratio, then saves the result as a JPEG. onCreate builds the PhotoEditor, the
 * tool pagers and the bottom sheets, and hands this activity to each of them as the callback
 * target. Those callbacks then either add views through PhotoEditor or restyle the StrokeTextView
 * and RoundFrameLayout last passed to selectTextTool or bindTextViews, so one of those two must
 * run before any text-styling callback. Four counters decide which tool panel is visible, and
 * itemCount caps added items at six.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.tortarix;

import app.ui.listeners.ColorSwatchAdapter;
import adapters.TabPagerAdapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callbacks.ColorCallback;
import callbacks.EmojiCallback;
import callbacks.FontCallback;
import callbacks.ShadowCallback;
import callbacks.StickerCallback;
import callbacks.TextStyleCallback;
import callbacks.ToolClickCallback;

import com.google.android.material.tabs.TabLayout;

import dialogs.PromoDialog;

import app.handlers.DialogClickDispatcher;
import app.handlers.SoundProgressAdapter;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditor;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditorListener;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditorView;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.SaveRunnable;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.SaveSettings;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;
import ir.brideren.photovideomaker.v1.photoeditor.view.StrokeTextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.tortarix.listeners.LabelDismissListener;
import app.tortarix.listeners.LabelRotationSeekListener;
import app.tortarix.listeners.LabelSaveListener;
import app.tortarix.listeners.LabelTabSelectListener;
import app.tortarix.listeners.LabelAlphaSeekListener;

import models.StickerItem;

import pickers.ColorPickerFragment;
import pickers.EmojiFragment;
import pickers.OverlayDialog;
import pickers.OverlayFragment;

import app.sticker.EmojiStickerSheet;
import app.sticker.EmojiStickerSheet2;
import app.sticker.EmojiStickerSheet3;
import app.sticker.EmojiStickerSheet4;
import app.sticker.EmojiStickerSheet5;
import app.sticker.EmojiStickerSheet6;
import app.sticker.EmojiStickerSheet7;
import app.sticker.PackStickerSheet;
import app.sticker.StickerSheet;

import sticker.StickerTabFragment;

import storage.StoragePaths;

import texteditor.FontTextFragment;
import texteditor.FormatTextFragment;
import texteditor.HighlightTextFragment;
import texteditor.SecondColorPickerFragment;
import texteditor.SpacingTextFragment;

import transitions.TransitionHelper;

import tunes.TunesFragment;

public class AddLabelForVideoActivity extends AppCompatActivity implements View.OnClickListener, PhotoEditorListener, FontCallback, ColorCallback, ShadowCallback, ToolClickCallback, StickerCallback, EmojiCallback, EmojiFragment.EmojiListener, StickerTabFragment.BitmapCallback, TextStyleCallback, TunesFragment.TunesListener, OverlayDialog.OverlayDialogListener {
    /**
     * Loaded from assets in each onCreate and used as the editor builder's default text typeface.
     * Because it is static, all instances share it and the latest onCreate replaces it.
     */
    public static Typeface fontTypeface;


    /**
     * These bottom sheets are created once in onCreate and opened by the apply methods. The shown
     * sheets call back into this activity through their bitmapListener or binding field.
     */
    public EmojiStickerSheet stickerFragment;

    public StrokeTextView strokeTextView;

    public StickerSheet emojiFragment;

    public PackStickerSheet tunesFragment;

    public EmojiStickerSheet7 overlayFragment;

    public RecyclerView toolRecyclerView;

    public EmojiStickerSheet2 fontFragment;

    public EmojiStickerSheet3 colorFragment;
    public EmojiStickerSheet5 highlightFragment;

    public EmojiStickerSheet6 spacingFragment;
    public EmojiStickerSheet4 shadowFragment;
    /**
     * Count of items on the editor surface. Each add path allows a new item only while it is below
     * 6. It is set after saved items are restored and by the setToolCount and setToolIndex
     * callbacks.
     */
    public int itemCount;
    public PhotoEditor photoEditor;
    public PhotoEditorView photoEditorView;

    public RelativeLayout textToolLayout;
    public RelativeLayout mainToolLayout;
    public RelativeLayout photoToolLayout;
    public RelativeLayout colorPhotoLayout;

    public ProgressBar loadingBar;
    public ViewPager textToolPager;
    public ViewPager imageToolPager;
    public TabLayout textTabLayout;
    public TabLayout imageTabLayout;
    public AdsManager adManager;


    /**
     * Image-tool tab to select when the main panel reopens. A tap on the editor turns 0 into 1,
     * and resetToolTabs turns a value equal to selectedTab into 0.
     */
    public int tabIndex = 0;
    public RoundFrameLayout textRoundFrame;
    public RoundFrameLayout colorRoundFrame;
    public View selectedView;
    public Bitmap pickedBitmap;
    /**
     * Alpha from 0 to 255 that is reapplied to the text color whenever the color changes. The
     * constructor sets it to 255, so text stays opaque until setTextAlpha lowers it.
     */
    public int textAlpha;
    /**
     * Highlight RGB color plus a two-hex-digit alpha prefix. They are joined into one ARGB string:
     * prefix "66" with 0xFF0000 gives "#66FF0000", which is red at an alpha of 0x66 (102 of 255).
     */
    public int colorInt;
    public String hexPrefix;
    /**
     * Set to 3 in onCreate, the index of the placeholder "Text" page in the image pager.
     * resetToolTabs never reopens that tab.
     */
    public int selectedTab = 0;
    /**
     * Style code from onTextStyleChanged: 1 bold italic, 2 bold, 3 italic, 4 normal.
     * setFontFromPath reapplies it when the font file changes.
     */
    public int textStyle;
    public SeekBar transparencySeekBar;
    public SeekBar rotateSeekBar;
    /**
     * These four values go to ScreenMetrics.createColorFilter together. Each setter changes one of
     * them and rebuilds the whole filter, so the other three keep their last values.
     */
    public int colorFilterValue = 0;
    public int filterAlpha = 1;
    public int shadowColor = 1;
    public int hueValue = 1;
    /**
     * Panel-mode counters. Each select method runs its transition only while its own counter is 0,
     * then increments it and zeroes the others. Reselecting the same panel therefore does nothing,
     * while switching panels re-arms every other one.
     */
    public int mainToolState = 0;
    public int photoToolState = 0;
    public int colorPhotoState = 0;
    public int textToolState = 0;
    public ImageView selectedImageView;
    public MyApplication app;

    /**
     * Seeds the highlight alpha prefix and the opaque text alpha before any tool callback can read
     * them.
     */
    public AddLabelForVideoActivity() {
        Color.parseColor("#000000");
        this.hexPrefix = "66";
        this.textAlpha = 255;
        this.filterAlpha = 1;
    }



    /**
     * Shows the sheet stored in colorFragment only if it is not already added, so a second tap
     * cannot add the same fragment instance twice. The other apply methods below follow the same
     * guarded pattern, each with its own sheet.
     */
    @Override
    public final void applyTunesFragment() {
        if (!this.colorFragment.isAdded()) {
            this.colorFragment.show(getSupportFragmentManager(), this.colorFragment.getTag());
        }
    }

    @Override
    public final void applyTextFragment() {
        // Guarded show of the sheet held in tunesFragment.
        if (!this.tunesFragment.isAdded()) {
            this.tunesFragment.show(getSupportFragmentManager(), this.tunesFragment.getTag());
        }
    }

    @Override
    public final void applyHighlightFragment() {
        if (!this.highlightFragment.isAdded()) {
            this.highlightFragment.show(getSupportFragmentManager(), this.highlightFragment.getTag());
        }
    }

    @Override
    public final void applySpacingFragment() {
        if (!this.spacingFragment.isAdded()) {
            this.spacingFragment.show(getSupportFragmentManager(), this.spacingFragment.getTag());
        }
    }

    @Override
    public final void applyEmojiFragment() {
        // Guarded show of the sheet held in overlayFragment.
        if (!this.overlayFragment.isAdded()) {
            this.overlayFragment.show(getSupportFragmentManager(), this.overlayFragment.getTag());
        }
    }

    @Override
    public final void applyStickerFragment() {
        if (!this.stickerFragment.isAdded()) {
            this.stickerFragment.show(getSupportFragmentManager(), this.stickerFragment.getTag());
        }
    }

    @Override
    public final void applyFontFragment() {
        if (!this.fontFragment.isAdded()) {
            this.fontFragment.show(getSupportFragmentManager(), this.fontFragment.getTag());
        }
    }

    @Override
    public final void applyEmojiSheet() {
        // Guarded show of the sheet held in emojiFragment.
        if (!this.emojiFragment.isAdded()) {
            this.emojiFragment.show(getSupportFragmentManager(), this.emojiFragment.getTag());
        }
    }

    @Override
    public final void applyShadowFragment() {
        if (!this.shadowFragment.isAdded()) {
            this.shadowFragment.show(getSupportFragmentManager(), this.shadowFragment.getTag());
        }
    }

    /**
     * Stores the new value and sets a freshly built filter on the editor's source image. The
     * filter combines this value with the current color, shadow and hue fields.
     */
    @Override
    public final void setFilterAlpha(int i) {
        this.filterAlpha = i;
        this.photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(this.colorFilterValue, this.filterAlpha, this.shadowColor, this.hueValue));
    }

    @Override
    public final void setFilterHue(int i) {
        this.hueValue = i;
        this.photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(this.colorFilterValue, this.filterAlpha, this.shadowColor, this.hueValue));
    }

    @Override
    public final void setFilterColor(int i) {
        this.colorFilterValue = i;
        this.photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(this.colorFilterValue, this.filterAlpha, this.shadowColor, this.hueValue));
    }

    @Override
    public final void setShadowColor(int i) {
        this.shadowColor = i;
        this.photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(this.colorFilterValue, this.filterAlpha, this.shadowColor, this.hueValue));
    }

    /**
     * Builds the whole screen in a fixed order: views, sheets, the editor, both tab pagers and
     * their custom tabs, the sizing of the editing frame, and finally the restoring of saved
     * items.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the editing frame can use the full screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_label_for_video);

        // Starts loading an interstitial ad and places a banner inside rootAdsView.
        this.adManager = new AdsManager(this);
        this.adManager.loadAppnextInterstitial();
        LinearLayout rootAdsView = (LinearLayout) findViewById(R.id.rootAdsView);
        this.adManager.showBanner(rootAdsView);

        this.app = MyApplication.instance;
        ImageView btnUndo = (ImageView) findViewById(R.id.btnUndo);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBackPhoto);
        ImageView btnRedo = (ImageView) findViewById(R.id.btnRedo);
        ImageView btnFinish = (ImageView) findViewById(R.id.btnFinishPhoto);
        ImageView btnBackTools = (ImageView) findViewById(R.id.btnBackTextTools);
        ImageView btnAddText = (ImageView) findViewById(R.id.btnAddText_toolbar);
        this.textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        this.mainToolLayout = (RelativeLayout) findViewById(R.id.rl_main_tool);
        this.photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        this.colorPhotoLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);
        this.loadingBar = (ProgressBar) findViewById(R.id.progress_circular_loading);
        // Kept hidden until the finish button starts a save.
        this.loadingBar.setVisibility(View.GONE);
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.imgPhotoEditor);
        this.textToolPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        this.textTabLayout = (TabLayout) findViewById(R.id.tablayoutTextTools);
        this.imageToolPager = (ViewPager) findViewById(R.id.viewpagerImageTools);
        this.imageTabLayout = (TabLayout) findViewById(R.id.tablayoutImageTools);
        // Each sheet gets this activity as its listener right after it is created, so callbacks
        // are wired up before any apply method can show it.
        EmojiStickerSheet2 emojiStickerSheet2 = new EmojiStickerSheet2();
        this.fontFragment = emojiStickerSheet2;
        emojiStickerSheet2.bitmapListener = this;
        EmojiStickerSheet3 emojiStickerSheet3 = new EmojiStickerSheet3();
        this.colorFragment = emojiStickerSheet3;
        emojiStickerSheet3.bitmapListener = this;
        EmojiStickerSheet4 emojiStickerSheet4 = new EmojiStickerSheet4();
        this.shadowFragment = emojiStickerSheet4;
        emojiStickerSheet4.bitmapListener = this;
        EmojiStickerSheet5 emojiStickerSheet5 = new EmojiStickerSheet5();
        this.highlightFragment = emojiStickerSheet5;
        emojiStickerSheet5.bitmapListener = this;
        EmojiStickerSheet6 emojiStickerSheet6 = new EmojiStickerSheet6();
        this.spacingFragment = emojiStickerSheet6;
        emojiStickerSheet6.bitmapListener = this;
        EmojiStickerSheet7 emojiStickerSheet7 = new EmojiStickerSheet7();
        this.overlayFragment = emojiStickerSheet7;
        emojiStickerSheet7.bitmapListener = this;
        EmojiStickerSheet emojiStickerSheet = new EmojiStickerSheet();
        this.stickerFragment = emojiStickerSheet;
        emojiStickerSheet.binding = this;
        StickerSheet stickerSheet = new StickerSheet();
        this.emojiFragment = stickerSheet;
        stickerSheet.binding = this;
        PackStickerSheet packStickerSheet = new PackStickerSheet();
        this.tunesFragment = packStickerSheet;
        packStickerSheet.binding = this;
        // Every button and the editor surface share onClick, which dispatches on the view id.
        btnBack.setOnClickListener(this);
        btnBackTools.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        this.photoEditorView.setOnClickListener(this);
        btnAddText.setOnClickListener(this);
        this.toolRecyclerView = (RecyclerView) findViewById(R.id.recycler_color_photo);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seekbar_photo_transparency);
        this.rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rotate);
        this.colorRoundFrame = (RoundFrameLayout) findViewById(R.id.btn_picker_color_photo);
        // Horizontal color swatch row for the photo tool. The swatch adapter wraps a
        // SoundProgressAdapter bound to this activity.
        this.toolRecyclerView.setHasFixedSize(true);
        this.toolRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SoundProgressAdapter soundProgressAdapter = new SoundProgressAdapter(this);
        ColorSwatchAdapter progressSupport = new ColorSwatchAdapter(this, soundProgressAdapter);
        this.toolRecyclerView.setAdapter(progressSupport);
        this.colorRoundFrame.setOnClickListener(new DialogClickDispatcher(this, 4));
        // The 0 to 255 range matches an 8-bit alpha channel. Starting at 255 means fully opaque.
        this.transparencySeekBar.setMax(255);
        this.transparencySeekBar.setProgress(255);
        this.transparencySeekBar.setOnSeekBarChangeListener(new LabelAlphaSeekListener(this));
        // Rotation in degrees from 0 to 360, starting unrotated.
        this.rotateSeekBar.setMax(360);
        this.rotateSeekBar.setProgress(0);
        this.rotateSeekBar.setOnSeekBarChangeListener(new LabelRotationSeekListener(this));
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        // Text added later can be pinch-scaled and uses the asset font by default.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, this.photoEditorView);
        builder.pinchTextScalable = true;
        builder.defaultTextTypeface = fontTypeface;
        this.photoEditor = new PhotoEditor(builder);
        // The listener is static, so editor callbacks such as selectTextTool reach the most
        // recently created activity.
        PhotoEditor.listener = this;
        // Six text pages are added in this order. The custom tab views attached below at indexes 0
        // to 5 depend on this order.
        TabPagerAdapter textPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        FontTextFragment fontTextFragment = new FontTextFragment();
        fontTextFragment.editor = this;
        textPagerAdapter.addFragment(fontTextFragment, "Font");
        FormatTextFragment formatTextFragment = new FormatTextFragment();
        textPagerAdapter.addFragment(formatTextFragment, "Format");
        formatTextFragment.listener = this;
        ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        textPagerAdapter.addFragment(colorPickerFragment, "Color");
        colorPickerFragment.listener = this;
        SecondColorPickerFragment secondColorPickerFragment = new SecondColorPickerFragment();
        textPagerAdapter.addFragment(secondColorPickerFragment, "Stroke");
        secondColorPickerFragment.strokeListener = this;
        HighlightTextFragment highlightTextFragment = new HighlightTextFragment();
        textPagerAdapter.addFragment(highlightTextFragment, "Highlight");
        highlightTextFragment.highlightListener = this;
        SpacingTextFragment spacingTextFragment = new SpacingTextFragment();
        textPagerAdapter.addFragment(spacingTextFragment, "Spacing");
        spacingTextFragment.spacingListener = this;
        this.textToolPager.setAdapter(textPagerAdapter);
        // Keeps all six text pages created, so moving between them does not rebuild the fragments.
        this.textToolPager.setOffscreenPageLimit(6);
        this.textTabLayout.setupWithViewPager(this.textToolPager);
        // Five image-tool pages. Index 3 is a plain Fragment with no content, used only as the
        // "Text" tab.
        TabPagerAdapter imagePagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        StickerTabFragment stickerTabFragment = new StickerTabFragment();
        imagePagerAdapter.addFragment(stickerTabFragment, "Sticker");
        stickerTabFragment.listener = this;
        OverlayFragment overlayTabFragment = new OverlayFragment();
        imagePagerAdapter.addFragment(overlayTabFragment, "Overlays");
        overlayTabFragment.listener = this;
        EmojiFragment emojiTabFragment = new EmojiFragment();
        imagePagerAdapter.addFragment(emojiTabFragment, "Emoji");
        emojiTabFragment.listener = this;
        imagePagerAdapter.addFragment(new Fragment(), "Text");
        TunesFragment tunesTabFragment = new TunesFragment();
        imagePagerAdapter.addFragment(tunesTabFragment, "Tunes");
        tunesTabFragment.listener = this;
        this.imageToolPager.setAdapter(imagePagerAdapter);
        this.imageTabLayout.setupWithViewPager(this.imageToolPager);
        // Replaces each default text tab with an inflated custom view showing a title and an icon.
        // getTabAt(i) follows the order of the addFragment calls.
        RelativeLayout fontText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) fontText.findViewById(R.id.titleTab)).setText("Font");
        ((ImageView) fontText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_font);
        this.textTabLayout.getTabAt(0).setCustomView(fontText);
        RelativeLayout formatText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) formatText.findViewById(R.id.titleTab)).setText("Format");
        ((ImageView) formatText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_format);
        this.textTabLayout.getTabAt(1).setCustomView(formatText);
        RelativeLayout colorText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) colorText.findViewById(R.id.titleTab)).setText("Color");
        ((ImageView) colorText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_color);
        this.textTabLayout.getTabAt(2).setCustomView(colorText);
        RelativeLayout highlightText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) highlightText.findViewById(R.id.titleTab)).setText("Highlight");
        ((ImageView) highlightText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_highlight);
        this.textTabLayout.getTabAt(3).setCustomView(highlightText);
        RelativeLayout shadowText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) shadowText.findViewById(R.id.titleTab)).setText("Shadow");
        ((ImageView) shadowText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_shadow);
        this.textTabLayout.getTabAt(4).setCustomView(shadowText);
        RelativeLayout spacingText = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) spacingText.findViewById(R.id.titleTab)).setText("Spacing");
        ((ImageView) spacingText.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_spacing);
        this.textTabLayout.getTabAt(5).setCustomView(spacingText);
        // Image tabs use a single TextView with the icon drawn above the label.
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab.setText("Sticker");
        tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_sticker, 0, 0);
        TabLayout.Tab stickerTab = this.imageTabLayout.getTabAt(0);
        // Fails with a NullPointerException right here if the tab is missing, rather than later
        // inside setCustomView.
        Objects.requireNonNull(stickerTab);
        stickerTab.setCustomView(tab);
        TextView tab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab2.setText("Overlays");
        tab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_overplay, 0, 0);
        TabLayout.Tab overlaysTab = this.imageTabLayout.getTabAt(1);
        Objects.requireNonNull(overlaysTab);
        overlaysTab.setCustomView(tab2);
        TextView tab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab3.setText("Emoji");
        tab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_emoji, 0, 0);
        TabLayout.Tab emojiTab = this.imageTabLayout.getTabAt(2);
        Objects.requireNonNull(emojiTab);
        emojiTab.setCustomView(tab3);
        TextView tab4 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab4.setText("Text");
        tab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_text, 0, 0);
        this.selectedTab = 3;
        TabLayout.Tab textTab = this.imageTabLayout.getTabAt(3);
        Objects.requireNonNull(textTab);
        textTab.setCustomView(tab4);
        TextView tab5 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab5.setText("Tune");
        tab5.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tune, 0, 0);
        TabLayout.Tab tuneTab = this.imageTabLayout.getTabAt(4);
        Objects.requireNonNull(tuneTab);
        tuneTab.setCustomView(tab5);
        // On extra-large screens, fixed mode spreads the five tabs evenly across the width. Other
        // screens keep the mode set in the layout.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.imageTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Tab selection changes are handled by LabelTabSelectListener, which is given this
        // activity.
        this.imageTabLayout.addOnTabSelectedListener(new LabelTabSelectListener(this));
        FrameLayout rootView3 = (FrameLayout) findViewById(R.id.rootViewF);
        rootView3.getTranslationX();
        rootView3.getTranslationY();
        rootView3.getX();
        rootView3.getY();
        // Fit the editor to the screen width while keeping the video's aspect ratio
        int outWidth = ScreenMetrics.width / 10 * 10;
        // The screen width was just rounded down to a multiple of 10 (1085 becomes 1080). The
        // longer video side is then fitted to that width.
        int videoWidth = MyApplication.videoWidth;
        int videoHeight = MyApplication.videoHeight;
        int outHeight;
        // Landscape branch: the width fills outWidth and the height is scaled. A 1920x1080 video
        // on a 1080-wide screen gives scaleFactor 1920/1080 ≈ 1.78 and outHeight 1080/1920*1080 =
        // 607.5, cut to 607.
        if (videoWidth > videoHeight) {
            float longSide = MyApplication.videoWidth;
            float screenSide = outWidth;
            MyApplication.scaleFactor = longSide / screenSide;
            outHeight = (int) ((float) videoHeight / videoWidth * screenSide);
        } else {
            float longSide = videoHeight;
            float screenSide = outWidth;
            MyApplication.scaleFactor = longSide / screenSide;
            outHeight = outWidth;
            outWidth = (int) (videoWidth / longSide * screenSide);
        }
        // The source view and the background image get the same computed size, both centered. Each
        // uses the LayoutParams type of its own parent (RelativeLayout or FrameLayout).
        RelativeLayout.LayoutParams rrr = new RelativeLayout.LayoutParams(outWidth, outHeight);
        rrr.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.photoEditorView.getSource().setLayoutParams(rrr);
        this.photoEditorView.getSource().setBackgroundColor(25725064);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(outWidth, outHeight);
        params.gravity = Gravity.CENTER;
        ImageView imageViewBackGround = (ImageView) findViewById(R.id.imgBackground);
        imageViewBackGround.setVisibility(View.VISIBLE);
        imageViewBackGround.setLayoutParams(params);
        imageViewBackGround.setBackgroundColor(-2004318072);
        MyApplication application = this.app;
        // An index of -1 means no saved entry is selected. An entry is restored only when it
        // exists and holds at least one item.
        if (MyApplication.selectedIndex != -1 && application.stickerList.size() > 0) {
            int listIndex = MyApplication.selectedIndex;
            if (this.app.stickerList.get(listIndex) != null && this.app.stickerList.get(listIndex).items.size() > 0) {
                ArrayList<StickerItem> items = this.app.stickerList.get(listIndex).items;
                // The editor's savedItems is pointed at the application's list, so both work on
                // the same items.
                PhotoEditor.savedItems = items;
                for (int i = 0; i < items.size(); i++) {
                    StickerItem item = items.get(i);
                    RelativeLayout.LayoutParams itemParams = item.layoutParams;
                    // Each stored view is re-attached with its saved layout params and tracked in
                    // addedViews, so undo and save can see it.
                    PhotoEditor.parentView.addView(item.view, itemParams);
                    PhotoEditor.addedViews.add(item.view);
                }
                // Syncs the count, so restored items count toward the six-item cap.
                this.itemCount = PhotoEditor.addedViews.size();
            }
        }
    }



    /**
     * Nothing happens when the sticker sheet reports done or cleared.
     */
    @Override
    public final void onStickerDone() {
    }

    @Override
    public final void onStickerCleared() {
    }

    /**
     * With itemCount at 5 the image is added. At 6 or more only a toast is shown.
     */
    @Override
    public final void onBitmapSelected(Bitmap selected) {
        if (this.itemCount < 6) {
            this.photoEditor.addImage(selected);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales the bitmap so its longer side becomes 300 px while keeping the aspect ratio. 1200x800
     * becomes 300x200, 800x1200 becomes 200x300, and a square falls into the else branch and
     * becomes 300x300. The scaled copy is made only when the item cap allows it, and filtering is
     * off.
     */
    @Override
    public final void onBitmapReady(Bitmap bMapScaled) {
        int width = bMapScaled.getWidth();
        int height = bMapScaled.getHeight();
        int scaledWidth = 300;
        int scaledHeight;
        if (width > height) {
            scaledHeight = (int) (300.0f / width * height);
        } else {
            scaledWidth = (int) (300.0f / height * width);
            scaledHeight = 300;
        }
        if (this.itemCount < 6) {
            Bitmap scale = Bitmap.createScaledBitmap(bMapScaled, scaledWidth, scaledHeight, false);
            this.photoEditor.addImage(scale);
            return;
        }
        Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs strokeTextView to be set already. It also opens the text panel unless that panel is
     * the current mode.
     */
    @Override
    public final void setText2(String text) {
        this.strokeTextView.setText(text);
        if (this.textToolState == 0) {
            TransitionHelper.beginTransition(this.textToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.mainToolState = 0;
            this.textToolState++;
            this.colorPhotoState = 0;
            this.photoToolState = 0;
        }
    }

    /**
     * Clears any shader on the paint first so a gradient cannot hide the solid color. It then
     * reapplies textAlpha: with textAlpha 128 the new color comes out about half transparent.
     */
    @Override
    public final void setTextColor(int textColor) {
        this.strokeTextView.getPaint().setShader(null);
        this.strokeTextView.setTextColor(textColor);
        TextView textView = this.strokeTextView;
        textView.setTextColor(textView.getTextColors().withAlpha(this.textAlpha));
    }

    @Override
    public final void onStrokeColorChanged(int strokeColor) {
        this.strokeTextView.setStrokeColor(strokeColor);
    }

    /**
     * Codes 1, 2 and 3 map to left, center and right. Any other value leaves the gravity
     * unchanged.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onAlignmentChanged(int gravity) {
        if (gravity == 1) {
            this.strokeTextView.setGravity(Gravity.LEFT);
        } else if (gravity == 2) {
            this.strokeTextView.setGravity(Gravity.CENTER);
        } else if (gravity == 3) {
            this.strokeTextView.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public final void onTextSizeChanged(int progress) {
        // TextView.setTextSize(float) uses scaled-pixel (sp) units.
        this.strokeTextView.setTextSize(progress);
    }

    /**
     * Converts the requested spacing from dp to px with densityDpi/160. It subtracts the font's
     * own line height, which getFontMetricsInt(null) returns, and passes the difference as extra
     * spacing with a multiplier of 1. At 480 dpi, spacing 20 gives 60 px; with a 50 px font line
     * the extra is 10. A request smaller than the font line gives a negative extra.
     */
    @Override
    public final void onLineHeightChanged(int spacing) {
        TextView textView = this.strokeTextView;
        textView.setLineSpacing((int) (getResources().getDisplayMetrics().densityDpi / 160.0f * spacing)
                - textView.getPaint().getFontMetricsInt(null), 1.0f);
    }

    /**
     * Style codes: 1 bold italic, 2 bold, 3 italic, 4 regular, 5 and 6 turn all caps on and off.
     * Codes 5 and 6 leave textStyle unchanged, and unknown codes do nothing. Code 1 is handled at
     * the end of the method.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public final void onTextStyleChanged(int style) {
        if (style != 1) {
            if (style == 2) {
                this.strokeTextView.setTypeface(this.strokeTextView.getTypeface(), Typeface.BOLD);
                this.textStyle = 2;
                return;
            }
            if (style == 3) {
                TextView textView = this.strokeTextView;
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                this.textStyle = 3;
                return;
            }
            if (style == 4) {
                TextView textView2 = this.strokeTextView;
                // Typeface.create derives the regular variant of the current family. That drops a
                // bold or italic style built into the current typeface.
                Typeface tf = textView2.getTypeface();
                Typeface tf2 = Typeface.create(tf, Typeface.NORMAL);
                this.strokeTextView.setTypeface(tf2);
                this.textStyle = 4;
                return;
            }
            if (style == 5) {
                this.strokeTextView.setAllCaps(true);
                return;
            }
            if (style == 6) {
                this.strokeTextView.setAllCaps(false);
                return;
            }
            return;
        }
        TextView textView3 = this.strokeTextView;
        textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD_ITALIC);
        this.textStyle = 1;
    }

    @Override
    public final void onStrokeWidthChanged(int progress) {
        this.strokeTextView.setStrokeWidth(progress);
    }

    /**
     * Rounds the corners of the highlight frame behind the text.
     */
    @Override
    public final void onHighlightRadiusChanged(int progress) {
        this.textRoundFrame.getDelegate().setCornerRadius(progress);
    }

    @Override
    public final void onPaddingChanged(int progress) {
        // Equal padding in pixels on all four sides, which widens the highlight around the text.
        this.textRoundFrame.setPadding(progress, progress, progress, progress);
    }

    @Override
    public final void onLetterSpacingChanged(float progress) {
        // TextView letter spacing is measured in ems, so 0.1 adds a tenth of the text size between
        // characters.
        this.strokeTextView.setLetterSpacing(progress);
    }

    /**
     * The editor reports its current item count here. Every add path checks it against the
     * six-item cap.
     */
    @Override
    public final void setToolCount(int count) {
        this.itemCount = count;
    }

    @Override
    public final void setPickedBitmap(Bitmap bitmap) {
        this.pickedBitmap = bitmap;
    }

    /**
     * This also writes the given value into itemCount.
     */
    @Override
    public final void setToolIndex(int index) {
        this.itemCount = index;
    }

    /**
     * Taps on the editor surface are handled after the switch. Other ids go through the switch:
     * add text, undo, redo and finish return early, while the back-photo and back-tools buttons
     * fall through to reopen the main panel.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgPhotoEditor) {
            switch (id) {
                case R.id.btnAddText_toolbar:
                    // Text counts toward the same six-item cap as images.
                    if (this.itemCount < 6) {
                        this.photoEditor.addText(getString(R.string.doubletap),
                                getResources().getColor(R.color.white));
                    } else {
                        Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case R.id.btnBackPhoto:
                    // finish() does not return here. The break still reaches the main-panel block
                    // below before the activity closes.
                    finish();
                    break;
                case R.id.btnBackTextTools:
                    break;
                default:
                    if (id == R.id.btnFinishPhoto) {
                        this.loadingBar.setVisibility(View.VISIBLE);
                        // Output goes into a dot-prefixed folder under the app root, created with
                        // any missing parent folders.
                        File dir = new File(StoragePaths.appRoot + "/.PhotoEditorForVideo");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The name is "MI_" followed by day, month and year, then hour, minute and
                        // second on a 24-hour clock, and ".jpg".
                        File newFile = new File(dir.getPath() + File.separator + "MI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                        try {
                            // If creating the file fails, the spinner is hidden and a write-error
                            // toast is shown. On success the spinner stays visible until the save
                            // callback runs.
                            newFile.createNewFile();
                            SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                            settingsBuilder.transparencyEnabled = true;
                            settingsBuilder.clearViewsEnabled = true;
                            settingsBuilder.build();
                            PhotoEditor photoEditor = this.photoEditor;
                            LabelSaveListener saveCallback = new LabelSaveListener(this);
                            // The save runs through the editor's parent view as a SaveRunnable
                            // built from a fresh default SaveSettings. LabelSaveListener receives
                            // the outcome.
                            SaveSettings settings = new SaveSettings.Builder().build();
                            PhotoEditor.parentView.startSave(new SaveRunnable(photoEditor, settings, saveCallback));
                        } catch (IOException e) {
                            e.printStackTrace();
                            this.loadingBar.setVisibility(View.GONE);
                            Toast.makeText(this, R.string.write_error, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (id == R.id.btnRedo) {
                        this.photoEditor.redo();
                        return;
                    }
                    if (id == R.id.btnUndo) {
                        this.photoEditor.undo();
                    }
                    return;
            }
            // Reached from the back-photo and back-tools buttons. It shows the main panel on the
            // first (Sticker) tab unless main mode is already active.
            if (this.mainToolState == 0) {
                TransitionHelper.beginTransition(this.mainToolLayout);
                this.textToolLayout.setVisibility(View.GONE);
                this.photoToolLayout.setVisibility(View.GONE);
                TabLayout.Tab firstTab = this.imageTabLayout.getTabAt(0);
                Objects.requireNonNull(firstTab);
                firstTab.select();
                this.textToolState = 0;
                this.mainToolState++;
                this.photoToolState = 0;
                this.colorPhotoState = 0;
            }
            return;
        }
        // A tap on the editing surface deselects every item and opens the main panel. A tabIndex
        // of 0 becomes 1, so the Overlays tab opens instead of Sticker.
        if (this.mainToolState == 0) {
            this.photoEditor.clearSelection();
            TransitionHelper.beginTransition(this.mainToolLayout);
            this.textToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            if (this.tabIndex == 0) {
                this.tabIndex = 1;
            }
            TabLayout.Tab currentTab = this.imageTabLayout.getTabAt(this.tabIndex);
            Objects.requireNonNull(currentTab);
            currentTab.select();
            this.textToolState = 0;
            this.mainToolState++;
            this.colorPhotoState = 0;
            this.photoToolState = 0;
        }
    }

    /**
     * Records the tapped image and its view for later photo-tool edits. It shows the photo panel
     * with the color row visible.
     */
    @Override
    public final void selectImageTool(ImageView imageView, View view) {
        this.selectedImageView = imageView;
        this.selectedView = view;
        if (this.photoToolState == 0) {
            TransitionHelper.beginTransition(this.photoToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.textToolLayout.setVisibility(View.GONE);
            this.colorPhotoLayout.setVisibility(View.VISIBLE);
            this.colorPhotoState = 0;
            this.photoToolState++;
            this.mainToolState = 0;
            this.textToolState = 0;
        }
    }

    /**
     * Uses the same photo panel but hides the color row. It is tracked by colorPhotoState and
     * resets photoToolState, so a later selectImageTool runs its transition again.
     */
    @Override
    public final void selectPhotoTool(ImageView imageView, View view) {
        this.selectedImageView = imageView;
        this.selectedView = view;
        if (this.colorPhotoState == 0) {
            TransitionHelper.beginTransition(this.photoToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.textToolLayout.setVisibility(View.GONE);
            this.colorPhotoLayout.setVisibility(View.GONE);
            this.colorPhotoState++;
            this.mainToolState = 0;
            this.textToolState = 0;
            this.photoToolState = 0;
        }
    }

    /**
     * Stores the text view and its frame, which every text-styling callback then changes. It opens
     * the text panel unless it is already open.
     */
    @Override
    public final void selectTextTool(StrokeTextView textTool, RoundFrameLayout textFrame) {
        this.strokeTextView = textTool;
        this.textRoundFrame = textFrame;
        if (this.textToolState == 0) {
            TransitionHelper.beginTransition(this.textToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.mainToolState = 0;
            this.textToolState++;
            this.colorPhotoState = 0;
            this.photoToolState = 0;
        }
    }

    /**
     * Unlike the select methods, this always runs the transition and increments mainToolState. A
     * tabIndex equal to selectedTab (3) becomes 0, so Sticker opens; tabIndex 2 stays 2.
     */
    @Override
    public final void resetToolTabs() {
        TransitionHelper.beginTransition(this.mainToolLayout);
        this.colorPhotoLayout.setVisibility(View.GONE);
        this.textToolLayout.setVisibility(View.GONE);
        this.photoToolLayout.setVisibility(View.GONE);
        int i = this.tabIndex;
        if (i == this.selectedTab) {
            i = 0;
        }
        this.tabIndex = i;
        TabLayout.Tab currentTab = this.imageTabLayout.getTabAt(i);
        Objects.requireNonNull(currentTab);
        currentTab.select();
        this.textToolState = 0;
        this.mainToolState++;
        this.photoToolState = 0;
        this.colorPhotoState = 0;
    }

    @Override
    public final void onHighlightAlphaChanged(String hex) {
        // Keeps the stored RGB by masking it to 24 bits and writing it as six uppercase hex
        // digits. Hex "80" with colorInt 0xFF00FF00 gives "#8000FF00". A prefix that is not two
        // hex digits makes Color.parseColor throw IllegalArgumentException.
        String hex2 = String.format("%06X", Integer.valueOf((colorInt) & 16777215));
        this.hexPrefix = hex;
        this.textRoundFrame.getDelegate().setBackgroundColor(Color.parseColor("#" + this.hexPrefix + hex2));
    }

    @Override
    public final void onHighlightColorChanged(int colorValue) {
        // Replaces the RGB and keeps the current alpha prefix.
        this.colorInt = colorValue;
        String hex = String.format("%06X", Integer.valueOf((colorValue) & 16777215));
        this.textRoundFrame.getDelegate().setBackgroundColor(Color.parseColor("#" + this.hexPrefix + hex));
    }

    @Override
    public final void showOverlayDialog(String color) {
        // The dialog starts from the given color and reports back to this activity.
        // LabelDismissListener handles its dismissal.
        OverlayDialog dialog = new OverlayDialog(this, color);
        dialog.setOnDismissListener(new LabelDismissListener(this));
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public final void setTextAlpha(int alpha) {
        // The alpha is stored so setTextColor can reapply it. withAlpha changes the alpha of every
        // state in the color list.
        this.textAlpha = alpha;
        TextView textView = this.strokeTextView;
        ColorStateList colors = textView.getTextColors();
        textView.setTextColor(colors.withAlpha(alpha));
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void setFontFromPath(String path) {
        // Loads the font file and reapplies the style recorded in textStyle. Code 4 and any
        // unknown code both use NORMAL.
        Typeface tf = Typeface.createFromFile(path);
        if (this.textStyle == 1) {
            this.strokeTextView.setTypeface(tf, Typeface.BOLD_ITALIC);
        } else if (this.textStyle == 2) {
            this.strokeTextView.setTypeface(tf, Typeface.BOLD);
        } else if (this.textStyle == 3) {
            this.strokeTextView.setTypeface(tf, Typeface.ITALIC);
        } else if (this.textStyle == 4) {
            this.strokeTextView.setTypeface(tf, Typeface.NORMAL);
        } else {
            this.strokeTextView.setTypeface(tf, Typeface.NORMAL);
        }
    }

    /**
     * Back does not close the screen here, because super is not called. It only shows PromoDialog
     * on a transparent window background.
     */
    @Override
    public final void onBackPressed() {
        PromoDialog dialog = new PromoDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public final void bindTextViews(StrokeTextView strokeTextView, RoundFrameLayout roundFrameLayout) {
        // Changes the target of text styling without switching panels, unlike selectTextTool.
        this.strokeTextView = strokeTextView;
        this.textRoundFrame = roundFrameLayout;
    }

    @Override
    public final void addStickerPath(String text) {
        // Sticker paths are subject to the same six-item cap as bitmaps and text.
        if (this.itemCount < 6) {
            this.photoEditor.addImagePath(text);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }
}
