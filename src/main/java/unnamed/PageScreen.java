/*
 * Shows one reading page (a title, an optional image above a text panel) and moves between pages
 * in one of two modes picked by AppResources.menuMode. In mode 0 it steps
 * AppResources.selectedIndex through the item list (openSubPage); in any other mode it steps the
 * 1-based AppResources.focusIndex through subItemNames (openChapter). Each move builds a fresh
 * PageScreen, saves progress through ProgressStore and calls show on it. All navigation state is
 * static and shared with MainMenu and AppResources, so show must run before the soft keys are
 * used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.webdunia.ui.CSMIDlet;

public final class PageScreen
extends BaseCanvas {

    /**
     * Screen that the right soft key returns to; only show sets it, and onRightSoftKey calls
     * refresh on it without a null check.
     */
    public ItemList owner;

    private ImageHolder logoImage;
    private ImageHolder pageImage;

    /**
     * chapterNav makes ReaderCanvas split taps on the soft-key bar into four zones instead of two.
     */
    public PageScreen() {
        chapterNav = true;
        setCommands("Home", "Back");
    }

    /**
     * Resets detailOpened first because every chapter and item check returns false while it is
     * set, then turns the arrows on and colours each one orange when that neighbour chapter exists
     * and grey when it does not.
     */
    public final void show(String title, String body, ImageHolder image, ItemList source) {
        clear();
        setTitle(title);

        MainMenu.detailOpened = false;
        AppResources.arrowsShown = true;

        // hasNextChapter reads subItemNames.length, so the arrow colours are only worked out when
        // a chapter list exists.
        if (AppResources.subItemNames != null) {
            if (hasPreviousChapter()) {
                AppResources.colorArrowPrev = 0xE69C33;
            } else {
                AppResources.colorArrowPrev = 0x999999;
            }

            if (hasNextChapter()) {
                AppResources.colorArrowNext = 0xE69C33;
            } else {
                AppResources.colorArrowNext = 0x999999;
            }
        }

        TextPanel panel = new TextPanel(body);
        panel.textColor = AppResources.defaultTextColor;

        // The image is added before the text panel.
        if (image != null) {
            add(image);
        }

        add(panel);
        owner = source;
        refresh();
    }

    /**
     * Hides the chapter arrows before handing control back to the screen that opened this page.
     */
    public final void onRightSoftKey() {
        AppResources.arrowsShown = false;
        owner.refresh();
    }

    /**
     * In item mode the left key acts as the Next command and goes through the same forward path as
     * action 1000.
     */
    public final void onLeftSoftKey() {
        if (AppResources.menuMode == 0) {
            onNavigate(1000);
            return;
        }
        AppResources.arrowsShown = false;
        MainMenu.resetMenu();
    }

    /**
     * Only steps and reloads when a neighbour exists, so presses at either end of the chapter list
     * do nothing.
     */
    public final void prevChapter() {
        if (hasPreviousChapter()) {
            AppResources.focusIndex--;
            openChapter();
        }
    }

    public final void nextChapter() {
        if (hasNextChapter()) {
            AppResources.focusIndex++;
            openChapter();
        }
    }

    /**
     * Allows selectedIndex from 1 up to itemCount - detailItemCount - 1. itemCount 10 with
     * detailItemCount 2 allows going back from indexes 1 to 7.
     */
    private static boolean canGoBack() {
        if (MainMenu.detailOpened) {
            return false;
        }
        if (AppResources.selectedIndex <= 0) {
            return false;
        }
        if (AppResources.selectedIndex >= AppResources.itemCount - AppResources.detailItemCount) {
            return false;
        }
        return true;
    }

    /**
     * focusIndex is 1-based, so a previous chapter exists only from 2 up: focusIndex 2 can go back
     * to 1, focusIndex 1 cannot.
     */
    private static boolean hasPreviousChapter() {
        if (MainMenu.detailOpened) {
            return false;
        }
        if (AppResources.focusIndex - 1 <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Stops at the last chapter: with 5 names, focusIndex 4 may move to 5 but 5 may not move on.
     */
    private static boolean hasNextChapter() {
        if (MainMenu.detailOpened) {
            return false;
        }
        if (AppResources.focusIndex >= AppResources.subItemNames.length) {
            return false;
        }
        return true;
    }

    /**
     * With itemCount 10 and detailItemCount 2 the limit is 7, so forward moves start from indexes
     * 0 to 6 and the furthest page reached is 7.
     */
    private static boolean canGoForward() {
        if (MainMenu.detailOpened) {
            return false;
        }
        if (AppResources.selectedIndex >= AppResources.itemCount - AppResources.detailItemCount - 1) {
            return false;
        }
        return true;
    }

    /**
     * Actions 1000 and 8000 move forward and 7000 moves back; every action, these included, is
     * then passed on to the base class.
     */
    public final void onNavigate(int action) {
        switch (action) {
            case 1000:
            case 8000:
                if (AppResources.menuMode == 0) {
                    if (canGoForward()) {
                        AppResources.selectedIndex++;
                        openSubPage();
                    }
                } else {
                    nextChapter();
                }
                break;

            case 7000:
                if (AppResources.menuMode == 0) {
                    if (canGoBack()) {
                        AppResources.selectedIndex--;
                        openSubPage();
                    }
                } else {
                    prevChapter();
                }
                break;
        }

        super.onNavigate(action);
    }

    private void openSubPage() {
        PageScreen next = new PageScreen();
        // Item pages are saved with 1 as the second value, while chapter pages save focusIndex
        // there.
        ProgressStore.instance.savePage(AppResources.selectedIndex, 1);

        // The last item page drops the Next label: with 10 names and detailItemCount 2,
        // selectedIndex 7 gives 7 + 1 == 8 and only Back remains.
        if (AppResources.selectedIndex + 1 == AppResources.itemNames.length
                - AppResources.detailItemCount) {
            next.setCommands(null, "Back");
        } else {
            next.setCommands("Next", "Back");
        }

        // The body is always the first entry of pageTexts, optionally preceded by the item name
        // and a marker character.
        if (MainMenu.showItemNames) {
            next.show(AppResources.introText,
                    AppResources.itemNames[AppResources.selectedIndex] + " \u063a\n\n" +
                            AppResources.pageTexts.elementAt(0),
                    null, this);
        } else {
            next.show(AppResources.introText,
                    (String) AppResources.pageTexts.elementAt(0),
                    null, this);
        }
    }

    private void openChapter() {
        PageScreen next = new PageScreen();

        // Stores the chapter number for the current page so the position can be restored.
        ProgressStore.instance.savePage(AppResources.currentPage, AppResources.focusIndex);

        // chapterList pages are zero-based, hence focusIndex - 1.
        MainMenu.chapterList.showPage(AppResources.focusIndex - 1);

        // The constructor already sets Home and Back, so the last chapter keeps those labels as
        // well.
        if (AppResources.focusIndex != AppResources.subItemNames.length) {
            next.setCommands("Home", "Back");
        }

        // The first chapter with credits enabled shows the shifted version string and a logo. The
        // logo is loaded once and cached; a load failure is ignored and setAlignment still runs.
        if (AppResources.lastItemChosen && AppResources.focusIndex - 1 == 0) {
            String raw = CSMIDlet.MID_VERSION;
            StringBuffer obf = new StringBuffer();

            // shift every character of the version by 0x600
            for (int i = 0; i < raw.length(); i++) {
                obf.append((char) (raw.charAt(i) + 1536));
            }

            // The logo is cached on this screen, not on the new one, so each newly created
            // PageScreen loads it again the first time.
            if (logoImage == null) {
                logoImage = new ImageHolder();

                try {
                    logoImage.load("/webdunia.png");
                } catch (Exception e) {
                    // ignore
                }

                logoImage.setAlignment(Graphics.HCENTER);
            }

            next.show(AppResources.subItemNames[AppResources.focusIndex - 1],
                    AppResources.introText + "\n" +
                            obf + "\n\n" +
                            AppResources.pageTexts.elementAt(0),
                    logoImage, MainMenu.chapterList);
            return;
        }

        // pageImage is only replaced when a detail image exists; otherwise the value left from an
        // earlier call on this screen is reused.
        if (AppResources.detailImage != null) {
            pageImage = new ImageHolder();

            try {
                pageImage.overlay = AppResources.detailImage;
                // The picture name joins the page and the zero-based chapter: currentPage 3 and
                // focusIndex 2 load "/3_1.png".
                pageImage.load("/" + AppResources.currentPage + "_" +
                        (AppResources.focusIndex - 1) + ".png");
            } catch (Exception e) {
                // ignore
            }

            pageImage.setAlignment(Graphics.HCENTER);
        }

        // When lastItemChosen is set the chapter is shown without any picture.
        if (AppResources.lastItemChosen) {
            next.show(AppResources.subItemNames[AppResources.focusIndex - 1],
                    (String) AppResources.pageTexts.elementAt(0),
                    null, MainMenu.chapterList);
        } else {
            next.show(AppResources.subItemNames[AppResources.focusIndex - 1],
                    (String) AppResources.pageTexts.elementAt(0),
                    pageImage, MainMenu.chapterList);
        }
    }
}
