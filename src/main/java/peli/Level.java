/*
 * A Level holds a list of Waves, by default one per enemy type the Model reports, and builds enemy
 * lists from them.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Level {

	protected ArrayList<Wave> waves;
	
	Level()
	{
		waves = new ArrayList<Wave>();
	}
	
	Level(ArrayList<Wave> ww)
	{
		waves = ww;
	}

	public Wave getWave()
	{
		return waves.get(0);
	}
	
	public void addWave(Wave w)
	{
		waves.add(w);
	}

	Level(Model w)
	{
		waves = new ArrayList<Wave>();
		
		for(int type : w.getTypesOfEnemies())
			waves.add(new Wave(w, type));
	}
	
	/**
	 * Which waves are repopulated depends on the level number. A multiple of 10 repopulates only
	 * type-100 waves, e.g. level 20. Another multiple of 5 repopulates only type-50 waves, e.g.
	 * level 15. Any other level repopulates every other type. Each wave with enemies adds
	 * getEnemyAmount * 750 to the runningTotal offset passed to later waves. Each wave's current
	 * enemies are collected whether or not it was repopulated.
	 */
	public ArrayList<Enemy> getEnemies(int level)
	{
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		
		int k = 0;
		int runningTotal = 0;
		for(Wave w : waves)
		{
			if(level % 10 == 0)
			{
				if(w.type == 100)
					w.populateEnemies(level, 1000);
			}
			else if(level % 5 == 0)
			{
				if(w.type == 50)
					w.populateEnemies(level, 1000);
			}
			else if(w.type != 50 && w.type != 100)
			{
				w.populateEnemies(level, runningTotal);
			}
			
			palautus.addAll( w.enemies);
			if(w.enemies.size() > 0)
			{
				k++;
				runningTotal += w.getEnemyAmount(level)* 750;
			}
		}
		return palautus;
	}
	
	public Wave getWaveByType(int type)
	{
		for(Wave w : waves)
			if(w.type == type)
				return w;
		
		return null;
	}

	/**
	 * The argument is ignored; the result always holds 10 enemies.
	 */
	public ArrayList<Enemy> getSpecial(int i) 
	{
		return getEnemiesAmount(10);
	}
	
	/**
	 * Splits the total into random chunks. nextInt(total) gives 0 to total - 1, and 0 is raised to
	 * 1, so 10 can yield chunks of 1 to 9. Each chunk comes from a random wave, and a pick landing
	 * on a type-1 wave is simply redrawn. The loop runs until the total reaches 0, and k counts
	 * the draws.
	 */
	public ArrayList<Enemy> getEnemiesAmount(int totalAmountOfEnemies)
	{
		int k =    0;
		Random r = new Random();
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		while(totalAmountOfEnemies > 0)
		{
			k++;
			int useAmount = r.nextInt(totalAmountOfEnemies);
			if(useAmount == 0)
				useAmount = 1;
			
			int aalto;
			if(waves.size() == 1)
				aalto = 0;
			else
				aalto = r.nextInt(waves.size());
			
			if( useAmount > 0 && waves.get(aalto).type != 1)
			{
				totalAmountOfEnemies = totalAmountOfEnemies - useAmount;
				
				palautus.addAll(waves.get(aalto).getEnemies(useAmount, k));
			}
		}
		
		return palautus;
	}
	
}
