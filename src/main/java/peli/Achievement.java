package peli;

import java.io.Serializable;
import java.util.HashMap;

//An achievement that Gamestate keeps in the file "gamestate".
public class Achievement implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String nimi;
	public String lockedScreenText;
	public String unlockedScreenText;
	public boolean achieved = false;
	public Object valueOfChange;		//what an "Unlock ..." achievement unlocks
	private HashMap<String, Boolean> conditions;

	public Achievement(String nimi, String lockedScreenText, String unlockedScreenText, HashMap<String, Boolean> conditions)
	{
		this.nimi = nimi;
		this.lockedScreenText = lockedScreenText;
		this.unlockedScreenText = unlockedScreenText;
		this.conditions = conditions;
	}

	//achieved once each condition holds in the triggers
	public boolean areConditionsMet(HashMap<String, Boolean> triggers)
	{
		for(String ehto : conditions.keySet())
			if(!conditions.get(ehto).equals(triggers.get(ehto)))
				return false;
		achieved = true;
		return true;
	}
}
