/*
 * Serves as a base list menu: it wraps MenuAction objects in MenuItems with a stored number,
 * activates the selected entry, and wraps selection around at both ends. Items are spaced 6 apart,
 * and the default commands are none and the painter's OK label.
 */
package unnamed;

public class MenuScreen extends BaseCanvas
{
    public ItemList parent;

    public MenuScreen()
    {
        setItemSpacing(6);
        setCommands(null, UiPainter.getOkLabel());
    }

    /**
     * The index is stored as the item's number; addItem stores -1.
     */
    public final void insertItem(MenuAction action, int index)
    {
        MenuItem item = new MenuItem(action);
        item.number = index;
        add(item);
    }

    public final void addItem(MenuAction action)
    {
        insertItem(action, -1);
    }

    /**
     * Shows the parent list, if one is set, before the base exit handling runs.
     */
    public void onExit()
    {
        if (parent != null)
        {
            parent.display();
        }

        super.onExit();
    }

    public void onActivate()
    {
        activateItemAt(getSelectedIndex());
        super.onActivate();
    }

    /**
     * The wrap flags are computed before super.onNavigate moves the selection. Direction 5000 on
     * the first of several items then jumps to the last, and 6000 on the last item jumps to the
     * first.
     */
    public final void onNavigate(int dir)
    {
        boolean toFirst = false;
        boolean toLast = false;
        switch (dir)
        {
        case 5000: 
            if (getSelectedIndex() == 0)
            {
                if (getItemCount() > 1)
                {
                    toLast = true;
                }
            }
            break;

        case 6000: 
            if (getSelectedIndex() == getItemCount() - 1)
            {
                toFirst = true;
            }
            break;
        }

        super.onNavigate(dir);
        if (toFirst)
        {
            setSelectedIndex(0);
        } else
        if (toLast)
        {
            setSelectedIndex(getItemCount() - 1);
        }
    }

    /**
     * Entries that are not MenuItems are ignored; otherwise the entry is selected before it is
     * activated.
     */
    private void activateItemAt(int index)
    {
        MenuItem item;
        BaseScreen component;

        if ((component = getItem(index)) instanceof MenuItem)
        {
            item = (MenuItem)component;
        } else
        {
            return;
        } 

        setSelectedIndex(index);
        item.activate();
    }
}
