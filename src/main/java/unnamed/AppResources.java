/*
 * Holds application-wide static state: images loaded from the classpath, the menu and page texts,
 * the paging and selection counters that MainMenu reads and moves, and the colour palette used
 * when painting. Images load during class initialization, and a missing or unreadable resource
 * leaves its field null rather than failing. The text and array fields have no initializer, so
 * they stay null until assigned, while MainMenu dereferences itemNames, subItemNames and pageTexts
 * without checks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class AppResources
{

    /**
     * Every exception from Image.createImage is swallowed, so the result is null on failure;
     * MainMenu tests detailImage for null before building page images.
     */
    private static Image loadImage(String s)
    {
        Image image = null;
        try
        {
            image = Image.createImage(s);
        }
        catch (Exception exception) { }
        return image;
    }

    /**
     * Static field initializers run in textual order, so this load happens before the static block
     * below.
     */
    public static Image backgroundImage = loadImage("/bg.png");
    public static Image tiledBackground;
    public static String introText;
    public static String aboutText;
    public static String creditsText;
    public static String itemNames[];
    public static String subItemNames[];
    public static Vector pageTexts;
    public static int itemCount;
    /**
     * MainMenu shows a text page for an ordinary item when this is 0, and a chapter list built
     * from subItemNames for any other value.
     */
    public static int menuMode = 0;
    /**
     * Number of item entries per menu page; MainMenu's paging moves pageStart and selectedIndex by
     * this amount.
     */
    public static int pageSize = 20;
    /**
     * Index into itemNames of the first entry on the current menu page.
     */
    public static int pageStart = 0;
    public static int selectedIndex = 0;
    public static int focusIndex = 0;
    public static int currentPage = 0;
    /**
     * Count of trailing itemNames entries that skip text pages: MainMenu opens the detail page for
     * the first of them and the plain credits page for the rest.
     */
    public static int detailItemCount = 0;
    public static boolean arrowsShown = false;
    public static int colorArrowPrev;
    public static int colorArrowNext;
    public static int colorBorder = 0xf69f5d;
    public static int colorScrollLine;
    public static int colorText = 0xb96137;
    public static int colorHighlight = 0xfbd972;
    public static int colorShadow = 0xbe4405;
    public static int colorArrow;
    public static int colorThumbGrip;
    public static int colorThumbBorder;
    public static int colorSelection = 0xe69c33;
    /**
     * Because 0 is not negative, TextPanel draws panels given this color in black rather than the
     * content color.
     */
    public static int defaultTextColor = 0;
    public static boolean reservedFlag = false;
    public static int colorBackground = 0xf6a075;
    public static int colorAccent = 0xaa4f25;
    public static int reserved7;
    public static int colorWhite = 0xffffff;
    public static int colorLight = 0xffffff;
    public static int reserved8;
    public static int colorCream = 0xfff4ff;
    public static Image grayPressImage;
    public static Image pressImage;
    public static Image selectorImage;
    public static Image detailImage;
    public static boolean lastItemChosen;

    /**
     * MainMenu's constructor passes pressImage and grayPressImage to MenuItem.setKeyImages, and
     * showSelectedPage uses detailImage as the overlay of each chapter image.
     */
    static 
    {
        loadImage("/globe.png");
        grayPressImage = loadImage("/keypress_back_gray.png");
        pressImage = loadImage("/keypress_back.png");
        selectorImage = loadImage("/selector.png");
        detailImage = loadImage("/detail.png");
    }
}
