/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: drawImage with a
 * flip or a counter-clockwise rotation, drawn by MIDP 2.0's Graphics.drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics
{
    public static final int FLIP_HORIZONTAL = 0x2000;
    public static final int ROTATE_90 = 90;
    public static final int ROTATE_270 = 270;

    private final Graphics g;

    DirectGraphics(Graphics g)
    {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation)
    {
        // MIDP turns clockwise, so a counter-clockwise 90 is its 270 and the other way round.
        int transform = Sprite.TRANS_NONE;
        if (manipulation == FLIP_HORIZONTAL) transform = Sprite.TRANS_MIRROR;
        else if (manipulation == ROTATE_90) transform = Sprite.TRANS_ROT270;
        else if (manipulation == ROTATE_270) transform = Sprite.TRANS_ROT90;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
