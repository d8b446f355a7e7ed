package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of BaseScreen items, one of them selected. Content taller than the screen
 * scrolls, with a scroll bar beside it.
 */
public class BaseCanvas extends ItemList
{
    private Vector items = new Vector();
    private int selectedIndex;
    private int itemSpacing;
    private int layoutStyle;
    private int scrollY;

    public final void add(BaseScreen item)
    {
        item.screen = this;
        items.addElement(item);
    }

    /**
     * Drops the items only; title and labels stay.
     */
    public final void clear()
    {
        items.removeAllElements();
        selectedIndex = 0;
        scrollY = 0;
    }

    public final BaseScreen getItem(int i)
    {
        return (BaseScreen)items.elementAt(i);
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Selects item i and scrolls it into view.
     */
    public final void setSelectedIndex(int i)
    {
        selectedIndex = i;
        int top = itemTop(i);
        int bottom = itemTop(i + 1);
        if (bottom > scrollY + getScreenHeight())
        {
            scrollY = bottom - getScreenHeight();
        }
        if (top < scrollY)
        {
            scrollY = top;
        }
        canvas.repaint();
    }

    public final void setItemSpacing(int i)
    {
        itemSpacing = i;
    }

    /**
     * Graphics.VCENTER (2) centres a list shorter than the screen; any other style starts it at
     * the top.
     */
    public final void setLayoutStyle(int i)
    {
        layoutStyle = i;
    }

    final void setItemsVisible(boolean shown)
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            getItem(i).visible = shown;
        }
    }

    private int itemWidth()
    {
        return getScreenWidth() - UiPainter.getScrollBarWidth();
    }

    /**
     * Top of item i from the top of the content; itemTop(getItemCount()) is the content height.
     */
    private int itemTop(int i)
    {
        int w = itemWidth();
        int h = getScreenHeight();
        int y = 0;
        for (int j = 0; j < i; j++)
        {
            y += getItem(j).getPreferredSize(painter, w, h)[1] + itemSpacing;
        }
        return y;
    }

    /**
     * Screen y of the content's top.
     */
    private int contentTop()
    {
        int total = itemTop(getItemCount());
        if (layoutStyle == Graphics.VCENTER && total < getScreenHeight())
        {
            return (getScreenHeight() - total) / 2;
        }
        return -scrollY;
    }

    /**
     * UP and DOWN scroll through an item taller than the screen, then move the selection.
     */
    public void onNavigate(int action)
    {
        int h = getScreenHeight();
        if (action == 5000)
        {
            int top = itemTop(selectedIndex);
            if (top < scrollY)
            {
                scrollY = Math.max(top, scrollY - h / 4);
                canvas.repaint();
            } else
            if (selectedIndex > 0)
            {
                setSelectedIndex(selectedIndex - 1);
            }
        } else
        if (action == 6000)
        {
            int bottom = itemTop(selectedIndex + 1);
            if (bottom > scrollY + h)
            {
                scrollY = Math.min(bottom - h, scrollY + h / 4);
                canvas.repaint();
            } else
            if (selectedIndex < getItemCount() - 1)
            {
                setSelectedIndex(selectedIndex + 1);
            }
        }
    }

    /**
     * A tap selects and activates the item under it.
     */
    public final void onPointer(int x, int y)
    {
        int top = contentTop();
        for (int i = 0; i < getItemCount(); i++)
        {
            if (y >= top && y < top + itemTop(i + 1))
            {
                setSelectedIndex(i);
                onActivate();
                return;
            }
        }
    }

    public final void paintContent(Graphics g)
    {
        int w = itemWidth();
        int h = getScreenHeight();
        int top = contentTop();
        int y = top;
        for (int i = 0; i < getItemCount(); i++)
        {
            BaseScreen item = getItem(i);
            int itemHeight = item.getPreferredSize(painter, w, h)[1];
            if (clipVisible(g, 0, y, w, itemHeight))
            {
                g.translate(0, y);
                item.paint(g, painter, w, itemHeight, i == selectedIndex);
                g.translate(0, -y);
            }
            y += itemHeight + itemSpacing;
        }
        if (y - top > h)
        {
            painter.drawScrollBar(g, 0, 0, getScreenWidth(), h, scrollY, y - top);
        }
    }
}
