package peli;

import java.io.Serializable;
import java.util.ArrayList;

//The ten best scores, kept in the file "hiscoretable".
//Lowest first: View draws the first entry at the bottom of the table and the rest above it.
public class Hiscoretable implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final int KOKO = 10;

	private ArrayList<Integer> scores = new ArrayList<Integer>();
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> medals = new ArrayList<String>();

	//does the score earn a place in the table
	public boolean checkScores(int score)
	{
		return scores.size() < KOKO || score > scores.get(0);
	}

	public void putNewScore(int score, String name, String medal)
	{
		int paikka = 0;
		while(paikka < scores.size() && scores.get(paikka) < score)
			paikka++;
		scores.add(paikka, score);
		names.add(paikka, name);
		medals.add(paikka, medal);
		if(scores.size() > KOKO)
		{
			scores.remove(0);
			names.remove(0);
			medals.remove(0);
		}
	}

	public String[] getNames()
	{
		return names.toArray(new String[0]);
	}

	public int[] getScores()
	{
		int[] palautus = new int[scores.size()];
		for(int j = 0; j < palautus.length; j++)
			palautus[j] = scores.get(j);
		return palautus;
	}

	public String[] getMedals()
	{
		return medals.toArray(new String[0]);
	}
}
