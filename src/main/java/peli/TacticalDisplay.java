/*
 * Links a tactical display to its owning player, label names and game view.
 */
package peli;

import java.util.ArrayList;

public class TacticalDisplay {
	
	Player owner;
	ArrayList<String> labelNames;

	GameView nakyma;

	
	public void initializeTacticalDisplay(){}
}
