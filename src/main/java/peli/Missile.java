/*
 * A homing missile fired from a player's position toward a target. Each Live call accelerates it
 * per axis toward the target, leaves a residue atom every second call, and picks a new target when
 * the old one is gone. If no target exists, it turns back on its owner.
 */
package peli;

public class Missile extends Bullet  {

	private GameEntity target;
	private Player owner;
	private Model world;
	private int tick;
	float xSpeed, ySpeed;

	Missile()
	{
		
	}
	
	Missile(Player p, GameEntity t, Model w)
	{
		type = "Missile1";
		shields = 4000;
		if(p.type.matches("Player2"))
			type = "Missile2";
		owner = p;
		originator = p;
		target = t;
		world = w;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = true;
		state = "Moving";
		speed = 0.04f;
		ySpeed = 0;
		xSpeed = 0;
		tick = 0;
		xborder = w.getXsize();
		yborder = w.getYsize();
	    xx = p.xx;
	    yy = p.yy;
	    
	    // The initial unit vector toward the target; Live treats a zero vector as needing a new
	    // target.
	    xVector = target.xx - this.xx;
	    yVector = target.yy - this.yy;
	    
	    length =  (float)Math.sqrt(xVector*xVector + yVector*yVector);
	    xUnitVector = xVector/length;
	    yUnitVector = yVector/length;
	    
	    rep = new Atom[1][1];
	  	rep[0][0] = new Atom(0f,0f, 4 );
		rep[0][0].sparkle = true;
	}

	public GameEntity getTarget()
	{
		return target;
	}
	
	@Override
	public void Live()
	{
		// When the missile has died, it updates the target's targeting state, which assumes the
		// target is an Enemy.
		if(!this.isAlive())
		{
			if(target.isAlive() == false)
				((Enemy)target).beingTargeted(-1);
			else if(target != this.originator)
				((Enemy)target).releaseTarget();
		}
		
		// tick goes 1, then 2, at which point a residue atom is added and tick resets, giving one
		// atom every second call.
		tick++;
		if(tick > 1)
		{
			world.addToResidue(new Atom(xx,yy, 7, 0, 0, 1000));
			tick = 0;
		}
		
		// Aiming at the owner increased owner.extraMissile by 1, so leaving that target undoes it
		// before picking again.
		if(target == null ||  target == owner || target.state == "Destroyed" || (xUnitVector == 0 && yUnitVector == 0) )
		{
			if(target == owner)
				owner.extraMissile--;
			target = world.pickTarget(owner);
		}
		if(target == null) //We found nothing, so we target the owner instead.
		{
			target = owner;
			owner.extraMissile++;
		}
		if(target!=null)
		{
		    xVector = target.xx - this.xx;
		    yVector = target.yy - this.yy;

		}
		
	    // Each axis gains 0.04 per call toward the target while below the 1.7 cap. From rest it
	    // takes 43 calls to reach 1.72. Because each axis steers separately, the missile
	    // overshoots and swings back.
	    if (xVector > 0 && xSpeed < 1.7)
	    	xSpeed += speed;
	    if (xVector < 0 && xSpeed > -1.7)
	    	xSpeed += -speed;
	    if (yVector > 0 && ySpeed < 1.7)
	    	ySpeed += speed;
	    if (yVector < 0 && ySpeed > -1.7)
	    	ySpeed += -speed;
	    
	    xx += xSpeed;
	    yy += ySpeed;
		
	}
	
}
