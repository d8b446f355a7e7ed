/*
 * Tests the page screens: text pages opened from the text items, the about and credits pages
 * opened from the detail items, scrolling of a long page, and TextUtils line wrapping. Pages are
 * checked through their TextPanel text, read by reflection, and through the left label, which is
 * null where there is no page to step to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PageTest extends MidletHarness
{
    @Test
    public void textPageShowsTheItemNameAndItsTextOnEveryMenuPage() throws Exception
    {
        pressGameKey(Canvas.FIRE);
        PageScreen page = (PageScreen)screen();
        assertEquals("Reader", page.getTitle());
        assertEquals("Next", page.leftLabel);
        assertEquals("Back", page.rightLabel);
        // The panel text starts with the item name and a further character, then a blank line,
        // then the item's text.
        assertTrue(panelText().startsWith("Getting started \u063a\n\nWelcome. This reader"));
        AppResources.pageSize = 2;
        MainMenu.resetMenu();
        pressGameKey(Canvas.UP);
        press(-6);
        pressGameKey(Canvas.DOWN);
        press(-6);
        assertEquals("Moving on \u063a\n\nRight opens the next page and left the one before, until the first or the last.\n", panelText());
        // On the last text item there is no next page, so the left label is null.
        assertNull(screen().leftLabel);
    }

    @Test
    public void longPageScrollsWithItsScrollBar() throws Exception
    {
        press(-6);
        // Renders the canvas before and after one DOWN, then compares the column 3 pixels in from
        // the right edge over the content area, where the scroll bar should move.
        int before[] = render();
        pressGameKey(Canvas.DOWN);
        int after[] = render();
        int w = canvas.getWidth();
        boolean barMoved = false;
        for (int y = UiPainter.getTitleBarHeight(); y < canvas.getHeight() - UiPainter.getSoftKeyBarHeight(); y++)
        {
            barMoved |= before[y * w + w - 3] != after[y * w + w - 3];
        }
        assertTrue(barMoved);
    }

    @Test
    public void pagesStepWithinTheTextItemsAndBackReturnsToTheOpener() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        press(-6);
        ItemList first = screen();
        // LEFT on the first text page has nothing before it and leaves the same screen shown.
        pressGameKey(Canvas.LEFT);
        assertSame(first, screen());
        pressGameKey(Canvas.RIGHT);
        assertEquals(1, AppResources.selectedIndex);
        // The left soft key steps forward as RIGHT does.
        press(-6);
        assertEquals(2, AppResources.selectedIndex);
        pressGameKey(Canvas.RIGHT);
        assertEquals(2, AppResources.selectedIndex);
        pressGameKey(Canvas.LEFT);
        assertEquals(1, AppResources.selectedIndex);
        // Each step, forward or back, opened a new screen on top of the last. So three Backs
        // return to the first page and a fourth returns to the menu.
        press(-7);
        press(-7);
        press(-7);
        assertSame(first, screen());
        press(-7);
        assertSame(menu, screen());
        assertEquals(0, menu.getSelectedIndex());
    }

    @Test
    public void detailItemsOpenTheAboutAndCreditsPagesThatDoNotStep() throws Exception
    {
        pressGameKey(Canvas.UP);
        pressGameKey(Canvas.UP);
        press(-6);
        BaseCanvas about = (BaseCanvas)screen();
        assertEquals("About", about.getTitle());
        assertEquals(3, about.getItemCount());
        assertTrue(about.getItem(0) instanceof ImageHolder);
        assertEquals(AppResources.aboutText, panelText());
        // RIGHT on the about page does not step to another page.
        pressGameKey(Canvas.RIGHT);
        assertSame(about, screen());
        press(-7);
        pressGameKey(Canvas.DOWN);
        press(-6);
        // The credits page holds only its text panel, with no picture and no left label.
        assertEquals(1, ((BaseCanvas)screen()).getItemCount());
        assertEquals(AppResources.creditsText, panelText());
        assertNull(screen().leftLabel);
        // a logo that cannot be loaded takes no room
        ImageHolder logo = new ImageHolder();
        try
        {
            logo.load("/none.png");
            fail();
        }
        catch (IOException expected)
        {
            // The failed load leaves the image null, so the holder asks for no height.
            assertEquals(0, logo.getPreferredSize(null, 100, 100)[1]);
        }
    }

    /**
     * The timeout fails the test if wrapping never ends on an input.
     */
    @Test(timeout = 10000)
    public void wrapTextEndsLinesAtWordsAndNewlinesAndCutsLongWords()
    {
        FontHolder font = FontHolder.getInstance();
        // The width of "one two " fits the first two words but not the third. The trailing space
        // is dropped from the line.
        Vector lines = TextUtils.wrapText("one two three", -1, font, font.stringWidth("one two "));
        assertEquals("one two", lines.elementAt(0));
        assertEquals("three", lines.elementAt(1));
        lines = TextUtils.wrapText("one\ntwo", -1, font, 1000);
        assertEquals(2, lines.size());
        assertEquals("two", lines.elementAt(1));
        lines = TextUtils.wrapText("abcdefgh", -1, font, font.stringWidth("abcd"));
        assertEquals("abcd", lines.elementAt(0));
        assertEquals("efgh", lines.elementAt(1));
        // Even a width narrower than any character puts one character on each line.
        lines = TextUtils.wrapText("ab", -1, font, 1);
        assertEquals(2, lines.size());
        assertEquals("b", lines.elementAt(1));
        // A width of 0 yields no lines at all.
        assertEquals(0, TextUtils.wrapText("one two", -1, font, 0).size());
    }
}
