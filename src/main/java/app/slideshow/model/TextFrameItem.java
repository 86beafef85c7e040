package app.slideshow.model;

import android.graphics.Color;

import java.util.ArrayList;

public class TextFrameItem {
    public String text;
    public String fontPath;
    public String label;
    public int startFrame;
    public int endFrame;
    // A new text starts where the style dialog's controls start: white (the colour wheel's first colour),
    // a black shadow with no blur or offset, readable in the picture's top left corner.
    public int textSize = 60;
    public int textColor = Color.WHITE;
    public int shadowColor = Color.BLACK;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public float positionX = 20;
    public float positionY = 80;
    public float translationX;
    public float translationY;
    public int animationType;
    public int themeIndex;
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<Integer> shadowColors = new ArrayList<>();
    public ArrayList<Integer> textSizes = new ArrayList<>();
    public ArrayList<KeyframeItem> positions = new ArrayList<>();
}
