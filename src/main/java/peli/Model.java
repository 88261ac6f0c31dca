/*
 * Holds the whole game state and advances it one frame per call to Live. Live moves the star and
 * spark residue, tests every entity pair for collisions, draws the view, runs each entity and
 * turns destroyed ones into explosion fragments. It then steps a string state machine through
 * "Playing", "Level end", "Game Over" and the mode-specific end states. New entities are queued in
 * additions and merged into allEntities only after the entity loop. The blueprint lists start
 * empty; copies are built from them by type code. newGame must run before Live, because it creates
 * the level source and player1.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.lwjgl.Sys;

public class Model {

	/**
	 * Atom layouts for the player ships; createNewPlayer passes them through copyArrayList to
	 * build each player's shape.
	 */
	ArrayList<ArrayList<Atom>> playersAtoms;
	ArrayList<Player> players;
	int playerXplus;
	int playerYplus;
	/**
	 * Shape given to every drone created by createDrone.
	 */
	Atom droneRep[][];
	ArrayList<Enemy> enemyBluePrints;
	ArrayList<Bullet> bulletBluePrints;
	ArrayList<Brain> brainBluePrints;
	HashMap<Integer, Explosion> explosionBluePrints;
	/**
	 * Maps an enemy type code to a key in explosionBluePrints, and getExplosion reads it for each
	 * copied enemy.
	 */
	HashMap<Integer, Integer> entitiesAndExplosions;
	/**
	 * Enemies of the current level; each one is also in allEntities, and the level ends when this
	 * list becomes empty.
	 */
	private ArrayList<Enemy> enemiesList;
	/**
	 * Entities created during a frame; Live adds them to allEntities after its enhanced for loop,
	 * because changing an ArrayList during that loop would throw ConcurrentModificationException.
	 */
	private ArrayList<GameEntity> additions;
	ArrayList<Wave> waves;
	
	GameEntity labelBullseye;
	GameEntity labelJumpComplete;
	Label jumpComplete;
	Label component;
	Label weaponSystems;
	Label shields;
	Label engine;
	Label ok;
	Label enemyFleetDetected;
	Label threatLevelLow;

	private ArrayList<String> achievements;
	ArrayList<GameEntity> allEntities;
	/**
	 * Background stars (temperature -1) and cooling sparks (positive temperature), moved by
	 * checkResidue.
	 */
	private ArrayList<Atom> residue;
	private Player player1;
	private Player player2;
	int numberOfEnemies;
	private int level = 0;
	
	private int currentLevelEnemyAmount = 0;
	
	private String state;
	private Level taso;
	private long lastTime;
	/**
	 * Ticks since lastTime; within one Playing frame it is the frame time, and after a level ends
	 * it is the time since that end.
	 */
	private long delta;
	long time;
	private int numberOfMiddleShotsInPlay = 0;
	private String mode;
	private Random rand;
	int rivi;
	private int xsize;
	private int ysize;
	private int zoomlevel;

	private boolean pause;
	public boolean levelNotClear;
	private boolean hyperspacePrimed;
	private boolean hyperspaceConfirmed;
	/**
	 * Counts Live calls, not time; both hyperspace phases reset it to 500.
	 */
	private int hyperspaceTimer;
	double laskuri = 0;
	long deltat;
	private Gamestate tila;
	public boolean canHaveMissiles;
	private GameView play;
	private Music musa;
	public boolean canHaveDrone;
	GameEntity labelComponent;
	GameEntity labelOk;
	public boolean firstPassOnly;
	private boolean labelsJoined;

	/**
	 * Divides the screen size by zoom to get the logical playfield, so 800 by 600 at zoom 2 gives
	 * 400 by 300; all positions and bounds below use these reduced sizes.
	 */
	Model(int x,int y, int zoom,Gamestate gstate) {

		tila = gstate;
		canHaveMissiles = false;
		waves = new ArrayList<Wave>();

		bulletBluePrints = new ArrayList<Bullet>();
		enemyBluePrints = new ArrayList<Enemy>();
		brainBluePrints = new ArrayList<Brain>();
		enemiesList = new ArrayList<Enemy>();

		rand = new Random();
		pause = false;

		deltat = 0;
		additions = new ArrayList<GameEntity>();
		achievements = new ArrayList<String>();
		allEntities = new ArrayList<GameEntity>();
		residue = new ArrayList<Atom>();
		xsize = x / zoom;
		ysize = y / zoom;
		zoomlevel = zoom;
		play = new GameView(xsize, zoom);
		play.setEntities(allEntities);
		play.setResidues(residue);


		explosionBluePrints = new HashMap<Integer, Explosion>();
		entitiesAndExplosions = new HashMap<Integer, Integer>();
		enemyFleetDetected = new Label(xsize, 90);
		enemyFleetDetected.leftSide = true;
		enemyFleetDetected.willBeDrawn = true;
		
		enemyFleetDetected.isPartOfTactDisplay = true;
		threatLevelLow = new Label(xsize, 50);
		threatLevelLow.leftSide = true;
		threatLevelLow.willBeDrawn = true;
		threatLevelLow.isPartOfTactDisplay = true;
		threatLevelLow.timeToLive = -1;

		labelBullseye = new GameEntity();
		jumpComplete = new Label(xsize/2, 200);
		
		jumpComplete.willBeDrawn = true;
		weaponSystems = new Label(0, 0);
		shields = new Label(0, 0);
		engine = new Label(0, 0);
		component = new Label(0, 0);
		ok = new Label(0, 0);
		play.labels.add(weaponSystems);
		play.labels.add(shields);
		play.labels.add(engine);
		play.labels.add(threatLevelLow);
		play.labels.add(jumpComplete);
		play.labels.add(component);
		play.labels.add(enemyFleetDetected);

		players = new ArrayList<Player>();
		createStarfield();

		mode = new String();
		state = "Playing";
		lastTime = Sys.getTime();
		musa = new Music();
		musa.execute();

	}

	/**
	 * Starts with 20 stars; checkResidue replaces each star that leaves the bottom, so the count
	 * stays at 20.
	 */
	private void createStarfield() {

		for (int j = 0; j < 20; j++) {
			addStarToResidue();
		}
	}

	public void playMusic(int pos) {
		musa.playMusic(pos);
	}

	public void killMusic() {
		musa.killALData();
	}

	/**
	 * One random value sets both speed and brightness, so faster stars are brighter; for example
	 * 0.5 gives a downward vector of 0.25 and a grey level of 63.
	 */
	private void addStarToResidue() {

		float speed = rand.nextFloat();
		Atom a = new Atom(rand.nextInt(xsize), 0, 99, 0, speed / 2, -1);
		byte c = (byte) (speed * 127);
		a.color = new byte[] { c, c, c };
		residue.add(a);

	}

	public void flipSound() {
		musa.flipSound();
	}

	public ArrayList<Enemy> getEnemies() {
		return enemiesList;
	}

	public ArrayList<Atom> getResidue() {

		return residue;
	}

	public int getLevel() {
		return level;
	}

	public Player getPlayer(int p) {
		if (p == 1) {
			return player1;
		}
		return player2;
	}

	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}

	/**
	 * Flips the flag and forwards the toggle to every entity currently in allEntities.
	 */
	public void togglePause() {

		if (pause) {
			pause = false;
		} else {
			pause = true;
		}
		for (GameEntity e : allEntities) {
			e.togglePause();
		}
	}

	public ArrayList<GameEntity> getAll() {
		return allEntities;
	}

	public String getMode() {
		return mode;
	}

	public void addToResidue(Atom a) {
		residue.add(a);
	}

	/**
	 * str is passed to the level source: as a special-level selector in Special mode, and as an
	 * enemy amount in Campaign mode, where it also becomes numberOfEnemies.
	 */
	public void newGame(String mode, int str) {
		players.clear();
		hyperspaceConfirmed = false;
		hyperspacePrimed = false;
		hyperspaceTimer = 500;
		this.mode = mode;
		pause = false;
		allEntities.clear();
		enemiesList.clear();
		additions.clear();
		level = 0;
		numberOfMiddleShotsInPlay = 0;
		taso = new Level(waves);
		
		// The labelsJoined guard joins the status labels to the ok label only once, even across
		// several games.
		if (mode == "Game" || mode == "twoPlayer") {
			player1 = createNewPlayer(1);
			if (!labelsJoined) {
				Labels.addTwoLabels(weaponSystems, ok);
				Labels.addTwoLabels(shields, ok);
				Labels.addTwoLabels(engine, ok);
				labelsJoined = true;
			}

			enemyFleetDetected.setOwner(player1, 0, 0);
			threatLevelLow.setOwner(player1, 0, 0);
			weaponSystems.setOwner(player1, 10, -4);
			shields.setOwner(player1, 10, 4);
			engine.setOwner(player1, 10, 12);

			player1.hasMissiles = true;
			if (canHaveDrone) {
				createDrone(player1);
			}

			players.add(player1);

		}

		if (mode == "Special") {

			enemiesList.addAll(taso.getSpecial(str));
			allEntities.addAll(enemiesList);
			numberOfEnemies = enemiesList.size();
			currentLevelEnemyAmount = enemiesList.size();
		}

		// In ninjaMode, player1 is built with layout index 2 and is not added to the players list.
		if (mode == "ninjaMode") {
			player1 = createNewPlayer(2);
			if (canHaveDrone) {
				createDrone(player1);
			}
			player1.hasMissiles = true;
		}
		if (mode == "twoPlayer") {
			player2 = createNewPlayer(0);
			player2.hasMissiles = true;
			if (canHaveDrone) {
				createDrone(player2);
			}
		}
		if (mode == "Campaign") {
			enemiesList.addAll(taso.getEnemiesAmount(str));
			allEntities.addAll(enemiesList);
			currentLevelEnemyAmount = enemiesList.size();
			numberOfEnemies = str;
		}
		// Only these modes get levels from prepareNewLevel, which raises level from 0 to 1.
		if (mode == "Game" || mode == "twoPlayer" || mode == "ninjaMode") {

			prepareNewLevel();
		}

		state = "Playing";
		lastTime = Sys.getTime();

	}

	/**
	 * Builds flameMultiplier fragment entities; each holds massMplr jittered copies of the current
	 * frame's atoms, and about one atom in five sparkles. With 3 flames, a multiplier of 2 and 10
	 * atoms, this gives 3 fragments of 20 atoms each.
	 */
	public void addMassToExplosion(GameEntity e) {
		Random r = new Random();
		// This is read before the middle-shot doubling, so the doubled mass applies only to later
		// reads of e.boom.
		int massMplr = e.boom.getMassMultiplier();
		ArrayList<Atom[][]> atomit = new ArrayList<Atom[][]>();
		if (e.middleShot == true) {
			e.boom.flameMultiplier *= 2;
			e.boom.massMultiplier *= 2;
			labelBullseye.xx = e.xx;
			labelBullseye.yy = e.yy;
			labelBullseye.state = "Label";
			labelBullseye.lastTime = Sys.getTime();
		}
		for (int k = 0; k < e.boom.flameMultiplier; k++) {
			Atom[][] al = new Atom[1][e.getRep().length * massMplr];
			int laskuri = 0;

			for (int j = 0; j < massMplr; j++) {
				for (Atom a : e.rep[e.current]) {

					al[0][laskuri] = new Atom(a.x_coord + r.nextFloat(),
							a.y_coord + r.nextFloat(), a.material, a.xVector,
							a.yVector, a.temperature);
					// nextInt(5) is above 3 only when it returns 4, a one-in-five chance.
					if (r.nextInt(5) > 3) {
						al[0][laskuri].sparkle = true;
					}
					laskuri++;
				}

			}

			atomit.add(al);

		}
		for (int j = 0; j < e.boom.flameMultiplier; j++) {
			// Each fragment's timer is intervalBetweenFlames times its index, so the flames start
			// one after another.
			Enemy addition = new Enemy(e.xx, e.yy, e.boom.intervalBetweenFlames
					* j, this, 33, true, false);
			addition.boom = e.boom.copyMe();
			addition.willBeDrawn = true;
			addition.setRep(atomit.get(j));
			addition.Explode();
			addition.state = "Destroyed";
			addition.currentOrder = new Idea("", null);
			addition.delta = e.delta;
			additions.add(addition);
			// Each fragment counts as an enemy until checkAllCollisions removes it.
			numberOfEnemies++;

		}
		if (e.middleShot == true) {
			additions.add(copyEntity(labelBullseye));
		}
		
	}

	/**
	 * Copies the fields a label needs; the boom object and the Atom objects themselves are shared
	 * with the source, and only the array holding them is new.
	 */
	private GameEntity copyEntity(GameEntity e) {
		GameEntity palautus = new GameEntity();
		palautus.checkCollisions = e.checkCollisions;
		palautus.timer = e.timer;
		palautus.state = e.state;
		palautus.lastTime = e.lastTime;
		palautus.boom = e.boom;
		palautus.xx = e.xx;
		palautus.yy = e.yy;
		Atom[][] a = new Atom[1][e.getRep().length];
		for (int p = 0; p < e.getRep().length; p++) {
			a[0][p] = e.getRep()[p];
		}
		palautus.setRep(a);
		
		return palautus;

	}

	/**
	 * decreases how many enemies are left !
	 */

	public void decreaseEnemyCount() {
		numberOfEnemies -= 1;
	}

	private void checkAchievements() {

		tila.checkForAchievements();

	}

	public void setPlayer(int p, Player pl) {
		if (p == 1) {
			player1 = pl;
		} else {
			player2 = pl;
		}

	}

	/**
	 * While paused it only redraws, and lastTime is not advanced.
	 */
	public void Live() {
		if (pause) {
			play.drawMe();
			return;
		}
		delta = Sys.getTime() - lastTime;
		if (state == "Playing") {
			checkAllCollisions();
			checkResidue();
			musa.Live();
			play.drawMe();
			if (enemiesList.size() < 4) {
				threatLevelLow.waitingToAppear = true;
				threatLevelLow.waitingToDisappear = false;
				threatLevelLow.willBeDrawn = true;
			}
			for (GameEntity b : allEntities) {

				b.Live();
				// Entities flagged this way get an explosion sound delay and explosion fragments
				// once, and then move to "Destroyed" so this does not repeat.
				if (b.state == "About to be destroyed") {
					musa.getExplosionDelay(b.boom);
					addMassToExplosion(b);
					b.setState("Destroyed");
				}
			}
			if (additions.size() > 0) {
				// Fragments and new shots go to the front of the list, so the next frame runs and
				// draws them before older entities.
				allEntities.addAll(0, additions);
				additions.clear();
			}

			lastTime = Sys.getTime();
		}

		// A primed jump that is not confirmed within 500 frames is cancelled.
		if (hyperspacePrimed && !hyperspaceConfirmed) {
			hyperspaceTimer -= 1;
			if (hyperspaceTimer < 0) {
				hyperspaceTimer = 500;
				hyperspacePrimed = false;
			}
		}

		// After confirmation, the game ends when the 500-frame countdown runs out.
		if (hyperspaceConfirmed) {
			hyperspaceTimer -= 1;
			if (hyperspaceTimer < 0) {
				hyperspaceTimer = 500;
				state = "Game Over";
			}
		}
		if (enemiesList.size() == 0 && state == "Playing") {

			state = "Level end";
			player1.checkForMedals(mode);
			if (mode.matches("twoPlayer")) {
				player2.checkForMedals(mode);
			}
			lastTime = Sys.getTime();
		}

		if (state == "Level end") {
			// After more than 6000 ticks since the level ended, the next level starts or the
			// mode's end state is set; until then only the players keep moving.
			if (delta > 6000) {
				if (mode == "Special") {
					state = "Special Over";
				} else if (mode == "Campaign") {
					state = "Campaign Over";
				} else {
					prepareNewLevel();
				}
			} else {

				player1.Live();
				if (mode == "twoPlayer") {
					player2.Live();
				}
			}

		}

		if (state == "Game Over") {

			if (mode == "Special") {
				state = "Special Over";
			}
			if (mode == "Campaign") {
				state = "Campaign Over";
			}

			// A game ended by hyperspace keeps its state and skips the checks for living players.
			if (hyperspaceConfirmed) {
				return;
			}

			// Any living player puts the state back to Playing, so "Game Over" lasts only while no
			// player is alive.
			if (player1.isAlive()) {
				state = "Playing";
			}
			if (mode == "twoPlayer" && player2.isAlive()) {
				state = "Playing";
			}
		}

	}

	/**
	 * Index-based loop; p is decremented after each removal so the element that moves into the
	 * slot is not skipped.
	 */
	private void checkResidue() {
		for (int p = 0; p < residue.size(); p++) {
			Atom a = residue.get(p);
			a.x_coord += a.getXVector();
			a.y_coord += a.getYVector();
			if (a.temperature != -1) {
				if (a.temperature <= 0) {
					residue.remove(p);
					p--;
				} else {
					// A spark starting at 1500 reaches 0 after 150 frames and is removed on the
					// next one.
					a.temperature -= 10;
				}
				a.setColorToTheTemperature();
			} else if (a.y_coord > ysize) {
				residue.remove(p);
				p--;
				addStarToResidue();
			}
		}
	}

	private void prepareNewLevel() {
		if (level == 0) {
			// The jump-complete label appears only before the first level.
			jumpComplete.setWillBeDrawn();
		}
		enemyFleetDetected.waitingToAppear = true;
		enemyFleetDetected.waitingToDisappear = false;
		threatLevelLow.willBeDrawn = false;
		threatLevelLow.waitingToAppear = false;
		threatLevelLow.waitingToDisappear = false;
		enemiesList.clear();
		levelNotClear = false;
		state = "Playing";
		level += 1;
		achievements.clear();
		
		achievements.addAll(tila.checkForAchievements());
		enemiesList.addAll(taso.getEnemies(level));
		allEntities.ensureCapacity(1000);
		// numberOfEnemies counts only destructible enemies, while currentLevelEnemyAmount counts
		// all of them.
		numberOfEnemies = countEnemies();
		currentLevelEnemyAmount  = enemiesList.size();
		allEntities.addAll(enemiesList);
		lastTime = Sys.getTime();
		firstPassOnly = true;

	}

	public String getState() {
		return state;
	}

	public void setState(String s) {
		state = s;
	}

	/**
	 * The drone's originator is p, so the points it earns go to the player it was made for.
	 */
	public void createDrone(Player p) {

		Bullet drone = new Bullet("Drone", 100, 100, player1);
		drone.setRep(droneRep);
		drone.deadlyToPlayer = false;
		drone.deadlyToEnemies = true;
		drone.speed = 0.5f;
		drone.originator = p;
		drone.shields = 1000;
		drone.state = "Moving";
		drone.setAlive(true);
		allEntities.add(drone);

	}

	public void addEnemyBullet(int t, GameEntity orig) {

		// A special type code produces an enemy laser at no destination and skips the blueprint
		// copy.
		if (t == 63452) {
			Bullet eb = new Bullet("Enemy Laser", 0, 0, orig);
			additions.add(eb);
			return;
		}

		Bullet eb = getCopyOfBullet(1, orig);
		if (eb != null && t == 1) {
			Player p = choosePlayer();

			eb.setDestination(p.xx, p.yy);
			additions.add(eb);
		}
		if (eb != null && t == 2) {
			// Twenty shots at 18 degree steps cover a full 360 degree ring; each destination is a
			// unit offset from the shooter, so it only sets a direction. Each copy is made from
			// the previous copy.
			for (int j = 0; j < 20; j++) {
				eb = eb.copyMe();
				eb.setDestination(Math.cos(Math.toRadians(j * 18)) + orig.xx, Math.sin(Math.toRadians(j * 18))
						+ orig.yy);
				additions.add(eb);
			}

			return;

		}
	}

	/**
	 * a method that returns a copy of a bullet blueprint
	 * 
	 * @param type
	 *            number that the blueprint's type has to contain
	 * @param orig
	 * @return Bullet
	 */
	public Bullet getCopyOfBullet(int type, GameEntity orig) {
		// No break, so the last matching blueprint wins; matching is by substring, so type 1 also
		// matches any type string that contains "12". The blueprint's own originator is
		// overwritten before copying.
		Bullet eb = null;
		for (Bullet b : bulletBluePrints) {
			if (b.type.contains("" + type)) {
				b.originator = orig;
				eb = b.copyMe();

			}
		}
		return eb;
	}

	/**
	 * With two players, an even delta sends the shot at player2 if alive, which roughly alternates
	 * targets between frames.
	 */
	private Player choosePlayer() {
		if (player2 == null)
			return player1;

		if (delta % 2 == 0 && player2.isAlive()) {

			return player2;

		}
		return player1;
	}

	public void AddToAdditions(GameEntity e) {
		additions.add(e);

	}

	/**
	 * Tests each unordered pair once (j starts after k). Players are tested even when not alive,
	 * so they are never removed here.
	 */
	public void checkAllCollisions() {

		for (int k = 0; k < allEntities.size(); k++) {
			GameEntity e = allEntities.get(k);

			if (e.isAlive() || (e.type == "Player1") || (e.type == "Player2")) {
				for (int j = k + 1; j < allEntities.size(); j++) {

					GameEntity ee = allEntities.get(j);

					if (allIsWell(e, ee)) {
						// Every atom of ee, offset by ee's position, is tested against e; the
						// first hit ends the atom loop, so a pair registers at most one hit per
						// frame.
						for (Atom a : ee.getRep()) {

							if (e.didItHit(a.getX() + ee.xx, a.getY() + ee.yy,
									ee.hasEnteredPlayfield)) {
								createSparks(a.getX(), a.getY(), ee.xx, ee.yy);

								/*
								 * Checks if shot hit the bullseye.
								 */
								if (((int) e.xx == (int) ee.xx)
										&& (e.isBullet || ee.isBullet)) {

									numberOfMiddleShotsInPlay++;
								}
								e.youWereHit(ee, true);
								ee.youWereHit(e, false);
								if (e.shields <= 0 && ee.deadlyToEnemies
										&& !e.isBullet) {

									// Points from a bullet go to its originator; otherwise they go
									// to the entity that did the damage.
									if (ee.isBullet) {
										updatePoints(
												((Bullet) ee).getOriginator(),
												((Enemy) e).points);
									} else {
										updatePoints(ee, ((Enemy) e).points);
									}

								}
								if (ee.shields <= 0 && e.deadlyToEnemies
										&& !ee.isBullet) {

									if (e.isBullet) {
										updatePoints(((Bullet) e)
												.getOriginator(),
												((Enemy) ee).points);
									} else {
										updatePoints(e, ((Enemy) ee).points);
									}
									break;

								}

								break;
							}
						}
					}
				}
			} else {
				if (e.type == "Enemy") {
					numberOfEnemies -= 1;
					enemiesList.remove(e);
				}
				if ((e.type == "Missile1") || (e.type == "Missile2")) {
					this.removeTargetStatus(e);
				}
				// Removing shifts later entities down one place, so k is decremented to test the
				// next one.
				allEntities.remove(e);
				k--;
			}
		}
	}

	/**
	 * Sparks fly away from the entity's centre, because a negative atom offset flips the divisor
	 * sign; five sparks each start at temperature 1500.
	 */
	private void createSparks(float x, float y, double x2, double y2) {
		int xx = 2;
		int yy = 2;
		if (x < 0) {
			xx = -2;
		}
		if (y < 0) {
			yy = -2;
		}
		for (int j = 0; j < 5; j++) {
			addToResidue(new Atom((float) (x2 + x), (float) (y2 + y), 77, rand
					.nextFloat() / xx, rand.nextFloat() / yy, 1500));

		}

	}

	public int getNumberOfMiddleShotsInPlay() {
		return numberOfMiddleShotsInPlay;
	}

	public boolean closeEnough(int x, int y, int threshold) {
		return false;

	}

	/**
	 * Decides whether a pair needs the per-atom test. Pairs are rejected when collisions are off,
	 * when both are on the same side, when either is indestructable, or when a missile meets
	 * anything but its own target. Bounding boxes, from position plus or minus xPlus and yPlus,
	 * reject a pair only when the boxes are apart and the relevant edges are inside the playfield.
	 * Boxes touching an edge therefore fall through to the atom test.
	 */
	public boolean allIsWell(GameEntity e, GameEntity ee) {
		if (!e.checkCollisions || !ee.checkCollisions) {
			return false;
		}
		if (ee.deadlyToEnemies && e.deadlyToEnemies) {
			return false;
		}
		if (ee.deadlyToPlayer && e.deadlyToPlayer) {
			return false;
		}

		if (e.indestructable || ee.indestructable) {
			return false;
		}
		if (((e.type.equals("Missile1")) || (e.type.equals("Missile2")))
				&& (((Missile) e).getTarget() != ee)) {
			return false;
		}
		if (((ee.type.equals("Missile1")) || (ee.type.equals("Missile2")))
				&& (((Missile) ee).getTarget() != e)) {
			return false;
		}

		if ((e.xx + e.getxPlus() < ee.xx - ee.getxPlus()) && (ee.xx + ee.getxPlus() < xsize)
				 && (e.xx - e.getxPlus() > 0)
				) {
			return false;
		}

		if ((e.xx - e.getxPlus() > ee.xx + ee.getxPlus()) && (ee.xx - ee.getxPlus() > 0)
				 && (e.xx + e.getxPlus() < xsize)
				) {
			return false;
		}
		if ((e.yy + e.getyPlus() < ee.yy - ee.getyPlus()) && (ee.yy + ee.getyPlus() < ysize)
				&& (e.yy - e.getyPlus() > 0)
				) {
			return false;
		}

		if ((e.yy - e.getyPlus() > ee.yy + ee.getyPlus()) && (ee.yy - ee.getyPlus() > 0)
				&& (e.yy + e.getyPlus() < ysize)) {
			return false;
		}

		// Opposing bullets collide only if one of them is a drone.
		if (ee.isBullet && ee.deadlyToPlayer && e.isBullet
				&& e.deadlyToEnemies) {
			if (ee.type.equals("Drone") || e.type.equals("Drone")) {
				return true;
			}
			return false;
		} else if (e.isBullet && e.deadlyToPlayer && ee.isBullet
				&& ee.deadlyToEnemies) {

			if (ee.type.equals("Drone") || e.type.equals("Drone")) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Indestructable enemies are left out of the count that decides what remains to be killed.
	 */
	public int countEnemies() {

		int palautus = 0;
		for (Enemy e : enemiesList) {

			if (e.indestructable) {

			} else {

				palautus++;

			}
		}

		return palautus;
	}

	public int getXsize() {
		return xsize;
	}

	public int getYsize() {
		return ysize;
	}

	public int getZoomLevel() {
		return zoomlevel;
	}

	/**
	 * Returns a copy of the first brain for the type, or a default brain whose first idea targets
	 * point (0, 100).
	 */
	private Brain getBrain(int type) {
		for (Brain b : brainBluePrints) {
			if (b.enemyType == type) {
				return b.copyMe();
			}
		}

		return new Brain(new Idea("First move", new Point(0, 100)));
	}

	/**
	 * Coordinates are truncated to whole numbers; mode 0 and mode 2 force fixed materials, mode 1
	 * keeps the original, and any other mode gives empty inner lists.
	 */
	public ArrayList<ArrayList<Atom>> copyArrayList(
			ArrayList<ArrayList<Atom>> al, int mode) {
		ArrayList<ArrayList<Atom>> palautus = new ArrayList<ArrayList<Atom>>();
		for (ArrayList<Atom> a : al) {
			ArrayList<Atom> apu = new ArrayList<Atom>();
			for (Atom am : a) {
				if (mode == 0) {
					apu.add(new Atom((int) am.x_coord, (int) am.y_coord, 6,
							am.color));

				}

				if (mode == 2) {
					apu.add(new Atom((int) am.x_coord, (int) am.y_coord, 1,
							am.color));
				}

				if (mode == 1) {
					apu.add(new Atom((int) am.x_coord, (int) am.y_coord,
							am.material, am.color));
				}
			}
			palautus.add(apu);
		}
		return palautus;

	}

	/**
	 * Player number 1 scores for player1, and every other number scores for player2.
	 */
	public void updatePoints(GameEntity e, int points) {
		if (((Player) e).getPlayerInt() == 1) {
			player1.AddScore(points);
		} else {
			player2.AddScore(points);
		}
	}

	/**
	 * Picks the first enemy that is not destroyed or dormant and whose targeted value is 100, and
	 * marks it with beingTargeted(0) so later calls pass it over.
	 */
	public GameEntity pickTarget(Player p) {

		for (Enemy e : getEnemies()) {

			if (e.state == "Destroyed") {
				continue;
			}
			if ((e.getTargeted() == 100) && (!(e.state == "Dormant"))) {
				e.beingTargeted(0);
				return e;
			}

		}
		return null;
	}

	/**
	 * Returns 1000 per missile launched; asking for 3 with only 2 free targets returns 2000.
	 */
	public int createMissile(Player player, int number) {
		for (int k = 0; k < number; k++) {
			GameEntity e = pickTarget(player);
			if (e == null) {
				return k * 1000;
			}
			additions.add(new Missile(player, e, this));

		}

		return number * 1000;
	}

	/**
	 * Releases the enemy a missile was chasing, unless that target is a player.
	 */
	public void removeTargetStatus(GameEntity entity) {

		if (((Missile) entity).getTarget().type != "Player1"
				&& ((Missile) entity).getTarget().type != "Player2") {
			((Enemy) ((Missile) entity).getTarget()).releaseTarget();
		}

	}

	public Atom[] getEnemyRepresentation(int type) {

		for (Enemy e : enemyBluePrints) {
			if (e.typeMatches(type)) {

				return e.getRep();
			}
		}

		return null;
	}

	/**
	 * Atom positions, materials and colour bytes are copied into new objects, so copies can be
	 * changed without touching the blueprint. The array is sized from the first row, so all rows
	 * are assumed to be that length. The last matching blueprint wins, and null means no match.
	 */
	public Enemy getCopyOfEnemy(int t, int x, int y, int timer) {

		Enemy palautus = null;

		for (Enemy e : enemyBluePrints) {
			if (e.typeMatches(t)) {
				int currentArray = 0;
				int currentIndex = 0;
				Atom[][] uusi = new Atom[e.rep.length][e.rep[0].length];

				for (Atom[] aa : e.rep) {
					for (Atom a : aa) {
						uusi[currentIndex][currentArray] = new Atom(
								a.x_coord, a.y_coord, a.material, new byte[] {
										a.color[0], a.color[1], a.color[2] });
						currentArray++;
					}
					currentArray = 0;

					currentIndex++;

				}
				palautus = new Enemy(x, y, timer, this, t, e.noDefaultWave, 
						e.isLocked);
				palautus.boom = getExplosion(t);
				palautus.setCoordLimits(e.getxPlus(), e.getyPlus());
				palautus.speed = e.speed;
				palautus.setBrain(getBrain(t));
				palautus.setRep(uusi);
				palautus.setPoints(e.getPoints());
				palautus.shields = e.shields;
				palautus.weaponType = e.weaponType;
				palautus.setDestinationToMiddle();

			}

		}
		return palautus;
	}

	private Explosion getExplosion(int t) {

		// Unboxing to int means any type without an entry in entitiesAndExplosions throws
		// NullPointerException.
		int explosionType = entitiesAndExplosions.get(t);

		if (explosionBluePrints.get(explosionType) == null) {

			return new Explosion();
		}

		return explosionBluePrints.get(explosionType).copyMe();
	}

	/**
	 * Starts the player near the bottom centre; weapon 1 uses bullet blueprint 2 and weapon 2 uses
	 * bullet blueprint 3. Index 0 is the only one given a true final constructor flag.
	 */
	public Player createNewPlayer(int i) {

		Player palautus = new Player(xsize / 2 - 20, ysize - 30, this,
				copyArrayList(playersAtoms, i), i == 0);
		Bullet b1 = getCopyOfBullet(2, palautus);

		palautus.setWeapon(1, new Weapon(palautus, this, b1, -1, 4, true));
		Bullet b2 = getCopyOfBullet(3, palautus);
		palautus.setWeapon(2, new Weapon(palautus,this,b2,50,6,false));
		palautus.setCoordLimits(playerXplus, playerYplus);
		allEntities.add(palautus);
		return palautus;
	}

	/**
	 * Type codes come back in blueprint order, one per blueprint.
	 */
	public int[] getTypesOfEnemies() {
		int[] palautus = new int[enemyBluePrints.size()];
		int p = 0;
		for (Enemy e : enemyBluePrints) {
			palautus[p] = e.getTypeInt();
			p++;
		}
		return palautus;
	}

	/**
	 * For the first 3000 ticks after a level ends it shows the clear message, and after that the
	 * get-ready line. In Special mode the whole list is replaced by the location's end text.
	 */
	public ArrayList<String> getLevelEndInText() {
		ArrayList<String> palautus = new ArrayList<String>();
		if (mode == "Game" || mode == "twoPlayer") {
			if (delta < 3000) {
				palautus.add("Level " + level + " Clear!");
			}
			if (delta >= 3000) {
				palautus.add("Get Ready for level " + (level + 1) + "!");
			}
			palautus.add("");
			palautus.add(player1.endOfLevelText);
			for (String s : getPlayer(1).getNewMedals()) {
				palautus.add(s);

			}

			palautus.add("");
			palautus.add("");

			if (mode == "twoPlayer") {
				if (!getPlayer(2).getNewMedals().isEmpty()) {

				}
			}
		}

		if (achievements.size() > 0) {
			palautus.add("You even achieved something!");
			palautus.addAll(achievements);
		}

		if (mode == "Special") {
			palautus = player1.getLocation().getLocationEndText();
		}

		return palautus;

	}

	public ArrayList<String> infoText() {
		ArrayList<String> palautus = new ArrayList<String>();

		if (pause) {
			palautus.add("Paused");
		}
		if (hyperspaceConfirmed) {
			palautus.add("Hyperspace jump confirmed,");
			palautus.add("please, stand by :");
			palautus.add("" + hyperspaceTimer);
		}
		if (hyperspacePrimed && !hyperspaceConfirmed) {
			palautus.add("Please confirm jump to hyperspace.");
		}

		return palautus;

	}

	/**
	 * The first call primes the jump and a second call confirms it; since the confirm check comes
	 * first, a single call never does both.
	 */
	public void setHyperSpace() {

		if (hyperspacePrimed) {
			hyperspaceConfirmed = true;
		}

		if (!hyperspacePrimed) {
			hyperspacePrimed = true;
		}

	}

	public void unLockEnemy(int i) {
		for (Enemy e : enemyBluePrints) {
			if (e.getIntType() == i) {
				e.isLocked = false;
			}
		}
		
	}

	/**
	 * Returns false only when a locked blueprint of that type exists, so unknown types count as
	 * available.
	 */
	public boolean isEnemyAvailable(int f) {
		for (Enemy e : enemyBluePrints) {
			
			if ((e.getIntType() == f) && (e.isLocked)) {
				
				return false;
			}
		}
		
		return true;
		
	}
	
	public ArrayList<ArrayList<Atom>> getPlayers(){
		return playersAtoms;
		
	}

	/**
	 * Only the "Escort" name unlocks anything; other names are ignored.
	 */
	public void unLockEnemyType(String string) {
		
		if (string.equals("Escort")){
			unLockEnemy(99);
		}
		
		
		
	}

}
