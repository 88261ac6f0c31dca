/*
 * Base holder for an entity's position, draw and collision flags, and atom frames, of which
 * rep[current] is active.
 */
package peli;

public class Entity {
	protected Atom[][] rep;
	protected int current = 0;
	protected float xx;
    protected float yy;
    boolean willBeDrawn = false;
    boolean checkCollisions = false;
    long timeToLive;
	Entity()
	{
		
	}
	public Atom[] getRep()
	{
		return this.rep[this.current];
	}
	public void Live()
	{
		
	}
	public void setRep(Atom[][] reps)
	{
		this.rep = reps;
	}
	
	/**
	 * Sized from the first frame, so frames must be equal length; the Atom objects are shared, not
	 * cloned.
	 */
	public Atom[][] copyRep()
	{
		Atom[][] a = new Atom[this.rep.length][this.rep[0].length];
		for(int j = 0; j < this.rep.length; j++)
		{
			for(int k = 0; k < this.rep[0].length; k++)
			{
				a[j][k] = this.rep[j][k];
			}
		}
		return a;
	}
}
