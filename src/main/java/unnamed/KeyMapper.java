package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Turns key codes into the actions that the screens read: 1000 and 2000 for the left and right
 * soft keys (FIRE selects like the left one), 5000 to 8000 for UP, DOWN, LEFT and RIGHT, 0 for
 * any other key.
 */
public final class KeyMapper
{
    public static int mapKey(int code)
    {
        if (code == -6 || code == 1000)
        {
            return 1000;
        }
        if (code == -7 || code == 2000)
        {
            return 2000;
        }
        switch (ItemList.canvas.getGameAction(code))
        {
        case Canvas.UP:
            return 5000;

        case Canvas.DOWN:
            return 6000;

        case Canvas.LEFT:
            return 7000;

        case Canvas.RIGHT:
            return 8000;

        case Canvas.FIRE:
            return 1000;
        }
        return 0;
    }
}
