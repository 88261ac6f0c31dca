/*
 * Tests start-up pieces that touch files in the working directory. Before each test, the user's
 * hiscoretable and gamestate are moved into target; afterwards, whatever the test wrote is deleted
 * and the originals are moved back. The settings test captures System.out to see a malformed line
 * reported. The hiscore test traces a full table through an insertion, a save and a reload, and
 * the gamestate tests check that an achievement is earned once and saved.
 */
package peli;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//The start (settings, hiscoretable and gamestate), the hiscore table and the achievements kept
public class StartTest
{
	private final File taulukko = new File("hiscoretable");
	private final File tallessa = new File("target/hiscoretable.saved");
	private final String tila = "target/test-gamestate";
	private final File tilanne = new File("gamestate");
	private final File tilanneTallessa = new File("target/gamestate.saved");

	@Before
	public void putTheUsersTableAside()
	{
		tallessa.delete();
		// renameTo just returns false when the file is absent, so a user without these files
		// causes no error.
		taulukko.renameTo(tallessa);
		tilanneTallessa.delete();
		tilanne.renameTo(tilanneTallessa);
		// The test gamestate file is absent at the start of every test.
		new File(tila).delete();
	}

	@After
	public void bringItBack()
	{
		taulukko.delete();
		tallessa.renameTo(taulukko);
		tilanne.delete();
		tilanneTallessa.renameTo(tilanne);
	}

	@Test
	public void settingsAreReadAndALineWithoutEqualsIsReportedAndSkipped()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream tuloste = new ByteArrayOutputStream();
		System.setOut(new PrintStream(tuloste));
		// Spaces around "=" are accepted, and so is their absence.
		Controller.processAsetukset("xkoko = 1000");
		Controller.processAsetukset("ykoko=800");
		// Without "=", the test expects the line to be printed and skipped, so the later zoomlevel
		// 3 stands.
		Controller.processAsetukset("zoomlevel 2");
		Controller.processAsetukset("zoomlevel = 3");
		// System.out is restored before the asserts run.
		System.setOut(out);
		assertEquals(1000, Controller.xkoko);
		assertEquals(800, Controller.ykoko);
		assertEquals(3, Controller.zoomlevel);
		assertTrue(tuloste.toString().contains("zoomlevel 2"));
	}

	@Test
	public void aMissingHiscoretableIsCreatedAndASavedOneIsReadBack() throws Exception
	{
		Controller.taulu = null;
		Controller.readHiscoretable();
		assertTrue(taulukko.exists());
		assertEquals(0, Controller.taulu.getScores().length);

		Hiscoretable t = Controller.taulu;
		for (int j = 1; j <= 10; j++)
			t.putNewScore(j * 100, "n" + j, "");
		// The table is full with 100..1000, and 550 beats the lowest score, 100.
		assertTrue(t.checkScores(550));
		// 550 goes in after 500 at index 5; the eleventh entry drops the lowest, 100, which leaves
		// 550 at index 4.
		t.putNewScore(550, "raah", "&!");
		// The lowest is now 200, so 100 earns no place.
		assertFalse(t.checkScores(100));
		ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(taulukko));		//as View.checkHiScore saves it
		o.writeObject(t);
		o.close();

		Controller.taulu = null;
		Controller.readHiscoretable();
		assertArrayEquals(new int[] {200, 300, 400, 500, 550, 600, 700, 800, 900, 1000}, Controller.taulu.getScores());
		assertEquals("raah", Controller.taulu.getNames()[4]);
		assertEquals("&!", Controller.taulu.getMedals()[4]);
	}

	@Test
	public void bootUpIsEarnedOnceSavedAndReadBack() throws Exception
	{
		Gamestate stat = new Gamestate(tila);
		stat.setWorldAndMaailma(new Model(800, 800, 3, stat), null);
		assertFalse(stat.checkAchievement("Boot up!"));
		// The first check earns and returns Boot up!, and the second returns nothing.
		assertEquals("[Boot up!]", stat.checkForAchievements().toString());
		assertTrue(stat.checkForAchievements().isEmpty());

		Gamestate luettu = new Gamestate(tila);		//as Controller.readGamestate reads it
		// The test file holds the list of achievements; once read into a new Gamestate, Boot up!
		// must show as earned.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(tila));
		luettu.setAchievements((ArrayList<Achievement>) in.readObject());
		in.close();
		assertTrue(luettu.checkAchievement("Boot up!"));
	}

	@Test
	public void aGamestateMadeForAWorldSavesItsAchievementsToTheGamestateFile()
	{
		// The test expects this Gamestate to save its achievements to the file gamestate, which
		// @Before moved aside.
		Gamestate stat = new Gamestate(new Model(800, 800, 3, new Gamestate(tila)), null);
		assertEquals("[Boot up!]", stat.checkForAchievements().toString());
		assertTrue(tilanne.exists());
	}
}
