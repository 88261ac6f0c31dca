/*
 * The state and turn logic of one side in the campaign. On each call, Live recomputes totals over
 * the side's planets in the Universe and then chooses Mode. It picks COLONIZE while any planet is
 * unowned, and IMPROVE when too many planets are poor or fleets exceed the supply cap. Otherwise
 * it rebuilds the target list and switches to ATTACK when an opponent is weaker or fleets exceed
 * the cap. The totals getters return values from the last Live call that got past its early
 * returns. The no-argument constructor leaves targets and r null.
 */
package campaign;

import java.util.ArrayList;
import java.util.Random;

public class CampaignPlayer {
    // These are modes of AI Controller
    public static final int ATTACK = 1;
    public static final int BUILDFLEETS = 2;
    public static final int IMPROVE = 3;
    public static final int COLONIZE = 4;
    
    // Thresholds
    public int neededResourcesForShipYard = 1000000;
    public int neededResourcesForFleets = 10000;
    public int neededResourcesForPlanetaryDefences = 20000;
    public int neededResourcesForDepot = 2000;
    public int neededResourcesForTerraforming = 1000;
    public int neededResourcesForFactories = 2000;
    
    public String nimi;
    public int colonizationThreshold; 
    public int minFleetStrength;
    public float fleetSpeed;
    private int productionEfficency;
    private int maxNumberOfFleets;
    private int totalNumberOfFleets;
    private int totalAmountOfFuel;
    private int totalAmountOfResources;
    private int totalAmountOfActualProduction;
    /**
     * The constructor sets a, b and c to a random value from 0.50 to 0.99: nextInt(50) gives 0 to
     * 49, adding 50 gives 50 to 99, and dividing by 100 scales it. The names "Player1" and "None"
     * get fixed values instead.
     */
    public float a;
    public float b;
    public float c;
    /**
     * Mode holds one of the four mode constants. It is 0 until first set, and getModeInText
     * reports 0 as "Colonize".
     */
    private int Mode;
    private Universe maailma;
    private ArrayList<Planet> targets;  // The targets this CampaignPlayer is after
        private Random r;
    private float fleetsToProductionThreshold;
    

    public int getTotalNumberOfFleets() {
        return totalNumberOfFleets;
    }

    public int getTotalAmountOfFuel() {
        return totalAmountOfFuel;
    }

    public int getTotalAmountOfResources() {
        return totalAmountOfResources;
    }

    public CampaignPlayer() {
                
    }
    
    public ArrayList<Planet> getTargets() {
        return targets;
    }
    
    /**
     * Constructor
     * @param s Name of the player
     * @param colonizationThreshold
     * @param minFleetStrength
     * @param fleetSpeed
     * @param productionEfficency
     * @param u 
     */
    public CampaignPlayer(String s, int colonizationThreshold, int minFleetStrength, float fleetSpeed, int productionEfficency, Universe u) {
        r = new Random();
        targets = new ArrayList<>();
        nimi = s;
        this.colonizationThreshold = colonizationThreshold;
        this.minFleetStrength = 5;
        this.fleetSpeed = fleetSpeed;
        this.minFleetStrength = minFleetStrength;
        this.productionEfficency = productionEfficency;
        a = (r.nextInt(50)+50) / 100.0f;
        b = (r.nextInt(50)+50) / 100.0f;
        c = (r.nextInt(50)+50) / 100.0f;
        fleetsToProductionThreshold = 0.8f;
        if (s == "Player1") {
            // Fixed values for the human player
            a = 0.0f;
            b = 0.0f;
            c = 0.99f;
        }
        if (s == "None") {
            a = 0.5f;
            b = 0.5f;
            c = 0.5f;            
        }
        maailma = u;       
    }

