/*
 * Builds a fresh campaign before each test: a Model with the shipped assets, a Universe made from
 * the counts {10, 1, 2, 2}, the scenario "Make your own!", and a player object handed to the
 * universe. liveUntil steps the universe up to 3000 times until getMode is the same String object
 * as its argument, so equal text held in a different object would never match. The tests place the
 * player beside a target, click it, and check the battle that starts and its aftermath.
 */
package peli;

import static org.junit.Assert.*;

import campaign.CampaignPlayer;
import campaign.Fleet;
import campaign.Order;
import campaign.Planet;
import campaign.StellarLocation;
import campaign.Universe;

import org.junit.Before;
import org.junit.Test;

//The campaign map, as View.startNewGame makes it, with its locations, fleets and battles
public class CampaignTest
{
	private Model world;
	private Universe maailma;
	private Player p;

	@Before
	public void startACampaign()
	{
		Gamestate stat = new Gamestate("target/test-gamestate");
		world = new Model(800, 800, 3, stat);
		new AssetsReader().readAssets(world, new Labels());
		maailma = new Universe(world);
		stat.setWorldAndMaailma(world, maailma);
		maailma.createUniverse(new int[] {10, 1, 2, 2});		//neutral, own, two enemies' planets, as View.startNewGame packs them
		maailma.setScenario("Make your own!");
		world.newGame("Campaign", 0);
		world.setPlayer(1, world.createNewPlayer(1));
		// A second player, separate from the one set in the world, is the one given to the
		// universe.
		p = world.createNewPlayer(1);
		maailma.setPlayer(p);
	}

	private void liveUntil(String mode)
	{
		for (int j = 0; j < 3000 && maailma.getMode() != mode; j++)
			maailma.Live();
		assertSame(mode, maailma.getMode());
	}

	@Test
	public void eachEnemyGetsItsPlanetsAndAllPlanetsLieOnAMapLowerThanItIsWide()
	{
		assertEquals(4, maailma.getCampaignPlayers().size());		//none, the player and two enemies
		assertEquals(2, maailma.getPlanets("Enemy1"));

		// A map only 400 high, with five planet counts; every planet must lie above y 400.
		Gamestate tila = new Gamestate("target/test-gamestate");
		Model matala = new Model(800, 400, 2, tila);
		tila.setWorldAndMaailma(matala, null);
		new AssetsReader().readAssets(matala, new Labels());
		Universe u = new Universe(matala);
		u.createUniverse(new int[] {20, 1, 2, 2, 2});
		for (Planet p : u.getPlanets())
			assertTrue(p.getYy() < 400);
	}

	@Test
	public void aVisitedPlaceStartsASpecialBattleWhoseMedalMakesFactoriesCheaper()
	{
		assertEquals(5, maailma.getLocations().size());
		StellarLocation l = maailma.getLocations().get(0);
		// Places the player 30 pixels right of the location, then clicks on the location.
		maailma.playerX = l.xx + 30;
		maailma.playerY = l.yy;
		maailma.clickedCoordinates(l.xx, l.yy, true);
		liveUntil("Special");
		assertTrue(l.isVisited());
		assertEquals("Special", world.getMode());
		assertFalse(world.getEnemies().isEmpty());

		CampaignPlayer omat = maailma.getCampaignPlayers().get(1);
		// The factory cost before the medal, compared after afterMath.
		int ennen = omat.neededResourcesForFactories;
		p.checkForMedals("Special");		//as Model does when the battle is won
		maailma.afterMath(true, 0);
		assertEquals("Campaign", maailma.getMode());
		assertTrue(omat.neededResourcesForFactories < ennen);
	}

	@Test
	public void reachingAnEnemyFleetStartsABattleAgainstItsStrengthAndFinishedFleetsGetNewOrders()
	{
		// Six hundred steps run first; the test then expects both an enemy fleet and an own fleet,
		// and get() throws if either is missing.
		for (int j = 0; j < 600; j++)
			maailma.Live();
		// Owner names are compared with != and ==, by reference.
		Fleet vihollinen = maailma.getFleets().stream().filter(f -> f.owner.nimi != "Player1").findFirst().get();
		Fleet oma = maailma.getFleets().stream().filter(f -> f.owner.nimi == "Player1").findFirst().get();

		maailma.playerX = vihollinen.getXx() + 5;
		maailma.playerY = vihollinen.getYy();
		maailma.clickedCoordinates((int) vihollinen.getXx(), (int) vihollinen.getYy(), true);
		liveUntil("Attack");
		assertEquals("Campaign", world.getMode());
		// The battle must hold as many enemies as the fleet's strength.
		assertEquals(vihollinen.strength, world.getEnemies().size());
		// The test expects the second argument, 2, to become the fleet's strength.
		maailma.afterMath(true, 2);
		assertEquals(2, vihollinen.strength);

		boolean viimeinenAalto = false;		//a battle draws its enemies from every wave, the last one too
		// Level 1 is drawn up to 100 times, until a draw starts with a type-5 enemy.
		for (int j = 0; j < 100 && !viimeinenAalto; j++)
			viimeinenAalto = new Level(world.waves).getEnemiesAmount(1).get(0).getIntType() == 5;
		assertTrue(viimeinenAalto);

		// Fights until one fleet's strength reaches 0. The winner's order must then be the very
		// "Done" String, which Order keeps as given, and liveIt must replace that Order object.
		while (oma.strength > 0 && vihollinen.strength > 0)
			maailma.battleItOut(oma, vihollinen, "test");
		Fleet voittaja = oma.strength > 0 ? oma : vihollinen;
		Order valmis = voittaja.getCurrentOrder();
		assertSame("Done", valmis.getOrder());
		voittaja.liveIt();
		assertNotSame(valmis, voittaja.getCurrentOrder());
	}
}
