/*
 * Keeps one medium system font, plain or bold, as static state, and sends all text drawing and
 * measuring through it so that measured sizes match what is drawn. setBold replaces the shared
 * font for every later call, including calls made through the instance that getInstance returns.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The one font, plain or bold, that all text is measured and drawn with.
 */
public final class FontHolder
{
    private static final FontHolder instance = new FontHolder();
    private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    public static FontHolder getInstance()
    {
        return instance;
    }

    public static void setBold(boolean bold)
    {
        // Widths and heights measured before this call no longer match text drawn after it.
        font = Font.getFont(Font.FACE_SYSTEM, bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public final void drawString(Graphics g, String s, int x, int y, int color, int anchor)
    {
        g.setFont(font);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    public final int getHeight()
    {
        return font.getHeight();
    }

    public final int stringWidth(String s)
    {
        return font.stringWidth(s);
    }

    public final int charWidth(char c)
    {
        return font.charWidth(c);
    }
}
