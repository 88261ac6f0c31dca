/*
 * Enemy ships run a frame-by-frame order machine inside Live. While an order is in progress, the
 * string state decides how the ship moves, shoots, waits or fades. Once the done flag is raised,
 * the next Idea is fetched from the Brain or from the parent enemy and turned into a new state,
 * timer and destination. Children attached with setParent copy or replay the parent's orders and
 * inherit its destruction. When stickToParent is set, a child keeps its position as an offset that
 * is removed near the start of Live and restored before Live ends its normal path. Destroyed ships
 * cool and scatter their atoms until the explosion's lifetime runs out.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Enemy extends GameEntity {
	/**
	 * Target point of the move and follow orders. Live writes into its x and y, so the Point must
	 * exist (setDestinationToMiddle creates it) before such an order runs.
	 */
	private Point destination;
    int type;
    int shot_freq;
    Random rand; 
    public boolean done;
    public boolean followParentOrders = false;
    public boolean stickToParent = false;
    float xAddParent;
    float yAddParent;
    private Brain brain;
    Idea currentOrder;
    /**
     * Counter raised by beingTargeted; 0 means untargeted and 101 is set by a zero increment.
     */
    private int targeted;
    protected int points;
    boolean noDefaultWave;
    boolean isLocked;
    private Enemy parent = null;
    public int parentIndex;
    int projectile;
    int weaponType = 2;
    boolean testi = false;
    /**
     * Copies of every order this enemy has taken; children with followParentOrders replay it
     * through getOrder.
     */
    private ArrayList<Idea> previousOrders;
    private int parentOrderIndex = 0;
    private int extraIndex = 0;
    /**
     * Screen offset (parent position plus xAddParent) that Live removes from xx at the start and
     * adds back at the end, so in between xx is parent-relative.
     */
    private float xExtraAdd = 0;
    private float yExtraAdd = 0;
    private boolean ownOptionalOrders;
    
    /**
     * Records the offset to the new parent and primes the extra offset: a parent at 100 and a
     * child at 80 give xAddParent 20 and xExtraAdd 120. Live dereferences parent every frame for
     * sticking children, so they need this call before they live.
     */
    public void setParent(Enemy newParent)
    {
    	this.parent = newParent;
    	this.xAddParent = this.parent.xx - this.xx;
    	this.yAddParent = this.parent.yy - this.yy;
    	this.xExtraAdd = this.parent.xx + this.xAddParent;
    	this.yExtraAdd = this.parent.yy + this.yAddParent;
    }
    
    public void setBrain(Brain newBrain)
    {
    	this.brain = newBrain;
    }
    public int getIntType()
    {
    	return this.type;
    }
    /**
     * Starts Dormant, with the given timer as the delay before the first order, and stays undrawn
     * and without collisions until it reaches the playfield. Types 7, 17, 11, 12 and 13 switch on
     * parent-following, parent-sticking and, for 11 to 13, indestructibility and repeat
     * suppression.
     */
    Enemy (float x, float y, int timer, Model model, int type, boolean noDefWave, boolean lock)
    {
    	this.setAlive(true);
    	this.noDefaultWave = noDefWave;
    	this.targeted = 0;
    	this.isLocked = false;
    	this.deadlyToPlayer = true;
    	this.deadlyToEnemies = false;
    	this.willBeDrawn = false;
    	this.checkCollisions = false;
    	this.isBullet = false;
    	this.rand = new Random();
    	this.isLocked = lock;
    	this.done = false;
    	this.world = model;
    	this.current = 0;
    	this.xborder = model.getXsize();
    	this.yborder = model.getYsize();
    	this.xsize = this.xborder;
		this.ysize = this.yborder;
		this.state = "Dormant";
		this.currentOrder = new Idea();
		this.rand = new Random();
		this.timer = timer;
		this.type = type;
		if(this.type == 7)
		{
			this.followParentOrders = true;
		}
		if(this.type == 17)
		{
			this.stickToParent = true;
		}
		if(this.type == 12 || this.type == 13 || this.type == 11)
		{
			this.indestructable = true;
			this.stickToParent = true;
			this.ownOptionalOrders = true;
		}	
		// The int field type hides GameEntity's String type, so super is needed to set the
		// category string that GameEntity compares against.
		super.type = "Enemy";
		this.previousOrders = new ArrayList<Idea>();
    	shot_freq = 9990;
    	points = 30;
		speed = 0.5F;
    	shields = 1000;
    	explosionDelay = 0;
    	this.xx = x;
    	this.yy = y;
    	delta = 0L;
    	lastTime = Sys.getTime();
    	hasEnteredPlayfield = false;
    }
    
    public int getTypeInt()
    {
    	return this.type;
    }
    /**
     * The counter rises only while below 100, so it can overshoot once: at 90, an increment of 20
     * gives 110, and later calls leave it there. An increment of 0 sets 101 whatever the value.
     */
    public void beingTargeted(int targettingIncrement)
    {
    	if(this.targeted < 100)
    	{
    		this.targeted += targettingIncrement;
    	}
    	if(targettingIncrement == 0)
    	{
    		this.targeted = 101;
    	}
    }
    
    public void releaseTarget()
    {
    	this.targeted = 0;
    }
    public int getTargeted()
    {
    	return this.targeted;
    }
    public void setType(int newType)
    {
    	this.type = newType;
    }
    public Brain getBrain()
    {
    	return brain;
    }
    public int getPoints() {
		return points;
	}
    public Point getDestination() {
		return destination;
	}
    public void setDestinationToMiddle() {
		this.destination = new Point((int)this.xx, (int)this.yy);
	}

    public String getOrderType()
    {
    	return this.currentOrder.type;
    }
    @Override
    public void Live()
    {
    	// lastTime is reset when an order starts and on every Moving frame, so delta is the time
    	// since then.
    	this.delta = Sys.getTime() - this.lastTime;
    	if(this.boom.timeToLive > 5000)
		{
			System.out.println(this.boom.timeToLive);
		}
    	// Drawing and collisions start once yy plus the y extent passes 0; hasEnteredPlayfield
    	// below waits until yy minus the extent does.
    	if (!this.willBeDrawn && !this.checkCollisions && this.yy + this.yPlus > 0)
    	{
    		this.willBeDrawn = true;
    		this.checkCollisions = true;
    		
    	}
    		
     	if (this.state == "Destroyed")
    	{
    		// The explosion fires once, because secondBoom is cleared after it. The sound is
    		// skipped for type 33 and while the parent is exploding at the same moment.
    		if(this.boom.timeIsNow && this.boom.secondBoom)
    		{
    			this.Explode();
    			this.boom.secondBoom = false;
    			if(this.type != 33 && (this.parent == null || !this.parent.boom.timeIsNow))
    			{
    				this.world.playMusic(this.boom.sampleBufferPos);
    			}
    		}
    		// Atoms only cool and scatter after timer ms in this state.
    		if(delta > this.timer)
    		{
    			this.coolDown();
    			this.disperseAtoms();
    		}
    		return;
    	}
    	else if (this.state == "Done breaking up")
    	{
    		this.state = "About to be destroyed";
     		this.checkCollisions = false;
     		this.Explode();
     		return;
    	}
    	
    	else if ((this.shields <= 0) && (this.state != "Breaking up"))
    	{
    		// Shields at or below zero halt the ship and start its explosion; a Destroyed parent
    		// drives children here by zeroing their shields.
    		this.yVector = 0;
    		this.xVector = 0;
    		this.checkCollisions = false;
    		this.lastTime = Sys.getTime();
    		this.state = "About to be destroyed";
    		this.Explode();
    		return;
    	}
    	else if(this.stickToParent)
    	{
    		// Uses last frame's offset to make xx and yy parent-relative, then takes the new
    		// offset from the parent's current position. If the parent moves from 100 to 105 with
    		// xAddParent 20, the offset goes from 120 to 125 and the child shifts by 5.
    		this.xx -= this.xExtraAdd;
    		this.yy -= this.yExtraAdd;
    		this.xExtraAdd = this.parent.xx + this.xAddParent;
    		this.yExtraAdd = this.parent.yy + this.yAddParent;
    	}
    	if(!this.hasEnteredPlayfield && this.yy - this.yPlus > 0)
		{
			this.hasEnteredPlayfield = true;
		}
    	if (this.done == true)
    	{
    		this.done = false;
    		// A ship more than 20 units above the top ignores its brain and steps 10 units down
    		// per order: at yy -50 the First move target is -40.
    		if(this.yy < -20 && this.currentOrder.type != "Move to first place")
    		{
    			this.currentOrder = new Idea("First move", new Point(0, 10));
    		}
    		else
    		{
    			if(this.parent != null)
    			{
    				if(this.followParentOrders)
    				{
    					// Replays the parent's history in order; an index the parent has not
    					// reached yet gives null.
    					this.currentOrder = this.parent.getOrder(parentOrderIndex);
    				}
    				else
    				{
    					// The brain receives a copy of the parent's current order and may return a
    					// matching order of its own, or null.
    					this.currentOrder = this.parent.currentOrder.copyMe();
    					this.currentOrder = this.brain.getParentOrderMatch(currentOrder);
    				}
    				// With no parent order available, a brain order is used, and the decrement
    				// cancels the increment below. At index 3 with only 3 parent orders stored,
    				// the index stays 3 and is tried again next time.
    				if(this.currentOrder == null)
    				{
    					this.currentOrder = this.brain.getNewOrder(0);
    					parentOrderIndex--;
    				}
    				parentOrderIndex++;
    			}
    			else
    			{
    				this.currentOrder = brain.getNewOrder(0);
    			}
    			// An immediate repeat (same type and the identical value object as the last
    			// recorded order) becomes None for enemies with their own optional orders; the
    			// None is still recorded.
    			if(this.ownOptionalOrders && this.previousOrders.size() > 0
    					&& this.currentOrder.type == this.previousOrders.get(this.previousOrders.size() - 1).type
    					&& this.currentOrder.value == this.previousOrders.get(this.previousOrders.size() - 1).value)
				{
    				this.currentOrder = new Idea("None", null);
				}
    			
    			this.previousOrders.add(currentOrder.copyMe());
    		}
    		// Reset snaps a child back to its offset from the parent and asks for the next order
    		// at once; without a parent it returns with done still false.
    		if(this.currentOrder.type == "Reset")
    		{
    			if(this.parent == null)
    			{
    				System.out.println("No Parent!");
    				return;
    			}
    			this.xx = this.parent.xx - this.xAddParent;
    			this.yy = this.parent.yy - this.yAddParent;
    			this.done = true;
    			return;
    		}
    		if(this.currentOrder.type == "Move to first place")
    		{
    			this.state = "Moving";
    			this.destination.x = ((Point)this.currentOrder.value).x;
    			this.destination.y = ((Point)this.currentOrder.value).y;
    			this.refreshVectors();
    		}
    		// Takes effect at once and sets done, so the next frame picks another order; the value
    		// must hold a Float.
    		if (this.currentOrder.type == "Change speed")
    		{
    			this.state = "Changing speed";
    			this.speed = (float) this.currentOrder.value;
    			this.done = true;
    		}
    		if (this.currentOrder.type == "Shoot laser")
    		{
    			this.state = "Shooting";
    			this.timer = 2000;
    		}
    		// The missile fires once when the order starts; both shooting orders hold Shooting for
    		// 2000 ms.
    		if (this.currentOrder.type == "Shoot missile")
    		{
    			this.state = "Shooting";
    			this.timer = 2000;
    			world.addEnemyBullet(63352, this);
    		}
    		// Move offsets are relative to the position truncated to whole units: at (40.7, 12.2),
    		// a Move of (5, -3) aims at (45, 9).
    		if(this.currentOrder.type == "First move" || this.currentOrder.type == "Move")
    		{
    			this.xx = (int)(this.xx);
        		this.yy = (int)(this.yy);
    			this.state = "Moving";
        		this.destination.x = (int)(this.xx);
        		this.destination.y = (int)(this.yy);
        		this.destination.x += ((Point)this.currentOrder.value).x;
        		this.destination.y += ((Point)this.currentOrder.value).y;
        		this.refreshVectors();
    		}
    		// Stopped has no movement branch and no timeout below, so the ship stays until done is
    		// raised elsewhere.
    		if(this.currentOrder.type == "Stop")
    		{
    			this.state = "Stopped";
    			this.destination.x = 0;
    			this.destination.y = 0;
    		}
    		if(this.currentOrder.type == "Wait")
    		{
    			this.timer = (int)this.currentOrder.value;
    			this.state = "Waiting";
    		}
    		if(this.currentOrder.type == "None")
    		{
    			this.state = "Nothing";
    		}
    		if(this.currentOrder.type == "Escape")
    		{
    			this.willBeDrawn = false;
    			this.setAlive(false);
    			this.world.levelNotClear = true;
    		}
    		// Aims once at player 1's current position and keeps heading that way for 5000 ms;
    		// arrival is checked only in Moving.
    		if(this.currentOrder.type == "Follow player")
    		{
    			this.destination.x = (int)this.world.getPlayer(1).xx;
    			this.destination.y = (int)this.world.getPlayer(1).yy;
    			this.refreshVectors();
    			this.state = "Following";
    			this.timer = 5000;
    		}
    		// A fade keeps the current direction and lasts value ms, which getAlpha turns into
    		// opacity; only Fade in re-enables collisions.
    		if (this.currentOrder.type == "Fade out" || this.currentOrder.type == "Fade in")
    		{
    			this.checkCollisions = false;
    			this.timer = (int)this.currentOrder.value;
    			this.xUnitVector = this.xVector / this.length;
    			this.yUnitVector = this.yVector / this.length;
    			if(this.currentOrder.type == "Fade out")
    			{
    				this.state = "Fading out";
    				this.checkCollisions = false;
    			}
    			if(this.currentOrder.type == "Fade in")
    			{
    				this.state = "Fading in";
    				this.checkCollisions = true;
    			}
    		}
    		// Restarting the clock makes delta measure time since this order began.
    		this.lastTime = Sys.getTime();
    		delta = 0;
    	}
    	if(this.parent != null)
    	{
    		if(this.parent.state.equals("Destroyed"))
	    	{
	    		this.shields = 0;
	    	}
	    	if(!this.parent.isAlive())
	    	{
	    		this.setAlive(false);
	    	}
	    	if(this.parent.state.equals("About to be destroyed"))
	    	{
	    		this.state = "About to be destroyed";
	    	}
    		if(this.parent.boom.timeIsNow)
		    {
		    	this.boom.timeIsNow = true;
		    }
    		// Children with their own optional orders pick a new order whenever the parent does,
    		// and idle children (None) do the same.
    		if(this.ownOptionalOrders && this.parent.done)
    		{
    			this.done = true;
    		}
	    	if(this.parent.done && this.currentOrder.type == "None")
	    	{
	    		this.done = true;
	    	}
    	}
    	
    	
    	// Timed states end once delta passes timer; for Dormant this is the constructor's timer.
    	if((this.state == "Fading in" || this.state == "Waiting" || this.state == "Fading out" || this.state == "Dormant" || this.state == "Following" || this.state == "Shooting") && this.delta > this.timer)
    	{
    		this.done = true;
    	}
    	// A hit pauses Moving. Because lastTime is then not reset, delta grows and the flag clears
    	// after 50 ms.
    	if((this.isHit && this.delta > 50))
    	{
    		this.isHit = false;
    	}
    	if(this.state == "Breaking up")
    	{
    		this.breakUp();
    		return;
    	}
    	
    	// The ship keeps moving while Shooting. With weaponType 1 it fires every frame while yy is
    	// below ysize, with the parent offset restored so the shot starts at the screen position.
    	if(this.state == "Shooting")
    	{
    		this.moveIt();
    		if(this.weaponType == 1 && this.yy < this.ysize)
	    	{
	    		if(this.stickToParent)
	    		{
	    			this.xx += this.xExtraAdd;
	    			this.yy += this.yExtraAdd;
	    		}
	    		this.world.addEnemyBullet(63452, this);
	    		if(this.stickToParent)
	    		{
	    			this.xx -= this.xExtraAdd;
	    			this.yy -= this.yExtraAdd;
	    		}
	    	}	
    	}
    	if(this.state == "Following")
    	{
    		this.moveIt();
    	}
    	if (this.state == "Fading in" || this.state == "Fading out")
    	{
    		super.moveIt();
    	}
    	if((this.state == "Moving") && !this.isHit)
    	{
    		this.moveIt();
    		
    		// nextInt(10000) exceeds shot_freq for 9999 minus shot_freq values, so the default
    		// 9990 fires on about 9 frames in 10000, and only while xx is inside the board.
    		if (rand.nextInt(10000) > this.shot_freq && this.xx > 0 && this.xx < this.xborder)
            {
    			if(this.stickToParent)
    			{
    				this.xx += this.xExtraAdd;
        			this.yy += this.yExtraAdd;
    			}
            	this.world.addEnemyBullet(this.weaponType, this);
            	if(this.stickToParent)
    			{
        			this.xx -= this.xExtraAdd;
        			this.yy -= this.yExtraAdd;
    			}
            }
    		this.lastTime = Sys.getTime();
    	}
    	// Restores the screen position removed at the start of Live.
    	if(this.stickToParent)
    	{
    		this.xx += this.xExtraAdd;
	    	this.yy += this.yExtraAdd;
    	}
    	
    	
    }
    private void breakUp()
    {
    }
    
    /**
     * Indexes the history shifted by extraIndex; any index outside it gives null.
     */
    private Idea getOrder(int index)
    {
    	if(index - extraIndex < this.previousOrders.size() && index - extraIndex >= 0)
    	{
    		return this.previousOrders.get(index - this.extraIndex);
    	}
    	return null;
    }
    
    /**
     * Moves each atom by its velocity and damps it, halving the factor until the explosion moment:
     * with 0.95, speed is multiplied by 0.475 per frame before and 0.95 after. The ship dies once
     * delta reaches the lifetime.
     */
    private void disperseAtoms()
    {
    	if(this.delta < this.boom.timeToLive)
		{
    		for (Atom a : this.rep[this.current])
    		{
    			a.x_coord += a.getXVector();
    			a.y_coord += a.getYVector();
    			if(!this.boom.timeIsNow)
    			{	
    				a.setXVector(a.getXVector() * ((this.boom.getMassDampening() / 2)));
        			a.setYVector(a.getYVector() * ((this.boom.getMassDampening() / 2)));
    			}
    			else
    			{
    				a.setXVector(a.getXVector() * this.boom.getMassDampening());
        			a.setYVector(a.getYVector() * this.boom.getMassDampening());
    			}
    		}
		}
		else
		{
			this.setAlive(false);
		}
    }
    /**
     * moveIt advances along the unit direction times speed. When the destination equals the
     * position, the length is 0 and the float division gives NaN.
     */
    public void refreshVectors()
    {
    	this.xVector = this.destination.x - this.xx;
		this.yVector = this.destination.y - this.yy;
		this.length = (float)Math.sqrt((this.xVector * this.xVector) + (this.yVector * this.yVector));
		this.xUnitVector = this.xVector / this.length;
		this.yUnitVector = this.yVector / this.length;
    }
    /**
     * Free ships wrap across the sides and past the bottom, and the destination shifts too, so the
     * path is unchanged: with xborder 800, x 801 heading to 850 becomes 1 heading to 50. Sticking
     * children are not wrapped, since their xx is parent-relative here.
     */
    @Override
    public void moveIt() 
    {
    	super.moveIt();
    	if(!this.stickToParent)
    	{
    		if(this.xx >= this.xborder && this.xVector > 0)
	    	{
	            this.xx -= this.xborder;
	            this.destination.x -= this.xborder;
	    	}
	    	if(this.xx <= 0 && this.xVector < 0)
	    	{
	            this.xx += this.xborder;
	            this.destination.x += this.xborder;
	    	}
	    	if(this.yy > this.yborder + this.yPlus)
	    	{
	    		world.firstPassOnly = false;
	            this.yy -= this.yborder;
	            
	            this.destination.y -= this.yborder;
	    		
	    	}
    	}
    	
		if(this.state == "Moving")
    	{
        	// Arrival within one unit on both axes ends a move.
        	if((this.destination.getX() - this.xx <= 1 && this.destination.getX() - this.xx >= -1) && ((this.destination.getY() - this.yy <= 1 && this.destination.getY() - this.yy >= -1)))
        	{
        		this.done = true;

        	}
    	}
		
    }
    /**
     * Shifts an atom's offset by a board size when it crosses an edge, so it is placed on the
     * opposite side; one shift at most per axis.
     */
    public void updateAtoms()
    {
    	for (Atom a : this.rep[this.current])
    	{
    		if(this.xx + a.x_coord + this.xPlus > this.xborder)
			{
				a.x_coord -= this.xborder;
			}
			else if(this.xx + a.x_coord - this.xPlus < 0)
			{
				a.x_coord += this.xborder;
			}
			if(this.yy + a.y_coord + this.yPlus > this.yborder)
			{
				a.y_coord -= this.yborder;
			}
			else if(this.yy + a.y_coord - this.yPlus < 0)
			{
				a.y_coord += this.yborder;
			}
    	}
    }
    
    public boolean typeMatches(int otherType)
    {
    	if(otherType == this.type)
    	{
    		return true;
    	}
    	return false;
    }
	public void setPoints(int newPoints) {
		points = newPoints;
	}
    
}
