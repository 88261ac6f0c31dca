/*
 * Plays arcade scenarios against one world that is built once for the whole class: a real OpenGL
 * display, a Model with a test gamestate file and the shipped assets. Because the tests share that
 * world, most start with newGame, and the one that changes blueprints restores them in finally.
 * shootAnEnemy stages hits: it fires the player's shot, then moves the bullets onto an enemy
 * before collisions are checked. The remaining tests cover waves by level, the two-player and
 * ninja ships, explosion heat, missile retargeting, enemy frames and explosion sound sequences.
 */
package peli;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

//The arcade games on the shipped assets, as View.start loads them
public class ArcadeTest
{
	private static Model world;

	@BeforeClass
	public static void loadTheGame() throws Exception
	{
		Display.setDisplayMode(new DisplayMode(1000, 800));
		Display.create();
		Gamestate stat = new Gamestate("target/test-gamestate");
		world = new Model(800, 800, 3, stat);
		new AssetsReader().readAssets(world, new Labels());
		stat.setWorldAndMaailma(world, null);
	}

	@AfterClass
	public static void closeTheWindow()
	{
		Display.destroy();
	}

	//the player's next shot, fired the way the game fires it, hits an enemy
	private Enemy shootAnEnemy(Player p) throws InterruptedException
	{
		// Takes the first enemy that still has shields; get() throws if there is none.
		Enemy e = world.getEnemies().stream().filter(v -> v.getShields() > 0).findFirst().get();
		e.xx = 100;
		e.yy = 100;
		e.checkCollisions = true;
		p.setShoot();
		Thread.sleep(300);
		world.Live();
		// Every bullet that p fired is put onto the enemy, so the hit depends on neither aim nor
		// flight time.
		for (GameEntity g : world.getAll())
			if (g.isBullet && ((Bullet) g).getOriginator() == p)
			{
				g.xx = e.xx;
				g.yy = e.yy;
			}
		world.checkAllCollisions();
		return e;
	}

	@Test
	public void aNewGameHasAnArmedPlayerAndEnemiesAndAHitScoresAndEarnsPowershots() throws Exception
	{
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		assertEquals(1, world.getLevel());
		assertEquals("Wpn: Med", p.getWeaponRechargeInText());
		assertEquals("Powershots :50", p.getShot2AmountInText());
		assertFalse(world.getEnemies().isEmpty());

		// One hit empties the shields and scores the enemy's points; the second hit must raise the
		// powershot count from 50 to 51.
		Enemy e = shootAnEnemy(p);
		assertEquals(0, e.getShields());
		assertEquals(e.getPoints(), p.getScore());
		assertEquals(1, p.howManyHits);
		shootAnEnemy(p);
		assertEquals("Powershots :51", p.getShot2AmountInText());
	}

	@Test
	public void aConfirmedHyperspaceJumpEndsTheGame()
	{
		world.newGame("Game", 0);
		// After two calls, the state must stay Playing through 500 steps and become Game Over on
		// the 501st.
		world.setHyperSpace();
		world.setHyperSpace();
		for (int j = 0; j <= 500; j++)
		{
			assertEquals("Playing", world.getState());
			world.Live();
		}
		assertEquals("Game Over", world.getState());
	}

	@Test
	public void everyFifthAndTenthLevelBringItsOwnWave()
	{
		// Relies on the shipped waves: level 1 has only types below 4, level 5 has some type 4,
		// and level 10 has some type 5.
		Level taso = new Level(world.waves);
		for (Enemy e : taso.getEnemies(1))
			assertTrue(e.getIntType() < 4);
		assertTrue(taso.getEnemies(5).stream().anyMatch(e -> e.getIntType() == 4));
		assertTrue(taso.getEnemies(10).stream().anyMatch(e -> e.getIntType() == 5));
	}

	@Test
	public void inATwoPlayerGameEachPlayerHasAShipAndScoreOfTheirOwn() throws Exception
	{
		world.newGame("twoPlayer", 0);
		Player p1 = world.getPlayer(1);
		Player p2 = world.getPlayer(2);
		assertEquals("Player2", p2.getType());
		// Only the red part of the first atom's colour is compared.
		assertNotEquals(p1.getRep()[0].getColor()[0], p2.getRep()[0].getColor()[0]);

		Enemy e = shootAnEnemy(p2);
		assertEquals(e.getPoints(), p2.getScore());
		assertEquals(0, p1.getScore());
	}

	@Test
	public void theNinjaFliesAWhiteShip()
	{
		world.newGame("ninjaMode", 0);
		// {126, 126, 126} is the palette white, so every atom of the ninja ship must show white.
		for (Atom a : world.getPlayer(1).getRep())
			assertArrayEquals(new byte[] {126, 126, 126}, a.getColor());
		assertFalse(world.getEnemies().isEmpty());
	}

