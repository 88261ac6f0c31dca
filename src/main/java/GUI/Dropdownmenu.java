package GUI;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * Drop-down menu of the game: a box that opens a list of choices below it.
 */
public class Dropdownmenu {

    public boolean chosenOneWasChanged;
    private TrueTypeFont font;
    private int x1, y1, x2, y2;
    private ArrayList<String> choices;
    private ArrayList<Boolean> selectable;
    private String chosenOne;
    private boolean open;
    private boolean wasDown;

    /**
     * Dropdownmenu constructor
     * x1, y1: the first corner of the closed menu's box
     * x2, y2: the opposite corner
     */
    public Dropdownmenu(TrueTypeFont font, int x1, int y1, int x2, int y2) {
        this.font = font;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.choices = new ArrayList<String>();
        this.selectable = new ArrayList<Boolean>();
        this.chosenOne = null;
        this.chosenOneWasChanged = false;
        this.open = false;
        this.wasDown = false;
    }

    //a choice that is not selectable is listed but can't be picked
    public void addMenuChoice(String choice, boolean canBePicked) {
        choices.add(choice);
        selectable.add(canBePicked);
    }

    public String getChosenOne() {
        return chosenOne;
    }

    //index of the choice under the point, -1 if none
    private int choiceAt(int hx, int hy) {
        int korkeus = y2 - y1;
        if (!open || hx <= x1 || hx >= x2 || hy <= y2) {
            return -1;
        }
        int j = (hy - y2) / korkeus;
        return j < choices.size() ? j : -1;
    }

    //takes the click (the frame the button goes down) and draws the menu
    public void drawMe(int mouseX, int mouseY, boolean mouseDown) {
        if (mouseDown && !wasDown) {
            int j = choiceAt(mouseX, mouseY);
            if (j >= 0 && selectable.get(j)) {
                chosenOne = choices.get(j);
                chosenOneWasChanged = true;
            }
            open = !open && mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2;
        }
        wasDown = mouseDown;

        drawRow(y1, chosenOne == null ? "Choose a scenario" : chosenOne, false);
        int alla = choiceAt(mouseX, mouseY);
        for (int j = 0; open && j < choices.size(); j++) {
            drawRow(y2 + j * (y2 - y1), choices.get(j), j == alla);
        }
    }

    private void drawRow(int y, String s, boolean highlight) {
        GL11.glDisable(GL11.GL_BLEND);
        if (highlight) {
            GL11.glColor3f(0.99f, 0.0f, 0.99f);
        } else {
            GL11.glColor3f(0.0f, 0.0f, 0.99f);
        }
        DrawingTools.drawRectangle(x1, y, x2, y + y2 - y1);
        GL11.glEnable(GL11.GL_BLEND);
        DrawingTools.drawText(font, x1 + 2, y + (y2 - y1 - font.getHeight()) / 2, s, Color.white);
    }
}
