/*
 * Builds a paged main menu from AppResources.itemNames, showing one page of pageSize entries from
 * pageStart, framed by optional previous and next entries, and displays it as soon as it is
 * constructed. Paging and resetting adjust the AppResources counters and then construct a fresh
 * MainMenu. Choosing an entry routes by its absolute index. An ordinary item opens a text page
 * (menuMode 0) or a chapter list whose choice leads to showSelectedPage. The first trailing item
 * opens a detail page with logo, intro and about text, and later trailing items open a credits
 * page. Chosen pages are recorded through ProgressStore.instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.webdunia.ui.CSMIDlet;

public final class MainMenu extends MenuScreen
{

    /**
     * Takes a position within the current page, counting any previous entry, and returns before
     * routing when it is negative or above the item count.
     */
    private void activateItemAt(int i)
    {
        if (i < 0 || i > getItemCount())
        {
            return;
        }
        String s = "";
        try
        {
            // If reading the entry fails, s stays empty, so the entry is treated as an item rather
            // than a paging control.
            s = ((MenuItem)getItem(i)).getText();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Paging entries are recognised by their label text, not by where they sit on the page.
        if (s.equals(nextLabel) || s.equals(previousLabel))
        {
            if (s.equals(nextLabel))
            {
                goNextPage();
            } else
            {
                goPrevPage();
            }
            return;
        }
        // From here on, i is an index into itemNames, no longer an on-page position.
        i = itemAt(i);
        // With 10 names and detailItemCount 2, indices 0 to 7 are ordinary, 8 opens the detail
        // page and 9 the plain page.
        if (i < AppResources.itemNames.length - AppResources.detailItemCount)
        {
            if (AppResources.menuMode == 0)
            {
                // showTextPage recomputes the index from the current selection rather than using
                // i.
                showTextPage();
                return;
            }
            // Old chapter entries are cleared before this item's chapters are added; each chapter
            // is numbered from 1.
            chapterList.clear();
            ProgressStore.instance.saveItem(i);
            // Marks whether the final entry is chosen, so showSelectedPage shows the version text
            // for its first sub-item.
            AppResources.lastItemChosen = i == AppResources.itemNames.length - 1;
            for (int j = 0; j < AppResources.subItemNames.length; j++)
            {
                final int innerIndex = j;
                MenuAction menuaction = new MenuAction() {
                    public final String getText()
                    {
                        return AppResources.subItemNames[innerIndex];
                    }

                    public final void perform()
                    {
                        showSelectedPage();
                    }
                };
                chapterList.insertItem(menuaction, j + 1);
            }

            chapterList.open(AppResources.itemNames[i], this);
        } else
        if (i == AppResources.itemNames.length - AppResources.detailItemCount)
        {
            showDetailPage(i);
        } else
        {
            showPlainPage(i);
        }
    }

    /**
     * Adds pageStart and drops one slot when a previous entry sits at position 0; with pageSize 20
     * on the second page, position 3 maps to 20 + 3 - 1 = 22.
     */
    private static int itemAt(int position)
    {
        return AppResources.pageStart + position - (hasPrevPage() ? 1 : 0);
    }

    private static boolean hasPrevPage()
    {
        return AppResources.pageStart > 0;
    }

    /**
     * Returns to the first page with no final-item flag; the new menu displays itself.
     */
    public static void resetMenu()
    {
        AppResources.lastItemChosen = false;
        AppResources.pageStart = 0;
        AppResources.selectedIndex = 0;
        new MainMenu();
    }

    /**
     * With 45 names and pageSize 20, pages starting at 0 and 20 have a next page and the page at
     * 40 does not.
     */
    private static boolean hasNextPage()
    {
        return AppResources.pageStart + AppResources.pageSize < AppResources.itemNames.length;
    }

    /**
     * On the first page this does nothing; otherwise it moves both counters back one page and
     * rebuilds the menu.
     */
    public static void goPrevPage()
    {
        if (hasPrevPage())
        {
            AppResources.pageStart -= AppResources.pageSize;
            AppResources.selectedIndex -= AppResources.pageSize;
            new MainMenu();
        }
    }

    /**
     * On the last page this does nothing; otherwise it moves both counters forward one page and
     * rebuilds the menu.
     */
    public static void goNextPage()
    {
        if (hasNextPage())
        {
            AppResources.pageStart += AppResources.pageSize;
            AppResources.selectedIndex += AppResources.pageSize;
            new MainMenu();
        }
    }

    /**
     * The logo holder is created once and kept in logoImage; a failed load is ignored and the
     * holder is still added to the page.
     */
    private void showDetailPage(int i)
    {
        detailOpened = true;
        pageScreen.clear();
        if (logoImage == null)
        {
            logoImage = new ImageHolder();
            try
            {
                logoImage.load("/webdunia.png");
            }
            catch (Exception exception) { }
            logoImage.setAlignment(Graphics.HCENTER);
        }
        // The constructor always sets showItemNames, so the item name becomes the title.
        if (showItemNames)
        {
            pageScreen.setTitle(AppResources.itemNames[i]);
        } else
        {
            pageScreen.setTitle(AppResources.introText);
        }
        pageScreen.add(logoImage);
        TextPanel textpanel = new TextPanel(AppResources.introText);
        textpanel.textColor = AppResources.defaultTextColor;
        pageScreen.add(textpanel);
        TextPanel textpanel1 = new TextPanel(AppResources.aboutText);
        textpanel1.textColor = AppResources.defaultTextColor;
        pageScreen.add(textpanel1);
        pageScreen.setCommands(null, "Back");
        pageScreen.owner = this;
        pageScreen.display();
    }

    private void showPlainPage(int i)
    {
        detailOpened = true;
        pageScreen.clear();
        if (showItemNames)
        {
            pageScreen.setTitle(AppResources.itemNames[i]);
        } else
        {
            pageScreen.setTitle(AppResources.introText);
        }
        TextPanel textpanel = new TextPanel(AppResources.creditsText);
        textpanel.textColor = AppResources.defaultTextColor;
        pageScreen.add(textpanel);
        pageScreen.setCommands(null, "Back");
        pageScreen.owner = this;
        pageScreen.display();
    }

    private static void setShowItemNames(boolean flag)
    {
        showItemNames = flag;
    }

    /**
     * For an ordinary item, this saves chapter 1 in the progress store and shows the first
     * pageTexts entry, whichever item was chosen. The last ordinary item gets no Next command.
     * Trailing items are routed as in activateItemAt.
     */
    private void showTextPage()
    {
        int i = itemAt(getSelectedIndex());
        if (i < AppResources.itemNames.length - AppResources.detailItemCount)
        {
            ProgressStore.instance.savePage(i, 1);
            if (i + 1 == AppResources.itemNames.length - AppResources.detailItemCount)
            {
                pageScreen.setCommands(null, "Back");
            } else
            {
                pageScreen.setCommands("Next", "Back");
            }
            if (showItemNames)
            {
                // The body is the item name, a separator and a blank line, then the page text.
                pageScreen.show(AppResources.introText, (new StringBuffer()).append(AppResources.itemNames[i]).append(" \u063a\n\n").append(AppResources.pageTexts.elementAt(0)).toString(), null, this);
                return;
            }
            pageScreen.show(AppResources.introText, (String)AppResources.pageTexts.elementAt(0), null, this);
            return;
        }
        if (i == AppResources.itemNames.length - AppResources.detailItemCount)
        {
            showDetailPage(i);
        } else
        {
            showPlainPage(i);
        }
    }

    /**
     * Called when a chapter is chosen: currentPage comes from the main menu selection, and the
     * stored chapter number is the chapter selection plus one. For the last chapter, the commands
     * already set on pageScreen are kept.
     */
    public final void showSelectedPage()
    {
        AppResources.currentPage = itemAt(getSelectedIndex());
        ProgressStore.instance.savePage(AppResources.currentPage, chapterList.getSelectedIndex() + 1);
        if (chapterList.getSelectedIndex() + 1 != AppResources.subItemNames.length)
        {
            pageScreen.setCommands("Home", "Back");
        }
        // The first chapter of the final item shows the intro text, then the converted version
        // string, then the page text, with the logo above.
        if (AppResources.lastItemChosen && chapterList.getSelectedIndex() == 0)
        {
            String s = CSMIDlet.MID_VERSION;
            StringBuffer stringbuffer = new StringBuffer();
            // shift each character into the same 0x600 range the labels use
            for (int i = 0; i < s.length(); i++)
            {
                stringbuffer.append((char)(s.charAt(i) + 1536));
            }

            if (logoImage == null)
            {
                logoImage = new ImageHolder();
                try
                {
                    logoImage.load("/webdunia.png");
                }
                catch (Exception exception) { }
                logoImage.setAlignment(Graphics.HCENTER);
            }
            pageScreen.show(AppResources.subItemNames[chapterList.getSelectedIndex()], (new StringBuffer()).append(AppResources.introText).append((new StringBuffer()).append("\n").append(stringbuffer).append("\n\n").toString()).append(AppResources.pageTexts.elementAt(0)).toString(), logoImage, chapterList);
            return;
        }
        // The image name joins currentPage and the chapter index; for example, page 3, chapter
        // index 2 loads "/3_2.png", drawn with detailImage as its overlay. A failed load leaves
        // the holder empty but still aligned.
        if (AppResources.detailImage != null)
        {
            pageImage = new ImageHolder();
            try
            {
                pageImage.load((new StringBuffer()).append("/").append(AppResources.currentPage).append("_").append(chapterList.getSelectedIndex()).append(".png").toString());
                pageImage.overlay = AppResources.detailImage;
            }
            catch (Exception exception1) { }
            pageImage.setAlignment(Graphics.HCENTER);
        }
        // Chapters of the final item are shown without the page image.
        if (AppResources.lastItemChosen)
        {
            pageScreen.show(AppResources.subItemNames[chapterList.getSelectedIndex()], (String)AppResources.pageTexts.elementAt(0), null, chapterList);
        } else
        {
            pageScreen.show(AppResources.subItemNames[chapterList.getSelectedIndex()], (String)AppResources.pageTexts.elementAt(0), pageImage, chapterList);
        }
    }

    /**
     * Routes the current selection through the same path as onActivate.
     */
    public final void activateCurrent()
    {
        activateItemAt(getSelectedIndex());
    }

    public final void onActivate()
    {
        activateItemAt(getSelectedIndex());
    }

    public final void onExit()
    {
        CSMIDlet.exitApp();
    }

    /**
     * Each construction creates a new PageScreen and replaces the static chapterList.
     */
    public MainMenu()
    {
        setLayoutStyle(Graphics.VCENTER);
        setShowItemNames(true);
        MenuItem.setKeyImages(AppResources.pressImage, AppResources.grayPressImage);
        setTitle(AppResources.introText);
        // chapterList is static and replaced on each construction, so every instance uses the
        // newest one.
        chapterList = new ActionListener() {

            public final void onActivate()
            {
                showSelectedPage();
            }
        };
        pageScreen = new PageScreen();
        // The previous entry is added first so it takes position 0, matching the offset in itemAt.
        if (hasPrevPage())
        {
            addItem(new MenuAction() {

                public final String getText()
                {
                    return MainMenu.previousLabel;
                }

                public final void perform()
                {
                    goPrevPage();
                }
            });
        }
        // Lists this page's slice of itemNames; ordinary items are numbered with their absolute
        // index plus one, and trailing items go through addItem.
        for (int i = AppResources.pageStart; i < AppResources.pageStart + AppResources.pageSize && i < AppResources.itemNames.length; i++)
        {
            final int itemIndex = i;
            MenuAction menuaction = new MenuAction() {

                public final String getText()
                {
                    return AppResources.itemNames[itemIndex];
                }

                public final void perform()
                {
                    activateCurrent();
                }
            };
            if (i < AppResources.itemNames.length - AppResources.detailItemCount)
            {
                insertItem(menuaction, i + 1);
            } else
            {
                addItem(menuaction);
            }
        }

        // The next entry is added last, after all items on the page.
        if (hasNextPage())
        {
            addItem(new MenuAction() {

                public final String getText()
                {
                    return MainMenu.nextLabel;
                }

                public final void perform()
                {
                    goNextPage();
                }
            });
        }
        setCommands("Select", "Exit");
        display();
    }

    public PageScreen pageScreen;
    public static ActionListener chapterList;
    public static String previousLabel = "\u063c\u063c\u063c \u0650\u0672\u0665\u0676\u0669\u066f\u0675\u0673";
    public static String nextLabel = "\u064e\u0665\u0678\u0674 \u063e\u063e\u063e";
    public ImageHolder logoImage;
    public ImageHolder pageImage;
    /**
     * Static, so every MainMenu shares the value the constructor sets.
     */
    public static boolean showItemNames = false;
    public static boolean detailOpened = false;



}
