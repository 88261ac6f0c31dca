/*
 * A drawable label whose visibility and alpha are stepped by Live against Sys.getTime. It runs in
 * one of two modes. In timed mode it waits, shows, then hides or fades. In tactical-display mode
 * it follows its owner Player, or slides in and out by changing xadd. setWillBeDrawn restarts the
 * timed sequence.
 */
package peli;

import org.lwjgl.Sys;

public class Label extends Entity{
	
	int timeBeforeGoingLive = 0;
	int timeToLive = 3000;
	long delta, lastTime;
	boolean fadesOut = true;
	
	boolean waitingToAppear = false;
	boolean waitingToDisappear = false;
	float alpha = 1.0f;
	boolean isPartOfTactDisplay = false;
	boolean leftSide = false;
	Player owner = null;
	float xadd = 1;
	int yadd;
	float suurinX;
	
	boolean removeMe = false;
	
	String text;
	
	Label(int x, int y)
	{
		this.xx = x; this.yy = y;
	}
	
	Label(int x, int y, int tbgl, int ttl, boolean fo)
	{
		this.xx = x; this.yy = y;
		timeBeforeGoingLive = tbgl;
		timeToLive = ttl;
		fadesOut = fo;
	}
	
	public float getAlpha()
	{
		if(owner != null)
			return owner.getTDAlpha();
		return alpha;
	}
	
	/**
	 * Centres the label by moving it left by half of s. It also sets xadd to s, so a left-side
	 * tactical label starts offset and slides in as Live halves xadd. For s = 40: xx drops by 20,
	 * and xadd goes 40, 20, 10, 5, 2.5, 1.25, 0.625.
	 */
	public void setSuurinx(int s)
	{
		xx -= s/2;
		suurinX = s;
		xadd = s;
	}
	
	public void setWillBeDrawn()
	{
		willBeDrawn = true;
		waitingToAppear = true;
		lastTime = Sys.getTime();
		alpha = 1.0f;
	}
	
	/**
	 * In timed mode the label waits timeBeforeGoingLive, shows for timeToLive, then either hides
	 * at once or fades. A fading label's alpha falls linearly over 5000 time units, so delta 1250
	 * gives alpha 0.75. Times are in Sys.getTime units.
	 */
	@Override
	public void Live()
	{
		delta = Sys.getTime() - lastTime;
		
		if(isPartOfTactDisplay)
		{
			if(!leftSide)
				willBeDrawn = owner.getTacticalDisplay();
			else
			{
				if(waitingToAppear)
				{
					// Each call halves xadd and restarts the clock, so the timeToLive countdown
					// only begins once xadd is 1 or less. A timeToLive of -1 keeps the label
					// shown.
					if(xadd > 1)
					{
						xadd = xadd/2;
						lastTime = Sys.getTime();
					}
					else if(delta > timeToLive && timeToLive != -1)
					{
						waitingToDisappear = true;
						waitingToAppear = false;
					}
				}
				
				// Doubling continues until xadd reaches twice suurinX, sliding the label back out.
				if(waitingToDisappear && xadd < suurinX*2)
					xadd = xadd*2;
			}
			return;
		}
		
		if(!willBeDrawn)
			return;
		
		if(waitingToAppear && delta > timeBeforeGoingLive)
		{
			waitingToAppear = false;
			waitingToDisappear = true;
			lastTime = Sys.getTime();
		}
		if(waitingToDisappear && delta > timeToLive)
		{
			waitingToDisappear = false;
			lastTime = Sys.getTime();
			if(!fadesOut)
				willBeDrawn = false;
		}
		if(fadesOut)
		{
			if(!waitingToDisappear && !waitingToAppear)
				if(delta < 5000)
					alpha = 1 -  ((delta)/5000f);
				else
					willBeDrawn = false;
		}
	}

	public void setText(String t) { this.text = t; }

	public void setRemoveMe() { this.removeMe = true;	}

	/**
	 * x is used only if xadd was set to 0 beforehand; with the default of 1 it is ignored.
	 */
	public void setOwner(Player o, int x, int y) {
		owner = o;
		if(xadd == 0)
			xadd = x;
		yadd = y;
		isPartOfTactDisplay = true;
	}
}
