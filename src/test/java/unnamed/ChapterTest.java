/*
 * Tests menu mode 1, where an item opens a numbered chapter list and a chapter opens a page with a
 * picture and text. Each test starts from a rebuilt main menu and drives it with keys and taps. -6
 * is the left soft key, which selects, and -7 the right one, which goes back. The expected titles,
 * counts and heights come from the bundled resources.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class ChapterTest extends MidletHarness
{
    @Before
    public void chapterMode()
    {
        // Set before resetMenu because the menu is built from AppResources then. JUnit runs the
        // harness's own @Before first, so the menu it rebuilt was in the other mode.
        AppResources.menuMode = 1;
        MainMenu.resetMenu();
    }

    static int pictureHeight()
    {
        // Passes a null painter, which ImageHolder does not use. A height of 0 means the picture
        // has no image.
        return ((BaseCanvas)screen()).getItem(0).getPreferredSize(null, 100, 100)[1];
    }

    @Test
    public void itemOpensItsNumberedChapterListWhichReturnsToTheMenu() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        pressGameKey(Canvas.DOWN);
        press(-6);
        ActionListener list = MainMenu.chapterList;
        assertSame(list, screen());
        assertEquals("Reading a page", list.getTitle());
        assertEquals(3, list.getItemCount());
        assertEquals("Pictures", ((MenuItem)list.getItem(1)).getText());
        assertEquals(2, ((MenuItem)list.getItem(1)).number);
        press(-7);
        assertSame(menu, screen());
        // Back returns to the same menu, with the opened item, index 1, still selected.
        assertEquals(1, menu.getSelectedIndex());
    }

    @Test
    public void chapterPageShowsItsTextAndPictureWithHomeAndBack() throws Exception
    {
        MainMenu menu = (MainMenu)screen();
        press(-6);
        press(-6);
        assertEquals("First steps", screen().getTitle());
        assertEquals("Home", screen().leftLabel);
        assertEquals(60, pictureHeight());
        // The chapter picture carries AppResources.detailImage as its overlay, centred on it.
        assertSame(AppResources.detailImage, ((ImageHolder)((BaseCanvas)screen()).getItem(0)).overlay);
        assertTrue(panelText().startsWith("Welcome."));
        press(-7);
        pressGameKey(Canvas.DOWN);
        press(-6);
        assertEquals("The menu", screen().getTitle());
        assertEquals(0, pictureHeight());
        press(-6);
        assertTrue(screen() instanceof MainMenu);
        // Home builds a new main menu instead of going back to the old one.
        assertNotSame(menu, screen());
    }

    @Test
    public void chaptersStepWithinTheListWithArrowsColouredByWhatIsLeft() throws Exception
    {
        press(-6);
        press(-6);
        // On the first chapter, which has nothing before it, only the next arrow has 0xE69C33 and
        // the previous arrow has 0x999999.
        assertEquals(0x999999, AppResources.colorArrowPrev);
        assertEquals(0xE69C33, AppResources.colorArrowNext);
        pressGameKey(Canvas.RIGHT);
        assertEquals("The menu", screen().getTitle());
        assertEquals(0xE69C33, AppResources.colorArrowPrev);
        // A tap in the middle third of the soft-key bar, just left of two thirds of the width,
        // steps to the next chapter as RIGHT does.
        tap(canvas.getWidth() * 2 / 3 - 2, canvas.getHeight() - 2);
        assertEquals("Keys", screen().getTitle());
        assertEquals(0x999999, AppResources.colorArrowNext);
        assertEquals(60, pictureHeight());
        pressGameKey(Canvas.RIGHT);
        assertEquals("Keys", screen().getTitle());
        // Another middle-third tap, on the last chapter, leaves it in place, so two LEFT presses
        // reach the first chapter.
        tap(canvas.getWidth() / 3 + 2, canvas.getHeight() - 2);
        pressGameKey(Canvas.LEFT);
        pressGameKey(Canvas.LEFT);
        assertEquals("First steps", screen().getTitle());
        press(-7);
        // Back from a chapter lands on the chapter list with the chapter just shown selected.
        assertEquals(0, MainMenu.chapterList.getSelectedIndex());
    }

    @Test
    public void pagedMenuOpensTheItemsOfItsPageAndPagesWithNextAndPrevious() throws Exception
    {
        AppResources.pageSize = 2;
        MainMenu.resetMenu();
        pressGameKey(Canvas.UP);
        press(-6);
        // With pageSize 2, UP wraps to the last row. Selecting that row moves the page start to 2,
        // so it is the next-page entry.
        assertEquals(2, AppResources.pageStart);
        pressGameKey(Canvas.DOWN);
        press(-6);
        assertEquals("Moving on", screen().getTitle());
        press(-6);
        assertEquals("Next and previous", screen().getTitle());
        assertTrue(panelText().startsWith("Right opens"));
        press(-7);
        press(-7);
        pressGameKey(Canvas.DOWN);
        press(-6);
        assertEquals("About", screen().getTitle());
        assertEquals(48, pictureHeight());
        press(-7);
        pressGameKey(Canvas.UP);
        pressGameKey(Canvas.UP);
        press(-6);
        // Two UPs from the third row reach the previous-page entry at the top, which returns
        // pageStart to 0.
        assertEquals(0, AppResources.pageStart);
    }

    @Test
    public void lastItemsFirstChapterShowsTheVersionWithTheLogo() throws Exception
    {
        // With detailItemCount 0 the last row is a chapter item, and its first chapter is the
        // Version page with the 48-pixel logo.
        AppResources.detailItemCount = 0;
        MainMenu.resetMenu();
        pressGameKey(Canvas.UP);
        press(-6);
        press(-6);
        assertEquals("Version", screen().getTitle());
        assertEquals(48, pictureHeight());
        assertEquals("Reader\n\u0639\u062e\u0638\u062e\u0637\n\nThank you for reading.\n", panelText());
        press(-7);
        press(-7);
        pressGameKey(Canvas.UP);
        pressGameKey(Canvas.UP);
        pressGameKey(Canvas.UP);
        pressGameKey(Canvas.UP);
        // Four UPs from the last of the five rows reach the first item, whose first chapter shows
        // the 60-pixel picture again.
        press(-6);
        press(-6);
        assertEquals("First steps", screen().getTitle());
        assertEquals(60, pictureHeight());
    }
}
