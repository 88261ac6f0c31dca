/*
 * Fleet models a group of ships owned by a CampaignPlayer, placed at float coordinates and
 * advanced one step per liveIt call. On each step it runs its Order. When the order is "Done",
 * getNewOrder picks a new one from the owner's mode and the nearby planets, and movement orders
 * step the fleet by the owner's fleetSpeed until it is less than 1 unit from its target. On
 * arrival, a fleet with the same owner absorbs this one's strength, while an enemy gets mirrored
 * "Battle fleet" orders that the Universe resolves. Orbit state is shared with Planet:
 * setFleetInOrbit links a planet and its fleet both ways through current, and leaveOrbit clears
 * current.
 */
package campaign;

import java.util.ArrayList;
import java.util.Random;

public class Fleet {
   
    public int getFleetNumber()
    {
    	return number;
    }

    public CampaignPlayer owner;
    public Planet current;
    protected Planet targetPlanet;
    protected Fleet targetFleet;
    protected String mode;
    private float xx;
    private float yy;
    private boolean wait=false;
    public int strength;
    protected String orders;
    boolean retreat;
    boolean inOrbit;
    boolean inFlight;
    private boolean isVisible;
    private boolean colonize;
    private boolean intercept;
    
    public float getXx() {
		return xx;
	}

	public void setXx(float xx) {
		this.xx = xx;
	}

	public float getYy() {
		return yy;
	}

	public void setYy(float yy) {
		this.yy = yy;
	}

	private boolean attack;
    private boolean returnBase;
    private Order currentOrder;
    private boolean inBattle;
    private float radius;
    private int ticks;
    
    Universe maailma;
    Random r;
    int number;
    
    /**
     * Places the fleet on the planet's coordinates with strength 1 and registers it as that
     * planet's orbiting fleet, which also sets current and inOrbit; only a fleet owned by
     * "Player1" starts visible.
     */
    Fleet(Planet p, CampaignPlayer c, Universe u) {
    	r = new Random();
        radius=0.0f;
        currentOrder=new Order();
        ticks=0;
        inOrbit=true;
        inFlight=false;
        maailma = u;
        owner = c;
        strength = 1;
        current = p;
        xx=p.getXPlace();
        yy=p.getYPlace();
        retreat = false;
        targetPlanet = null;
        current.setFleetInOrbit(this);
        current = p;
        if (c.nimi =="Player1") this.isVisible=true;
    }
    
    public int getStrength()
    {
    	return strength;
    }
    
    /**
     * True when the Euclidean distance is strictly below threshold: (0,0) and (3,4) are 5 apart,
     * so a threshold of 5 gives false and 6 gives true.
     */
    public boolean areTheyClose(float x1, float y1, float x2, float y2, int threshold)
    {
    	if(threshold>Math.sqrt((x1 - x2)*(x1 - x2)+(y1 - y2)*(y1 - y2))) return true; else return false;
    }
    
    /**
     * Linear scan seeded with the first element; ties keep the earlier entry because the
     * comparison is strict, and an empty list yields null.
     */
    private Planet getClosestPlanet(ArrayList<Planet> plist)
    {
    	Planet closest=null;
    	for(Planet p:plist) {
    		if (closest==null) closest=p;
    		if (distance(p.getXx(),p.getYy(),this.xx,this.yy)<distance(closest.getXx(),closest.getYy(),this.xx,this.yy)) closest=p;
    	}
    	return closest;
    }
    
    private Fleet getClosestFleet(ArrayList<Fleet> flist)
    {
    	Fleet closest=null;
    	for(Fleet f:flist) {
    		if (closest==null) closest=f;
    		if (distance(f.xx,f.yy,this.xx,this.yy)<distance(closest.xx,closest.yy,this.xx,this.yy)) closest=f;
    	}
    	return closest;
    }
    
