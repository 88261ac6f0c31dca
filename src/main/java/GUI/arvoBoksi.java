package GUI;

import java.awt.Point;

/**
 * A named number with buttons to change it: much less, less, more and much more.
 */
public class arvoBoksi {

    public Boksi nimi;
    public Boksi arvo;
    public Boksi vielaPienempi;
    public Boksi pienempi;
    public Boksi isompi;
    public Boksi vielaIsompi;
    public int arvoAsNumber;
    public String viewOrigin;
    public boolean frozen;
    private int min;
    private int max;

    /**
     * arvoBoksi constructor
     * min, max: the limits of the value, max -1 for no upper limit
     * eka: the centre of the name's box
     * toka: x is the width of the name's box, y where the buttons and the value start
     * frozen: the value can't be changed
     */
    public arvoBoksi(String name, String value, int min, int max, Point eka, Point toka, String viewOrigin, DrawingTools dt, boolean frozen) {
        this.min = min;
        this.max = max;
        this.viewOrigin = viewOrigin;
        this.frozen = frozen;
        this.arvoAsNumber = Integer.parseInt(value);
        int y1 = eka.y;
        int y2 = eka.y + 20;
        int x = toka.y;
        nimi = new Boksi(name, new Point(eka.x - toka.x / 2, y1), new Point(eka.x + toka.x / 2, y2), viewOrigin, "", dt);
        vielaPienempi = new Boksi("--", new Point(x, y1), new Point(x + 25, y2), viewOrigin, "", dt);
        pienempi = new Boksi("-", new Point(x + 27, y1), new Point(x + 52, y2), viewOrigin, "", dt);
        arvo = new Boksi(value, new Point(x + 54, y1), new Point(x + 104, y2), viewOrigin, "", dt);
        isompi = new Boksi("+", new Point(x + 106, y1), new Point(x + 131, y2), viewOrigin, "", dt);
        vielaIsompi = new Boksi("++", new Point(x + 133, y1), new Point(x + 158, y2), viewOrigin, "", dt);
        nimi.setNoHighlight(true);
        arvo.setNoHighlight(true);
        vielaPienempi.setFrozen(frozen);
        pienempi.setFrozen(frozen);
        isompi.setFrozen(frozen);
        vielaIsompi.setFrozen(frozen);
    }

    //highlights the button under the mouse; clicked: that button changes the value
    public void changeValue(int mouseX, int mouseY, boolean clicked) {
        vielaPienempi.didItHitMe(mouseX, mouseY);
        pienempi.didItHitMe(mouseX, mouseY);
        isompi.didItHitMe(mouseX, mouseY);
        vielaIsompi.didItHitMe(mouseX, mouseY);
        if (!clicked) {
            return;
        }
        int uusi = arvoAsNumber;
        if (vielaPienempi.highlight) uusi -= 10;
        if (pienempi.highlight) uusi -= 1;
        if (isompi.highlight) uusi += 1;
        if (vielaIsompi.highlight) uusi += 10;
        if (uusi < min) uusi = min;
        if (max != -1 && uusi > max) uusi = max;
        arvoAsNumber = uusi;
        arvo.changeName("" + uusi);
    }
}
