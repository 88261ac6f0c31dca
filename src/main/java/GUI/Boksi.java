/*
 * A rectangular on-screen button given by two corner points. didItHitMe turns the highlight on or
 * off from a pointer position, and drawMe uses that highlight to fill the rectangle and centre the
 * label over it. Toggle buttons keep an on/off state that switchToggle flips, and this state
 * changes their fill colour. Freezing the button or setting noHighlight keeps it from lighting up.
 */
package GUI;

import java.awt.Point;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * Button class of the game
 */
public class Boksi {

    public String nimi;
    public String viewDestination;
    public String viewOrigin;
    public Point eka;
    public Point toka;
    public boolean highlight;
    public boolean noHighlight;
    public boolean isToggle;
    public boolean isOn;
    private DrawingTools dtools;
    private boolean frozen = false;

    /**
     * Boksi constructor
     * nimi: this is the text on the button
     * eka: the first corner of the button
     * toka: the opposite corner of the button
     */
    public Boksi(String s, Point eka, Point toka, String viewOrigin, String viewDestination, DrawingTools dt) {
        this.nimi = s;
        this.eka = eka;
        this.toka = toka;
        this.highlight = false;
        this.noHighlight = false;
        this.viewOrigin = viewOrigin;
        this.viewDestination = viewDestination;
        this.isOn = false;
        this.isToggle = false;
        this.dtools = dt;
    }

    //a frozen button is never highlighted and its text is drawn grey
    public void setFrozen(boolean b) {
        frozen = b;
    }

    //Flips the state of a toggle button
    public void switchToggle() {
        isOn = !isOn;
    }

    public boolean isItOn() {
        return isOn;
    }

    /**
     * The bounds checks are strict and assume eka is the corner with the smaller x and y. With eka
     * (10,10) and toka (110,40), the point (50,20) highlights, but (10,20) on the edge does not.
     * Frozen wins over every other check.
     */
    public void didItHitMe(int hx, int hy) {
        if (frozen) {
            highlight = false;
        } else if (hx > eka.x && hx < toka.x && hy > eka.y && hy < toka.y && !noHighlight) {
            highlight = true;
        } else {
            highlight = false;
        }
    }

    public void changeName(String s) {
        this.nimi = s;
    }

    public void setNoHighlight(boolean b) {
        noHighlight = b;
    }

    public void drawMe(TrueTypeFont f) {
        // Blending is off while the fill is drawn, so the rectangle is opaque. It is turned back
        // on before the label is drawn.
        GL11.glDisable(GL11.GL_BLEND);
        // Plain buttons are blue and turn magenta when highlighted. Toggle buttons are red when
        // off and green when on, and their brighter shade shows the highlight.
        if (!this.isToggle) {
            if (this.highlight) {
                GL11.glColor3f(0.99f, 0.0f, 0.99f);
            } else {
                GL11.glColor3f(0.0f, 0.0f, 0.99f);
            }
        } else {
            if (!this.isOn) {
                if (this.highlight) {
                    GL11.glColor3f(0.99f, 0.0f, 0.0f);
                } else {
                    GL11.glColor3f(0.7f, 0.0f, 0.0f);
                }
            } else {
                if (this.highlight) {
                    GL11.glColor3f(0.0f, 0.99f, 0.0f);
                } else {
                    GL11.glColor3f(0.0f, 0.7f, 0.0f);
                }
            }
        }
        DrawingTools.drawRectangle(eka.x, eka.y, toka.x, toka.y);
        GL11.glEnable(GL11.GL_BLEND);
        if (frozen) {
            // The label is centred with integer division: eka.x + (width - textWidth) / 2. With
            // eka.x 10, toka.x 110 and a text width of 40, this gives 10 + 60 / 2 = 40. A label
            // wider than the box gets a negative offset and starts left of it.
            DrawingTools.drawText(f, eka.x + (toka.x - eka.x - f.getWidth(nimi)) / 2, eka.y + (toka.y - eka.y - f.getHeight()) / 2, nimi, Color.lightGray);
        } else {
            DrawingTools.drawText(f, eka.x + (toka.x - eka.x - f.getWidth(nimi)) / 2, eka.y + (toka.y - eka.y - f.getHeight()) / 2, nimi, Color.white);
        }
    }
}