    private Planet getNewbase()
    {
    	if (current != null) return current;
    	else return getClosestPlanet(this.maailma.getPlanetsByOwner(this.owner.nimi));
    }
    
    /**
     * Leaves any orbit, then either starts a battle with both sides given a mirrored "Battle
     * fleet" order, or takes one fleetSpeed step toward the target; a null target ends the order.
     */
    public void AttackFleet(Fleet target)
    {
    	if(current != null) leaveOrbit();
        if(target != null)
        {
        	if(areTheyClose(xx,yy,target.xx,target.yy,1))
        	{
        		currentOrder=new Order("Battle fleet",target);
        		target.currentOrder=new Order("Battle fleet",this);
        		return;
        	}
        	fleetGetCloserTo(target.xx,target.yy);
        }
        if(target == null) this.currentOrder.setOrder("Done");
    }
    
    public void liveIt()
    {
        // A fleet at strength 0 has been merged or destroyed and does nothing.
        if(strength==0) return;
        // A non-"Player1" fleet in deep space is hidden each tick unless some "Player1" planet has
        // it within radar coverage; fleets in orbit keep their previous flag.
        if((this.owner.nimi!="Player1"&&this.current==null)) {
        	this.isVisible=false;
        	for(Planet p:this.maailma.getPlanetsByOwner("Player1")) {
        		if (areTheyClose(this.getXx(),this.getYy(),p.getXx(),p.getYy(),p.getRadarCoverage())) {this.isVisible=true;break;}
        	}
        }
		// A finished order is replaced before dispatch, so the new order already acts this tick.
		if(currentOrder.getOrder()=="Done") 
			this.currentOrder=getNewOrder();
		// Idle ticks keep counting while the fleet stays put; once the count passes 500 the order
		// becomes "Done", so the next tick asks getNewOrder again.
		if(currentOrder.getOrder()=="Stay put"||currentOrder.getOrder()=="") ticks++;
		if (ticks>500) {
			currentOrder.setOrder("Done");
			if (current==null) System.out.println("Hep!!!");
			ticks=0;
		}
		// The order text selects the action, and the subject is cast to Planet or Fleet to match
		// it, so an order must carry the matching subject type.
		if (currentOrder.getOrder()=="Colonize") goToPlanet((Planet)this.currentOrder.getSubject());
        if (currentOrder.getOrder()=="Attack fleet") goToFleet((Fleet)this.currentOrder.getSubject());
        if (currentOrder.getOrder()=="Return to base") goToPlanet((Planet)this.currentOrder.getSubject());
        if (currentOrder.getOrder()=="Merge with fleet") goToFleet((Fleet)this.currentOrder.getSubject());
        if (currentOrder.getOrder()=="Go to planet") goToPlanet((Planet)this.currentOrder.getSubject());
        if (currentOrder.getOrder()=="Battle fleet") maailma.battleItOut(this,(Fleet)this.currentOrder.getSubject(),"Live it");
        if (currentOrder.getOrder()=="Battle ground Defences") maailma.groundBattle(this,(Planet)this.currentOrder.getSubject());
    }

 
    /**
     * Leaves orbit only when orbiting a different planet, so a fleet already at its target stays
     * linked. Each step toward a planet with a different owner marks that planet unsafe, which
     * steers its production choice.
     */
    private void goToPlanet(Planet target)
    {
    	if (current!=null&&current!=target) leaveOrbit();
    	if(target != null)
        {
    		if(areTheyClose(xx,yy,target.getXx(),target.getYy(),1))
    		{
    		arriveToOrbit(target);
    		return;
    		}
    		fleetGetCloserTo(target.getXx(),target.getYy());
    		if (target.owner!=this.owner) target.setSafe(false);
        }
    }
    
