/*
 * Draws one menu row and passes selection on to its MenuAction. A row is one font height plus 4
 * pixels tall. When highlighted, it is filled with the highlight colour and gets the shared
 * selector image. A row with a number also gets a square badge as wide as the row is high, before
 * the text. The two badge images are static, shared by all rows, and set through setKeyImages.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One menu entry: its number on a key badge, then its text. The selected entry is marked.
 */
public final class MenuItem extends BaseScreen
{
    private static Image selectedKeyImage;
    private static Image keyImage;
    /**
     * Drawn on the key badge; -1 draws no badge.
     */
    public int number = -1;
    private MenuAction action;

    public MenuItem(MenuAction action)
    {
        this.action = action;
    }

    public static void setKeyImages(Image selected, Image unselected)
    {
        selectedKeyImage = selected;
        keyImage = unselected;
    }

    public final String getText()
    {
        return action.getText();
    }

    public final void activate()
    {
        action.perform();
    }

    public final void paint(Graphics g, UiPainter paint, int width, int height, boolean highlight)
    {
        if (highlight)
        {
            g.setColor(AppResources.colorHighlight);
            g.fillRect(0, 0, width, height);
            if (AppResources.selectorImage != null)
            {
                g.drawImage(AppResources.selectorImage, 0, height / 2, Graphics.LEFT | Graphics.VCENTER);
            }
        }
        int x = 2;
        if (number != -1)
        {
            Image badge = highlight ? selectedKeyImage : keyImage;
            if (badge != null)
            {
                g.drawImage(badge, x + height / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            g.setColor(AppResources.colorShadow);
            TextUtils.drawTextCentered(g, String.valueOf(number), x + height / 2, 2, Graphics.HCENTER | Graphics.TOP, true);
            // The text starts past the badge: with a 20-pixel row, x goes from 2 to 24.
            x += height + 2;
        }
        g.setColor(UiPainter.getContentColor());
        TextUtils.drawText(g, getText(), x, 2, Graphics.LEFT | Graphics.TOP);
    }

    public final int[] getPreferredSize(UiPainter paint, int width, int height)
    {
        // Takes the whole width offered. The 4 extra pixels cover the 2-pixel inset above the text
        // and leave the same below it.
        return new int[] { width, FontHolder.getInstance().getHeight() + 4 };
    }
}
