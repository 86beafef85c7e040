/*
 * Holds a fixed table of named int constants and nothing else, with no methods, no mutable state
 * and no call order to respect. Each field is a public static final int set from a literal, so it
 * is a compile-time constant that javac copies into any class that reads it; changing a value here
 * reaches those readers only once they are recompiled. Most declarations sit in runs ordered by
 * name with values rising alongside, and the runs interleave numerically rather than following one
 * another.
 */
package seekbar.preview.support;

/**
 * Being final, the class cannot be subclassed; fields are read as AttrIds.name, and as constants
 * they can also serve as case labels in a switch. They are plain ints, so the compiler will not
 * stop one being passed where any other int is expected.
 */
public final class AttrIds {
    /**
     * From here to windowNoTitle, names ascend alphabetically and values ascend with them, from
     * 2130968667 to 2130970134. Declaration order has no effect on the values or on how they are
     * read, since every access goes by field name.
     */
    public static final int background = 2130968667;
    public static final int backgroundSplit = 2130968674;
    public static final int backgroundStacked = 2130968675;
    public static final int contentInsetEnd = 2130968902;
    public static final int contentInsetEndWithActions = 2130968903;
    public static final int contentInsetLeft = 2130968904;
    public static final int contentInsetRight = 2130968905;
    public static final int contentInsetStart = 2130968906;
    public static final int contentInsetStartWithNavigation = 2130968907;
    public static final int customNavigationLayout = 2130968978;
    public static final int displayOptions = 2130969018;
    public static final int divider = 2130969019;
    public static final int elevation = 2130969052;
    public static final int height = 2130969184;
    public static final int hideOnContentScroll = 2130969192;
    public static final int homeAsUpIndicator = 2130969200;
    public static final int homeLayout = 2130969201;
    public static final int icon = 2130969205;
    public static final int indeterminateProgressStyle = 2130969226;
    public static final int itemPadding = 2130969288;
    public static final int logo = 2130969442;
    public static final int navigationMode = 2130969586;
    public static final int popupTheme = 2130969650;
    /**
     * previewAnimationEnabled through previewThumbTint take the five consecutive values 2130969669
     * to 2130969673; the next entry in this run, progressBarPadding, takes 2130969675, so
     * 2130969674 is not used within this run.
     */
    public static final int previewAnimationEnabled = 2130969669;
    public static final int previewAutoHide = 2130969670;
    public static final int previewEnabled = 2130969671;
    public static final int previewFrameLayout = 2130969672;
    public static final int previewThumbTint = 2130969673;
    public static final int progressBarPadding = 2130969675;
    public static final int progressBarStyle = 2130969676;
    public static final int subtitle = 2130969875;
    public static final int title = 2130970023;
    public static final int windowActionBar = 2130970125;
    public static final int windowActionBarOverlay = 2130970126;
    public static final int windowActionModeOverlay = 2130970127;
    public static final int windowNoTitle = 2130970134;
    /**
     * A second run starts here, back at 2130968578, below every value in the first run, whose
     * lowest is 2130968667; it continues in name order with rising values down to
     * windowMinWidthMinor. In this and the later runs, names compare by plain char order, so
     * uppercase sorts before lowercase, as with dropDownListViewStyle (2130969043) before
     * dropdownListPreferredItemHeight (2130969044).
     */
    public static final int actionBarDivider = 2130968578;
    public static final int actionBarItemBackground = 2130968579;
    public static final int actionBarPopupTheme = 2130968580;
    public static final int actionBarSize = 2130968581;
    public static final int actionBarSplitStyle = 2130968582;
    public static final int actionBarStyle = 2130968583;
    public static final int actionBarTabBarStyle = 2130968584;
    public static final int actionBarTabStyle = 2130968585;
    public static final int actionBarTabTextStyle = 2130968586;
    public static final int actionBarTheme = 2130968587;
    public static final int actionBarWidgetTheme = 2130968588;
    public static final int actionButtonStyle = 2130968589;
    public static final int actionDropDownStyle = 2130968590;
    public static final int actionMenuTextAppearance = 2130968592;
    public static final int actionMenuTextColor = 2130968593;
    public static final int actionModeBackground = 2130968594;
    public static final int actionModeCloseButtonStyle = 2130968595;
    public static final int actionModeCloseDrawable = 2130968597;
    public static final int actionModeCopyDrawable = 2130968598;
    public static final int actionModeCutDrawable = 2130968599;
    public static final int actionModeFindDrawable = 2130968600;
    public static final int actionModePasteDrawable = 2130968601;
    public static final int actionModePopupWindowStyle = 2130968602;
    public static final int actionModeSelectAllDrawable = 2130968603;
    public static final int actionModeShareDrawable = 2130968604;
    public static final int actionModeSplitBackground = 2130968605;
    public static final int actionModeStyle = 2130968606;
    public static final int actionModeWebSearchDrawable = 2130968608;
    public static final int actionOverflowButtonStyle = 2130968609;
    public static final int actionOverflowMenuStyle = 2130968610;
    public static final int activityChooserViewStyle = 2130968615;
    public static final int alertDialogButtonGroupStyle = 2130968623;
    public static final int alertDialogCenterButtons = 2130968624;
    public static final int alertDialogStyle = 2130968625;
    public static final int alertDialogTheme = 2130968626;
    public static final int alpha = 2130968639;
    public static final int alphabeticModifiers = 2130968642;
    public static final int arrowHeadLength = 2130968655;
    public static final int arrowShaftLength = 2130968656;
    public static final int autoCompleteTextViewStyle = 2130968659;
    public static final int autoSizeMaxTextSize = 2130968660;
    public static final int autoSizeMinTextSize = 2130968661;
    public static final int autoSizePresetSizes = 2130968662;
    public static final int autoSizeStepGranularity = 2130968663;
    public static final int autoSizeTextType = 2130968664;
    /**
     * backgroundTint takes 2130968676, one past backgroundStacked at 2130968675 in the first run,
     * so values from separate runs fill adjacent slots.
     */
    public static final int backgroundTint = 2130968676;
    public static final int backgroundTintMode = 2130968677;
    public static final int barLength = 2130968685;
    public static final int borderlessButtonStyle = 2130968710;
    public static final int buttonBarButtonStyle = 2130968736;
    public static final int buttonBarNegativeButtonStyle = 2130968737;
    public static final int buttonBarNeutralButtonStyle = 2130968738;
    public static final int buttonBarPositiveButtonStyle = 2130968739;
    public static final int buttonBarStyle = 2130968740;
    public static final int buttonCompat = 2130968741;
    public static final int buttonGravity = 2130968742;
    public static final int buttonPanelSideLayout = 2130968744;
    public static final int buttonStyle = 2130968746;
    public static final int buttonStyleSmall = 2130968747;
    public static final int buttonTint = 2130968748;
    public static final int buttonTintMode = 2130968749;
    public static final int checkboxStyle = 2130968773;
    public static final int checkedTextViewStyle = 2130968782;
    public static final int closeIcon = 2130968832;
    public static final int closeItemLayout = 2130968839;
    public static final int collapseContentDescription = 2130968840;
    public static final int collapseIcon = 2130968841;
    public static final int color = 2130968851;
    public static final int colorAccent = 2130968852;
    public static final int colorBackgroundFloating = 2130968853;
    public static final int colorButtonNormal = 2130968854;
    public static final int colorControlActivated = 2130968856;
    public static final int colorControlHighlight = 2130968857;
    public static final int colorControlNormal = 2130968858;
    public static final int colorError = 2130968859;
    /**
     * Neighbouring names do not imply neighbouring values: colorPrimary holds 2130968876 and
     * colorPrimaryDark 2130968878, with nothing declared at 2130968877.
     */
    public static final int colorPrimary = 2130968876;
    public static final int colorPrimaryDark = 2130968878;
    public static final int colorSwitchThumbNormal = 2130968889;
    public static final int commitIcon = 2130968892;
    public static final int contentDescription = 2130968901;
    public static final int controlBackground = 2130968917;
    public static final int defaultQueryHint = 2130969000;
    public static final int dialogPreferredPadding = 2130969014;
    public static final int dialogTheme = 2130969015;
    public static final int dividerHorizontal = 2130969021;
    public static final int dividerPadding = 2130969024;
    public static final int dividerVertical = 2130969026;
    public static final int dropDownListViewStyle = 2130969043;
    public static final int dropdownListPreferredItemHeight = 2130969044;
    public static final int editTextBackground = 2130969048;
    public static final int editTextColor = 2130969049;
    public static final int editTextStyle = 2130969051;
    public static final int expandActivityOverflowButtonDrawable = 2130969078;
    public static final int firstBaselineToTopHeight = 2130969130;
    public static final int font = 2130969160;
    public static final int fontFamily = 2130969161;
    public static final int fontProviderAuthority = 2130969162;
    public static final int fontProviderCerts = 2130969163;
    public static final int fontProviderFetchStrategy = 2130969164;
    public static final int fontProviderFetchTimeout = 2130969165;
    public static final int fontProviderPackage = 2130969166;
    public static final int fontProviderQuery = 2130969167;
    public static final int fontStyle = 2130969169;
    public static final int fontVariationSettings = 2130969170;
    public static final int fontWeight = 2130969171;
    public static final int gapBetweenBars = 2130969176;
    public static final int goIcon = 2130969179;
    public static final int initialActivityCount = 2130969232;
    public static final int isLightTheme = 2130969236;
    public static final int lastBaselineToBottomHeight = 2130969316;
    public static final int layout = 2130969317;
    public static final int lineHeight = 2130969410;
    public static final int listChoiceBackgroundIndicator = 2130969413;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969414;
    public static final int listChoiceIndicatorSingleAnimated = 2130969415;
    public static final int listDividerAlertDialog = 2130969416;
    public static final int listLayout = 2130969418;
    public static final int listMenuViewStyle = 2130969419;
    public static final int listPopupWindowStyle = 2130969420;
    public static final int listPreferredItemHeight = 2130969421;
    public static final int listPreferredItemHeightLarge = 2130969422;
    public static final int listPreferredItemHeightSmall = 2130969423;
    public static final int listPreferredItemPaddingEnd = 2130969424;
    public static final int listPreferredItemPaddingLeft = 2130969425;
    public static final int listPreferredItemPaddingRight = 2130969426;
    public static final int listPreferredItemPaddingStart = 2130969427;
    public static final int logoDescription = 2130969443;
    public static final int maxButtonHeight = 2130969484;
    public static final int measureWithLargestChild = 2130969491;
    public static final int multiChoiceItemLayout = 2130969582;
    public static final int navigationContentDescription = 2130969583;
    public static final int navigationIcon = 2130969584;
    public static final int numericModifiers = 2130969594;
    public static final int overlapAnchor = 2130969604;
    public static final int paddingBottomNoButtons = 2130969606;
    public static final int paddingEnd = 2130969608;
    public static final int paddingStart = 2130969611;
    public static final int paddingTopNoTitle = 2130969612;
    public static final int panelMenuListTheme = 2130969615;
    public static final int panelMenuListWidth = 2130969616;
    public static final int popupMenuStyle = 2130969649;
    public static final int popupWindowStyle = 2130969651;
    public static final int preserveIconSpacing = 2130969667;
    public static final int queryBackground = 2130969692;
    public static final int queryHint = 2130969693;
    public static final int radioButtonStyle = 2130969695;
    public static final int ratingBarStyle = 2130969697;
    public static final int ratingBarStyleIndicator = 2130969698;
    public static final int ratingBarStyleSmall = 2130969699;
    public static final int searchHintIcon = 2130969755;
    public static final int searchIcon = 2130969756;
    public static final int searchViewStyle = 2130969757;
    public static final int showAsAction = 2130969788;
    public static final int showDividers = 2130969791;
    public static final int showText = 2130969796;
    public static final int showTitle = 2130969797;
    public static final int singleChoiceItemLayout = 2130969816;
    public static final int spinBars = 2130969834;
    public static final int spinnerDropDownItemStyle = 2130969835;
    public static final int spinnerStyle = 2130969836;
    public static final int splitTrack = 2130969841;
    public static final int submitBackground = 2130969874;
    public static final int subtitleTextAppearance = 2130969877;
    public static final int subtitleTextColor = 2130969878;
    public static final int subtitleTextStyle = 2130969879;
    public static final int suggestionRowLayout = 2130969883;
    public static final int switchMinWidth = 2130969888;
    public static final int switchPadding = 2130969889;
    public static final int switchStyle = 2130969892;
    public static final int switchTextAppearance = 2130969893;
    public static final int textAllCaps = 2130969935;
    public static final int textAppearanceLargePopupMenu = 2130969958;
    public static final int textAppearanceListItem = 2130969960;
    public static final int textAppearanceListItemSecondary = 2130969961;
    public static final int textAppearanceListItemSmall = 2130969962;
    public static final int textAppearancePopupMenuHeader = 2130969964;
    public static final int textAppearanceSearchResultSubtitle = 2130969965;
    public static final int textAppearanceSearchResultTitle = 2130969966;
    public static final int textAppearanceSmallPopupMenu = 2130969967;
    public static final int textColorAlertDialogListItem = 2130969978;
    public static final int textColorSearchUrl = 2130969979;
    public static final int textLocale = 2130969990;
    public static final int theme = 2130970000;
    public static final int thickness = 2130970002;
    public static final int thumbTextPadding = 2130970008;
    public static final int thumbTint = 2130970009;
    public static final int thumbTintMode = 2130970010;
    public static final int tickMark = 2130970016;
    public static final int tickMarkTint = 2130970017;
    public static final int tickMarkTintMode = 2130970018;
    public static final int tint = 2130970021;
    public static final int tintMode = 2130970022;
    public static final int titleMargin = 2130970028;
    public static final int titleMarginBottom = 2130970029;
    public static final int titleMarginEnd = 2130970030;
    public static final int titleMarginStart = 2130970031;
    public static final int titleMarginTop = 2130970032;
    public static final int titleMargins = 2130970033;
    public static final int titleTextAppearance = 2130970035;
    public static final int titleTextColor = 2130970036;
    public static final int titleTextStyle = 2130970037;
    public static final int toolbarNavigationButtonStyle = 2130970039;
    public static final int toolbarStyle = 2130970040;
    public static final int tooltipForegroundColor = 2130970042;
    public static final int tooltipFrameBackground = 2130970043;
    public static final int tooltipText = 2130970045;
    public static final int track = 2130970051;
    public static final int trackTint = 2130970058;
    public static final int trackTintMode = 2130970059;
    public static final int ttcIndex = 2130970080;
    public static final int viewInflaterClass = 2130970108;
    public static final int voiceIcon = 2130970114;
    /**
     * windowFixedHeightMajor through windowMinWidthMinor hold 2130970128 to 2130970133, which fall
     * exactly between windowActionModeOverlay (2130970127) and windowNoTitle (2130970134) from the
     * first run.
     */
    public static final int windowFixedHeightMajor = 2130970128;
    public static final int windowFixedHeightMinor = 2130970129;
    public static final int windowFixedWidthMajor = 2130970130;
    public static final int windowFixedWidthMinor = 2130970131;
    public static final int windowMinWidthMajor = 2130970132;
    public static final int windowMinWidthMinor = 2130970133;
    /**
     * actionLayout at 2130968591 falls between actionDropDownStyle (2130968590) and
     * actionMenuTextAppearance (2130968592) in the second run, and actionViewClass at 2130968613
     * falls between actionOverflowMenuStyle (2130968610) and activityChooserViewStyle
     * (2130968615).
     */
    public static final int actionLayout = 2130968591;
    public static final int actionViewClass = 2130968613;
    /**
     * drawableSize is declared before drawableBottomCompat yet holds the larger value. Sorted by
     * value, the drawable entries run from drawableBottomCompat at 2130969031 up to
     * drawableTopCompat at 2130969039, with drawableSize at 2130969035 between drawableRightCompat
     * and drawableStartCompat, which is their name order.
     */
    public static final int drawableSize = 2130969035;
    public static final int drawableBottomCompat = 2130969031;
    public static final int drawableEndCompat = 2130969032;
    public static final int drawableLeftCompat = 2130969033;
    public static final int drawableRightCompat = 2130969034;
    public static final int drawableStartCompat = 2130969036;
    public static final int drawableTint = 2130969037;
    public static final int drawableTintMode = 2130969038;
    public static final int drawableTopCompat = 2130969039;
    /**
     * The last run, actionProviderClass to subMenuArrow, is again in name order with rising
     * values; iconTint (2130969212) and iconTintMode (2130969213) precede iconifiedByDefault
     * (2130969214) because uppercase letters sort before lowercase.
     */
    public static final int actionProviderClass = 2130968611;
    public static final int allowStacking = 2130968638;
    public static final int buttonIconDimen = 2130968743;
    public static final int dialogCornerRadius = 2130969009;
    /**
     * drawerArrowStyle takes 2130969040, the value directly after drawableTopCompat at 2130969039.
     */
    public static final int drawerArrowStyle = 2130969040;
    public static final int iconTint = 2130969212;
    public static final int iconTintMode = 2130969213;
    public static final int iconifiedByDefault = 2130969214;
    public static final int imageButtonStyle = 2130969219;
    public static final int listItemLayout = 2130969417;
    public static final int menu = 2130969492;
    public static final int panelBackground = 2130969614;
    public static final int seekBarStyle = 2130969762;
    public static final int selectableItemBackground = 2130969764;
    public static final int selectableItemBackgroundBorderless = 2130969765;
    public static final int srcCompat = 2130969847;
    public static final int state_above_anchor = 2130969856;
    /**
     * subMenuArrow, at 2130969869, is not the largest value here: the highest is windowNoTitle at
     * 2130970134 and the lowest actionBarDivider at 2130968578, so the last declaration says
     * nothing about the range.
     */
    public static final int subMenuArrow = 2130969869;
}