    private void goToFleet(Fleet target)
    {
    if (current!=null) leaveOrbit();
    // The "Done" mark only takes effect next tick, so a non-null target at strength 0 still draws
    // one more step or arrival here.
    if (target==null||target.strength==0) this.currentOrder.setOrder("Done");
    		if(target != null)
            {
    		if(areTheyClose(xx,yy,target.getXx(),target.getYy(),1))
    		{
    			arriveToFleet(target);
    			return;
    		}
    		fleetGetCloserTo(target.getXx(),target.getYy());
            }
    }
    
    /**
     * With the same owner, strength moves into the target and this fleet drops to 0, so liveIt
     * skips it and Planet.Live unlinks it from orbit. With different owners, this fleet adopts the
     * target's planet and both sides get battle orders naming each other.
     */
    private void arriveToFleet(Fleet target)
    {
    if(target==null) System.out.println("Target fleet on null!");
    if (target.owner==this.owner)
    	{
    	target.strength+=this.strength;
        this.strength=0;
        return;
    	}
    if (target.owner!=this.owner)
    	{
    	if(target.current!=null) this.current=target.current;
    	this.currentOrder=new Order("Battle fleet",target);
    	target.setCurrentOrder(new Order("Battle fleet",this));
    	return;
    }
    }
    
    private void notifyMerging()
    {
       if(this.currentOrder.getOrder() != "Merge with fleet") wait = true;
    }
    
    public Planet getCurrent() {
    	return current;
    }
    
    /**
     * Defaults to "Stay put" with no subject; a fleet in deep space or newly made heads to the
     * closest planet of any owner.
     */
    private Order getNewOrder()
    {
    	ArrayList<Planet> apu = new ArrayList<>();
    	Order palautus = new Order();
    	palautus.setOrder("Stay put",null);
    	if (current!=null&&!this.getCurrent().getName().matches("No Current"))
    	{
    		//Fleet orbits a planet it doesn't own.
    		if (current!=null&&current.owner!=this.owner) {palautus.setOrder("Colonize", current);return palautus;}
    		if (current!=null&&!current.isSafe()) return palautus;
    		if (current!=null&&current.getActualProductionInPercentage()<20&&current.owner==this.owner
    				||this.strength<this.owner.getMaxNumberOfFleets()/maailma.getPlanets(owner.nimi)) return palautus;
    		switch (this.owner.getMode())
    		{
    		case CampaignPlayer.ATTACK:{
    			//Attack mode: go for planets whose defending fleet is clearly weaker.
    			for(Planet p:owner.getTargets())
    			{
    				// Needs more than 1.3 times the defending strength: strength 14 attacks a
    				// defender of 10 (13 < 14), but 13 does not. The target is marked unsafe at
    				// once.
    				if ((p.getFleetStrength()*1.3)<this.strength) {palautus.setOrder("Go to planet",p);p.setSafe(false);break;}
    			}
    			if (current!=null&&palautus.getOrder()=="Stay put")
    			{
    			// Falls back to the first 10 entries of current.planetsClosestToDistant, skipping
    			// own planets, with the same 1.3 margin.
    			for(int k=0;k<10&&k<this.current.planetsClosestToDistant.size();k++){
    				Planet p=current.planetsClosestToDistant.get(k);
    	    			if (p.owner!=this.owner&&(p.getFleetStrength()*1.3)<this.strength) {palautus.setOrder("Go to planet",p);p.setSafe(false);break;}
    				}
    			}
    			if (palautus.getOrder()!="Stay put") break;
    			if (current!=null&&current.isSafe())
    			{
    				for(Planet p:maailma.getPlanetsByOwner(owner.nimi)) {
    					// Candidates are own planets that want more fleets than current, or that
    					// are unsafe.
    					if (p.getPreferredNumberOfFleets()>current.getPreferredNumberOfFleets()||!p.isSafe()) apu.add(p);
    				}
    				if (apu.size()>0) palautus.setOrder("Go to planet",getClosestPlanet(apu));
    			}
    			break;}
    		case CampaignPlayer.BUILDFLEETS:{
    			//Shipyard
    			break;}
    		case CampaignPlayer.IMPROVE:{
    			//Defend mode: move to own planets needing fleets.
    			if (current!=null) {
    				 for(Planet p: maailma.getPlanetsByOwner(owner.nimi)) {
    		           // Own planets other than current qualify if they have no orbiting fleet,
    		           // produce below the owner's threshold fraction of their potential, want
    		           // more fleets, or are unsafe.
    		           if((p.getFleetInOrbit() == null||(p.actualProduction/p.productionPotential)<owner.getFleetsToProductionThreshold()||p.getPreferredNumberOfFleets()>current.getPreferredNumberOfFleets()||!(p.isSafe()))&&p!=current) {
    		        	   	apu.add(p);
    		           }
    		        }
    				 // Two coin flips make a move happen with probability 3/4 when candidates
    				 // exist.
    				 if(apu.size()>0&&(r.nextBoolean()||r.nextBoolean())) palautus.setOrder("Go to planet",getClosestPlanet(apu));
    			}
    			break;}
    		case CampaignPlayer.COLONIZE:{
    			//Colonize
    			Planet closestNeutral = getClosestPlanet(maailma.getPlanetsByOwner("None"));
    		      if (closestNeutral!=null) {palautus.setOrder("Colonize",closestNeutral);}
				if(closestNeutral==null) {
					apu.clear();
					for(Planet p:maailma.getPlanets()) { //if can't find uncolonized planet, go weaken enemies
    			        // Any planet not owned by this owner that has no orbiting fleet, or is
    			        // orbited by this very fleet, can be taken.
    			        if((p.getFleetInOrbit() == null&&p.owner != owner||p.getFleetInOrbit()==this&&p.owner != owner)) apu.add(p);
    			         }
					if (apu.size()>0) palautus.setOrder("Colonize",getClosestPlanet(apu));}
    			break;}
    		default:
    			break;
    		}
    	return palautus;
    	}
    	else //if in deep space, or newly produced.
    		{//default: go to closest planet for some task.
    		palautus.setOrder("Go to planet",getClosestPlanet(maailma.getPlanets()));
    		}
    return palautus;
}
    
