package unnamed;

/**
 * The chapter list: opened from a parent screen, which its right soft key returns to.
 */
public class ActionListener extends MenuScreen
{
    public final void open(String title, ItemList parent)
    {
        setTitle(title);
        this.parent = parent;
        display();
    }

    public final void showPage(int i)
    {
        setSelectedIndex(i);
    }
}
