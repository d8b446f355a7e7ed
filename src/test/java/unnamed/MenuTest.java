/*
 * Tests the main menu and the splash before it, on the running emulator. It covers how long the
 * splash lasts, the numbering and wrapping of rows, the paging of long item lists, held keys, and
 * taps. Each test starts from the menu that the harness rebuilds with pages of 20 items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends MidletHarness
{
    static String text(int i)
    {
        // Reads a row's text through its MenuAction.
        return ((MenuItem)((BaseCanvas)screen()).getItem(i)).getText();
    }

    @Test
    public void splashPlaysItsTwoLoopsThenTheMainMenuAppears()
    {
        assertTrue(splash.fullScreen);
        assertTrue(splash.getItem(0) instanceof AnimatedSpriteScreen);
        // 2 loops of 10 frames at 150 ms
        assertTrue("menu after " + splashMillis + " ms", splashMillis >= 2500 && splashMillis < 6000);
    }

    @Test
    public void mainMenuNumbersTheTextItemsAndWrapsTheSelection() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        assertEquals("Reader", menu.getTitle());
        assertEquals("Select", menu.leftLabel);
        assertEquals("Exit", menu.rightLabel);
        // Five rows: text items are numbered from 1, and from row 3 on rows carry number -1, so
        // they get no badge.
        assertEquals(5, menu.getItemCount());
        assertEquals("Getting started", text(0));
        assertEquals(3, ((MenuItem)menu.getItem(2)).number);
        assertEquals(-1, ((MenuItem)menu.getItem(3)).number);
        // UP on the first row wraps to the last, and DOWN on the last wraps to the first.
        pressGameKey(Canvas.UP);
        assertEquals(4, menu.getSelectedIndex());
        pressGameKey(Canvas.DOWN);
        assertEquals(0, menu.getSelectedIndex());
        pressGameKey(Canvas.DOWN);
        assertEquals(1, menu.getSelectedIndex());
    }

    @Test
    public void nextAndPreviousPageTwentyItemsAtATimeWithinTheList() throws Exception
    {
        // 45 items give three pages: 20 items and a next row, then a previous row, 20 items and a
        // next row, then a previous row and the last 5 items.
        AppResources.itemNames = new String[45];
        for (int i = 0; i < 45; i++)
        {
            AppResources.itemNames[i] = "Item " + i;
        }
        MainMenu.resetMenu();
        assertEquals(21, ((BaseCanvas)screen()).getItemCount());
        assertEquals(MainMenu.nextLabel, text(20));
        pressGameKey(Canvas.UP);
        press(-6);
        assertEquals(22, ((BaseCanvas)screen()).getItemCount());
        assertEquals(MainMenu.previousLabel, text(0));
        assertEquals("Item 20", text(1));
        pressGameKey(Canvas.UP);
        press(-6);
        assertEquals(6, ((BaseCanvas)screen()).getItemCount());
        assertEquals("Item 44", text(5));
        // A new page starts with row 0, the previous row, selected, so selecting it goes back to
        // pageStart 20.
        press(-6);
        assertEquals(20, AppResources.pageStart);
        // FIRE acts like the left soft key, so this steps back to the first page.
        pressGameKey(Canvas.FIRE);
        assertEquals(0, AppResources.pageStart);
        assertEquals("Item 0", text(0));
    }

    @Test
    public void heldKeysShowPressedAndRepeat() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        // Holding DOWN for half a second repeats it, so the selection moves past row 1.
        Thread.sleep(250);
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        Thread.sleep(500);
        canvas.keyReleased(canvas.getKeyCode(Canvas.DOWN));
        assertTrue(menu.getSelectedIndex() >= 2);
        // the last text item: its left soft key has no page to step to, so the page stays
        MainMenu.resetMenu();
        pressGameKey(Canvas.DOWN);
        pressGameKey(Canvas.DOWN);
        press(-6);
        // Index of the bottom-left pixel, the first pixel of the last row, which lies in the left
        // third of the soft-key bar.
        int corner = canvas.getWidth() * canvas.getHeight() - canvas.getWidth();
        Thread.sleep(250);
        canvas.keyPressed(-6);
        // While -6 is held, its third of the bar is framed in the highlight colour. After release
        // the corner shows colorShadow.
        assertEquals(AppResources.colorHighlight, render()[corner]);
        canvas.keyReleased(-6);
        assertEquals(AppResources.colorShadow, render()[corner]);
    }

    @Test
    public void tapsOpenTheItemUnderThemAndActAsSoftKeysOnTheBar() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        // The row pitch is the item height plus 6, which the test takes as the menu's spacing. The
        // menu is centred below the title bar, so this tap hits the middle of row 1.
        int row = menu.getItem(0).getPreferredSize(null, 0, 0)[1] + 6;
        int top = UiPainter.getTitleBarHeight() + (menu.getScreenHeight() - row * menu.getItemCount()) / 2;
        tap(20, top + row + row / 2);
        assertTrue(screen() instanceof PageScreen);
        assertEquals(1, AppResources.selectedIndex);
        // The bottom-right corner acts as the right soft key and goes back. The bottom-left corner
        // acts as the left soft key and reopens the selected item.
        tap(canvas.getWidth() - 2, canvas.getHeight() - 2);
        assertEquals(menu, screen());
        tap(2, canvas.getHeight() - 2);
        assertTrue(screen() instanceof PageScreen);
    }
}
