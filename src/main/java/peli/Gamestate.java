/*
 * Tracks achievements and the named trigger flags they are tested against, and writes the
 * achievement list to a file when new ones are met. Both constructors create triggers with "Start
 * up" already true and add the "Boot up!" achievement. checkForAchievements refreshes triggers
 * from the Model and tests each not-yet-achieved achievement against them. For each one that
 * passes, it applies the unlock to the Model and reports the name. The Model must be set before
 * updateConditions or makeProperChanges run: the name-only constructor leaves it null until
 * setWorldAndMaailma is called.
 */
package peli;

import campaign.Universe;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Gamestate implements Serializable{
	private static final long serialVersionUID = 2283288071025319715L;
	/**
	 * Default save-file name, used by the Model constructor.
	 */
	static final String TIEDOSTO = "gamestate";

	private ArrayList<Achievement> achievements;
	private HashMap<String, Float> globalStatistics, globalThresholds, conditions;
	/**
	 * Trigger name to whether it has been reached; achievements read this map through
	 * areConditionsMet.
	 */
	private HashMap<String, Boolean> triggers;
	
	Model w;
	Universe m;
	private String nimi;
	private ObjectOutputStream obj_out;
	
	boolean startUp = false;
	boolean attain20Bullseyes = false;
	boolean reachLevel20 = false;
	boolean over10000Damage = false;
	
	Gamestate(String nimi)
	{
		this.achievements = new ArrayList<Achievement>();
		prepareConditions();
		prepareAchievements();
		this.nimi = nimi;
	}
	
	public void setAchievements(ArrayList<Achievement> a)
	{
		achievements = a;
	}
	
	Gamestate(Model world, Universe maailma)
	{
		w = world;
		m = maailma;
		nimi = TIEDOSTO;
		achievements = new ArrayList<Achievement>();
		prepareConditions();
		prepareAchievements();
	}
	
	/**
	 * Only ever sets triggers to true, so a trigger stays reached once set. Level 20 or higher, or
	 * 20 or more middle shots in play, trips the matching trigger.
	 */
	public void updateConditions()
	{
		if (w.getLevel() > 19)
			triggers.put("Reach level 20", true);
		if (w.getNumberOfMiddleShotsInPlay() > 19)
			triggers.put("Attain 20 Bullseyes", true);
	}
	
	private void prepareConditions()
	{
		triggers = new HashMap<String, Boolean>();
		triggers.put("Start up", true);
		triggers.put("Attain 20 Bullseyes", false);
		triggers.put("Reach level 20", false);
		triggers.put("Over 10000 damage", false);
	}
	
	/**
	 * The existence check lets this run again after setAchievements loads a saved list without
	 * adding a second "Boot up!".
	 */
	public void prepareAchievements()
	{
		HashMap<String, Boolean> startTheGame = new HashMap<String, Boolean>();
		startTheGame.put("Start up", true);
		if (!achievementExists("Boot up!"))
			achievements.add(new Achievement("Boot up!", "Start the Game!", "Game Started!", startTheGame));
	}
	
	private boolean achievementExists(String ach)
	{
		for (Achievement a : achievements)
			if (a.nimi.equals(ach))
				return true;
		
		return false;
	}
	
	/**
	 * Reapplies the unlocks of achievements already marked achieved, for instance after a loaded
	 * list replaces the default one.
	 */
	public void checkAllreadyAchievedAchievements()
	{
		for (Achievement a : achievements)
			if (a.achieved)
				makeProperChanges(a);
	}
	
	/**
	 * Returns the names that passed during this call. If the list is empty, nothing is saved.
	 */
	public ArrayList<String> checkForAchievements()
	{
		updateConditions();
		ArrayList<String> palautus = new ArrayList<String>();
		boolean wasAnythingChanged = false;
		for (Achievement a : achievements)
		{
			if (a.achieved == false)
			if (a.areConditionsMet(triggers))
			{
				makeProperChanges(a);
				wasAnythingChanged = true;
				palautus.add(a.nimi);
			}
		}
		if (wasAnythingChanged)
			save();
			
		return palautus;
	}

	/**
	 * The change is chosen by achievement name, and valueOfChange is cast to match: Integer for
	 * "Unlock enemy", String for the others. An "Unlock weapon" value containing both "Missile"
	 * and "Drone" enables both. Any other name does nothing.
	 */
	private void makeProperChanges(Achievement a) {
		
		if (a.nimi.equals("Unlock enemy"))
			w.unLockEnemy((Integer)a.valueOfChange);
		
		if (a.nimi.equals("Unlock enemy type"))
			w.unLockEnemyType((String)a.valueOfChange);
		
		if (a.nimi.equals("Unlock weapon"))
		{
			if (((String) a.valueOfChange).contains("Missile"))
				w.canHaveMissiles = true;
			if (((String) a.valueOfChange).contains("Drone"))
				w.canHaveDrone= true;
		}
		
		
		if (a.nimi.equals("Unlock option"))
			;
	}

	/**
	 * Writes only the achievements list, not triggers, overwriting the file each time. I/O errors
	 * are printed and otherwise ignored.
	 */
	private void save()
	{
		FileOutputStream f_out;
		try 
		{
			f_out = new FileOutputStream( nimi );
			this.obj_out = new ObjectOutputStream(f_out);
			obj_out.writeObject(achievements);
			obj_out.close();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns false both for an unknown name and for an achievement not yet achieved.
	 */
	public boolean checkAchievement(String ach)
	{
		for (Achievement a : achievements)
			if (a.nimi.equals(ach))
				return a.achieved;
		return false;
	}

	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}

	public void setWorldAndMaailma(Model world, Universe maailma) {
		w = world;
		m = maailma;
	}
}
