/*
 * Planet holds a system's position, owner, randomly split fuel and resources, production level and
 * its single orbiting fleet. Each Live call is one tick: it refreshes the preferred fleet count
 * periodically, unlinks a zero-strength fleet, adds actualProduction to a resource pile, and
 * either continues the current project or picks one from safety, owner mode and shipyard state.
 * letsProduce completes a project once the pile reaches the owner's cost; resetProductionAndPile
 * then clears both, so the next tick chooses again. Fleets mark an approached planet unsafe, and
 * Live restores safety at the end of each tick.
 */
package campaign;

import java.util.ArrayList;
import java.util.Random;

public class Planet {
    protected float productionPotential;
    protected float actualProduction;
    private int fuelAmount;
    private int resources;	
    protected CampaignPlayer owner;
    protected int mode;
        /**
         * Fleets read up to its first 10 entries when looking for attack targets.
         */
        protected ArrayList<Planet> planetsClosestToDistant;
        /**
         * Starts at 10 and is recomputed in Live; fleets compare it between planets to decide
         * where to reinforce.
         */
        private double preferredNumberOfFleets;
        private Fleet fleetInOrbit;
        protected boolean underAttack;

        public int getRadarCoverage() {
			return radarCoverage;
		}
    	
    	public boolean isVisible() {
			return isVisible;
		}

		public void setVisible(boolean isVisible) {
			this.isVisible = isVisible;
		}
		
		public boolean isDepot() {
			return depot;
		}

		public void setDepot(boolean depot) {
			this.depot = depot;
		}

		
		
        /**
         * Copies the first amount entries into a new list; an amount beyond the list size makes
         * subList throw IndexOutOfBoundsException.
         */
        public ArrayList<Planet> getClosestPlanets(int amount) {return new ArrayList<Planet>(planetsClosestToDistant.subList(0,amount));}

		public int getFleetStrength() { 
       	 if(fleetInOrbit != null) return fleetInOrbit.strength; else return 0; }
        	
    public int getXx() {
			return xx;
		}

		public void setXx(int xx) {
			this.xx = xx;
		}

    private int xx;
		public int getYy() {
			return yy;
		}

		public void setYy(int yy) {
			this.yy = yy;
		}

    private int yy;
    
    protected String nimi;
    protected Universe maailma;
    protected int fleets;
    protected Random r;
    protected boolean depot;
    protected boolean isVisible;
    private int radarCoverage;
    private float resourcePile=0;
    private int planetaryDefences;
    private String currentProduction;
    protected double preferredFleetFactorial;
    private int ticks;
    private boolean isSafe;
    private boolean hasShipYard;
    
    /**
     * painotus is 0 to 2, and one stock gets painotus*10 plus 0 to 9 while the other gets
     * (3-painotus)*10 plus 0 to 9. With painotus 1 they fall in 10–19 and 20–29, and any two sum
     * to 30–48.
     */
    Planet(int x, int y, String name, Universe u, CampaignPlayer c) {
        this.r = new Random();
        this.productionPotential = 100f;
        int painotus = r.nextInt(3);
        if(r.nextBoolean()) {
        	this.setFuelAmount(painotus*10+r.nextInt(10));
        	this.setResources((3-painotus)*10+r.nextInt(10));
        }
        else {
        	this.setResources(painotus*10+r.nextInt(10));
        	this.setFuelAmount((3-painotus)*10+r.nextInt(10));
        }
        owner=c;
        this.setXx(x);
        this.setYy(y);
        mode = 0;
        nimi = name;
        maailma=u;
        preferredNumberOfFleets=10;
        radarCoverage=200;
        if (c.nimi=="Player1") {this.depot=true;}
        else
        this.depot=false;
        ticks=0;
        planetsClosestToDistant = new ArrayList<Planet>();
        isSafe=true;
        this.hasShipYard=false;
        currentProduction="None";
        // Production starts at 1 against a potential of 100, which is 1%.
        this.actualProduction=1;
    }
    
    public double getPreferredNumberOfFleets()
    {
    	return preferredNumberOfFleets;
    }

    public void setPreferredNumberOfFleets(double preferredNumberOfFleets) {
		this.preferredNumberOfFleets = preferredNumberOfFleets;
	}
    
    public Fleet getFleetInOrbit() {  
    	return fleetInOrbit;
    }
    
    public void currentFleetLeftOrbit()
    {	this.fleetInOrbit=null;}
  
    /**
     * Links both ways and moves the fleet onto the planet's coordinates; f must be non-null
     * because it is dereferenced first.
     */
    public void setFleetInOrbit(Fleet f) { 
    	f.current=this;
    	fleetInOrbit=f;
    fleetInOrbit.setXx(this.getXx());
    fleetInOrbit.setYy(this.getYy());
    f.inOrbit=true;
    }
    