    /**
     * The AI controller makes decision making here
     */
    public void Live() {        
        // The "None" side holds unowned planets and makes no decisions.
        if (nimi == "None") return;
        // A side with no planets returns before the totals are reset, so the getters keep their
        // earlier values.
        if (maailma.getPlanets(nimi) == 0) return;
        int underDeveloped = 1; // counts the poorly developed planets, starting from one
        maxNumberOfFleets = 0;
        totalNumberOfFleets = 0;
        totalAmountOfActualProduction = 0;
        totalAmountOfFuel = 0;
        totalAmountOfResources = 0;
        
        for(Planet p:maailma.getPlanetsByOwner(nimi)) {
            // A planet counts as poor only when both its actual production percentage and its
            // production potential are below 50.
            if (p.getActualProductionInPercentage() < 50 && p.getProductionPotential() < 50) {
                underDeveloped += 1;
            }
            totalAmountOfActualProduction += p.actualProduction;
            totalAmountOfFuel += p.getFuelAmount();
            totalAmountOfResources += p.getResources();
            totalNumberOfFleets += p.getFleetStrength();
        }
        // maxNumberOfFleets becomes the smaller of fuel and resources. For example, fuel 300 and
        // resources 500 give 300, and equal amounts take the fuel branch.
        if (totalAmountOfFuel <= totalAmountOfResources) {
            maxNumberOfFleets = totalAmountOfFuel;
        }
        if (totalAmountOfFuel > totalAmountOfResources) {
            maxNumberOfFleets = totalAmountOfResources;
        }
        // Colonizing comes before every other check for as long as any planet is unowned.
        if (maailma.getPlanets("None") != 0) {
            Mode = COLONIZE;
            return;
        }
        // && binds tighter than ||. IMPROVE follows if underDeveloped is above 2, meaning two or
        // more poor planets because the count starts at one. It also follows if fleets exceed the
        // cap while some owned planet lacks a shipyard.
        if ( (underDeveloped > 2) || (maxNumberOfFleets < getNumberOfFleets()) && (maailma.getPlanetsWithShipyards(nimi) != maailma.getPlanets(nimi))) {
            Mode = IMPROVE;
            return;
        } 
        // See if we can find more valuable targets
        int ownFleetStrengths = maailma.getStrengthForAllFleets(this);
        

        // weakest ends as the last opponent, in getCampaignPlayers order, whose total fleet
        // strength is below our own. It stays this when there is none.
        CampaignPlayer weakest = this;
        Planet target = null;
        // bestTargetForPlayer is not reset for each opponent, so it ends as the best pick across
        // all enemy planets.
        Planet bestTargetForPlayer = null;
        targets.clear();

        for(CampaignPlayer c:maailma.getCampaignPlayers()) {
            if (c.nimi != "None" && c != this) {
                target = null;
                for(Planet p:maailma.getPlanetsByOwner(c.nimi)) {
                    // Find a weakest planet as possible target
                    if (target == null || target.getFleetStrength() > p.getFleetStrength()) {
                        target = p;
                    }
                    if (bestTargetForPlayer == null) {
                        bestTargetForPlayer = p;
                    }
                    // The +1 keeps the division defined when resources are zero. When
                    // fuel/resources falls between 0.8 and 1.2 (e.g. 1000/1101 ≈ 0.91), higher
                    // production wins. If that test fails, a side with more fuel than resources
                    // prefers richer planets, and one with less fuel prefers planets with more
                    // fuel.
                    if (((totalAmountOfFuel / (totalAmountOfResources + 1f) < 1.2) && 
                        (totalAmountOfFuel / (totalAmountOfResources + 1f) > 0.8))
                        && bestTargetForPlayer.getActualProductionInPercentage() < p.getActualProductionInPercentage()) { 
                        bestTargetForPlayer = p;
                    } else if (totalAmountOfFuel > totalAmountOfResources
                        && bestTargetForPlayer.getResources() < p.getResources()) { 
                        bestTargetForPlayer = p;
                    } else if (totalAmountOfFuel < totalAmountOfResources
                        && bestTargetForPlayer.getFuelAmount() < p.getFuelAmount()) {
                        bestTargetForPlayer = p;
                    }
                }
                // nextInt(size) returns an index below size, so each new target goes in before the
                // last entry rather than being appended.
                if (target != null)
                    // Add targets at random positions so the order changes every turn
                    if (targets.size() == 0)
                        targets.add(target);
                    else
                        targets.add(r.nextInt(targets.size()), target);
                
                // What is the weakest player in game
                if (maailma.getStrengthForAllFleets(c) < ownFleetStrengths) weakest = c;
            }
        }
        // Add our own target at the end of list ...
        if (bestTargetForPlayer != null)
            targets.add(bestTargetForPlayer);
        
        // Keep the current mode only if no player is weaker and the fleets are within limits
        if (weakest == this && maxNumberOfFleets >= totalNumberOfFleets) {
            return;
        }
        // ATTACK follows when some opponent is weaker or fleets exceed the cap.
        Mode = ATTACK;
    }
    
    /**
     * targets is empty until Live reaches the target search, and on an empty list get(0) throws
     * IndexOutOfBoundsException.
     */
    public Planet getPrimaryTarget() {
        return targets.get(0);
    }
    
    public int getProductionEfficency() {
        return productionEfficency;
    }
    
    public void setProductionEfficency(int pe) {
        productionEfficency = pe;
    }
    
    public int getMode() {
        return Mode;
    }
    
    public String getModeInText() {
        // Any value other than the first three constants, including 0, reads as "Colonize".
        if (Mode == ATTACK) return "Attack"; 
        else if (Mode == BUILDFLEETS) return "Build Fleets";
        else if (Mode == IMPROVE) return "Improve";
        else return "Colonize";
    }
    
    public void setMode(int m) {
        Mode = m;
    }
    
    public int getMaxNumberOfFleets() {
        return maxNumberOfFleets;
    }
    
    public int getNumberOfFleets() {
        return totalNumberOfFleets;
    }

    public float getFleetsToProductionThreshold() {
        return fleetsToProductionThreshold;
    }
}
