/*
 * Runs the photo editing screen. It loads the first picked image into a PhotoEditorView, connects
 * toolbar buttons, two tabbed tool pagers and several pop-up sheets to this activity, and turns
 * their callbacks into edits on the image or on the selected text view. Text callbacks act on
 * strokeTextView and textFrameLayout, which bindTextViews or selectTextTool must set first. Each
 * image-filter callback changes one of four filter fields and rebuilds the whole color filter.
 * Four integer state fields decide which bottom panel is showing, and each panel switch resets the
 * others; saving writes a JPEG through PhotoEditor's executor and reports through
 * SaveImageListener.
 */
package ir.brideren.photovideomaker.v1.photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import app.ui.listeners.ColorSwatchAdapter;
import adapters.TabPagerAdapter;
import callbacks.ColorCallback;
import callbacks.EmojiCallback;
import callbacks.FontCallback;
import callbacks.ShadowCallback;
import callbacks.StickerCallback;
import callbacks.TextStyleCallback;
import callbacks.ToolClickCallback;
import dialogs.PromoDialog;
import pickers.ColorPickerFragment;
import pickers.EmojiFragment;
import pickers.OverlayDialog;
import pickers.OverlayFragment;
import app.ads.AdsManager;
import app.ads.ScreenMetrics;
import listeners.ColorPickerClickListener;
import listeners.ImageToolsTabListener;
import listeners.RotateSeekBarListener;
import listeners.SaveImageListener;
import listeners.TextDialogDismissListener;
import listeners.TransparencySeekBarListener;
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
import transitions.TransitionHelper;
import texteditor.FontTextFragment;
import texteditor.FormatTextFragment;
import texteditor.HighlightTextFragment;
import texteditor.SecondColorPickerFragment;
import texteditor.SpacingTextFragment;
import tunes.TunesFragment;

import com.google.android.material.tabs.TabLayout;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditor;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditorListener;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditorView;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.SaveImageTask;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.SaveSettings;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;
import ir.brideren.photovideomaker.v1.photoeditor.view.StrokeTextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Implements every callback interface that the tool fragments, sheets and dialogs use, so onCreate
 * can hand this activity to each of them as its listener and all edits come back here.
 */
public class EditPhotoActivity extends AppCompatActivity implements View.OnClickListener, PhotoEditorListener, FontCallback, ColorCallback, ShadowCallback, ToolClickCallback, StickerCallback, EmojiCallback, EmojiFragment.EmojiListener, StickerTabFragment.BitmapCallback, TextStyleCallback, TunesFragment.TunesListener, OverlayDialog.OverlayDialogListener {
    /**
     * Panel guards: colorToolState, photoToolState, textPanelState and textToolState each hold
     * zero while their panel may still be opened, and a positive count once the opening code has
     * run, so repeated taps don't restart the transition; every panel-switching method resets the
     * other three to zero.
     */
    public int colorToolState;
    public EmojiStickerSheet2 fontTool;
    /**
     * True only when the launching intent's "class" extra is "v3"; it picks the folder that
     * btnFinishPhoto saves into.
     */
    public boolean isStandalone;
    public ImageView selectedImageView;
    public ProgressBar loadingProgressBar;
    public SeekBar transparencySeekBar;
    public StrokeTextView strokeTextView;
    public PhotoEditor photoEditor;
    public RelativeLayout photoToolLayout;
    public RecyclerView colorRecycler;
    public Bitmap pickedBitmap;
    public RelativeLayout colorPhotoLayout;
    public RelativeLayout mainToolLayout;
    /**
     * Loaded from assets in onCreate and passed to the PhotoEditor builder as the default typeface
     * for new text.
     */
    public static Typeface sanTypeface;
    public RelativeLayout textToolLayout;
    public int textAlpha;
    public EmojiStickerSheet stickerTool;
    public EmojiStickerSheet3 formatTool;
    public TabLayout imageTabLayout;
    public EmojiStickerSheet4 colorTool;
    public TabLayout textTabLayout;
    public ViewPager textToolsPager;
    /**
     * Two hex digits of alpha that go before the highlight RGB to form an ARGB string; "66" is the
     * starting highlight transparency.
     */
    public String alphaHex;
    public EmojiStickerSheet5 highlightTool;
    /**
     * Last style picked in onTextStyleChanged (1 bold italic, 2 bold, 3 italic, 4 normal);
     * setFontFromPath reads it so a new font keeps that style.
     */
    public int textStyle;
    public StickerSheet overlayTool;
    public SeekBar rotateSeekBar;
    public EmojiStickerSheet6 shadowTool;
    public MyApplication app;
    public RoundFrameLayout textFrameLayout;
    public AdsManager adHelper;
    public int photoToolState;
    public ViewPager imageToolsPager;
    public RoundFrameLayout colorPickerFrame;
    public EmojiStickerSheet7 spacingTool;
    public PackStickerSheet tuneTool;
    /**
     * Item count reported through setToolCount or setToolIndex; text, sticker and image additions
     * are refused once it reaches 6.
     */
    public int itemCount;
    /**
     * filterIntensity, filterHue, filterContrast and filterMode are the four inputs to
     * ScreenMetrics.createColorFilter; each setter changes one and rebuilds the filter from all
     * four.
     */
    public int filterIntensity;
    public PhotoEditorView photoEditorView;
    public int filterHue = 0;
    public int textPanelState;
    /**
     * Index of the image pager's "Text" tab, set to 3 in onCreate; resetToolTabs avoids
     * reselecting it.
     */
    public int selectedTabPosition = 0;
    public int filterContrast;
    public View selectedToolView;
    public int filterMode;
    /**
     * RGB of the last highlight color, kept so onHighlightAlphaChanged can rebuild the background
     * with only the alpha changed.
     */
    public int photoColor;
    public int textToolState;
    public int selectedTabIndex;