	@Test
	public void anExplodingEnemyGlowsHotAndCoolsToBlack()
	{
		Enemy e = world.getCopyOfEnemy(1, 50, 50, 0);
		e.Explode();
		int kuumin = 0;
		for (Atom a : e.getRep())
			kuumin = Math.max(kuumin, a.getColor()[0] + a.getColor()[1] + a.getColor()[2]);
		assertTrue(kuumin > 300);
		// After 500 coolDown steps, every other atom must be below 3, which is nearly black.
		for (int j = 0; j < 500; j++)
			e.coolDown();
		for (Atom a : e.getRep())
			if (a.x_coord != 0 || a.y_coord != 0)		//the centre stays hot: Explode divides by its distance
				assertTrue(a.getColor()[0] + a.getColor()[1] + a.getColor()[2] < 3);
	}

	@Test
	public void aMissileWithNothingLeftToHitTurnsBackToItsOwnerOnce()
	{
		world.newGame("Game", 0);
		Player p = world.getPlayer(1);
		Enemy e = world.getEnemies().get(0);
		Missile m = new Missile(p, e, world);
		e.state = "Destroyed";
		// With its target marked Destroyed, five steps must turn the missile back to the player
		// and give the player one extra missile.
		for (int j = 0; j < 5; j++)
			m.Live();
		assertSame(p, m.getTarget());
		assertEquals(1, p.extraMissile);
	}

	@Test
	public void aLockedEnemyIsLeftOutOfItsWavesAndItsChildrenGoWithoutAParent()
	{
		// All tests in the class share the blueprints, so the finally block unlocks type 1 again.
		for (Enemy b : world.enemyBluePrints)
			b.isLocked = b.getIntType() == 1;
		try
		{
			Wave kuudes = world.waves.stream().filter(w -> w.type == 50).findFirst().get();		//enemies 4 1 1
			for (Enemy e : kuudes.getEnemies(3, 1))
				assertEquals(4, e.getIntType());

			// Enemies {2, 1}: with type 1 locked, only the type-2 enemy is made, and its
			// xAddParent must be 0.
			Wave emo = new Wave(new int[] {2, 1}, new int[] {10}, new int[] {0}, new int[] {2, 0}, 1, 0, 1, 0, 0, world, 7);
			emo.populateEnemies(1, 0);
			assertEquals(1, emo.enemies.size());
			assertEquals(0, emo.enemies.get(0).xAddParent, 0);
		}
		finally
		{
			world.unLockEnemy(1);
		}
	}

	@Test
	public void anEnemyCopiesItsFramesAndWrapsAtomsAboveTheTopIntoTheField()
	{
		Enemy e = world.getCopyOfEnemy(1, 50, 0, 0);
		// assertArrayEquals compares elements with equals, which Atom does not override, so frame
		// 0 of the copy must hold the same Atom objects as getRep.
		assertArrayEquals(e.getRep(), e.copyRep()[0]);
		// At yy 0, the atoms above the centre start at negative y; after updateAtoms, every atom
		// must be below the top.
		e.updateAtoms();
		for (Atom a : e.getRep())
			assertTrue(e.yy + a.y_coord > 0);
	}

	@Test
	public void explosionsMatchingASequenceAreTimedAfterItsFirstAndOthersAreLeftAlone()
	{
		// Builds seven explosions at time 1000 with the types 2, 1, 2, 1, 1, 1, 1, and a sequence
		// of the four samples 7..10.
		new Music().checkSequences();
		ArrayList<Explosion> posahdukset = new ArrayList<Explosion>();
		for (int tyyppi : new int[] {2, 1, 2, 1, 1, 1, 1})
		{
			Explosion x = new Explosion();
			x.type = tyyppi;
			x.explosionTime = 1000;
			posahdukset.add(x);
		}
		Sekvenssi s = new Sekvenssi();
		s.setSamplet(new int[] {7, 8, 9, 10});
		s.checkSequence(posahdukset);
		// The lone type 2 at index 2 stays as it was. Index 3 gets the first sample, 7, and index
		// 6 gets the last sample, 10, plus a time 300 after 1000. Index 0 keeps position 0.
		assertFalse(posahdukset.get(2).partOfASequence);
		assertEquals(1000, posahdukset.get(2).explosionTime);
		assertEquals(7, posahdukset.get(3).sampleBufferPos);
		assertEquals(0, posahdukset.get(0).sampleBufferPos);
		assertTrue(posahdukset.get(6).partOfASequence);
		assertEquals(1300, posahdukset.get(6).explosionTime);
		assertEquals(10, posahdukset.get(6).sampleBufferPos);
	}
}