    public void setActualProduction(float p)
    {
    	actualProduction=p;
    }
    
    /**
     * Any owner change sets safety back to true, zeroes defences and clears the project and pile,
     * after the Universe rechecks visibility and fleet counts. Visibility and depot are only ever
     * turned on here, for "Player1".
     */
    public void setOwner(CampaignPlayer c)
    {
        owner = c;
        if(c.nimi != "None") mode = 1;
        if (c.nimi=="Player1") {isVisible=true;depot=true;}
        isSafe=true;
        planetaryDefences=0;
        maailma.checkPlanetVisibility();
        maailma.checkPlanetFleetAmount();
        this.resetProductionAndPile();
    }
    
    public String getName() { return nimi; }
    
    public boolean areTheyClose(float x1, float y1, float x2, float y2, int threshold)
    {
    	if(threshold>Math.sqrt((x1 - x2)*(x1 - x2)+(y1 - y2)*(y1 - y2))) return true; else return false;
    }
    
    /**
     * Only turns visibility on, so once a planet is seen it stays visible.
     */
    public void checkVisibility()
    {
    	for(Planet p:this.maailma.getPlanetsByOwner("Player1")) {
    	if(areTheyClose(p.getXx(),p.getYy(),this.getXx(),this.getYy(),p.getRadarCoverage()))
    		{
    		isVisible=true;
    		return;
    		}
    	}
    }
         
    public void Live() {
    	if (owner.nimi=="None") 
    		return;
    	ticks++;
    	// Runs every 51 ticks: preferredFleetFactorial times the owner's total fleet strength.
    	if (ticks>50) {
    	this.preferredNumberOfFleets=this.preferredFleetFactorial*this.maailma.getStrengthForAllFleets(this.owner);
    	ticks=0;
    	}
    	if(fleetInOrbit != null&&fleetInOrbit.strength==0)
    	{
    		this.currentFleetLeftOrbit();
    	}
    	// With owner mode 0 the tick ends here, so the pile does not grow and nothing is produced.
    	if (owner.getMode()==0) return;
    	// The pile grows by actualProduction each tick; at production 5, a cost of 100 is reached
    	// in 20 ticks.
    	resourcePile+=actualProduction;
    	if (currentProduction!="None") letsProduce();
    	if (currentProduction=="None") //Production stopped for some reason.
    	{
    		// An unsafe planet builds fleets if it has a shipyard, otherwise planetary defences.
    		if (!isSafe) {
    			if (hasShipYard) this.currentProduction="Fleets";
    			else this.currentProduction="Planetary defences";
    		}
    		else {//Now let's see what we want to produce in peaceful conditions.
    			// In ATTACK mode with production of 100 or less and no shipyard, nothing is chosen
    			// here and the fallback below decides.
    			if (owner.getMode()==CampaignPlayer.ATTACK) {//Attacker: wants to get fleets constantly for targets.
    				if (this.actualProduction>100&&!hasShipYard) this.currentProduction="Shipyard";
    				if (hasShipYard) this.currentProduction="Fleets";}
    			if (owner.getMode()==CampaignPlayer.BUILDFLEETS) { //Shipyard build.
    			if (hasShipYard) this.currentProduction="Fleets";
    			else this.currentProduction="Shipyard";}
    			if (owner.getMode()==CampaignPlayer.IMPROVE) {
    				if(actualProduction<100) this.currentProduction="Factories";
    				else if (this.productionPotential<200) this.currentProduction="Terraforming";}
    			if (owner.getMode()==CampaignPlayer.COLONIZE) {
    				if(hasShipYard&&actualProduction>100) this.currentProduction="Fleets";
    				else if (!hasShipYard&&actualProduction>100) this.currentProduction="Shipyard";
    				else this.currentProduction="Factories";
    			}
    		}
    		}
    	// Later assignments override earlier ones, so above 200 production a shipyard or fleets
    	// win over factories.
    	if (currentProduction=="None") {
    		//Fallback when none of the rules above chose anything.
    		if (this.productionPotential>this.actualProduction) this.currentProduction="Factories";
    		if (this.actualProduction>200&&!hasShipYard) this.currentProduction="Shipyard";
    		if (this.actualProduction>200&&hasShipYard) this.currentProduction="Fleets";
    	}
    	// An unsafe mark lasts only until this planet's next Live call.
    	if (!isSafe) isSafe=true;
    }
    