    /**
     * Sets the starting values: filter inputs at 1 except hue at 0, all panel guards at 0, text
     * fully opaque (255) and highlight alpha "66".
     */
    public EditPhotoActivity() {
        Color.parseColor("#000000");
        filterMode = 1;
        textToolState = 0;
        photoToolState = 0;
        colorToolState = 0;
        textPanelState = 0;
        selectedTabIndex = 0;
        filterIntensity = 1;
        alphaHex = "66";
        textAlpha = 255;
        filterContrast = 1;
        isStandalone = false;
    }

    @Override
    public final void onStickerDone() {
    }

    /**
     * Like the other text setters below, this requires strokeTextView to be bound through
     * bindTextViews or selectTextTool first.
     */
    @Override
    public final void onStrokeWidthChanged(int stroke) {
        strokeTextView.setStrokeWidth(stroke);
    }

    /**
     * The isAdded guard stops the same DialogFragment from being shown a second time while it is
     * already attached; each apply method below uses the same guard for its own sheet.
     */
    @Override
    public final void applyHighlightFragment() {
        if (!highlightTool.isAdded()) {
            highlightTool.show(getSupportFragmentManager(), highlightTool.getTag());
        }
    }

    @Override
    public final void onStrokeColorChanged(int color) {
        strokeTextView.setStrokeColor(color);
    }

    @Override
    public final void onStickerCleared() {
    }

