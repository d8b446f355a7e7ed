/*
 * Drawing helpers for the reader UI, mostly static and coloured from AppResources: the title bar,
 * the soft-key bar with optional chapter arrows, a tiled background and a scroll bar. Both bar
 * heights come from the shared font height plus 5, and ReaderCanvas uses them to lay out the
 * screen and test taps. The arrow colours drawn here are the ones PageScreen.show chooses, and
 * arrowsShown decides whether they appear. drawBackground builds its tiled image once and keeps it
 * in AppResources.tiledBackground.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiPainter {

    public static int scrollBarWidth = 14;

    public UiPainter() {
        Font font = Font.getDefaultFont();
        font.getFace();
        font.getSize();
    }

    public static int getContentColor() {
        return 0x80;
    }

    public static int getTextColor() {
        return 0xFBD972;
    }

    private int getFontColor() {
        return getTextColor();
    }

    /**
     * Font height plus 5, the same value as the soft-key bar: a 15-pixel font gives a 20-pixel
     * bar.
     */
    public static int getTitleBarHeight() {
        return FontHolder.getInstance().getHeight() + 5;
    }

    /**
     * Fills the bar, draws a separator along its last row and centres the title horizontally from
     * y 1.
     */
    public final void drawTitleBar(Graphics g, String title, int width, int height) {
        fillArea(g, 0, 0, width, height);

        g.setColor(AppResources.colorShadow);
        g.drawLine(0, height - 1, width, height - 1);

        g.setColor(getFontColor());
        TextUtils.drawTextWrapped(g, title, width / 2, 1, Graphics.HCENTER | Graphics.TOP, true);
    }

    private static void fillArea(Graphics g, int x, int y, int w, int h) {
        g.setColor(AppResources.colorShadow);
        g.fillRect(x, y, w, h);
    }

    public static int getSoftKeyBarHeight() {
        return FontHolder.getInstance().getHeight() + 5;
    }

    /**
     * The left label sits half a space width in from the left edge; the right label is anchored
     * twice that far in from the right.
     */
    public final void drawSoftKeys(Graphics g, String left, String right, int width, int height) {
        fillBackground(g, 0, 0, width, height);

        g.setColor(AppResources.colorShadow);
        g.drawLine(0, 0, width, 0);

        int margin = FontHolder.getInstance().charWidth(' ') / 2;

        g.setColor(AppResources.colorHighlight);
        // The y value bottom-aligns the text so the font sits vertically centred in the bar.
        TextUtils.drawTextCentered(g, left, margin,
                height - (height - FontHolder.getInstance().getHeight()) / 2,
                Graphics.BOTTOM | Graphics.LEFT, true);

        // Two arrows of height/2 pixels sit 5 pixels either side of the centre: with height 20,
        // font 15 and width 240, the left arrow spans x 105–115 and the right one 125–135, both
        // from y 4.
        if (AppResources.arrowsShown) {
            int prevColor = g.getColor();

            g.setColor(AppResources.colorArrowPrev);
            drawArrow(g, width / 2 - (height / 2 + 5),
                    (height - FontHolder.getInstance().getHeight()) / 2 + 2,
                    height / 2, height / 2, true);

            g.setColor(AppResources.colorArrowNext);
            drawArrow(g, width / 2 + 5,
                    (height - FontHolder.getInstance().getHeight()) / 2 + 2,
                    height / 2, height / 2, false);

            // The previous colour is put back, although the right label then sets colorHighlight
            // again.
            g.setColor(prevColor);
        }

        g.setColor(AppResources.colorHighlight);
        TextUtils.drawTextCentered(g, right, width - margin * 2,
                height - (height - FontHolder.getInstance().getHeight()) / 2,
                Graphics.BOTTOM | Graphics.RIGHT, true);
    }

    private static void fillBackground(Graphics g, int x, int y, int w, int h) {
        g.setColor(AppResources.colorShadow);
        g.fillRect(x, y, w, h);
    }

    public static String getOkLabel() {
        return "OK";
    }

    public static String getCancelLabel() {
        return "Cancel";
    }

    /**
     * Fills the clip with colorSelection, then draws the tiled image at the top-left corner when a
     * background image exists.
     */
    public static void drawBackground(Graphics g) {
        int color = AppResources.colorSelection;

        int x = g.getClipX();
        int y = g.getClipY();
        int w = g.getClipWidth();
        int h = g.getClipHeight();

        g.setColor(color);
        g.fillRect(x, y, w, h);

        // The tiled image is built once, sized to the clip of the first call, and reused
        // afterwards whatever the clip.
        if (AppResources.tiledBackground == null && AppResources.backgroundImage != null) {
            AppResources.tiledBackground = Image.createImage(w, h);
            Graphics offscreen = AppResources.tiledBackground.getGraphics();

            // The <= bounds keep adding tiles until they reach the edge: width 240 with a 64-pixel
            // tile places them at x 0, 64, 128 and 192.
            for (int tx = 0; tx <= w; tx += AppResources.backgroundImage.getWidth()) {
                for (int ty = 0; ty <= h; ty += AppResources.backgroundImage.getHeight()) {
                    offscreen.drawImage(AppResources.backgroundImage, tx, ty,
                            Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        if (AppResources.tiledBackground != null) {
            g.drawImage(AppResources.tiledBackground, 0, 0, 0);
        }
    }

    /**
     * Draws the bar against the right edge of the region, with arrowheads at both ends and a thumb
     * whose size and offset come from height, total and position.
     */
    public final void drawScrollBar(Graphics g, int x, int y, int width, int height, int position, int total) {
        int scrollWidth = getScrollBarWidth();

        int barX = x + width - scrollWidth;

        int arrowSize = scrollWidth;

        fillTrack(g, barX, y, scrollWidth, height);

        g.setColor(AppResources.colorScrollLine);
        g.drawLine(barX, y, barX, y + height);

        g.setColor(AppResources.colorArrow);

        g.fillTriangle(x + width - arrowSize / 2, y,
                x + width - arrowSize, y + arrowSize,
                x + width, y + arrowSize);

        g.drawLine(barX, y + arrowSize + 1,
                barX + scrollWidth, y + arrowSize + 1);

        g.fillTriangle(x + width - arrowSize / 2, y + height,
                x + width - arrowSize, y + height - arrowSize,
                x + width, y + height - arrowSize);

        g.drawLine(barX, y + height - arrowSize - 2,
                barX + scrollWidth, y + height - arrowSize - 2);

        int trackStart = y + arrowSize;

        int available = height;

        int scrollableRange = total - available;

        // Thumb length is height squared over total minus both arrows, with a floor of two bar
        // widths: height 200, total 400 and arrow 14 give 100 - 28 = 72.
        int thumbSize = available * available / total - 2 * arrowSize;
        thumbSize = Math.max(thumbSize, 2 * scrollWidth);

        // A thumb that would leave less than a soft-key bar of track is shortened by that bar's
        // height.
        if (thumbSize > available - getSoftKeyBarHeight()) {
            thumbSize -= getSoftKeyBarHeight();
        }

        // topY is the thumb centre, mapped linearly from position over total - height: in the
        // example, position 0 puts the thumb top at y + 14 just under the top arrow, and position
        // 200 puts its bottom at y + 186 just above the bottom arrow.
        int topY = trackStart + thumbSize / 2
                + (available - 2 * (thumbSize / 2) - 2 * arrowSize) * position / scrollableRange;

        drawThumb(g, barX, topY - thumbSize / 2, scrollWidth, thumbSize);

        if (thumbSize > 7) {
            g.setColor(AppResources.colorThumbGrip);
            g.drawLine(barX + 3, topY - 2, barX + scrollWidth - 4, topY - 2);
            g.drawLine(barX + 3, topY, barX + scrollWidth - 4, topY);
            g.drawLine(barX + 3, topY + 2, barX + scrollWidth - 4, topY + 2);
        }
    }

    private static void fillTrack(Graphics g, int x, int y, int w, int h) {
        g.setColor(AppResources.colorBorder);
        g.fillRect(x, y, w, h);
    }

    /**
     * The fill is inset by one pixel and then framed by a border.
     */
    private static void drawThumb(Graphics g, int x, int y, int w, int h) {
        g.setColor(AppResources.colorText);
        g.fillRect(x + 1, y + 1, w - 1, h - 1);

        g.setColor(AppResources.colorThumbBorder);
        g.drawRect(x, y, w, h);
    }

    public static int getScrollBarWidth() {
        return scrollBarWidth;
    }

    /**
     * left puts the tip at (x, y + h/2) pointing left; otherwise the tip is at (x + w, y + h/2)
     * pointing right.
     */
    private static void drawArrow(Graphics g, int x, int y, int w, int h, boolean left) {
        if (left) {
            g.fillTriangle(x, y + h / 2,
                    x + w, y,
                    x + w, y + h);
        } else {
            g.fillTriangle(x, y,
                    x, y + h,
                    x + w, y + h / 2);
        }
    }
}