    public float getProductionPotential()
    {
    	return this.productionPotential;
    }
    
    /**
     * The factory cost grows with output: a base of 50 at production 3 needs 350 and raises
     * production to 4. Each completion resets the project, and an unrecognised project string
     * never completes.
     */
    private void letsProduce() {
    	if(this.currentProduction.equals("Factories")) {
    		if(this.resourcePile>=this.owner.neededResourcesForFactories+this.actualProduction*100) {this.actualProduction+=1;this.resetProductionAndPile();}
    	}
    	else if(this.currentProduction.equals("Terraforming")) {
    		if(this.resourcePile>=this.owner.neededResourcesForTerraforming) {this.productionPotential+=0.1f;this.resetProductionAndPile();}
    	}
    	else if(this.currentProduction.equals("Fleets")) {
    		if(this.resourcePile>=this.owner.neededResourcesForFleets) {this.addToFleets();this.resetProductionAndPile();}
    	}
    	else if(this.currentProduction.equals("Shipyard")) {
    		if(this.resourcePile>=this.owner.neededResourcesForShipYard) {this.hasShipYard=true;this.resetProductionAndPile();}
    	}
    	else if(this.currentProduction.equals("Planetary defences")) {
    		if(this.resourcePile>=this.owner.neededResourcesForPlanetaryDefences) {this.setPlanetaryDefences(this.getPlanetaryDefences()+1);this.resetProductionAndPile();}
    	}
    }
    
    protected void resetProductionAndPile() {
    	this.currentProduction="None";
    	this.resourcePile=0;
    }
  
    private ArrayList<Planet> scanForTargets(){
    return maailma.getPlanets();
    }
    
    /**
     * Creates a strength-1 fleet when none orbits, numbers it, registers it with the Universe and
     * copies the planet's visibility; the final increment means a new fleet starts at strength 2.
     */
    private void addToFleets(){
    if(fleetInOrbit==null) { fleetInOrbit=new Fleet(this,this.owner,this.maailma);
    this.fleetInOrbit.number=this.maailma.getNextFleetNumber();
    this.maailma.fleets.add(this.fleetInOrbit);
    this.fleetInOrbit.setVisible(this.isVisible);
    }
    this.fleetInOrbit.addToStrength(1);
    }  
    

	public CampaignPlayer getOwner(){ 
        return owner;
    }
    
    
    
    public int getXPlace(){
        return this.getXx();
    }

    public int getYPlace(){
        return this.getYy();
    }
    
    /**
     * Maps the production ratio to a label: 50 of 100 is "Medium", exactly 0.7 is "Very Good", 0.9
     * and above is "Full", and zero output gives an empty string.
     */
    public String getActualProductionInText() {
		if (this.actualProduction/this.productionPotential==0) return "";
    	if (this.actualProduction/this.productionPotential<0.2) return "Very Low";
		if (this.actualProduction/this.productionPotential<0.4) return "Low";
		if (this.actualProduction/this.productionPotential<0.6) return "Medium";
		if (this.actualProduction/this.productionPotential<0.7) return "Good";
		if (this.actualProduction/this.productionPotential<0.9) return "Very Good";
		else return "Full";
    }
    
    /**
     * Truncates, so 19.9% becomes 19, which Fleet.getNewOrder counts as below its 20% threshold.
     */
    public int getActualProductionInPercentage()
    {
    	return (int)(this.actualProduction/this.productionPotential*100);
    }
    
    public int getActualProduction()
    {
    	return (int)this.actualProduction;
    }

    /**
     * mode 0 gives an empty label, 1 gives "Factories", and any other value gives "Fleets".
     */
    public String getProductionInText(){
        if(mode == 0) return "";
        if(mode == 1) return "Factories"; else return "Fleets";

    }

	public boolean isSafe() {
		return isSafe;
	}

	public void setSafe(boolean isSafe) {
		this.isSafe = isSafe;
	}

	public int getFuelAmount() {
		return fuelAmount;
	}

	public void setFuelAmount(int fuelAmount) {
		this.fuelAmount = fuelAmount;
	}

	public int getResources() {
		return resources;
	}

	public void setResources(int resources) {
		this.resources = resources;
	}

	public int getPlanetaryDefences() {
		return planetaryDefences;
	}

	public void setPlanetaryDefences(int planetaryDefences) {
		this.planetaryDefences = planetaryDefences;
	}
	
    
    public String getCurrentProduction()
    {
    	return currentProduction;
    }
    
    public void setHasShipYard(boolean hasShipYard) {
		this.hasShipYard = hasShipYard;
	}

	public boolean isHasShipYard() {
		return hasShipYard;
	}
    
    }
