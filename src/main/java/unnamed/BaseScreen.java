package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One item of a BaseCanvas. paint draws it at 0,0 in a box of the given size.
 */
public abstract class BaseScreen
{
    /**
     * Graphics anchor bits: 4 (LEFT), 1 (HCENTER) or 8 (RIGHT).
     */
    public int alignment = 4;
    /**
     * True while the BaseCanvas holding this item is the one shown.
     */
    public boolean visible;
    public ItemList screen;

    public void resetLayout()
    {
    }

    public final void refresh()
    {
        ItemList.canvas.repaint();
    }

    public final void setAlignment(int i)
    {
        alignment = i;
    }

    public abstract void paint(Graphics g, UiPainter paint, int width, int height, boolean highlight);

    public abstract int[] getPreferredSize(UiPainter paint, int width, int height);
}
