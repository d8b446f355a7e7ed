package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

/**
 * The content store: reads the UTF-8 text resources into AppResources. /app.txt holds menuMode,
 * detailItemCount, introText, aboutText and creditsText, a line each, then the item names;
 * /<item>.txt the chapter names of an item; /<item>_<n>.txt the text of its chapter n, from 0.
 */
public final class ProgressStore
{
    public static ProgressStore instance;

    public ProgressStore()
    {
        String lines[] = readLines("/app.txt");
        AppResources.menuMode = Integer.parseInt(lines[0]);
        AppResources.detailItemCount = Integer.parseInt(lines[1]);
        AppResources.introText = lines[2];
        AppResources.aboutText = lines[3];
        AppResources.creditsText = lines[4];
        AppResources.itemNames = new String[lines.length - 5];
        System.arraycopy(lines, 5, AppResources.itemNames, 0, AppResources.itemNames.length);
        AppResources.itemCount = AppResources.itemNames.length;
    }

    public final void saveItem(int i)
    {
        AppResources.subItemNames = readLines("/" + i + ".txt");
    }

    /**
     * Makes chapter k (from 1) of item the current page.
     */
    public final void savePage(int item, int k)
    {
        AppResources.pageTexts = new Vector();
        AppResources.pageTexts.addElement(read("/" + item + "_" + (k - 1) + ".txt"));
        AppResources.selectedIndex = item;
        AppResources.focusIndex = k;
    }

    private String read(String path)
    {
        StringBuffer text = new StringBuffer();
        try
        {
            Reader reader = new InputStreamReader(getClass().getResourceAsStream(path), "UTF-8");
            for (int c = reader.read(); c != -1; c = reader.read())
            {
                if (c != '\r')
                {
                    text.append((char)c);
                }
            }
            reader.close();
        }
        catch (IOException exception)
        {
            throw new RuntimeException(exception.toString());
        }
        return text.toString();
    }

    private String[] readLines(String path)
    {
        String text = read(path);
        Vector lines = new Vector();
        int start = 0;
        for (int end = text.indexOf('\n'); end != -1; end = text.indexOf('\n', start))
        {
            lines.addElement(text.substring(start, end));
            start = end + 1;
        }
        if (start < text.length())
        {
            lines.addElement(text.substring(start));
        }
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