    private double distance(float x1, float y1, float x2, float y2)
    {
        return Math.sqrt((x1-x2) * (x1-x2) + (y1-y2) * (y1-y2));
    }
    
    /**
     * Moves exactly owner.fleetSpeed along the unit vector: from (0,0) toward (3,4) at speed 2 it
     * lands at (1.2,1.6). Every caller first checks the target is at least 1 unit away, so length
     * is never zero.
     */
    private void fleetGetCloserTo(float x,float y) {
    double length=Math.sqrt((x-this.getXx())*(x-this.getXx())+(y-this.getYy())*(y-this.getYy()));
    double unitX = (x-this.getXx()) / length;
    double unitY = (y-this.getYy()) / length;
    this.setXx((float)(this.getXx() + unitX * owner.fleetSpeed));
    this.setYy((float)(this.getYy() + unitY * owner.fleetSpeed));
    }
    /**
     * Needs a non-null current; leaving an own planet asks the Universe to make a new fleet there
     * before current is cleared.
     */
    private void leaveOrbit()
    { 
          if (current.getFleetInOrbit()==null) System.out.println("Tyhjää on!");
          if (current.owner==owner) this.maailma.makeNewFleet(current);
          current=null;
          maailma.fleetInTransit=true;
          
    }
    
    private void arriveToOrbit(Planet p)
    {
    //an enemy fleet reaching the planet the player orbits starts an attack
    if (p==maailma.getPlayerOrbitingPlanet()&&!this.owner.nimi.matches("Player1"))
    { this.maailma.initiateAttackMode(this); return;}
    else {
    if ((p.actualProduction/p.productionPotential)<owner.getFleetsToProductionThreshold()&&this.owner==p.owner) this.addToPlanetsProduction(p);
    	if (p.getFleetInOrbit()!=null)
    	{
    	// Merges into the own fleet already in orbit; the zero-strength arrival is then skipped by
    	// liveIt.
    	if (p.getFleetInOrbit().owner==this.owner&&p.getFleetInOrbit()!=this)
    	{
    		p.getFleetInOrbit().strength+=this.strength;
    		this.strength=0;
    		return;
    	}
    	if(p.getFleetInOrbit().owner!=this.owner)
    	{
    	currentOrder=new Order("Battle fleet",p.getFleetInOrbit());
    	p.getFleetInOrbit().currentOrder=new Order("Battle fleet",this);
    	return;
    	} 
    	}
    	// An empty own orbit takes this fleet; a foreign planet with defences starts a ground
    	// battle, and one without defences is colonized.
    	if (p.getFleetInOrbit()==null) {
    		if (p.owner==this.owner)
    		      {p.setFleetInOrbit(this);}
    		     else 
    		     {
    		    	if (p.getPlanetaryDefences()>0) {this.currentOrder=new Order("Battle ground Defences", p); }
    		    	 else {this.currentOrder=new Order("Colonize",p);}
    		    }}
    	// Colonizing finishes immediately; otherwise the fleet snaps onto the planet, and on an
    	// own planet it becomes the orbiting fleet with its order done.
    	if (currentOrder.getOrder()=="Colonize") {this.Colonize(p); return;}
    		this.setXx(p.getXx());
    		this.setYy(p.getYy());
    		if (current!=null&&this.owner==current.owner){ 
    		current.setFleetInOrbit(this);
    		currentOrder.setOrder("Done");
    		}
    	}
    }
    
