/*
 * Maps style and theme names to fixed int ids. Each field is a public static final int with a
 * literal value, and the class has no other behaviour. Every value shares the upper sixteen bits
 * 0x7f10 and lies between 0x7f100000 and 0x7f100222, so the low sixteen bits alone tell entries
 * apart. Each field is a compile-time constant, so Java copies its value into any class that names
 * it when that class is compiled. Callers therefore read no shared state at run time and need no
 * order of calls.
 */
package com.renvibex.driver;

/**
 * Being final with only a private constructor, the type can't be subclassed, and only its own code
 * could create one; in practice it is used just through its static constants. Every literal begins
 * 0x7f10, so each id is a positive int below 0x80000000: signed and unsigned comparisons order
 * them the same way, and neither 0 nor -1 equals any field. Because the values are inlined,
 * changing one here leaves already compiled callers holding the old number until they are compiled
 * again.
 */
public final class R$style
{

    /**
     * Offset 0x000 from the shared base 0x7f100000. Within a run the ids rise by one per line, so
     * AlertDialog_AppCompat_Light is 0x7f100001 and AlertDialogCompat 0x7f100002. The step breaks
     * in a few places noted below, so an id must be read from its own field and never worked out
     * by adding to a neighbour's value.
     */
    public static final int AlertDialog_AppCompat = 0x7f100000;
    public static final int AlertDialog_AppCompat_Light = 0x7f100001;
    public static final int AlertDialogCompat = 0x7f100002;
    public static final int Alipay_Text = 0x7f100003;
    /**
     * Three consecutive ids, 0x7f100004 through 0x7f100006. Animation_AppCompat_Tooltip at offset
     * 6 sits on the seventh line of fields, which confirms that no value was skipped from the
     * first entry down to here.
     */
    public static final int Animation_AppCompat_Dialog = 0x7f100004;
    public static final int Animation_AppCompat_DropDownUp = 0x7f100005;
    public static final int Animation_AppCompat_Tooltip = 0x7f100006;
    /**
     * AppBaseTheme, AppTheme and the two suffixed AppTheme variants take offsets 0x007 to 0x00a. A
     * suffixed name is a separate constant, not the base id with a flag added, so choosing
     * AppTheme_Blue (0x7f100009) over AppTheme (0x7f100008) means naming that field directly.
     */
    public static final int AppBaseTheme = 0x7f100007;
    public static final int AppTheme = 0x7f100008;
    public static final int AppTheme_Blue = 0x7f100009;
    public static final int AppTheme_Dracula = 0x7f10000a;
    /**
     * The Base_ prefix covers lines down to Base_Widget_AppCompat_Toolbar_Button_Navigation. Apart
     * from the one entry placed out of step, their ids run from 0x7f10000b to 0x7f1000a6 in line
     * order, so within this block a later line always has the higher id.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f10000b;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f10000c;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f10000d;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f10000e;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f10000f;
    /**
     * Base_DialogWindowTitle_AppCompat and Base_DialogWindowTitleBackground_AppCompat differ only
     * by a word, yet they hold distinct ids (0x7f100010 and 0x7f100011). Passing the wrong one
     * still compiles, because both are plain ints, so the field name is the only check.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f100010;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f100011;
    /**
     * Base_TextAppearance entries span offsets 0x012 to 0x041, which is 48 fields counted on these
     * lines, and they include the three Base_TextAppearance_Widget entries at the end of the run.
     * A text appearance id and a theme id share one int type, so nothing here stops one being used
     * where the other is meant.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f100012;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f100013;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f100014;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f100015;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f100016;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f100017;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f100018;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f100019;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f10001a;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f10001b;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f10001c;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f10001d;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f10001e;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f10001f;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f100020;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f100021;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f100022;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f100023;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f100024;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f100025;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f100026;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f100027;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f100028;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f100029;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f10002a;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f10002b;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f10002c;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f10002d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f10002e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f10002f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f100030;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f100031;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f100032;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f100033;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f100034;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f100035;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f100036;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f100037;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f100038;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f100039;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f10003a;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f10003b;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f10003c;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f10003d;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f10003e;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f10003f;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f100040;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f100041;
    /**
     * Base_Theme_AppCompat entries take offsets 0x042 to 0x04f, fourteen ids in line order. The
     * Light variants start at 0x049, directly after Base_Theme_AppCompat_DialogWhenLarge at 0x048,
     * so the dark and light groups meet without any gap.
     */
    public static final int Base_Theme_AppCompat = 0x7f100042;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f100043;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f100044;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f100045;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f100046;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f100047;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f100048;
    public static final int Base_Theme_AppCompat_Light = 0x7f100049;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f10004a;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f10004b;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f10004c;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f10004d;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f10004e;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f10004f;
    /**
     * Base_ThemeOverlay entries run from 0x050 to 0x056. The next line's id is not 0x057: that
     * value belongs to Base_V21_Theme_AppCompat two lines below, because the line between them
     * holds an id from much later in the sequence.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f100050;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f100051;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f100052;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f100053;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f100054;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f100055;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f100056;
    /**
     * Placed here by name, but its value 0x7f1000a7 falls between
     * Base_Widget_AppCompat_Toolbar_Button_Navigation (0x7f1000a6) and BottomInFullScreenDialog
     * (0x7f1000a8). The line order and the numeric order of ids diverge at this entry, so a table
     * indexed by position in this listing would not line up with one indexed by id.
     */
    public static final int Base_Translucent = 0x7f1000a7;
    /**
     * Resumes the numeric run at 0x7f100057, the value right after
     * Base_ThemeOverlay_AppCompat_Light (0x7f100056), as if the Base_Translucent line were absent.
     */
    public static final int Base_V21_Theme_AppCompat = 0x7f100057;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f100058;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f100059;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f10005a;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f10005b;
    /**
     * The digits after Base_V are part of the identifier only. Base_V22 (0x05c), Base_V23 (0x05e),
     * Base_V26 (0x060) and Base_V28 (0x063) entries can't be reached from one another by
     * arithmetic on those digits; each version group is a separate two- or three-entry run.
     */
    public static final int Base_V22_Theme_AppCompat = 0x7f10005c;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f10005d;
    public static final int Base_V23_Theme_AppCompat = 0x7f10005e;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f10005f;
    public static final int Base_V26_Theme_AppCompat = 0x7f100060;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f100061;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f100062;
    public static final int Base_V28_Theme_AppCompat = 0x7f100063;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f100064;
    /**
     * Base_V7 entries occupy 0x065 to 0x06c, eight ids. Although 7 is the smallest version in the
     * names, these come after the V21 to V28 groups in both line order and id order, because the
     * names are ordered by their characters ('2' sorts before '7') and not by the number they
     * spell.
     */
    public static final int Base_V7_Theme_AppCompat = 0x7f100065;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f100066;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f100067;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f100068;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f100069;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f10006a;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f10006b;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f10006c;
    /**
     * Base_Widget_AppCompat entries span 0x06d to 0x0a6, 58 fields.
     * Base_Widget_AppCompat_Light_ActionBar at 0x088 opens a light sub-run inside it, so the light
     * entries are not grouped at the end of the block.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f10006d;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f10006e;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f10006f;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f100070;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f100071;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f100072;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f100073;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f100074;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f100075;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f100076;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f100077;
    public static final int Base_Widget_AppCompat_Button = 0x7f100078;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f100079;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f10007a;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f10007b;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f10007c;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f10007d;
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f10007e;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f10007f;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f100080;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f100081;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f100082;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f100083;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f100084;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f100085;
    public static final int Base_Widget_AppCompat_EditText = 0x7f100086;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f100087;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f100088;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f100089;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f10008a;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f10008b;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f10008c;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f10008d;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f10008e;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f10008f;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f100090;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f100091;
    public static final int Base_Widget_AppCompat_ListView = 0x7f100092;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f100093;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f100094;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f100095;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f100096;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f100097;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f100098;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f100099;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f10009a;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f10009b;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f10009c;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f10009d;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f10009e;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f10009f;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1000a0;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1000a1;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1000a2;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1000a3;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1000a4;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1000a5;
    /**
     * Offset 0x0a6 closes the Base_Widget run. The next value in numeric order, 0x0a7, is held by
     * Base_Translucent further up, and BottomInFullScreenDialog on the next line continues at
     * 0x0a8.
     */
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1000a6;
    /**
     * There is a separate field, bottomInFullScreenDialog, that differs from this one only by the
     * case of its first letter; it holds 0x7f1001c3, not 0x7f1000a8. Java identifiers are
     * case-sensitive, so both compile and a one-letter slip silently picks the other id.
     */
    public static final int BottomInFullScreenDialog = 0x7f1000a8;
    /**
     * Spells Fullscreen with a lower-case s, unlike BottomInFullScreenDialog above, and has its
     * own lower-case-first twin, bottomInFullscreenDialogAnimation at 0x7f1001c4. Here the value
     * is 0x7f1000a9, so the four similar names give four different ids.
     */
    public static final int BottomInFullscreenDialogAnimation = 0x7f1000a9;
    public static final int BottomInTransparentFullScreenDialog = 0x7f1000aa;
    public static final int Button = 0x7f1000ab;
    /**
     * CardView and its two suffixed variants are three consecutive ids, 0x0ac to 0x0ae. The suffix
     * is part of the name and does not modify the base value.
     */
    public static final int CardView = 0x7f1000ac;
    public static final int CardView_Dark = 0x7f1000ad;
    public static final int CardView_Light = 0x7f1000ae;
    public static final int CustomTheme = 0x7f1000af;
    public static final int DtfToygerAppTheme = 0x7f1000b0;
    public static final int DtfToygerLoadingAppTheme = 0x7f1000b1;
    public static final int DtfToygerTransLoadingAppTheme = 0x7f1000b2;
    /**
     * EditText (0x0b3) and Taxi_EditText (0x0fc) are unrelated constants as far as this class
     * shows; one can't be derived from the other.
     */
    public static final int EditText = 0x7f1000b3;
    public static final int ErrorReportFullScreenDialog = 0x7f1000b4;
    /**
     * FullScreenDialog (0x0b5) and FullScreenDialog_Dim_True (0x0b6) sit next to each other, while
     * v4_FullScreenDialog, with a lower-case prefix, is 0x214 in the lower-case block near the
     * end. Matching names across the two blocks does not imply matching or nearby ids.
     */
    public static final int FullScreenDialog = 0x7f1000b5;
    public static final int FullScreenDialog_Dim_True = 0x7f1000b6;
    public static final int FullscreenDialogAnimation_SystemSetDialog = 0x7f1000b7;
    public static final int GridTextView = 0x7f1000b8;
    /**
     * Five entries from 0x0b9 to 0x0bd. The two names ending in Image and the one ending in Text
     * are separate ids from the plain button names, so each part of a composed view is addressed
     * by its own field.
     */
    public static final int InternalMoodButton = 0x7f1000b9;
    public static final int InternalMoodButtonImage = 0x7f1000ba;
    public static final int InternalReportButton = 0x7f1000bb;
    public static final int InternalReportButtonImage = 0x7f1000bc;
    public static final int InternalReportButtonText = 0x7f1000bd;
    /**
     * MenuButton (0x0be), MenuButtonButton (0x0bf) and MenuSectionHeader (0x0c0) are consecutive.
     * menuPopupTitle, with a lower-case m, is far off at 0x1ed because lower-case-first names form
     * their own block after every upper-case-first one.
     */
    public static final int MenuButton = 0x7f1000be;
    public static final int MenuButtonButton = 0x7f1000bf;
    public static final int MenuSectionHeader = 0x7f1000c0;
    public static final int MiniAppShareDialog = 0x7f1000c1;
    public static final int MspAppBaseTheme = 0x7f1000c2;
    public static final int MspAppTranslucentBaseTheme = 0x7f1000c3;
    public static final int MyDialogTheme = 0x7f1000c4;
    public static final int MySplashCheckBox = 0x7f1000c5;
    /**
     * NewTrafficDialog (0x0c6) and TrafficDialog (0x165) are unrelated values; a prefix on a name
     * gives no offset from the unprefixed id.
     */
    public static final int NewTrafficDialog = 0x7f1000c6;
    /**
     * NoAnimation, NoTitle and NoTranslucent run 0x0c7 to 0x0c9. TranslucentNoTitle at 0x166
     * shares words with these names but holds an unrelated value.
     */
    public static final int NoAnimation = 0x7f1000c7;
    public static final int NoTitle = 0x7f1000c8;
    public static final int NoTranslucent = 0x7f1000c9;
    public static final int NotificationText = 0x7f1000ca;
    public static final int NotificationTitle = 0x7f1000cb;
    public static final int OcrCameraView = 0x7f1000cc;
    public static final int OwnTheme = 0x7f1000cd;
    /**
     * PermissionDialog (0x0ce) and PermissionDialogNoamin (0x0cf) are neighbours; the second name
     * is used exactly as spelled, and any lookup by name must match it character for character.
     */
    public static final int PermissionDialog = 0x7f1000ce;
    public static final int PermissionDialogNoamin = 0x7f1000cf;
    public static final int PhotoGridLayout = 0x7f1000d0;
    /**
     * Platform_ entries are ten consecutive ids, 0x0d1 to 0x0da. The V21 and V25 groups in their
     * names carry no numeric link to the ids.
     */
    public static final int Platform_AppCompat = 0x7f1000d1;
    public static final int Platform_AppCompat_Light = 0x7f1000d2;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f1000d3;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1000d4;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1000d5;
    public static final int Platform_V21_AppCompat = 0x7f1000d6;
    public static final int Platform_V21_AppCompat_Light = 0x7f1000d7;
    public static final int Platform_V25_AppCompat = 0x7f1000d8;
    public static final int Platform_V25_AppCompat_Light = 0x7f1000d9;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f1000da;
    /**
     * Popup_Blue (0x0db) and the entry after it hold the same pair of suffixes as the AppTheme_
     * (0x009, 0x00a) and Toolbar_ (0x163, 0x164) pairs. Matching suffixes give no fixed distance
     * between ids, so each pair has to be named field by field.
     */
    public static final int Popup_Blue = 0x7f1000db;
    public static final int Popup_Dracula = 0x7f1000dc;
    /**
     * Jumps from 0x0dc on the line above to 0x0df. The two skipped values, 0x0dd and 0x0de, belong
     * to RP_Dialog and RP_FullScreenTheme, which appear four lines lower, after RightDrawerText
     * (0x0e2).
     */
    public static final int RatingBar = 0x7f1000df;
    public static final int RatingBarNew = 0x7f1000e0;
    public static final int RightDrawerButton = 0x7f1000e1;
    public static final int RightDrawerText = 0x7f1000e2;
    /**
     * Out of step with its neighbours: RightDrawerText just above holds 0x0e2 and
     * RtlOverlay_DialogWindowTitle_AppCompat just below holds 0x0e3, while this entry and the next
     * hold 0x0dd and 0x0de. Reading ids by position in the listing would mis-assign all of these.
     */
    public static final int RP_Dialog = 0x7f1000dd;
    public static final int RP_FullScreenTheme = 0x7f1000de;
    /**
     * RtlOverlay entries fill 0x0e3 to 0x0f1 (fifteen ids) and the two RtlUnderlay entries follow
     * at 0x0f2 and 0x0f3. Overlay and underlay names are separate constants, not one id with a
     * direction bit.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1000e3;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1000e4;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1000e5;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1000e6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1000e7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1000e8;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1000e9;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1000ea;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1000eb;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1000ec;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1000ed;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1000ee;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1000ef;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1000f0;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1000f1;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1000f2;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1000f3;
    /**
     * Setting_Textview, Setting_Textview_Des and Setting_Textview_Single are 0x0f4 to 0x0f6, and
     * the four Style_ entries below continue at 0x0f7 to 0x0fa. Style_SearchLayout_cat keeps its
     * lower-case last word and still sits in the upper-case-first block, because only the first
     * letter decides the block.
     */
    public static final int Setting_Textview = 0x7f1000f4;
    public static final int Setting_Textview_Des = 0x7f1000f5;
    public static final int Setting_Textview_Single = 0x7f1000f6;
    public static final int Style_Default_Fragment_MapBottom_TabWidget = 0x7f1000f7;
    public static final int Style_MapBottom_TabWidget = 0x7f1000f8;
    public static final int Style_SearchLayout_Hotword = 0x7f1000f9;
    public static final int Style_SearchLayout_cat = 0x7f1000fa;
    public static final int SubwayDialogTheme = 0x7f1000fb;
    public static final int Taxi_EditText = 0x7f1000fc;
    /**
     * TextAppearance_AppCompat entries without the Base_ prefix start at 0x0fd. They don't mirror
     * the Base_TextAppearance ids by a fixed distance: Base_TextAppearance_AppCompat is 0x012, so
     * the gap here is 0x0eb, and the runs differ in length, so that gap does not hold for later
     * pairs.
     */
    public static final int TextAppearance_AppCompat = 0x7f1000fd;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f1000fe;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f1000ff;
    /**
     * Offset passes from 0x0ff to 0x100 here. The upper part 0x7f10 is unchanged because offsets
     * stay below 0x10000, so masking with 0xffff still yields the plain position, 0x100 or 256 for
     * this entry.
     */
    public static final int TextAppearance_AppCompat_Button = 0x7f100100;
    public static final int TextAppearance_AppCompat_Caption = 0x7f100101;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f100102;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f100103;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f100104;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f100105;
    public static final int TextAppearance_AppCompat_Headline = 0x7f100106;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f100107;
    public static final int TextAppearance_AppCompat_Large = 0x7f100108;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f100109;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f10010a;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f10010b;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f10010c;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f10010d;
    public static final int TextAppearance_AppCompat_Medium = 0x7f10010e;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f10010f;
    public static final int TextAppearance_AppCompat_Menu = 0x7f100110;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f100111;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f100112;
    public static final int TextAppearance_AppCompat_Small = 0x7f100113;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f100114;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f100115;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f100116;
    public static final int TextAppearance_AppCompat_Title = 0x7f100117;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f100118;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f100119;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f10011a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f10011b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f10011c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f10011d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f10011e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f10011f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f100120;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f100121;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f100122;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f100123;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f100124;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f100125;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f100126;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f100127;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f100128;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f100129;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f10012a;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f10012b;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f10012c;
    /**
     * The ten TextAppearance_Compat_Notification entries span 0x12d to 0x136. NotificationText
     * (0x0ca) and NotificationTitle (0x0cb) higher up are distinct ids despite the similar words.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f10012d;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f10012e;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f10012f;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100130;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100131;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f100132;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f100133;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100134;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f100135;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100136;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f100137;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f100138;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f100139;
    /**
     * Theme_ entries start at 0x13a with Theme_Account and run to Theme_Video at 0x159. The seven
     * DayNight entries from 0x13d to 0x143 sit between Theme_AppCompat_CompactMenu and
     * Theme_AppCompat_Dialog in both line and id order.
     */
    public static final int Theme_Account = 0x7f10013a;
    public static final int Theme_AppCompat = 0x7f10013b;
    public static final int Theme_AppCompat_CompactMenu = 0x7f10013c;
    public static final int Theme_AppCompat_DayNight = 0x7f10013d;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f10013e;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f10013f;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f100140;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f100141;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f100142;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f100143;
    public static final int Theme_AppCompat_Dialog = 0x7f100144;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f100145;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f100146;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f100147;
    public static final int Theme_AppCompat_Empty = 0x7f100148;
    public static final int Theme_AppCompat_Light = 0x7f100149;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f10014a;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f10014b;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f10014c;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f10014d;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f10014e;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f10014f;
    public static final int Theme_AppCompat_NoActionBar = 0x7f100150;
    /**
     * From Theme_AppStartLoad (0x151) to Theme_Video (0x159) the names no longer carry AppCompat,
     * yet the ids continue the same run without a gap, so the numbers don't mark where one family
     * of names ends.
     */
    public static final int Theme_AppStartLoad = 0x7f100151;
    public static final int Theme_Main = 0x7f100152;
    public static final int Theme_MapActivity = 0x7f100153;
    public static final int Theme_MapActivity_FullScreen = 0x7f100154;
    public static final int Theme_NoBackground = 0x7f100155;
    public static final int Theme_Splash = 0x7f100156;
    public static final int Theme_Splash_FullScreen = 0x7f100157;
    public static final int Theme_Splash_FullScreen_Quick = 0x7f100158;
    public static final int Theme_Video = 0x7f100159;
    /**
     * ThemeOverlay entries are nine ids, 0x15a to 0x162. The DayNight pair at 0x15e and 0x15f sits
     * mid-run rather than next to the Theme_AppCompat_DayNight group at 0x13d to 0x143.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f10015a;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f10015b;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f10015c;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f10015d;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f10015e;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f10015f;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f100160;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f100161;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f100162;
    public static final int Toolbar_Blue = 0x7f100163;
    public static final int Toolbar_Dracula = 0x7f100164;
    public static final int TrafficDialog = 0x7f100165;
    /**
     * TranslucentNoTitle (0x166), TranslucentTheme (0x167), Transparent (0x168), TransparentDialog
     * (0x169) and TransparentDialogStyle (0x16a) are consecutive. Similar names elsewhere,
     * transparent_dialog (0x20f), transparent_dlg (0x210) and half_transparent_dialog (0x1e5),
     * hold separate values.
     */
    public static final int TranslucentNoTitle = 0x7f100166;
    public static final int TranslucentTheme = 0x7f100167;
    public static final int Transparent = 0x7f100168;
    public static final int TransparentDialog = 0x7f100169;
    public static final int TransparentDialogStyle = 0x7f10016a;
    /**
     * V4_FullscreenDialogAnimation (0x16b) and V4_TopInFullscreenDialogAnimation (0x16c) have
     * upper-case V. The lower-case v4_FullScreenDialog (0x214) and v4_TopInFullScreenDialog
     * (0x215) are different fields with different ids.
     */
    public static final int V4_FullscreenDialogAnimation = 0x7f10016b;
    public static final int V4_TopInFullscreenDialogAnimation = 0x7f10016c;
    /**
     * Widget_AppCompat entries cover 0x16d to 0x1b5, 73 fields. Their offsets are not the
     * Base_Widget_AppCompat offsets plus a constant: Base_Widget_AppCompat_ActionBar is 0x06d and
     * this is 0x16d, but the runs differ in length (58 against 73), so later pairs drift apart.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f10016d;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f10016e;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f10016f;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f100170;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f100171;
    public static final int Widget_AppCompat_ActionButton = 0x7f100172;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f100173;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f100174;
    public static final int Widget_AppCompat_ActionMode = 0x7f100175;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f100176;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f100177;
    public static final int Widget_AppCompat_Button = 0x7f100178;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f100179;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f10017a;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f10017b;
    public static final int Widget_AppCompat_Button_Colored = 0x7f10017c;
    public static final int Widget_AppCompat_Button_Small = 0x7f10017d;
    public static final int Widget_AppCompat_ButtonBar = 0x7f10017e;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f10017f;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f100180;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f100181;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f100182;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f100183;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f100184;
    public static final int Widget_AppCompat_EditText = 0x7f100185;
    public static final int Widget_AppCompat_ImageButton = 0x7f100186;
    /**
     * The Light_ sub-run spans 0x187 to 0x19c, 22 ids. It includes Inverse variants, such as
     * Widget_AppCompat_Light_ActionBar_Solid_Inverse at 0x189, which are separate constants and
     * not the non-Inverse id plus one by rule.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f100187;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f100188;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f100189;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f10018a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f10018b;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f10018c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f10018d;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f10018e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f10018f;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f100190;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f100191;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f100192;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f100193;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f100194;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f100195;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f100196;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f100197;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f100198;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f100199;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f10019a;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f10019b;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f10019c;
    public static final int Widget_AppCompat_ListMenuView = 0x7f10019d;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f10019e;
    public static final int Widget_AppCompat_ListView = 0x7f10019f;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f1001a0;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f1001a1;
    public static final int Widget_AppCompat_PopupMenu = 0x7f1001a2;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f1001a3;
    public static final int Widget_AppCompat_PopupWindow = 0x7f1001a4;
    public static final int Widget_AppCompat_ProgressBar = 0x7f1001a5;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f1001a6;
    public static final int Widget_AppCompat_RatingBar = 0x7f1001a7;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f1001a8;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f1001a9;
    public static final int Widget_AppCompat_SearchView = 0x7f1001aa;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f1001ab;
    public static final int Widget_AppCompat_SeekBar = 0x7f1001ac;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f1001ad;
    public static final int Widget_AppCompat_Spinner = 0x7f1001ae;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f1001af;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1001b0;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f1001b1;
    public static final int Widget_AppCompat_TextView = 0x7f1001b2;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f1001b3;
    public static final int Widget_AppCompat_Toolbar = 0x7f1001b4;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1001b5;
    /**
     * The two Widget_Compat entries take 0x1b6 and 0x1b7, directly after
     * Widget_AppCompat_Toolbar_Button_Navigation at 0x1b5.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001b6;
    public static final int Widget_Compat_NotificationActionText = 0x7f1001b7;
    /**
     * Holds 0x1b8. Widget_GifMovieView_New, three lines below, holds 0x1bb rather than 0x1b9, so
     * the two similar names are not adjacent ids.
     */
    public static final int Widget_GifMovieView = 0x7f1001b8;
    public static final int Widget_SeekBar_Normal = 0x7f1001b9;
    public static final int Widget_Support_CoordinatorLayout = 0x7f1001ba;
    /**
     * Placed after Widget_Support_CoordinatorLayout (0x1ba) and holding the next value, 0x1bb, so
     * here id order follows line order even though name order would put GifMovieView before
     * SeekBar and Support.
     */
    public static final int Widget_GifMovieView_New = 0x7f1001bb;
    /**
     * The last upper-case-first entry, at offset 0x1bc (444). Offsets 0 to 444 make 445 values,
     * matching the 445 fields from AlertDialog_AppCompat down to this line.
     */
    public static final int WindowTitle = 0x7f1001bc;
    /**
     * Opens the block of lower-case-first names at 0x1bd, one past WindowTitle. Every field from
     * here to the end begins with a lower-case letter, and all of them hold higher ids than any
     * upper-case-first field.
     */
    public static final int ajx_loading_dialog = 0x7f1001bd;
    public static final int alipaytoken_web_dialog = 0x7f1001be;
    public static final int ampm_label = 0x7f1001bf;
    public static final int around_quick_time_text = 0x7f1001c0;
    public static final int arround_quick_btn = 0x7f1001c1;
    public static final int arround_quick_title = 0x7f1001c2;
    /**
     * Lower-case twin of BottomInFullScreenDialog: this one is 0x1c3 and that one 0x0a8. The next
     * line does the same for the animation entry (0x1c4 here, 0x0a9 there).
     */
    public static final int bottomInFullScreenDialog = 0x7f1001c3;
    public static final int bottomInFullscreenDialogAnimation = 0x7f1001c4;
    /**
     * btn_b1, btn_d2 and btn_d3 are 0x1c5 to 0x1c7. The trailing letters and digits are part of
     * each name only and do not encode the id.
     */
    public static final int btn_b1 = 0x7f1001c5;
    public static final int btn_d2 = 0x7f1001c6;
    public static final int btn_d3 = 0x7f1001c7;
    public static final int car_plate_keyboard_anim_style = 0x7f1001c8;
    public static final int car_result_detail_list_item_textview_station = 0x7f1001c9;
    /**
     * The four ciname_ entries hold 0x1ca to 0x1cd and cinema_map_tips_remains follows at 0x1ce.
     * The differing prefixes must be typed exactly as shown, since a name spelt either way other
     * than as declared won't compile.
     */
    public static final int ciname_headerview_caption_textapperence = 0x7f1001ca;
    public static final int ciname_headerview_font_textapperence = 0x7f1001cb;
    public static final int ciname_price_suffix_textappearence = 0x7f1001cc;
    public static final int ciname_price_textapperence = 0x7f1001cd;
    public static final int cinema_map_tips_remains = 0x7f1001ce;
    public static final int common_button_style = 0x7f1001cf;
    /**
     * common_dialog (0x1d0), custom_dlg (0x1d3), custom_navi_dlg (0x1d5), dialog (0x1d7) and the
     * other dialog-like names below are each a separate id; none is an alias of another.
     */
    public static final int common_dialog = 0x7f1001d0;
    public static final int confirm_dialog_text_style = 0x7f1001d1;
    public static final int custom_declare_dlg = 0x7f1001d2;
    public static final int custom_dlg = 0x7f1001d3;
    public static final int custom_dlg_animation = 0x7f1001d4;
    public static final int custom_navi_dlg = 0x7f1001d5;
    public static final int day_of_week_label_condensed = 0x7f1001d6;
    public static final int dialog = 0x7f1001d7;
    public static final int dialog_list_animation = 0x7f1001d8;
    public static final int dialog_terms = 0x7f1001d9;
    public static final int dialogfragment_transparent_bg = 0x7f1001da;
    public static final int discover_refresh_text_style = 0x7f1001db;
    public static final int discover_title_tab_text_normal = 0x7f1001dc;
    public static final int discover_title_tab_text_select = 0x7f1001dd;
    public static final int extbus_result_list_textview = 0x7f1001de;
    public static final int filter_btn_style = 0x7f1001df;
    public static final int filter_btn_sub_text = 0x7f1001e0;
    public static final int filter_btn_text_style = 0x7f1001e1;
    public static final int fromto_bus_result_detail_list_item_textview_station = 0x7f1001e2;
    public static final int groupbuy_session_black_textappearence = 0x7f1001e3;
    public static final int groupbuy_session_textappearence = 0x7f1001e4;
    public static final int half_transparent_dialog = 0x7f1001e5;
    public static final int horizontal_divider_line = 0x7f1001e6;
    public static final int indoor_custom_dlg = 0x7f1001e7;
    public static final int introduce_content_style = 0x7f1001e8;
    public static final int introduce_title_style = 0x7f1001e9;
    /**
     * Starts with a lower-case m followed by a capital, so it sits in the lower-case block at
     * 0x1ea, between horizontal divider and map entries.
     */
    public static final int mProgress_circle = 0x7f1001ea;
    public static final int map_interactive_layout_bottom = 0x7f1001eb;
    public static final int map_interactive_layout_top = 0x7f1001ec;
    public static final int menuPopupTitle = 0x7f1001ed;
    public static final int movie_ratingBar = 0x7f1001ee;
    public static final int movie_textView_GridView = 0x7f1001ef;
    public static final int movie_textView_movieName = 0x7f1001f0;
    public static final int movie_textView_noDataCaption = 0x7f1001f1;
    public static final int movie_textView_star = 0x7f1001f2;
    public static final int nearby_all_common_sub_title = 0x7f1001f3;
    public static final int nearby_all_types_item_text = 0x7f1001f4;
    public static final int nearby_all_types_item_title = 0x7f1001f5;
    public static final int nearby_hotItem = 0x7f1001f6;
    public static final int nearby_item_text = 0x7f1001f7;
    public static final int nearby_quick_text = 0x7f1001f8;
    public static final int nearby_recommond_text = 0x7f1001f9;
    /**
     * new_dlg_animation (0x1fa), new_dlg_down_to_up (0x1fb), no_trans_dlg (0x1fc) and
     * progress_dlg_v2 (0x1fd) are consecutive; a _v2 suffix does not point to any earlier
     * version's id.
     */
    public static final int new_dlg_animation = 0x7f1001fa;
    public static final int new_dlg_down_to_up = 0x7f1001fb;
    public static final int no_trans_dlg = 0x7f1001fc;
    public static final int progress_dlg_v2 = 0x7f1001fd;
    /**
     * pull_to_refresh_progress_bar_style (0x1fe) and the two pulltorefresh_ entries (0x1ff, 0x200)
     * differ by underscores only and hold three distinct values.
     */
    public static final int pull_to_refresh_progress_bar_style = 0x7f1001fe;
    public static final int pulltorefresh_progress_bar_special_style = 0x7f1001ff;
    public static final int pulltorefresh_progress_bar_style = 0x7f100200;
    public static final int record_dialog = 0x7f100201;
    public static final int scrollbar_recyclerview = 0x7f100202;
    /**
     * sdkTheme (0x203) and sdkTheme2 (0x204) are neighbours; the digit is part of the name and not
     * an offset from the first.
     */
    public static final int sdkTheme = 0x7f100203;
    public static final int sdkTheme2 = 0x7f100204;
    public static final int search_btn = 0x7f100205;
    public static final int search_dlg = 0x7f100206;
    public static final int sso_person_switchCity = 0x7f100207;
    public static final int style_permission_explain_text = 0x7f100208;
    public static final int style_superform_text = 0x7f100209;
    public static final int tab_radio = 0x7f10020a;
    public static final int time_label = 0x7f10020b;
    public static final int title_common_style = 0x7f10020c;
    public static final int toast_type_dialog = 0x7f10020d;
    public static final int traffic_report_tv_item = 0x7f10020e;
    /**
     * transparent_dialog (0x20f) and transparent_dlg (0x210) sit in the lower-case block, far from
     * TransparentDialog (0x169), and all three are independent ids.
     */
    public static final int transparent_dialog = 0x7f10020f;
    public static final int transparent_dlg = 0x7f100210;
    public static final int travel_guide_main_map_footer_text_normal = 0x7f100211;
    public static final int travel_guide_main_map_footer_text_select = 0x7f100212;
    /**
     * v3_progressbar (0x213), v4_FullScreenDialog (0x214) and v4_TopInFullScreenDialog (0x215) run
     * on in line order; the v3 and v4 prefixes carry no numeric meaning.
     */
    public static final int v3_progressbar = 0x7f100213;
    public static final int v4_FullScreenDialog = 0x7f100214;
    public static final int v4_TopInFullScreenDialog = 0x7f100215;
    public static final int voucher_detail_title = 0x7f100216;
    public static final int voucher_item_text = 0x7f100217;
    public static final int voucher_list_item_text = 0x7f100218;
    public static final int wallet_list_item_text = 0x7f100219;
    /**
     * Eight entries sharing one prefix hold 0x21a to 0x221, in line order.
     */
    public static final int wbcfAlertButton = 0x7f10021a;
    public static final int wbcfFaceProtocolThemeBlack = 0x7f10021b;
    public static final int wbcfFaceProtocolThemeCustom = 0x7f10021c;
    public static final int wbcfFaceProtocolThemeWhite = 0x7f10021d;
    public static final int wbcfFaceThemeBlack = 0x7f10021e;
    public static final int wbcfFaceThemeCustom = 0x7f10021f;
    public static final int wbcfFaceThemeWhite = 0x7f100220;
    public static final int wbcf_white_text_16sp_style = 0x7f100221;
    /**
     * The last field and highest id, 0x7f100222, offset 546. Offsets 0x1bd to 0x222 give 102
     * values, matching the 102 lower-case-first fields, so the two blocks together hold 547
     * fields.
     */
    public static final int weibosdk_ContentOverlay = 0x7f100222;

    /**
     * Private, so only this class could create an instance, and it never does; every use goes
     * through the static fields.
     */
    private R$style()
    {
    }
}
