/*
 * Paints a block of text wrapped to the width it is given, using TextUtils.wrapText, and keeps the
 * wrapped lines until the text or the width changes. paint draws only lines that overlap the clip,
 * but still advances y for every line, so the recorded height covers the whole text.
 * getPreferredSize wraps the same way and reports the widest line and the total height. setText
 * and paint are synchronized on the panel.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextPanel extends BaseScreen
{
	private String text;
	private String[] lines;
	public int textColor;
	private int wrapWidth;
	private int contentHeight;
	private boolean highlighted;
	private boolean useBoldFont;

	public TextPanel()
	{
		// -1 makes getTextColor fall back to the painter's content color. Any value from 0 upward,
		// including black, is used as given.
		textColor = -1;
	}

	public TextPanel(String text)
	{
		textColor = -1;
		setText(text);
	}

	/**
	 * Clearing the cached lines forces a new wrap at the next paint or size query.
	 */
	public final void resetLayout()
	{
		lines = null;
		highlighted = false;
		super.resetLayout();
	}

	public final synchronized void setText(String s)
	{
		text = s;
		resetLayout();
	}

	private int getTextColor(UiPainter paint)
	{
		if (textColor >= 0)
		{
			return textColor;
		} else
		{
			return UiPainter.getContentColor();
		}
	}

	public final synchronized void paint(Graphics g, UiPainter paint, int width, int height, boolean highlight)
	{
		if (text == null)
		{
			return;
		}

		g.setColor(getTextColor(paint));

		int lineH = FontHolder.getInstance().getHeight();
		// A null entry in lines advances by half a line instead of a full one.
		int yOff = lineH / 2;
		int x = 0;
		// Alignment LEFT anchors x at 0, HCENTER at the middle, and anything else at the right edge.
		int flags = super.alignment | Graphics.TOP;

		if (super.alignment == Graphics.LEFT)
		{
			x = 0;
		} else
		if (super.alignment == Graphics.HCENTER)
		{
			x = width / 2;
		} else
		{
			x = width;
		}

		// The cached lines are reused only while the paint width matches the width they were
		// wrapped for.
		if (lines == null || wrapWidth != width)
		{
			lines = wrapText(FontHolder.getInstance(), text, width);
			wrapWidth = width;
		}

		int clipTop = g.getClipY();
		int clipBot = clipTop + g.getClipHeight();
		int y = 0;

		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i] == null)
			{
				y += yOff;
				continue;
			}

			// draw only the lines inside the clip area
			if (y + lineH < clipTop || y > clipBot)
			{
				y += lineH;
				continue;
			}

			// Both helpers set bold from highlighted and then draw in the graphics' current
			// colour.
			if (useBoldFont)
			{
				TextUtils.drawTextCentered(g, lines[i], x, y, flags, highlighted);
			} else
			{
				TextUtils.drawTextWrapped(g, lines[i], x, y, flags, highlighted);
			}

			y += lineH;
		}

		// Because skipped lines still advanced y, this is the full text height, not just the
		// visible part.
		contentHeight = y;
	}

	/**
	 * With three lines and a font height of 12, this returns the widest line's width and a height
	 * of 36; null text gives 0 by 0.
	 */
	public final int[] getPreferredSize(UiPainter paint, int width, int height)
	{
		int maxW = 0;
		contentHeight = 0;

		if (text != null)
		{
			if (lines == null || wrapWidth != width)
			{
				lines = wrapText(FontHolder.getInstance(), text, width);
				wrapWidth = width;
			}

			int lineH = FontHolder.getInstance().getHeight();
			int yOff = lineH / 2;

			for (int i = 0; i < lines.length; i++)
			{
				if (lines[i] == null)
				{
					contentHeight += yOff;
					continue;
				}

				int w = FontHolder.getInstance().stringWidth(lines[i]);

				if (w > maxW)
				{
					maxW = w;
				}

				contentHeight += lineH;
			}
		}

		return (new int[] { maxW, contentHeight });
	}

	/**
	 * Copies the Vector from TextUtils.wrapText into an array, with no line limit.
	 */
	private static String[] wrapText(FontHolder font, String s, int width)
	{
		String[] result = null;

		if (s != null)
		{
			Vector tmp;

			if ((tmp = TextUtils.wrapText(s, -1, font, width)) != null)
			{
				result = new String[tmp.size()];
				tmp.copyInto(result);
			}
		}

		return result;
	}
}