    public void setTarget(Planet p) {
		targetPlanet=p;
	}
    
    public void setTargetFleet(Fleet f) {
		targetFleet=f;
	}
    
    public Fleet getTargetFleet()
    {
    	return targetFleet;
    }
    
    public void setMode(String m)
    {
    	
		this.mode=m;
    }
    
    
    public void addToStrength(int a)
    {
    	strength+=a;
    }
    
    /**
     * Adds 0.25 production per strength and divides strength by 5 with integer division: strength
     * 12 adds 3.0 and keeps 2.
     */
    public void addToPlanetsProduction(Planet target)
	  {
		  target.actualProduction+=0.25f*this.strength;
		  this.strength/=5;
	  }
    
    /**
     * A foreign target first loses 20% production: at production 10 with strength 8 it drops to 8,
     * gains 2.0 back, and the fleet keeps 1. setOwner then resets the planet's defences, safety
     * and production pile before the fleet settles into orbit.
     */
    public void Colonize(Planet target)
    {

        if(target.owner != owner) {
        	target.actualProduction*=0.8;
        }
        this.current = target;
        addToPlanetsProduction(target);
        currentOrder.setOrder("Done");
        target.setOwner(owner);
        target.mode=1;
        target.setDepot(true);
        target.setFleetInOrbit(this);
    } 
    
    /**
     * Removes one unit; once strength reaches 0, liveIt ignores the fleet.
     */
    public void lessenStrength()
    {
    	this.strength-=1;
    }
    
    public String getCurrentName()
    {
    	if(current != null) return current.getName(); else return "No Current";
    }
    
    public String getMode() { //Palauttaa joukon nykyisen moodin joko attack/colonize/intercept.
    	if(colonize) return "Colonize";
    	if(intercept) return "Intercept";
    	if(attack) return "Attack";
    	if(returnBase) return "Return to Base";
    	return "No Mode";
    }

    public String getTargetPlanet()//Mitä planeettaa se yrittää parhaillaan saada itselleen.
    {
        if(targetPlanet != null) return targetPlanet.getName(); else return "No Target Planet";
    }
    
    public Order getCurrentOrder() {return this.currentOrder;}
    
    public void setCurrentOrder(Order o) {this.currentOrder=o;}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
}