    /**
     * Adds a sticker by file path only while fewer than 6 items are on the canvas; otherwise it
     * shows the max_item toast and adds nothing.
     */
    @Override
    public final void addStickerPath(String path) {
        if (itemCount < 6) {
            photoEditor.addImagePath(path);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void setToolCount(int count) {
        itemCount = count;
    }

    /**
     * Scales the bitmap down or up so that its longer side is 300 px before adding it, keeping the
     * aspect ratio up to integer truncation.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale so that the longer side becomes 300 px
        int newWidth = 300;
        int newHeight;
        // Landscape 600x400 takes this branch: width stays 300 and height is 300/600*400 = 200.
        // Portrait or square goes to else: 400x800 gives 150x300, and 500x500 gives 300x300.
        if (width > height) {
            newHeight = (int) (300.0f / width * height);
        } else {
            newWidth = (int) (300.0f / height * width);
            newHeight = 300;
        }
        // The scaled copy is created only when the six-item limit still allows an addition.
        if (itemCount < 6) {
            photoEditor.addImage(Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false));
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the bitmap at its own size, unlike onBitmapReady, under the same six-item limit.
     */
    @Override
    public final void onBitmapSelected(Bitmap bitmap) {
        if (itemCount < 6) {
            photoEditor.addImage(bitmap);
        } else {
            Toast.makeText(this, R.string.max_item, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void applyTunesFragment() {
        if (!formatTool.isAdded()) {
            formatTool.show(getSupportFragmentManager(), formatTool.getTag());
        }
    }

    /**
     * Binds the text view and its frame without switching panels; selectTextTool binds the same
     * two fields and also opens the text panel.
     */
    @Override
    public final void bindTextViews(StrokeTextView tv, RoundFrameLayout frame) {
        strokeTextView = tv;
        textFrameLayout = frame;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onTextStyleChanged(int styleType) {
        // Cases 1 to 3 keep the current typeface and apply a style to it; case 4 builds the NORMAL
        // variant of the current typeface. Each of these records the choice in textStyle. Cases 5
        // and 6 only toggle all-caps and leave textStyle alone, and other values do nothing.
        switch (styleType) {
            case 1:
                strokeTextView.setTypeface(strokeTextView.getTypeface(), Typeface.BOLD_ITALIC);
                textStyle = styleType;
                return;
            case 2:
                strokeTextView.setTypeface(strokeTextView.getTypeface(), Typeface.BOLD);
                textStyle = styleType;
                return;
            case 3:
                strokeTextView.setTypeface(strokeTextView.getTypeface(), Typeface.ITALIC);
                textStyle = styleType;
                return;
            case 4:
                TextView textView = strokeTextView;
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                textStyle = styleType;
                return;
            case 5:
                strokeTextView.setAllCaps(true);
                return;
            case 6:
                strokeTextView.setAllCaps(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onHighlightColorChanged(int color) {
        photoColor = color;
        // Masking with 0xFFFFFF drops the incoming alpha, and %06X pads to six digits. For
        // example, 0xFFFF0000 becomes "FF0000", and with alphaHex "66" the frame background is
        // parsed as "#66FF0000".
        String hexColor = String.format("%06X", Integer.valueOf(16777215 & color));
        textFrameLayout.getDelegate().setBackgroundColor(Color.parseColor("#" + alphaHex + hexColor));
    }

    @Override
    public final void applySpacingFragment() {
        if (!shadowTool.isAdded()) {
            shadowTool.show(getSupportFragmentManager(), shadowTool.getTag());
        }
    }

    @Override
    public final void onTextSizeChanged(int size) {
        strokeTextView.setTextSize(size);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onAlignmentChanged(int gravityType) {
        // Values 3, 17 and 5 are Android Gravity LEFT, CENTER and RIGHT. Any type other than 1, 2
        // or 3 leaves the alignment unchanged.
        if (gravityType == 1) {
            strokeTextView.setGravity(3);
        } else if (gravityType == 2) {
            strokeTextView.setGravity(17);
        } else if (gravityType == 3) {
            strokeTextView.setGravity(5);
        }
    }

    /**
     * Stores the hue and reapplies a filter built from all four current filter values, so the
     * earlier adjustments stay in effect.
     */
    @Override
    public final void setFilterColor(int hue) {
        filterHue = hue;
        photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(filterHue, filterContrast, filterMode, filterIntensity));
    }

    @Override
    public final void onPaddingChanged(int padding) {
        textFrameLayout.setPadding(padding, padding, padding, padding);
    }

    /**
     * Writes filterMode, not a shadow value, and rebuilds the full filter like the other filter
     * setters.
     */
    @Override
    public final void setShadowColor(int color) {
        filterMode = color;
        photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(filterHue, filterContrast, filterMode, filterIntensity));
    }

    /**
     * Writes filterIntensity and rebuilds the full filter.
     */
    @Override
    public final void setFilterHue(int intensity) {
        filterIntensity = intensity;
        photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(filterHue, filterContrast, filterMode, filterIntensity));
    }

    @Override
    public final void applyFontFragment() {
        if (!fontTool.isAdded()) {
            fontTool.show(getSupportFragmentManager(), fontTool.getTag());
        }
    }

    @Override
    public final void applyStickerFragment() {
        if (!stickerTool.isAdded()) {
            stickerTool.show(getSupportFragmentManager(), stickerTool.getTag());
        }
    }

    @Override
    public final void setPickedBitmap(Bitmap bitmap) {
        pickedBitmap = bitmap;
    }

    @Override
    public final void applyShadowFragment() {
        if (!colorTool.isAdded()) {
            colorTool.show(getSupportFragmentManager(), colorTool.getTag());
        }
    }

    /**
     * Does not call super, so Back never closes the screen directly; it opens PromoDialog with a
     * transparent window background (ColorDrawable(0)), so only the dialog's own layout is drawn.
     */
    @Override
    public final void onBackPressed() {
        Dialog promoDialog = new PromoDialog(this);
        promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        promoDialog.show();
    }

    /**
     * Converts lineHeight from dp to px (densityDpi / 160), then subtracts the font's own
     * recommended line spacing, which getFontMetricsInt returns, so the result is the extra
     * spacing to add. At 480 dpi the factor is 3: 20 dp gives 60 px, and with a 40 px font spacing
     * the added spacing is 20.
     */
    @Override
    public final void onLineHeightChanged(int lineHeight) {
        TextView textView = strokeTextView;
        textView.setLineSpacing((int) (lineHeight * (getResources().getDisplayMetrics().densityDpi / 160.0f)) - textView.getPaint().getFontMetricsInt(null), 1.0f);
    }

    /**
     * Writes the same itemCount field as setToolCount.
     */
    @Override
    public final void setToolIndex(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Loads the font file and reapplies the style stored in textStyle. Style 4 and any unknown
     * value both give NORMAL.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public final void setFontFromPath(String typefacePath) {
        Typeface typeface = Typeface.createFromFile(typefacePath);
        int style = textStyle;
        if (style == 1) {
            strokeTextView.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (style == 2) {
            strokeTextView.setTypeface(typeface, Typeface.BOLD);
        } else if (style == 3) {
            strokeTextView.setTypeface(typeface, Typeface.ITALIC);
        } else if (style == 4) {
            strokeTextView.setTypeface(typeface, Typeface.NORMAL);
        } else {
            strokeTextView.setTypeface(typeface, Typeface.NORMAL);
        }
    }

    @Override
    public final void applyTextFragment() {
        if (!tuneTool.isAdded()) {
            tuneTool.show(getSupportFragmentManager(), tuneTool.getTag());
        }
    }

    /**
     * Opens the text entry dialog with the current text. listener = this lets the dialog send the
     * result back, and the dismiss listener also receives this activity.
     */
    @Override
    public final void showOverlayDialog(String existingText) {
        OverlayDialog overlayDialog = new OverlayDialog(this, existingText);
        overlayDialog.setOnDismissListener(new TextDialogDismissListener(this));
        overlayDialog.listener = this;
        overlayDialog.show();
    }

    /**
     * Stores the tapped image and tool view. The first call opens the color-photo panel and hides
     * the main and text panels; further calls only update the stored views until another panel
     * resets photoToolState.
     */
    @Override
    public final void selectImageTool(ImageView imgPhoto, View toolView) {
        selectedImageView = imgPhoto;
        selectedToolView = toolView;
        if (photoToolState == 0) {
            TransitionHelper.beginTransition(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorPhotoLayout.setVisibility(View.VISIBLE);
            colorToolState = 0;
            photoToolState++;
            textToolState = 0;
            textPanelState = 0;
        }
    }

    /**
     * Stores the alpha so setTextColor can reapply it, and changes only the alpha of the current
     * color state list.
     */
    @Override
    public final void setTextAlpha(int alpha) {
        textAlpha = alpha;
        TextView textView = strokeTextView;
        textView.setTextColor(textView.getTextColors().withAlpha(alpha));
    }

    @Override
    public final void setFilterAlpha(int contrast) {
        filterContrast = contrast;
        photoEditorView.getSource().setColorFilter(ScreenMetrics.createColorFilter(filterHue, filterContrast, filterMode, filterIntensity));
    }

    /**
     * The shader is cleared first because a paint shader would otherwise draw instead of the plain
     * color. The stored textAlpha is then reapplied, because setTextColor(int) would reset the
     * alpha to that of the new color.
     */
    @Override
    public final void setTextColor(int color) {
        strokeTextView.getPaint().setShader(null);
        strokeTextView.setTextColor(color);
        TextView textView = strokeTextView;
        textView.setTextColor(textView.getTextColors().withAlpha(textAlpha));
    }

    @Override
    public final void applyEmojiFragment() {
        if (!spacingTool.isAdded()) {
            spacingTool.show(getSupportFragmentManager(), spacingTool.getTag());
        }
    }

    /**
     * Reuses photoColor, so changing alpha before any highlight color has been picked gives black,
     * "000000".
     */
    @Override
    public final void onHighlightAlphaChanged(String newAlphaHex) {
        String hexColor = String.format("%06X", Integer.valueOf(16777215 & photoColor));
        alphaHex = newAlphaHex;
        textFrameLayout.getDelegate().setBackgroundColor(Color.parseColor("#" + alphaHex + hexColor));
    }

    /**
     * Clicks on the photo canvas are handled in the else branch at the end; all other ids go
     * through the switch.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.imgPhotoEditor) {
            switch (viewId) {
                case R.id.btnAddText_toolbar:
                    // New text starts as the doubletap string in white, and is refused once six
                    // items exist.
                    if (itemCount < 6) {
                        photoEditor.addText(getString(R.string.doubletap), getResources().getColor(R.color.white));
                    } else {
                        Toast.makeText(this, R.string.maxtext, Toast.LENGTH_SHORT).show();
                    }
                    return;
                case R.id.btnBackPhoto:
                    Dialog promoDialog = new PromoDialog(this);
                    promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Unlike onBackPressed, failures while showing the dialog are caught and
                    // printed.
                    try {
                        promoDialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case R.id.btnBackTextTools:
                    // Returns to the main tool panel only when it isn't already up, and selects
                    // the first image tab (Sticker).
                    if (textToolState == 0) {
                        TransitionHelper.beginTransition(mainToolLayout);
                        textToolLayout.setVisibility(View.GONE);
                        photoToolLayout.setVisibility(View.GONE);
                        TabLayout.Tab tabAt = imageTabLayout.getTabAt(0);
                        Objects.requireNonNull(tabAt);
                        tabAt.select();
                        textPanelState = 0;
                        textToolState++;
                        photoToolState = 0;
                        colorToolState = 0;
                    }
                    return;
                case R.id.btnFinishPhoto: {
                    File saveDirectory;
                    // The spinner is shown here and nowhere in this class hidden again; the
                    // SaveImageListener given this activity receives the outcome.
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    if (isStandalone) {
                        saveDirectory = new File(StoragePaths.appRoot + "/PhotoEditor");
                    } else {
                        saveDirectory = new File(StoragePaths.appRoot + "/.PhotoEditorForVideo");
                    }
                    if (!saveDirectory.exists()) {
                        saveDirectory.mkdirs();
                    }
                    // The name is "MI_" plus day, month, year, underscore, then hours, minutes and
                    // seconds in 24-hour form, so two saves within the same second give the same
                    // file name.
                    File imageFile = new File(saveDirectory.getPath() + File.separator + "MI_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                    try {
                        // createNewFile returns false rather than throwing if the file already
                        // exists, and the save then goes ahead to the same path.
                        imageFile.createNewFile();
                        SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                        settingsBuilder.transparencyEnabled = true;
                        settingsBuilder.clearViewsEnabled = true;
                        SaveSettings saveSettings = settingsBuilder.build();
                        PhotoEditor editor = photoEditor;
                        String absolutePath = imageFile.getAbsolutePath();
                        SaveImageListener listener = new SaveImageListener(this);
                        Objects.requireNonNull(editor);
                        // The save runs on PhotoEditor's shared executor instead of the UI thread;
                        // SaveImageTask reports success or failure to the listener.
                        PhotoEditor.saveExecutor.execute(new SaveImageTask(editor, absolutePath, saveSettings, listener));
                        return;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        // Failure to create the file is sent to a fresh SaveImageListener, so the
                        // error goes through the same failure path as the task.
                        new SaveImageListener(this).onFailure(e2);
                        return;
                    }
                }
                case R.id.btnRedo:
                    photoEditor.redo();
                    return;
                case R.id.btnUndo:
                    photoEditor.undo();
                    return;
                default:
                    return;
            }
        } else if (textToolState == 0) {
            photoEditor.clearSelection();
            TransitionHelper.beginTransition(mainToolLayout);
            textToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            // Tab index 0 is replaced by 1 here, so this path opens Overlays instead of Sticker;
            // any other stored index is reselected as it is.
            if (selectedTabIndex == 0) {
                selectedTabIndex = 1;
            }
            TabLayout.Tab tabAt2 = imageTabLayout.getTabAt(selectedTabIndex);
            Objects.requireNonNull(tabAt2);
            tabAt2.select();
            textPanelState = 0;
            textToolState++;
            colorToolState = 0;
            photoToolState = 0;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the window has no status bar when the layout
        // is first measured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_photo);
        adHelper = new AdsManager(this);
        adHelper.loadAppnextInterstitial();
        adHelper.showBanner((LinearLayout) findViewById(R.id.rootAdsView));
        this.app = MyApplication.instance;
        ImageView btnUndo = (ImageView) findViewById(R.id.btnUndo);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBackPhoto);
        ImageView btnRedo = (ImageView) findViewById(R.id.btnRedo);
        ImageView btnFinish = (ImageView) findViewById(R.id.btnFinishPhoto);
        ImageView btnBackTextTools = (ImageView) findViewById(R.id.btnBackTextTools);
        ImageView btnAddText_toolbar = (ImageView) findViewById(R.id.btnAddText_toolbar);
        this.textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        this.mainToolLayout = (RelativeLayout) findViewById(R.id.rl_main_tool);
        this.photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        this.colorPhotoLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progress_circular_loading);
        this.loadingProgressBar.setVisibility(View.GONE);
        this.photoEditorView = findViewById(R.id.imgPhotoEditor);
        this.textToolsPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        this.textTabLayout = findViewById(R.id.tablayoutTextTools);
        this.imageToolsPager = (ViewPager) findViewById(R.id.viewpagerImageTools);
        this.imageTabLayout = findViewById(R.id.tablayoutImageTools);
        // Each sheet gets this activity as its bitmapListener or binding so it can report back;
        // they are shown later by the apply methods.
        this.fontTool = new EmojiStickerSheet2();
        this.fontTool.bitmapListener = this;
        this.formatTool = new EmojiStickerSheet3();
        this.formatTool.bitmapListener = this;
        this.colorTool = new EmojiStickerSheet4();
        this.colorTool.bitmapListener = this;
        this.highlightTool = new EmojiStickerSheet5();
        this.highlightTool.bitmapListener = this;
        this.shadowTool = new EmojiStickerSheet6();
        this.shadowTool.bitmapListener = this;
        this.spacingTool = new EmojiStickerSheet7();
        this.spacingTool.bitmapListener = this;
        this.stickerTool = new EmojiStickerSheet();
        this.stickerTool.binding = this;
        this.overlayTool = new StickerSheet();
        this.overlayTool.binding = this;
        this.tuneTool = new PackStickerSheet();
        this.tuneTool.binding = this;
        btnBack.setOnClickListener(this);
        btnBackTextTools.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        this.photoEditorView.setOnClickListener(this);
        btnAddText_toolbar.setOnClickListener(this);
        this.colorRecycler = (RecyclerView) findViewById(R.id.recycler_color_photo);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seekbar_photo_transparency);
        this.rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rotate);
        this.colorPickerFrame = (RoundFrameLayout) findViewById(R.id.btn_picker_color_photo);
        this.colorRecycler.setHasFixedSize(true);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the swatches scroll sideways.
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ColorSwatchAdapter progressSupport = new ColorSwatchAdapter(this, new ColorPickerClickListener(this, 2));
        this.colorRecycler.setAdapter(progressSupport);
        this.colorPickerFrame.setOnClickListener(new ColorPickerClickListener(this, 0));
        // Transparency spans 0 to 255 and starts fully opaque; rotation spans 0 to 360 degrees and
        // starts at 0.
        this.transparencySeekBar.setMax(255);
        this.transparencySeekBar.setProgress(255);
        this.transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekBarListener(this));
        this.rotateSeekBar.setMax(360);
        this.rotateSeekBar.setProgress(0);
        this.rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekBarListener(this));
        sanTypeface = Typeface.createFromAsset(getAssets(), "fonts/san_regular.ttf");
        // Pinch scaling is enabled for text, and the bundled font becomes the default for text
        // added later.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, this.photoEditorView);
        builder.pinchTextScalable = true;
        builder.defaultTextTypeface = sanTypeface;
        this.photoEditor = new PhotoEditor(builder);
        // The listener is static on PhotoEditor, so the most recently created activity receives
        // the editor callbacks.
        PhotoEditor.listener = this;
        this.isStandalone = false;
        // Only the "class" extra equal to "v3", in any case, switches saving to the standalone
        // folder.
        if (getIntent().getStringExtra("class").equalsIgnoreCase("v3")) {
            this.isStandalone = true;
        }
        MyApplication myApplication = this.app;
        Objects.requireNonNull(myApplication);
        // With no picked images the activity is asked to finish, but the rest of onCreate still
        // runs, so the pagers are built either way.
        if (MyApplication.imageList.size() <= 0) {
            finish();
        } else {
            Objects.requireNonNull(this.app);
            String imagePath = MyApplication.imageList.get(0).path;
            com.bumptech.glide.RequestManager glideRequest = com.bumptech.glide.Glide.with(this);
            Objects.requireNonNull(this.app);
            // Glide bypasses both disk and memory caches, so the image file is decoded fresh from
            // its path each time.
            glideRequest.load(MyApplication.imageList.get(0).path).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)).into(this.photoEditorView.getSource());
        }
        ViewPager viewPager = this.textToolsPager;
        // Six text tool pages; each gets this activity as its listener right after being added.
        TabPagerAdapter textToolsAdapter = new TabPagerAdapter(getSupportFragmentManager());
        FontTextFragment fontFragment = new FontTextFragment();
        fontFragment.editor = this;
        textToolsAdapter.addFragment(fontFragment, "Font");
        FormatTextFragment formatFragment = new FormatTextFragment();
        textToolsAdapter.addFragment(formatFragment, "Format");
        formatFragment.listener = this;
        ColorPickerFragment colorFragment = new ColorPickerFragment();
        textToolsAdapter.addFragment(colorFragment, "Color");
        colorFragment.listener = this;
        SecondColorPickerFragment strokeFragment = new SecondColorPickerFragment();
        textToolsAdapter.addFragment(strokeFragment, "Stroke");
        strokeFragment.strokeListener = this;
        HighlightTextFragment highlightFragment = new HighlightTextFragment();
        textToolsAdapter.addFragment(highlightFragment, "Highlight");
        highlightFragment.highlightListener = this;
        SpacingTextFragment spacingFragment = new SpacingTextFragment();
        textToolsAdapter.addFragment(spacingFragment, "Spacing");
        spacingFragment.spacingListener = this;
        viewPager.setAdapter(textToolsAdapter);
        // A limit of 6 keeps all six text pages alive off screen, so their state survives
        // switching tabs.
        viewPager.setOffscreenPageLimit(6);
        this.textTabLayout.setupWithViewPager(this.textToolsPager);
        ViewPager viewPager2 = this.imageToolsPager;
        TabPagerAdapter imageToolsAdapter = new TabPagerAdapter(getSupportFragmentManager());
        StickerTabFragment stickerFragment = new StickerTabFragment();
        imageToolsAdapter.addFragment(stickerFragment, "Sticker");
        stickerFragment.listener = this;
        OverlayFragment overlayFragment = new OverlayFragment();
        imageToolsAdapter.addFragment(overlayFragment, "Overlays");
        overlayFragment.listener = this;
        EmojiFragment emojiFragment = new EmojiFragment();
        imageToolsAdapter.addFragment(emojiFragment, "Emoji");
        emojiFragment.listener = this;
        // The Text tab is a blank Fragment; selecting it is handled by the tab listener set at the
        // end of onCreate, not by a page of its own.
        imageToolsAdapter.addFragment(new Fragment(), "Text");
        TunesFragment tunesFragment = new TunesFragment();
        imageToolsAdapter.addFragment(tunesFragment, "Tunes");
        tunesFragment.listener = this;
        viewPager2.setAdapter(imageToolsAdapter);
        this.imageTabLayout.setupWithViewPager(this.imageToolsPager);
        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        RelativeLayout tabView0 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView0.findViewById(R.id.titleTab)).setText("Font");
        ((ImageView) tabView0.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_font);
        this.textTabLayout.getTabAt(0).setCustomView(tabView0);
        RelativeLayout tabView1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView1.findViewById(R.id.titleTab)).setText("Format");
        ((ImageView) tabView1.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_format);
        this.textTabLayout.getTabAt(1).setCustomView(tabView1);
        RelativeLayout tabView2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView2.findViewById(R.id.titleTab)).setText("Color");
        ((ImageView) tabView2.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_color);
        this.textTabLayout.getTabAt(2).setCustomView(tabView2);
        RelativeLayout tabView3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView3.findViewById(R.id.titleTab)).setText("Stroke");
        ((ImageView) tabView3.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_shadow);
        this.textTabLayout.getTabAt(3).setCustomView(tabView3);
        RelativeLayout tabView4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView4.findViewById(R.id.titleTab)).setText("Highlight");
        ((ImageView) tabView4.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_highlight);
        this.textTabLayout.getTabAt(4).setCustomView(tabView4);
        RelativeLayout tabView5 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_v2, null);
        ((TextView) tabView5.findViewById(R.id.titleTab)).setText("Spacing");
        ((ImageView) tabView5.findViewById(R.id.thumbTab)).setImageResource(R.drawable.ic_text_spacing);
        this.textTabLayout.getTabAt(5).setCustomView(tabView5);
        TextView tabView6 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabView6.setText("Sticker");
        tabView6.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_sticker, 0, 0);
        TabLayout.Tab tabAt7 = this.imageTabLayout.getTabAt(0);
        Objects.requireNonNull(tabAt7);
        tabAt7.setCustomView(tabView6);
        TextView tabView7 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabView7.setText("Overlays");
        tabView7.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_overplay, 0, 0);
        TabLayout.Tab tabAt8 = this.imageTabLayout.getTabAt(1);
        Objects.requireNonNull(tabAt8);
        tabAt8.setCustomView(tabView7);
        TextView tabView8 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabView8.setText("Emoji");
        tabView8.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_emoji, 0, 0);
        TabLayout.Tab tabAt9 = this.imageTabLayout.getTabAt(2);
        Objects.requireNonNull(tabAt9);
        tabAt9.setCustomView(tabView8);
        TextView tabView9 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabView9.setText("Text");
        tabView9.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_text, 0, 0);
        // Records that the "Text" tab sits at index 3, the value resetToolTabs compares against.
        this.selectedTabPosition = 3;
        TabLayout.Tab tabAt10 = this.imageTabLayout.getTabAt(3);
        Objects.requireNonNull(tabAt10);
        tabAt10.setCustomView(tabView9);
        TextView tabView10 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabView10.setText("Tune");
        tabView10.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tune, 0, 0);
        TabLayout.Tab tabAt11 = this.imageTabLayout.getTabAt(4);
        Objects.requireNonNull(tabAt11);
        tabAt11.setCustomView(tabView10);
        // Fixed tabs on extra-large screens
        if ((getResources().getConfiguration().screenLayout & 0xf) == 4) {
            this.imageTabLayout.setTabMode(1);
        }
        // Added last, after the tabs and their custom views exist.
        this.imageTabLayout.addOnTabSelectedListener(new ImageToolsTabListener(this));
    }

    /**
     * Puts the text into the bound view and opens the text panel if it isn't already open,
     * resetting the other panel guards.
     */
    @Override
    public final void setText2(String text) {
        strokeTextView.setText(text);
        if (textPanelState == 0) {
            TransitionHelper.beginTransition(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            textToolState = 0;
            textPanelState++;
            colorToolState = 0;
            photoToolState = 0;
        }
    }

    /**
     * The first call hides the main, text and color-photo panels and animates photoToolLayout;
     * further calls only update the stored views until another panel resets colorToolState.
     */
    @Override
    public final void selectPhotoTool(ImageView imgText, View toolView) {
        selectedImageView = imgText;
        selectedToolView = toolView;
        if (colorToolState == 0) {
            TransitionHelper.beginTransition(photoToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            textToolLayout.setVisibility(View.GONE);
            colorPhotoLayout.setVisibility(View.GONE);
            colorToolState = colorToolState + 1;
            textToolState = 0;
            textPanelState = 0;
            photoToolState = 0;
        }
    }

    /**
     * Binds the tapped text view and frame, then opens the text panel once per selection cycle,
     * guarded by textPanelState.
     */
    @Override
    public final void selectTextTool(StrokeTextView tv, RoundFrameLayout frame) {
        strokeTextView = tv;
        textFrameLayout = frame;
        if (textPanelState == 0) {
            TransitionHelper.beginTransition(textToolLayout);
            mainToolLayout.setVisibility(View.GONE);
            photoToolLayout.setVisibility(View.GONE);
            textToolState = 0;
            textPanelState++;
            colorToolState = 0;
            photoToolState = 0;
        }
    }

    /**
     * Always returns to the main panel, with no guard. If the stored tab is the Text tab (index
     * 3), Sticker (0) is selected instead, so the blank page isn't reopened.
     */
    @Override
    public final void resetToolTabs() {
        TransitionHelper.beginTransition(mainToolLayout);
        colorPhotoLayout.setVisibility(View.GONE);
        textToolLayout.setVisibility(View.GONE);
        photoToolLayout.setVisibility(View.GONE);
        if (selectedTabIndex == selectedTabPosition) {
            selectedTabIndex = 0;
        }
        TabLayout.Tab tabAt = imageTabLayout.getTabAt(selectedTabIndex);
        Objects.requireNonNull(tabAt);
        tabAt.select();
        textPanelState = 0;
        textToolState++;
        photoToolState = 0;
        colorToolState = 0;
    }

    @Override
    public final void applyEmojiSheet() {
        if (!overlayTool.isAdded()) {
            overlayTool.show(getSupportFragmentManager(), overlayTool.getTag());
        }
    }

    /**
     * Letter spacing is in ems, as TextView.setLetterSpacing expects.
     */
    @Override
    public final void onLetterSpacingChanged(float spacing) {
        strokeTextView.setLetterSpacing(spacing);
    }

    /**
     * Changes only the corner radius of the frame's background delegate; the highlight color set
     * earlier stays.
     */
    @Override
    public final void onHighlightRadiusChanged(int cornerRadius) {
        textFrameLayout.getDelegate().setCornerRadius(cornerRadius);
    }
}
