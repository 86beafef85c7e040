/*
 * Holds the per-item display, text-styling, timing and transform settings as plain fields behind
 * getters and setters, with no logic that derives one value from another. Each setter overwrites
 * only its own field without validation, so there is no required call order and the last write
 * wins. The class implements Serializable so whole instances can pass through Java serialization,
 * and it also keeps a live Android View reference. The effect, filter and music accessors keep
 * nothing, so callers get null back whatever they set.
 */
package ir.brideren.photovideomaker.v2.stickerdemo.model;

import android.graphics.Color;
import android.view.View;

import java.io.Serializable;

import v9.Effect;
import v9.Filter;
import v9.Music;

public class StickerPropertyModel implements Serializable {

    private Effect mEffect;
    private Filter mFilter;
    /**
     * The two type codes and the identify id start at -1; since the setters accept any int, a
     * caller cannot tell an explicitly stored -1 from a value that was never set.
     */
    private int mTypeItem00 = -1;
    private int mTypeItem01 = -1;
    private int mIdentifyId = -1;

    /**
     * Fixed stream version id; Java serialization compares it on read, so changing it makes
     * previously written instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3800737478616389410L;
    /**
     * Sticker geometry starts at zero, and these values are independent of
     * xLocation/yLocation/degree and of xTrans/yTrans/rotation, so updating one group leaves the
     * others unchanged.
     */
    private float stickerWidth=0;
    private float stickerX=0;
    private float stickerY=0;
    private float stickerRotate=0;
    /**
     * stickerAlpha and the later alpha field both default to 1 but are separate fields;
     * setStickerAlpha does not affect getAlpha, and neither setter clamps to a range.
     */
    private float stickerAlpha=1;
    /**
     * The transition settings start with different defaults (0, 101 and -1), so a fresh instance
     * already reports transnumber 101; no range is enforced when they are set.
     */
    private int indexTransiton=0;
    private int transnumber=101;
    private int typeSlideIn=-1;


    /**
     * The view size defaults to 300 by 300 before any view is attached, so getViewWidth on a new
     * instance returns 300 rather than 0.
     */
    private float viewWidth=300;
    private float viewHeight=300;
    private float alpha=(float) 1.0;
    /**
     * stickerId is a long defaulting to -1; its setter sits just below, far from getStickerId, but
     * both touch only this field.
     */
    private long stickerId=-1;

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * Timing values are stored independently; nothing checks that endTime equals startTime plus
     * duration, e.g. setting start 1000 and duration 500 leaves endTime at -1 until it is set
     * separately.
     */
    private int startTime=-1;
    private int endTime=-1;
    private int duration=-1;
    /**
     * text defaults to "hi!" while contentText defaults to an empty string; the two are separate
     * fields and writing one never changes the other.
     */
    private String text="hi!";
    /**
     * These placement values start at -1, unlike stickerX/stickerY and xTrans/yTrans which start
     * at 0, so code reading them must not assume a zero default.
     */
    private float xLocation=-1;
    private float yLocation=-1;
    private float degree=-1;
    private float scaling=-1;
    private int order=-1;
    private int horizonMirror=-1;
    private String stickerURL="";
    private int sizeHight=-1;
    private int sizeWidth=-1;

    private View view;

    /**
     * Transform state defaults to an identity transform: translation 0, rotation 0 and scale 1.
     */
    private float xTrans=0;
    private float yTrans=0;
    private float rotation=0;
    private float scale=1;
    /**
     * The raw coordinate pairs and vF/vF2 are plain stores; nothing in this class computes them,
     * so whoever sets them must keep each pair consistent.
     */
    private float getRawX=0;
    private float  getRawY=0;
    private float  getRawX2=0;
    private float  getRawY2=0;
    private float  vF=0;
    private float  vF2=0;
    private float x1=0;
    private float y1=0;
    /**
     * dimension and calculateDistance are stored as given; getCalculateDistance performs no
     * calculation and returns the last value passed to setCalculateDistance.
     */
    private float dimension=0;
    private float calculateDistance=0;
    /**
     * startScale and startRotate default to 0, unlike scale which defaults to 1, so reading
     * startScale before setting it yields 0.
     */
    private float startScale=0;
    private float startRotate=0;

