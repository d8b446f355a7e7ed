/*
 * Draws strings through the shared FontHolder in the graphics' current colour, and splits text
 * into lines that fit a pixel width. wrapText fits words greedily on each line, breaking at spaces
 * and newlines. A word too wide for a line by itself is cut character by character. maxLines caps
 * the number of lines, and -1 means no cap.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextUtils
{
    /**
     * Sets the font's bold state from the flag, then draws with the current colour and anchor
     * flags.
     */
    public static void drawTextCentered(Graphics g, String s, int x, int y, int flags, boolean bold)
    {
        FontHolder.setBold(bold);
        FontHolder.getInstance().drawString(g, s, x, y, g.getColor(), flags);
    }

    public static void drawTextWrapped(Graphics g, String s, int x, int y, int flags, boolean bold)
    {
        FontHolder.setBold(bold);
        FontHolder.getInstance().drawString(g, s, x, y, g.getColor(), flags);
    }

    public static void drawText(Graphics g, String s, int x, int y, int flags)
    {
        FontHolder.getInstance().drawString(g, s, x, y, g.getColor(), flags);
    }

    /**
     * Returns an empty Vector for null text or a width of zero or less. Each pass of the outer
     * loop emits exactly one line, beginning at the current position.
     */
    public static Vector wrapText(String text, int maxLines, FontHolder font, int maxWidth)
    {
        Vector result = new Vector();
        if (text == null || maxWidth <= 0)
        {
            return result;
        }

        int end = 0;
        while (end < text.length())
        {
            int lineStart = end;
            int lineEnd = end;
            // Scans the first word of the line, up to a space, a newline or the end of the text.
            for (; end < text.length() && !isWrapSpace(text.charAt(end)); end++)
            {
                ;
            }

            int width;
            // With 5-pixel characters, maxWidth 12 and the word "abcde" (width 25), dropping
            // characters leaves widths 20, 15 and then 10, which fits. The line is "ab" and the
            // next one starts at "c".
            if ((width = font.stringWidth(text.substring(lineStart, end))) > maxWidth)
            {
                // the first word alone is too wide: cut it character by character
                do
                {
                    // Drop characters from the right until the remaining width fits. The next line
                    // starts at the first dropped character. A first character wider than maxWidth
                    // stays on the line alone.
                    end--;
                } while ((width -= font.charWidth(text.charAt(end))) > maxWidth);
                // Forcing at least one character onto the line means each pass advances, so the
                // loop always ends.
                lineEnd = end = Math.max(end, lineStart + 1);
            }
            else
            {
                boolean done = false;
                do
                {
                    int wordEnd = end;
                    // Only spaces are skipped here; a newline is handled just below.
                    for (; end < text.length() && text.charAt(end) == ' '; end++)
                    {
                        ;
                    }

                    // Spaces at the end of the text are left off the last line.
                    if (end == text.length())
                    {
                        lineEnd = wordEnd;
                        done = true;
                    }
                    else
                    {
                        switch (text.charAt(end))
                        {
                        // The newline is consumed and ends the line, so "a\n\nb" gives the lines
                        // "a", "" and "b".
                        case '\n':
                            lineEnd = wordEnd;
                            end++;
                            done = true;
                            break;

                        default:
                            // If the spaces alone push past the width, the line ends before them.
                            if (font.stringWidth(text.substring(lineStart, end)) > maxWidth)
                            {
                                lineEnd = wordEnd;
                                done = true;
                            }
                            break;
                        }
                    }

                    if (!done)
                    {
                        // The next word is measured together with the line so far; if the result
                        // is too wide, end goes back to that word, which then starts the next line
                        // without its leading spaces.
                        int nextWordStart = end;
                        do
                        {
                            end++;
                        } while (end < text.length() && !isWrapSpace(text.charAt(end)));

                        if (font.stringWidth(text.substring(lineStart, end)) > maxWidth)
                        {
                            // the next word does not fit: it starts the next line
                            lineEnd = wordEnd;
                            end = nextWordStart;
                            done = true;
                        }
                    }
                } while (!done);
            }

            result.addElement(text.substring(lineStart, lineEnd));
            // Stops after maxLines lines; -1 never stops early.
            if (maxLines != -1 && result.size() >= maxLines)
            {
                break;
            }
        }

        return result;
    }

    private static boolean isWrapSpace(char c)
    {
        return c == ' ' || c == '\n';
    }
}
