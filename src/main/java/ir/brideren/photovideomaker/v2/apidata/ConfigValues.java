/*
 * Holds the shared asset lists as static mutable ArrayLists, so every reader sees the same
 * instances. AssetDataLoader clears and refills the frames, filters and three effect lists on a
 * background thread, with no synchronization, so read them only after it finishes.
 */
package ir.brideren.photovideomaker.v2.apidata;

import java.util.ArrayList;

import model.EffectItem;
import model.FilterEntry;
import models.ThemeItem;

public final class ConfigValues {
      /**
       * Portrait, landscape and square frames share this list; tell them apart by
       * ObjectFrame.type.
       */
      public static ArrayList<ObjectFrame> frames = new ArrayList<>();
  public static ArrayList<ObjectFrame> frameCache = new ArrayList<>();

     //filters and effects
  public static ArrayList<FilterEntry> filters = new ArrayList<>();
 /**
  * One list per effect group, each item pairing a thumbnail with a theme zip.
  */
 public static ArrayList<EffectItem> effect1Themes = new ArrayList<>();
   public static ArrayList<EffectItem> effect2Themes = new ArrayList<>();
   public static ArrayList<EffectItem> effect3Themes = new ArrayList<>();
 public static ArrayList<ThemeItem> themeItems1  = new ArrayList<>();
  public static ArrayList<ThemeItem> themeItems2 = new ArrayList<>();
   public static ArrayList<ThemeItem> themeItems3  = new ArrayList<>();
  public static ArrayList<ThemeItem> themeItems4  = new ArrayList<>();
   public static ArrayList<ThemeItem> themeItems5  = new ArrayList<>();
  public static ArrayList<ThemeItem> themeItems6 = new ArrayList<>();
  public static ArrayList<Object> objectItems = new ArrayList<>();
    public static ArrayList<ThemeItem> themeItems7  = new ArrayList<>();
  public static ArrayList<ThemeItem> themeItems8 = new ArrayList<>();
  public static ArrayList<ThemeItem> fonts = new ArrayList<>();

    public enum TypeEffect {
        EFFECT1,
        EFFECT2,
        EFFECT3
    }
}
