package peli;

import java.util.ArrayList;
import java.util.Random;

public class Wave {

	protected ArrayList<Enemy> enemies;
	protected ArrayList<Enemy> enemyReps;
	protected ArrayList<String> enemyNames;
	protected int level;
	protected Model world;
	protected int type;
	int xborder;
	int yborder;
	protected Random r;
	protected int timeBetween;
	protected int[] enemyTypes; // types of the enemies in this wave
	protected int[] xDif; //the spaces between every enemy
	protected int[] yDif; //the spaces between every enemy
	protected int[] enemyParents; //the parent enemy of the enemy at this position
	protected int minLevel; //at which level these can start spawning
	protected int maxLevel;
	protected int initialAmount;
	protected float increaseAmount; //how many more groups of enemies does this wave increase at level increase
	protected int skipLevelsDivisable;
	protected boolean compoundEnemy = false;

	Wave(Model w, int type) {
		r = new Random();
		world = w;
		this.type = type;
		enemies = new ArrayList<Enemy>();
		xborder = world.getXsize();
		yborder = world.getYsize();
		level = 1;
	}

	Wave(int[] enemyTypes, int[] xDifferences, int[] yDifferences, int[] parents, int minLevel, int maxLevel,
			int initialAmount, float increaseAmount, int skipLevelsDivisable, Model w, int type) {
		enemies = new ArrayList<Enemy>();
		this.enemyTypes = enemyTypes;
		this.type = type;
		xDif = xDifferences;
		yDif = yDifferences;
		enemyParents = parents;
		this.minLevel = minLevel;
		this.maxLevel = maxLevel;
		this.initialAmount = initialAmount;
		this.increaseAmount = increaseAmount;
		this.skipLevelsDivisable = skipLevelsDivisable;
		world = w;
		xborder = world.getXsize();
		yborder = world.getYsize();
		r = new Random();
	}

	public int getEnemyAmount(int level) {
		return  initialAmount + (int) (increaseAmount * level);
	}

	public ArrayList<Enemy> getEnemies(int t, int time) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		// This version of the code basically doesnt care about levels and
		// amounts of enemies
		if (t > 0) {
			// At least one type in enemyTypes must be available, or this loop cannot reach t.
			while (palautus.size() < t) {
				// Gives x in 20 .. xborder - 21, which needs xborder above 40.
				int xpaikka = r.nextInt(xborder - 40) + 20;
				int ypaikka = -250;
				for (int f = 0; f < enemyTypes.length; f++) {
					if (world.isEnemyAvailable(enemyTypes[f])) {
						// the first enemy of a set has no offset
						palautus.add(world.getCopyOfEnemy(enemyTypes[f], xpaikka + (f > 0 ? xDif[f - 1] : 0),
								ypaikka + (f > 0 ? yDif[f - 1] : 0), palautus.size() * time * 50));
						if (palautus.size() == t) {
						    break;
						}
					}
					
				}
			}
			return palautus;
		}
		return palautus;
	}

	public void populateEnemies(int level, int timeDifference) {

		this.level = level;
		enemies.clear();
		int timer = 0;
		int timerAdd = 0;
		float enemyAmount = initialAmount + (increaseAmount * level);

		// minLevel is inclusive, maxLevel is exclusive, and a maxLevel of 0 means no upper limit.
		if (level < minLevel || (level >= maxLevel && maxLevel != 0)) {

		} else {

			// enemyAmount is a float, so a fraction adds a whole set: initial 2, increase 0.5,
			// level 3 gives 3.5 and 4 sets, while getEnemyAmount truncates to 3.
			for (int j = 0; j < enemyAmount; j++) { // amount of enemy sets
				// Gives x = 10 + 9k for k in 0 .. xborder/10 - 1, which needs xborder of at least
				// 10.
				int xpaikka = r.nextInt(xborder / 10) * 9 + 10;
				int ypaikka = -250;
				for (int f = 0; f < enemyTypes.length; f++) {
					// if enemy exists in the world
					if (world.isEnemyAvailable(enemyTypes[f])) {
						Enemy temp;
						if (f > 0) {
							if (xDif[f - 1] == 0 && yDif[f - 1] == 0) {
								// timerAdd is never reset between sets, so each stacked enemy
								// (zero offset) delays every later spawn by another 200.
								timerAdd += 200;
							}
							timer = 250 * j + timeDifference + timerAdd;
							temp = world
									.getCopyOfEnemy(enemyTypes[f], xpaikka + xDif[f - 1], ypaikka + yDif[f - 1], timer);
						} else {
							timer = 250 * j + timeDifference + timerAdd;
							temp = world.getCopyOfEnemy(enemyTypes[f], xpaikka, ypaikka, timer);
						}
						enemies.add(temp);
					} else enemies.add(null);	// keeps the places of the set for the parents below
				}
			} // enemies added
			// set parent values
			int j = 0;
			int kierros = 0;
			for (Enemy e : enemies) {
				// Parent numbers are 1-based within a set and 0 means no parent. The set's base
				// index is kierros * enemyParents.length, so enemyParents must be as long as
				// enemyTypes. Example: length 3, second set, parent 1 gives index 1 + 3 - 1 = 3.
				Enemy emo = enemyParents[j] > 0 ? enemies.get(enemyParents[j] + kierros * enemyParents.length - 1) : null;
				if (e != null && emo != null) {
					e.setParent(emo);
					if (e.timer == emo.timer) {

					}
				}
				j++;
				if (j == enemyParents.length) {
					j = 0;
					kierros++;
				}
			}
			// Nulls are removed only after parenting, because the parent indexes count the
			// placeholders.
			enemies.removeIf(e -> e == null);
		}
	}
}