    public float getStartScale() {
        return startScale;
    }

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }

    public float getStartRotate() {
        return startRotate;
    }

    public void setStartRotate(float startRotate) {
        this.startRotate = startRotate;
    }

    /**
     * The three fields these accessors use are declared further down; placement does not affect
     * initialization, and each starts at 50.
     */
    public int getViewMoveW() {
        return viewMoveW;
    }

    public void setViewMoveW(int viewMoveW) {
        this.viewMoveW = viewMoveW;
    }

    public int getViewMoveH() {
        return viewMoveH;
    }

    public void setViewMoveH(int viewMoveH) {
        this.viewMoveH = viewMoveH;
    }

    public int getViewFlipH() {
        return viewFlipH;
    }

    public void setViewFlipH(int viewFlipH) {
        this.viewFlipH = viewFlipH;
    }

    private int viewMoveW=50;
    private int viewMoveH=50;
    private int viewFlipH=50;

    /**
     * Stroke, line height, letter spacing and the radius and rY values all default to -1 and are
     * stored without range checks, so negative values pass through unchanged.
     */
    private int strokeWidth=-1;
    private int strokeColor=-1;

    private int lineGeight=-1;
    private float spacingLetter=-1;

    /**
     * The shadow color is parsed with Color.parseColor whenever an instance is constructed, so
     * building this model depends on the Android Color class being available.
     */
    private int colorTextShadow =Color.parseColor("#00000000");
    private int rRadius=-1;

    private boolean isBackgroundTransition=false;
    private int rY=-1;

    private int colorBackground=-1;
    /**
     * Highlight opacity is kept as a String rather than a number and defaults to empty; this class
     * neither parses nor checks it.
     */
    private String hightLightColorOpacity="";

    private int highLightRadius=-1;

    private int textStyle=-1;

    private int textSize=-1;
    private int textPadding=-1;
    private int textAlign=-1;

    private String fontSelected="";
    private int opticalText=-1;

    /**
     * fps starts at 1 and timeTransition at 500; no unit is fixed here, and setFps accepts 0 or
     * negative values without checks.
     */
    private int fps=1;
    private int timeTransition=500;
    /**
     * date_time is a long defaulting to -1; its getter and setter are split apart below but both
     * read and write only this field.
     */
    private long date_time=-1;
    private String contentText="";


    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    // Music is not stored on this model; the value is ignored.
    public void setMusic(Music e) {
    }

    public Music getMusic() {
        return null;
    }

    private Music music;


    public long getDate_time() {
        return date_time;
    }

    /**
     * Accessor names keep a lowercase letter after get/set (getrY, getrRadius, getvF); renaming
     * them changes the public method names that callers use.
     */
    public int getrY() {
        return rY;
    }

    public void setrY(int rY) {
        this.rY = rY;
    }

    public int getrRadius() {
        return rRadius;
    }

    public int getColorTextShadow() {
        return colorTextShadow;
    }

    public void setColorTextShadow(int colorTextShadow) {
        this.colorTextShadow = colorTextShadow;
    }

    public void setrRadius(int rRadius) {
        this.rRadius = rRadius;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public int getTimeTransition() {
        return timeTransition;
    }

    public void setTimeTransition(int timeTransition) {
        this.timeTransition = timeTransition;
    }


    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }
    /////////////////////////////////////////////////////////////////////////getter setter
    public float getvF() {
        return vF;
    }

    public void setvF(float vF) {
        this.vF = vF;
    }

    public float getvF2() {
        return vF2;
    }

    public void setvF2(float vF2) {
        this.vF2 = vF2;
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public float getX1() {
        return x1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public int getOpticalText() {
        return opticalText;
    }

    public void setOpticalText(int opticalText) {
        this.opticalText = opticalText;
    }

    public float getSpacingLetter() {
        return spacingLetter;
    }

    public void setSpacingLetter(float spacingLetter) {
        this.spacingLetter = spacingLetter;
    }

    public String getFontSelected() {
        return fontSelected;
    }

    public void setFontSelected(String fontSelected) {
        this.fontSelected = fontSelected;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public int getHighLightRadius() {
        return highLightRadius;
    }

    public void setHighLightRadius(int highLightRadius) {
        this.highLightRadius = highLightRadius;
    }

    public String getHightLightColorOpacity() {
        return hightLightColorOpacity;
    }

    public void setHightLightColorOpacity(String hightLightColorOpacity) {
        this.hightLightColorOpacity = hightLightColorOpacity;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    public boolean isBackgroundTransition() {
        return isBackgroundTransition;
    }

    /**
     * The getter keeps the is-prefix (isBackgroundTransition) while this setter drops it, writing
     * the same boolean field.
     */
    public void setBackgroundTransition(boolean backgroundTransition) {
        isBackgroundTransition = backgroundTransition;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }



    public int getLineGeight() {
        return lineGeight;
    }

    public void setLineGeight(int lineGeight) {
        this.lineGeight = lineGeight;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getDimension() {
        return dimension;
    }

    public void setDimension(float dimension) {
        this.dimension = dimension;
    }

    public float getCalculateDistance() {
        return calculateDistance;
    }

    public void setCalculateDistance(float calculateDistance) {
        this.calculateDistance = calculateDistance;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * setAlpha writes only alpha, not stickerAlpha, and accepts values outside 0 to 1 without
     * clamping.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getxTrans() {
        return xTrans;
    }

    public void setxTrans(float xTrans) {
        this.xTrans = xTrans;
    }

    public float getyTrans() {
        return yTrans;
    }

    public void setyTrans(float yTrans) {
        this.yTrans = yTrans;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getGetRawX() {
        return getRawX;
    }

    public void setGetRawX(float getRawX) {
        this.getRawX = getRawX;
    }

    public float getGetRawY() {
        return getRawY;
    }

    public void setGetRawY(float getRawY) {
        this.getRawY = getRawY;
    }

    public float getGetRawX2() {
        return getRawX2;
    }

    public void setGetRawX2(float getRawX2) {
        this.getRawX2 = getRawX2;
    }

    public float getGetRawY2() {
        return getRawY2;
    }

    public void setGetRawY2(float getRawY2) {
        this.getRawY2 = getRawY2;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }


    //////////////////////////////////////////////////////////////////////////getter setter
    public View getView() {
        return view;
    }

    /**
     * Stores the caller's View reference as is; replacing it does not detach or alter the
     * previously stored view.
     */
    public void setView(View view) {
        this.view = view;
    }


    public String getStickerURL() {
        return stickerURL;
    }


    public long getStickerId() {
        return stickerId;
    }









    public void setStickerWidth(float stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public float getStickerAlpha() {
        return stickerAlpha;
    }

    public void setStickerAlpha(float stickerAlpha) {
        this.stickerAlpha = stickerAlpha;
    }

    public float getStickerRotate() {
        return stickerRotate;
    }

    public void setStickerRotate(float stickerRotate) {
        this.stickerRotate = stickerRotate;
    }

    public int getTypeSlideIn() {
        return typeSlideIn;
    }

    public void setTypeSlideIn(int typeSlideIn) {
        this.typeSlideIn = typeSlideIn;
    }

    public int getTransnumber() {
        return transnumber;
    }

    public void setTransnumber(int transnumber) {
        this.transnumber = transnumber;
    }

    public int getIndexTransiton() {
        return indexTransiton;
    }

    /**
     * The parameter is named index but it writes indexTransiton, whose default is 0.
     */
    public void setIndexTransiton(int index) {
        this.indexTransiton = index;
    }



    public float getStickerX() {
        return stickerX;
    }

    // Effect and filter are not stored on this model.
    public Effect getmEffect() {
        return null;
    }

    public Filter getmFilter() {
        return null;
    }

    public int getmTypeItem00() {
        return mTypeItem00;
    }

    public int getmTypeItem01() {
        return mTypeItem01;
    }

    public int getmIdentifyId() {
        return mIdentifyId;
    }

    public void setmEffect(Effect mEffect) {
    }

    public void setmFilter(Filter mFilter) {
    }

    public void setmTypeItem00(int mTypeItem00) {
        this.mTypeItem00 = mTypeItem00;
    }

    public void setmTypeItem01(int mTypeItem01) {
        this.mTypeItem01 = mTypeItem01;
    }

    public void setmIdentifyId(int mIdentifyId) {
        this.mIdentifyId = mIdentifyId;
    }

    public void setStickerX(float stickerX) {
        this.stickerX = stickerX;
    }

    public float getStickerY() {
        return stickerY;
    }

    public void setStickerY(float stickerY) {
        this.stickerY = stickerY;
    }

    public float getStickerWidth() {
        return stickerWidth;
    }




    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * setEndTime does not compare against startTime, so an end before the start is stored as
     * given.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getText() {
        return text;
    }

    /**
     * setText accepts null, after which getText returns null instead of the "hi!" default.
     */
    public void setText(String text) {
        this.text = text;
    }

    public float getxLocation() {
        return xLocation;
    }

    public void setxLocation(float xLocation) {
        this.xLocation = xLocation;
    }

    public float getyLocation() {
        return yLocation;
    }

    public void setyLocation(float yLocation) {
        this.yLocation = yLocation;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getScaling() {
        return scaling;
    }

    public void setScaling(float scaling) {
        this.scaling = scaling;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getHorizonMirror() {
        return horizonMirror;
    }

    public void setHorizonMirror(int horizonMirror) {
        this.horizonMirror = horizonMirror;
    }

    public int getSizeHight() {
        return sizeHight;
    }

    public void setSizeHight(int sizeHight) {
        this.sizeHight = sizeHight;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public void setSizeWidth(int sizeWidth) {
        this.sizeWidth = sizeWidth;
    }

    /**
     * setStickerURL accepts null or any string; stickerURL starts as an empty string and the class
     * never parses it.
     */
    public void setStickerURL(String stickerURL) {
        this.stickerURL = stickerURL;
    }
}
