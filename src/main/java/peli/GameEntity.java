/*
 * Gives moving entities their shared behaviour: shields and hit exchange, a string state with
 * millisecond timing through lastTime and delta, straight-line movement, hit testing on a wrapping
 * board, and an explosion that heats and scatters atoms. Subclasses call Live each frame. delta is
 * the elapsed time used by fades, explosions and timers, and togglePause shifts lastTime so paused
 * time is not counted.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class GameEntity extends Entity{
	protected int[][] repInt;
	protected String type;
	protected float speed;
	protected int shields;
	private boolean alive;
	protected long delta;
	protected long lastTime;
	protected int explosionDelay;
	protected float xVector;
	protected float yVector;
	protected String state; // Millain tilassa se on
	protected long timer;
	boolean indestructable = false;
	protected Explosion boom;
	public boolean hasEnteredPlayfield = true;
	protected float xUnitVector;
	protected float yUnitVector;
	protected float length;
	protected boolean hasFired;
	protected Model world;
	protected int xsize;
	protected int ysize;
	protected int zoomlevel;
	boolean deadlyToPlayer;
	boolean deadlyToEnemies;
	boolean isBullet;
	boolean pause;
	boolean isHit;
	public int getxPlus() {
		return xPlus;
	}
	public int getyPlus() {
		return yPlus;
	}
	boolean middleShot = false;
	protected int xborder;
	protected int yborder;
	protected int xPlus;
	protected int yPlus;
	public int boomDelayFactor;
	private long thisTime;
	protected int randomSeed;
	protected float explosionRadius;
	boolean increasesPowershots = false;
	int breakdown = 0;
	/**
	 * Each inner list becomes one frame, and every frame is sized by the first list; an empty
	 * outer list fails at get(0).
	 */
	GameEntity(ArrayList<ArrayList<Atom>> rows)
	{
		this.setAlive(true);
		rep = new Atom[rows.size()][rows.get(0).size()];
		int rowIndex = 0;
		for(ArrayList<Atom> row : rows)
		{
			row.toArray(rep[rowIndex]);
			rowIndex++;
		}
		this.boom = new Explosion();
		this.isHit = false;
	}
	GameEntity()
	{
		this.setAlive(true);
		this.willBeDrawn = true;
		boom = new Explosion();
		this.timer = 5000;
	}

	public void setCoordLimits(int x, int y)
	{
		this.xPlus = x;
		this.yPlus = y;
	}
	
    /**
     * Brings the point back by at most one board size (negative y only when inTheField). Each atom
     * is then tested against a 1-unit box, first at its raw position and again after wrapping.
     * With xsize 800, x -3 is tested as 797.
     */
    public boolean didItHit(float x, float y, boolean inTheField)
    {
    	if(x > this.xsize)
    	{
    		x -= this.xsize;
    	}
    	else if(x < 0)
    	{
    		x += this.xsize;
    	}
    	if(y > this.ysize)
    	{
    		y -= this.ysize;
    	}
    	else if(y < 0 && inTheField)
    	{
    		y += this.ysize;
    	}
        for (Atom a: this.rep[this.current])
        {
        	float realX = a.x_coord + this.xx;
        	float realY = a.y_coord + this.yy;
            if ((realX - x <= 1 && realX - x >= -1) && (realY-y <= 1 && realY - y >= -1))
            {
            	return true;
            }
            if(realX >= this.xsize)
        	{
        		realX -= this.xsize;
        	}
        	if(realY >= this.ysize)
        	{
        		realY -= this.ysize;
        	}
        	if(realX < 0)
        	{
        		realX += this.xsize;
        	}
        	if(realY < 0 && this.hasEnteredPlayfield)
        	{
        		realY += this.ysize;
        	}
        	if ((realX - x <= 1 && realX - x >= -1) && (realY-y <= 1 && realY - y >= -1))
            {
            	return true;
            }
        }
        return false;
    }        
    /**
     * On a first hit each side loses the other's pre-hit shields: this 30 against other 100 leaves
     * other 70 and this -70, clamped to 0. A bullet left without shields dies, and with
     * increasesPowershots it must be a Bullet whose originator is a Player to credit.
     */
    public void youWereHit(GameEntity other, boolean firstHit)
    {    	
    	if(firstHit && this.shields > 0)
        {
	    	int apu = other.shields;
	    	other.shields -= this.shields;
	    	this.shields -= apu;
    	}
        if(this.shields < 0)
        {
        	this.shields = 0;
        }
        this.isHit = true;
        if(this.isBullet)
        {
        	if(this.type == "Drone")
	        {
	        	this.shields = 1000;
	        	this.isHit = false;
	        }
        	if(this.type == "Missile1" || this.type == "Missile2")
        	{
        		this.shields = 0;
        	}
        	if(this.type == "Enemy Laser")
        	{
        		this.shields = 100;
        	}
        	if(this.shields <= 0)
	        {
        		if(this.increasesPowershots)
	        	{
	        		((Player)((Bullet) this).originator).howManyHits++;
	        		((Player)((Bullet) this).originator).addShot2Amount();
	        	}
	            this.alive = false;
	        }
        }
        
        // A bullet that leaves this entity at 0 shields from the same whole-number x sets
        // middleShot.
        if((int)other.xx == (int)this.xx && other.isBullet && this.shields == 0)
        {
        	this.middleShot = true;
        }
    }
   
    public void setFired()
    {
    	this.hasFired = true;
    }
    
    /**
     * Resuming sets lastTime to now minus delta, so delta continues from its paused value.
     */
    public void togglePause()
    {
    	if(this.pause)
    	{
    		this.pause = false;
    		this.lastTime = Sys.getTime() - this.delta;
    	}
    	else
    	{
    		this.pause = true;
    	}
    }
    
    /**
     * Destroyed fades over the explosion lifetime (a lifetime of 1000 at delta 400 gives 0.6); the
     * fades run over timer.
     */
    public float getAlpha()
    {
    	if(this.state == "Destroyed")
    	{
    		return ((float)this.boom.timeToLive - delta)/this.boom.timeToLive;
    	}
    	if(this.state == "Fading out")
    	{
    		return ((float)this.timer - delta) / this.timer;
    	}
    	if(this.state == "Fading in")
    	{
    		return 1 - ((float)this.timer - delta) / this.timer;
    	}
    	return 1;
    }
    
    /**
     * Each atom's velocity is twice its offset from the centre divided by a random radius in
     * [staticFactorial, staticFactorial + randomFactorial). Its heat is 2000 over its distance
     * from the centre, so an atom at (3, 4) starts at 400.
     */
    public void Explode()
    {
    	Random rand = new Random();
    	if(this.boom == null)
    	{
    		System.out.println("Ou Nou!");
    		for (Atom a : this.rep[this.current])
        	{
	    		// Without an explosion the radius is random in [-40, 40), so atoms may fly either
	    		// way.
	    		this.explosionRadius = rand.nextFloat() * 80 - 40;
	    		a.setXVector((a.x_coord)/this.explosionRadius);
	    		a.setYVector((a.y_coord + 1)/this.explosionRadius);
    		}
    		return;
    	}
	    for (Atom a : this.rep[this.current])
    	{
	    	a.temperature = (int)(2000 * (1 / Math.sqrt((a.x_coord * a.x_coord) + (a.y_coord * a.y_coord))));
	    	a.setColorToTheTemperature(); 
	    	this.explosionRadius = rand.nextFloat() * this.boom.randomFactorial + this.boom.staticFactorial;
	    	a.setXVector((a.x_coord * 2)/this.explosionRadius);
    		a.setYVector((a.y_coord * 2)/this.explosionRadius);	    
    	}
    }
    
    /**
     * Each call lowers a temperature above 6 by 5 and refreshes the colour to match.
     */
    public void coolDown()
    {
    	 for (Atom a : this.rep[this.current])
         {
    		 if(a.temperature > 6)
    		 {
    			 a.temperature -= 5;
    		 }	
    		 a.setColorToTheTemperature();
         }
    }
    
    public String getState()
    {
    	return this.state;
    }
    
    public void setState(String newState)
    {
    	this.state = newState;
    }
    public double getSpeed()
    {
    	return this.speed;
    }
    
    public boolean isAlive()
    {
    	return this.alive;
    }
    /**
     * Non-players step by unit direction times speed; players add their raw vector, which holds
     * their speed.
     */
    public void moveIt()
    {
    	if(this.type != "Player1" && this.type != "Player2")
    	{
	    	this.xx = this.xx + (this.xUnitVector * this.speed);
	    	this.yy = this.yy + (this.yUnitVector * this.speed);
    	}
    	else
    	{
    		this.xx = this.xx + this.xVector;
        	this.yy = this.yy + this.yVector;
    	}
    	
    	
    }
    /**
     * Label becomes Destroyed with a fresh clock, and Destroyed dies once delta passes the
     * explosion lifetime.
     */
    public void Live()
    {
    	if(!this.isAlive())
    	{
    		return;
    	}
    	this.delta = Sys.getTime() - this.lastTime;
    	if(this.state == "Label")
    	{
    		this.state = "Destroyed";
    		this.lastTime = Sys.getTime();
    	}
    	if(this.delta > this.boom.timeToLive && this.state == "Destroyed")
    	{
    		this.alive = false;
    	}
    }
    
    public int getShields()
    {
    	return this.shields;
    }
    public String getType()
    {
    	return this.type;
    }
    public long getTimer()
    {
    	return this.timer;
    }
    public void setTimer(long newTimer)
    {
    	this.timer = newTimer;
    }

	public void setAlive(boolean alive) {
		this.alive = alive;
	}
	public int getRandomSeed() {
		return randomSeed;
	}
	/**
	 * Bullets are skipped; others act only when their extent crosses an edge. With wrap, atoms off
	 * the board by absolute position are shifted; without it, offsets beyond the extent are. Atoms
	 * above the top stay put for entities deadly to the player.
	 */
	public void checkScreenOverflow(boolean wrap)
	{
		if(this.isBullet)
    	{
    		return;
    	}
		if(!(this.xx + this.xPlus < this.xborder && this.xx - this.xPlus > 0) || !(this.yy + this.yPlus < this.yborder && this.yy - this.yPlus > 0))
		{
			for (Atom a : this.rep[this.current])
	    	{	
				if(wrap)
				{
					if(a.x_coord + this.xx > this.xborder)
		    		{
		    			a.x_coord -= this.xborder;
		    		}
		    		if(a.x_coord + this.xx < 0)
		    		{
		    			a.x_coord += this.xborder;
		    		}
		    		if(a.y_coord + this.yy > this.yborder)
		    		{
		    			a.y_coord -= this.yborder;
		    		}
		    		if(a.y_coord + this.yy < 0 && !this.deadlyToPlayer)
		    		{
		    			a.y_coord += this.yborder;
		    		}
				}
				else
				{
					if(a.x_coord < -(this.xPlus))
		    		{
		    			a.x_coord += this.xborder;
		    		}
		    		if(a.x_coord > this.xPlus)
		    		{
		    			a.x_coord -= this.xborder;
		    		}
		    		if(a.y_coord < -(this.yPlus))
		    		{
		    			a.y_coord += this.yborder;
		    		}
		    		if(a.y_coord > (this.yPlus) && !this.deadlyToPlayer)
		    		{
		    			a.y_coord -= this.yborder;
		    		}
				}
	    	}
		}
		return;
	}
}
