package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import com.webdunia.ui.CSMIDlet;

/**
 * Controller of the one ReaderCanvas: it holds the title and soft-key labels and answers the keys,
 * soft keys and taps that the canvas hands on. The left soft key activates, the right one exits.
 */
public abstract class ItemList
{
    static ReaderCanvas canvas;
    static final UiPainter painter = new UiPainter();

    public boolean chapterNav;
    public boolean fullScreen;
    public String leftLabel;
    public String rightLabel;
    private String title;

    public final void setTitle(String s)
    {
        title = s;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setCommands(String left, String right)
    {
        leftLabel = left;
        rightLabel = right;
    }

    public final boolean hasTitleBar()
    {
        return !fullScreen && ReaderCanvas.allowsTitle();
    }

    public final boolean hasSoftKeys()
    {
        return !fullScreen && ReaderCanvas.isStandardDevice();
    }

    public final int getScreenWidth()
    {
        return canvas.getWidth();
    }

    /**
     * Height of the content area, between the title bar and the soft-key bar.
     */
    public final int getScreenHeight()
    {
        int h = canvas.getHeight();
        if (hasTitleBar())
        {
            h -= UiPainter.getTitleBarHeight();
        }
        if (hasSoftKeys())
        {
            h -= UiPainter.getSoftKeyBarHeight();
        }
        return h;
    }

    public void onActivate()
    {
    }

    public void onExit()
    {
    }

    public void onLeftSoftKey()
    {
        onActivate();
    }

    public void onRightSoftKey()
    {
        onExit();
    }

    public void prevChapter()
    {
    }

    public void nextChapter()
    {
    }

    public void onKeyUp(int action)
    {
    }

    public boolean canRepeat()
    {
        return true;
    }

    public void repeatKey(int action)
    {
        onNavigate(action);
    }

    public abstract void onNavigate(int action);

    public abstract void onPointer(int x, int y);

    public abstract void paintContent(Graphics g);

    abstract void setItemsVisible(boolean shown);

    public final void display()
    {
        refresh();
    }

    /**
     * Puts this controller on the canvas, hands it the title and labels, makes it current and
     * repaints it.
     */
    public final void refresh()
    {
        if (canvas == null)
        {
            canvas = new ReaderCanvas(this);
        }
        ReaderCanvas.getController().setItemsVisible(false);
        canvas.setController(this);
        setItemsVisible(true);
        canvas.setTitle(title);
        canvas.setSoftKeyLabels(leftLabel, rightLabel);
        Display.getDisplay(CSMIDlet.instance).setCurrent(canvas);
        canvas.repaint();
    }

    public static boolean clipVisible(Graphics g, int x, int y, int w, int h)
    {
        return x < g.getClipX() + g.getClipWidth() && x + w > g.getClipX()
            && y < g.getClipY() + g.getClipHeight() && y + h > g.getClipY();
    }

    public static void setupBackground(Graphics g)
    {
        UiPainter.drawBackground(g);
    }

    public static void drawTitle(Graphics g, String title, int w, int h)
    {
        painter.drawTitleBar(g, title, w, h);
    }

    /**
     * A held key is framed on its third of the bar.
     */
    public static void drawSoftKeysBar(Graphics g, String left, boolean leftHeld, String right, boolean rightHeld, int w, int h)
    {
        painter.drawSoftKeys(g, left, right, w, h);
        if (leftHeld || rightHeld)
        {
            g.setColor(AppResources.colorHighlight);
            g.drawRect(leftHeld ? 0 : w - w / 3, 0, w / 3 - 1, h - 1);
        }
    }
}
