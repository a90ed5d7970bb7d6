import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the one-item-at-a-time menus and the paged help texts. A text's lines come from frmarr:
 * running end offsets into the text, so line i runs from the end of line i-1 to the end of line i.
 */
public class Menu
{
	// prc is how many characters of the current menu item are shown; LEFT and RIGHT set it to 0,
	// so a newly chosen item is spelled out again.
	static int prc;
	// The typed-out page of drawchrtext: lines before lnno are whole, line lnno is shown up to the
	// text offset txend. mv, set when the page moves, restarts the typing at the page's first line.
	static int lnno, txend;
	static boolean mv;

	static void inittext()
	{
		lnno=0; txend=0; mv=false;
	}

	static void drawHmenu(Graphics g, String[] items, int x, int y, int no)
	{
		String s=items[no-1];
		prc=Math.min(prc+1, s.length());
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString(s.substring(0, prc), x, y, Graphics.HCENTER | Graphics.TOP);
	}

	static byte drawtext(Graphics g, Vector lines, String text, int w, int h, int start, int endp, int fs, int x1, int y1, int tdif, int lpp)
	{
		g.setClip(0, y1, w, endp);
		for(int i=tdif; i<tdif+lpp && i<lines.size(); i++)
			g.drawString(text.substring(lineStart(lines, i), lineEnd(lines, i)), x1, y1+(i-tdif)*fs, Graphics.TOP | Graphics.LEFT);
		return page(lines, tdif, lpp);
	}

	static byte drawchrtext(Graphics g, Vector lines, String text, int w, int h, int start, int endp, int fs, int x1, int y1, int tdif, int lpp)
	{
		if(mv) { txend=lineStart(lines, lnno); mv=false; }
		g.setClip(0, y1, w, endp);
		for(int i=tdif; i<=lnno && i<lines.size(); i++)
		{
			int from=lineStart(lines, i), to=lineEnd(lines, i);
			if(i == lnno) to=Math.max(from, Math.min(txend, to));
			g.drawString(text.substring(from, to), x1, y1+(i-tdif)*fs, Graphics.TOP | Graphics.LEFT);
		}
		// Two characters a frame; the typing stops at the page's last line.
		txend+=2;
		if(lnno < tdif+lpp-1 && lnno < lines.size()-1 && txend >= lineEnd(lines, lnno)) lnno++;
		return page(lines, tdif, lpp);
	}

	private static int lineStart(Vector lines, int i)
	{
		return i == 0 ? 0 : lineEnd(lines, i-1);
	}

	private static int lineEnd(Vector lines, int i)
	{
		return ((Integer)lines.elementAt(i)).intValue();
	}

	/** 1: the text fits on one page, 2: first page, 8: last page, 0: a page between. */
	private static byte page(Vector lines, int tdif, int lpp)
	{
		if(lines.size() <= lpp) return 1;
		if(tdif <= 0) return 2;
		if(tdif+lpp >= lines.size()) return 8;
		return 0;
	}
}
