package app.slideshow.model;

import java.util.ArrayList;

public class TextFrameItem {
    public String text;
    public String fontPath;
    public String label;
    public int startFrame;
    public int endFrame;
    public int textSize;
    public int textColor;
    public int shadowColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public float positionX;
    public float positionY;
    public float translationX;
    public float translationY;
    public int animationType;
    public int themeIndex;
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<Integer> shadowColors = new ArrayList<>();
    public ArrayList<Integer> textSizes = new ArrayList<>();
    public ArrayList<KeyframeItem> positions = new ArrayList<>();
}
