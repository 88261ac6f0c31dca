/*
 * Static helpers that join atom arrays, including one that merges two labels' first frames side by
 * side into the first label.
 */
package peli;

import java.util.Arrays;
import java.util.HashMap;

public class Labels {

	HashMap<String, Label> labels;

	public Label getLabel(String wholeLabel) {
		return null;
	}
	
	public static Atom[] concat(Atom[] first, Atom[] second) {
		  Atom[] result = Arrays.copyOf(first, first.length + second.length);
		  System.arraycopy(second, 0, result, first.length, second.length);
		  return result;
	}
	
	/**
	 * First shifts eka's own atoms right by their largest x, which changes eka's originals, then
	 * copies them. toka's copies start at suurinX1*2 + suurinX2 + 3. With maxima 10 and 6, eka's
	 * atoms move by +10 and toka's by +29. The result becomes eka's only frame, and toka is left
	 * unchanged.
	 */
	public static void addTwoLabels(Label eka, Label toka)
	{
		float suurinX1 = getSuurinX(eka.rep[0]);
		float suurinX2 = getSuurinX(toka.rep[0]);
		for(Atom a : eka.rep[0])
		{
			a.x_coord += suurinX1;
		}
		suurinX1 = suurinX1*2;
		Atom[][] uusi = new Atom[1][eka.rep[0].length+toka.rep[0].length];
		int j = 0;
		for(Atom a : eka.rep[0])
		{
			uusi[0][j] = new Atom(a.x_coord,a.y_coord,a.material, a.color.clone());
			j++;
		}
		for(Atom a : toka.rep[0])
		{
			uusi[0][j] = new Atom(a.x_coord + suurinX1+suurinX2+3,a.y_coord, a.material, a.color.clone());
			j++;
		}
		eka.setRep(uusi);
	}
	
	/**
	 * Starts at 0, so an empty array or all-negative coordinates give 0.
	 */
	private static float getSuurinX(Atom[] atoms)
	{
		float palautus = 0;
		for(Atom a : atoms)
		{
			if(a.x_coord > palautus)
				palautus = a.x_coord;
		}
		return palautus;
	}
	
	private float getPieninX(Atom[] atoms)
	{
		float palautus = 0;
		for(Atom a : atoms)
		{
			if(a.x_coord < palautus)
				palautus = a.x_coord;
		}
		return palautus;
	}

}
