/*
 * Drives View's private screens and key handling by reflection, against a real LWJGL display
 * opened once for the whole class. One View, built over a hiscore table seeded with one score, is
 * shared by every test, so fields and key bindings changed in one test stay in place for the next.
 * kahva, kentta and aseta read and write View's private fields, nayta calls its private
 * no-argument methods, and aloitaPeli loads the assets and starts a game.
 */
package peli;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import GUI.Boksi;

//The screens of the start menu, the game's quick-change key and game over, drawn by View's own private methods
public class ViewTest
{
	/**
	 * Created once in openTheMenu and reused by every test.
	 */
	private static View v;

	@BeforeClass
	public static void openTheMenu() throws Exception
	{
		// The display is created before the View is built and its fonts are prepared.
		Display.setDisplayMode(new DisplayMode(1000, 800));
		Display.create();
		Hiscoretable taulu = new Hiscoretable();
		// Score 120 under "raah" is the entry the ninja-mode test depends on.
		taulu.putNewScore(120, "raah", "");
		v = new View(1000, 800, 3, taulu, null);
		nayta("prepareFonts");
	}

	@AfterClass
	public static void closeIt()
	{
		// Runs once, after all tests have finished.
		Display.destroy();
	}

	private static Field kahva(String nimi) throws Exception
	{
		// getDeclaredField sees only fields declared on View itself, and throws
		// NoSuchFieldException for an unknown name.
		Field f = View.class.getDeclaredField(nimi);
		f.setAccessible(true);
		return f;
	}

	private static Object kentta(String nimi) throws Exception
	{
		return kahva(nimi).get(v);
	}

	private static void aseta(String nimi, Object arvo) throws Exception
	{
		kahva(nimi).set(v, arvo);
	}

	private static void nayta(String nakyma) throws Exception
	{
		// No parameter types are passed, so only no-argument methods can be reached this way.
		Method m = View.class.getDeclaredMethod(nakyma);
		m.setAccessible(true);
		m.invoke(v);
	}

	//a one-player game on the shipped assets, started by View's own startNewGame
	private static void aloitaPeli() throws Exception
	{
		Gamestate stat = new Gamestate("target/test-gamestate");
		Model world = new Model(800, 800, 3, stat);
		new AssetsReader().readAssets(world, new Labels());
		stat.setWorldAndMaailma(world, null);
		aseta("world", world);
		Method uusi = View.class.getDeclaredMethod("startNewGame", String.class);
		uusi.setAccessible(true);
		uusi.invoke(v, "Game");
	}

	@Test
	public void everyOptionTakesItsNewKeyWhichTheGameAndHelpUse() throws Exception
	{
		View.Optiot valinnat = (View.Optiot) kentta("valinnat");
		String[][] uudet = {{"Launch missile", "M"}, {"Hyperspace", "H"}, {"Toggle Sound", "F2"}, {"Normal Shot", "B"}};
		for (String[] u : uudet)
		{
			// Only the matching option is highlighted, so changeHighlightedOption rebinds just
			// that one.
			for (View.Optio o : valinnat.optiot)
				o.box.highlight = o.name.equals(u[0]);
			// A new key must report no collision before it is assigned.
			assertFalse(valinnat.checkCollisions(u[1], 1));
			valinnat.changeHighlightedOption(u[1]);
		}
		assertEquals(Keyboard.KEY_M, valinnat.MISSILE);
		assertEquals(Keyboard.KEY_H, valinnat.HYPERSPACE);
		assertEquals(Keyboard.KEY_F2, valinnat.TOGGLESOUND);
		assertEquals(Keyboard.KEY_B, valinnat.NORMALSHOT);
		// "X" is not rebound above, yet is still expected to collide with a binding.
		assertTrue(valinnat.checkCollisions("X", 1));

		// Player two's options are a separate list with their own highlights.
		for (View.Optio o : valinnat.twoploptiot)
			o.box.highlight = o.name.equals("Player 2 Missile");
		valinnat.changeHighlightedOption("N");
		assertEquals(Keyboard.KEY_N, valinnat.PL2MISSILE);

		// The help text reflects the current bindings, so it mentions 'M' for missiles.
		nayta("viewHelp");
		assertTrue(v.tt.contains("Shoot your missiles with 'M' key."));
		assertTrue(v.tt.contains("Player2 normal shots 'J', powershots 'K' and missiles 'N'."));
	}

	@Test
	public void raahInTheHiscoreTableUnlocksNinjaMode() throws Exception
	{
		v.views = "Hiscoretable";
		nayta("viewHighscoretable");
		// Drawn twice so the count below shows that a repeated draw adds no second ninja-mode box.
		nayta("viewHighscoretable");
		int ninjat = 0;
		for (Boksi b : (ArrayList<Boksi>) kentta("boksit"))
			if (b.viewOrigin == "Start" && b.viewDestination == "ninjaMode")
				ninjat++;
		assertEquals(1, ninjat);
	}

	@Test
	public void shiftWithAnArrowChangesTheRatesWithoutTurningTheShip() throws Exception
	{
		aloitaPeli();
		v.views = "Game";
		// Setting bytes in LWJGL's key buffer makes processKeyboard see keys as held without any
		// real input.
		Field f = Keyboard.class.getDeclaredField("keyDownBuffer");
		f.setAccessible(true);
		ByteBuffer painetut = (ByteBuffer) f.get(null);
		painetut.put(Keyboard.KEY_LSHIFT, (byte) 1).put(Keyboard.KEY_LEFT, (byte) 1);
		try
		{
			v.processKeyboard();
		}
		finally
		{
			// Cleared in finally so no later test sees stuck keys.
			painetut.put(Keyboard.KEY_LSHIFT, (byte) 0).put(Keyboard.KEY_LEFT, (byte) 0);
		}
		assertEquals(0, ((Player) kentta("pl1")).xVector, 0);
	}

	@Test
	public void aPendingNameOutlastsTheTenSecondsAndEnterPutsItInTheTable() throws Exception
	{
		// The real hiscore file is moved aside here and put back in the finally block.
		File taulukko = new File("hiscoretable"), tallessa = new File("target/hiscoretable.view");
		tallessa.delete();
		taulukko.renameTo(tallessa);
		try
		{
			aloitaPeli();
			v.views = "Game Over";		//as View.start's loop hands over at game over
			aseta("pl1hiscore", true);
			aseta("nimi", "pilotti");
			long gameOver = Sys.getTime();
			v.lastTime = gameOver;
			Method ruutu = View.class.getDeclaredMethod("viewGameOver", long.class);
			ruutu.setAccessible(true);
			// Runs just past ten seconds (10500 ms), polling every 50 ms, and the screen must stay
			// on the name prompt throughout.
			while (Sys.getTime() - gameOver < 10500)
			{
				ruutu.invoke(v, 0L);
				assertEquals("Game Over", v.views);
				assertTrue(v.tt.contains("Enter your name:"));
				Thread.sleep(50);
			}
			v.t = true;		//Enter, as processKeyboard takes it
			ruutu.invoke(v, 0L);
			assertEquals("Hiscoretable", v.views);
			assertTrue(Arrays.asList(((Hiscoretable) kentta("taulu")).getNames()).contains("pilotti"));
		}
		finally
		{
			taulukko.delete();
			tallessa.renameTo(taulukko);
		}
	}
}
