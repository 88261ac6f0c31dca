/*
 * Drives the Campaign settings widgets with made-up mouse input. The scenario menu needs an OpenGL
 * display for its font, so the test creates one and destroys it in finally. The value rows are
 * checked by clicking five pixels inside their buttons.
 */
package GUI;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Point;

import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.TrueTypeFont;

//The scenario menu and the value rows of the Campaign settings screen, placed as View places them
public class CampaignSettingsTest
{
	@Test
	public void aScenarioIsPickedFromTheOpenedMenuOnly() throws Exception
	{
		Display.setDisplayMode(new DisplayMode(1000, 800));
		Display.create();
		try
		{
			Dropdownmenu menu = new Dropdownmenu(new TrueTypeFont(new Font("Dialog", Font.BOLD, 12), false), 50, 170, 200, 182);
			String oma = "Make your own!";
			menu.addMenuChoice("Scenario 1", true);
			menu.addMenuChoice(oma, true);

			// While the menu is closed, choiceAt returns -1, and y 200 lies below the 170..182
			// box, so the menu stays shut.
			menu.drawMe(100, 200, true);		//the list is closed: nothing is there to pick
			// A release is needed between clicks, because drawMe only acts on the frame in which
			// the button goes down.
			menu.drawMe(100, 200, false);
			assertNull(menu.getChosenOne());
			assertFalse(menu.chosenOneWasChanged);

			menu.drawMe(100, 176, true);		//open it
			menu.drawMe(100, 176, false);
			// (200 - 182) / 12 = 1 selects the second choice; assertSame holds because the menu
			// stores the very String that was added.
			menu.drawMe(100, 200, true);		//the second choice
			assertTrue(menu.chosenOneWasChanged);
			assertSame(oma, menu.getChosenOne());
		}
		finally
		{
			Display.destroy();
		}
	}

	@Test
	public void aValueRowChangesWithItsButtonsWithinItsLimitsUnlessFrozen()
	{
		DrawingTools dt = new DrawingTools(1000);
		// The buttons start at x 400 (toka.y) and span y 260..280; the value may range from 1 to
		// 14.
		arvoBoksi rivi = new arvoBoksi("Number of enemies", "1", 1, 14, new Point(200, 260), new Point(250, 400), "Campaign options", dt, false);
		int y = 270;
		int plus = rivi.isompi.eka.x + 5;
		int miinus = rivi.pienempi.eka.x + 5;
		int paljonPlus = rivi.vielaIsompi.eka.x + 5;

		rivi.changeValue(plus, y, false);		//only hovering
		assertEquals(1, rivi.arvoAsNumber);
		rivi.changeValue(plus, y, true);
		assertEquals(2, rivi.arvoAsNumber);
		assertEquals("2", rivi.arvo.nimi);
		// 2 - 1 = 1, then the next 1 - 1 = 0 is raised to the minimum of 1.
		rivi.changeValue(miinus, y, true);
		rivi.changeValue(miinus, y, true);
		assertEquals(1, rivi.arvoAsNumber);
		// 1 + 10 = 11, then 21 is cut down to the maximum of 14.
		rivi.changeValue(paljonPlus, y, true);
		rivi.changeValue(paljonPlus, y, true);
		assertEquals(14, rivi.arvoAsNumber);

		// Frozen, with -1 meaning no upper limit; the test expects the click on plus to leave the
		// value at 10.
		arvoBoksi jaassa = new arvoBoksi("Neutral Planets", "10", 0, -1, new Point(200, 200), new Point(150, 400), "Campaign options", dt, true);
		jaassa.changeValue(jaassa.isompi.eka.x + 5, 210, true);
		assertEquals(10, jaassa.arvoAsNumber);
	}
}
