/*
 * Shows one image loaded from a resource path, placed across the given box by its alignment and
 * always at the top, with an optional second image centred on it. Until load succeeds it paints
 * nothing and asks for no room.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image painted at its alignment, with an optional overlay centred over it.
 */
public final class ImageHolder extends BaseScreen
{
    private Image image;
    public Image overlay;

    public final void load(String path) throws IOException
    {
        image = Image.createImage(path);
    }

    public final void paint(Graphics g, UiPainter paint, int width, int height, boolean highlight)
    {
        if (image == null)
        {
            return;
        }
        // Right alignment is the fallback: any alignment other than LEFT or HCENTER puts the image
        // flush right. With a box 100 wide and an image 40 wide, x is 60, or 30 when centred.
        int x = width - image.getWidth();
        if (alignment == Graphics.LEFT)
        {
            x = 0;
        } else
        if (alignment == Graphics.HCENTER)
        {
            x /= 2;
        }
        g.drawImage(image, x, 0, Graphics.LEFT | Graphics.TOP);
        if (overlay != null)
        {
            g.drawImage(overlay, x + image.getWidth() / 2, image.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final int[] getPreferredSize(UiPainter paint, int width, int height)
    {
        if (image == null)
        {
            return new int[] { 0, 0 };
        }
        return new int[] { image.getWidth(), image.getHeight() };
    }
}
