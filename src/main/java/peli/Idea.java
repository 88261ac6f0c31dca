/*
 * Pairs a type string with a value whose meaning depends on the type: a Point for "First move", an
 * Integer for "Wait".
 */
package peli;

import java.awt.Point;

public class Idea {

	public String type;
	public Object value;
	
	Idea()
	{
		type = "";
		value = null;
	}
	
	Idea(String t, Object v)
	{
		type = t;
		value = v;
	}
	
	/**
	 * "Wait" appends its Integer and "First move" its point, giving for example "First move, 10,
	 * 20"; every other type yields just the type string.
	 */
	public String toString()	
	{
		if (type == "Wait")
			return type + ", " + (Integer)value;
		else if (type == "Shoot laser")
			return type;
		else if (type == "First move")
			return type + ", " + ((Point)value).x + ", " + ((Point)value).y;
		else if (type == "Reset") {
			return type;
		}
		
		return type;
	}
	
	/**
	 * The copy shares the same value object rather than duplicating it.
	 */
	public Idea copyMe()
	{
		Idea palautus = new Idea(this.type, this.value);
		return palautus;
	}

}
