/*
 * Runs the campaign map. createUniverse builds a jittered grid of planets from a per-owner count
 * list, hands out owners and shipyards, and places the player's ship on its first planet. Each
 * Live call advances planets, fleets and the player's ship, and every 101st call also advances the
 * campaign players. A click picks one target (fleet, planet or stellar location), and playerLive
 * then flies toward it. Reaching an enemy fleet or a location restarts the Model in an attack or
 * special game, and afterMath brings the mode back to "Campaign". setPlayer must be called before
 * Live, because playerLive dereferences the player without a null check.
 */
package campaign;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeSet;

import peli.Model;
import peli.Player;

public class Universe {

  protected ArrayList<Planet> planets;

  protected ArrayList<StellarLocation> locations;

  protected ArrayList<Fleet> fleets;

  private ArrayList<CampaignPlayer> campaignPlayers;

  protected int xSize;

  protected int ySize;

  /**
   * Set here to "Campaign", "Attack", "Special", "Campaign Won!", "Campaign Lost!" or "Game Over";
   * Live stops advancing once either campaign-end value is set.
   */
  public String mode;

  protected Model kentta;

  protected Fleet targetFleet;

  protected Planet targetPlanet;

  private String currentScenario;

  private Planet homeBase;

  protected boolean pause;

  /**
   * Recomputed on every Live call; it is true when any fleet is out of orbit.
   */
  boolean fleetInTransit;

  private boolean playerInOrbit;

  private int fleetNumber;

  /**
   * When false, a chosen target is only selected and the ship does not move toward it.
   */
  private boolean engage;

  /**
   * Counts Live calls; campaign players act once it passes 100, and it then resets to zero.
   */
  private int ticks;

  public float playerX;

  public float playerY;

  protected float playerXvector;

  protected float playerYvector;

  private Player p;

  CampaignPlayer player1;

  CampaignPlayer none;

  Random r;

  /**
   * Orbit angle in radians; it grows by 0.025 per tick while the ship is in orbit and wraps to 0
   * at 6.28.
   */
  private double radius;

  private StellarLocation targetLocation;

  private String wonScenario;

  public double getRadius() {
    return radius;
  }

  public StellarLocation getTargetLocation() {
    return targetLocation;
  }

  public void setRadius(double radius) {
    this.radius = radius;
  }

  public String getMode() {
    return mode;
  }

  public boolean isPause() {
    return pause;
  }

  public boolean isPlayerInOrbit(Planet p) {
    return areTheyClose(playerX, playerY, p.getXx(), p.getYy(), 1);
  }

  public void setPlayer(Player pl) {
    p = pl;
  }

  public Player getPlayer() {
    return p;
  }

  /**
   * "None" is added first and "Player1" second, so their list indexes are 0 and 1; createUniverse
   * maps planetList positions onto these indexes.
   */
  public Universe(Model model) {

    kentta = model;
    planets = new ArrayList<Planet>();
    fleets = new ArrayList<Fleet>();
    locations = new ArrayList<StellarLocation>();
    campaignPlayers = new ArrayList<CampaignPlayer>();
    r = new Random();
    player1 = new CampaignPlayer("Player1", 20, 10, 0.4f, 5000, this);
    none = new CampaignPlayer("None", 0, 0, 0, 0, this);
    campaignPlayers.add(none);
    campaignPlayers.add(player1);

    playerX = 0;
    playerY = 0;
  }

  /**
   * Recreates both base players, so any reference to an older player object stops matching. It
   * also clears fleets and locations but not planets; createUniverse clears those itself.
   */
  public void newGame() {

    mode = "Campaign";
    fleetNumber = 0;
    pause = false;
    playerYvector = 0;
    playerXvector = 0;
    playerInOrbit = true;
    fleetInTransit = false;
    targetFleet = null;
    targetPlanet = null;
    targetLocation = null;
    wonScenario = "";
    fleets.clear();
    locations.clear();
    campaignPlayers.clear();

    player1 = new CampaignPlayer("Player1", 20, 10, 0.4f, 5000, this);
    none = new CampaignPlayer("None", 0, 0, 0, 0, this);
    campaignPlayers.add(none);
    campaignPlayers.add(player1);
    ticks = 0;
    kentta.newGame("Game", 0);
    if (p != null) {
      p.setAlive(true);
    }
  }

  /**
   * planetList[0] is the neutral count, planetList[1] the player's count, and each further entry
   * belongs to one enemy. For example, {4,3,2,2} adds "Enemy0" and "Enemy1" and gives 11 planets
   * in all. planetList[1] must be at least 1, or the home-base lookup below throws.
   */
  public void createUniverse(int planetList[]) {

    newGame();

    planets.clear();
    int allPlanets = 0;
    for (int j = 0; j < planetList.length - 2; j++) {

      getCampaignPlayers().add(
          new CampaignPlayer("Enemy" + j, 10, 10, 0.3f, 5000, this));
    }
    for (int i : planetList) {
      allPlanets += i;
    }

    // Picks a grid with at least enough cells; for 11 planets, x = (int) sqrt(24) = 4 and y = 5,
    // which gives 20 cells.
    int x = (int) Math.sqrt(2 * (allPlanets + 1));
    int y = x + 1;

    int xkoko = kentta.getXsize() * kentta.getZoomLevel();
    int ykoko = kentta.getYsize() * kentta.getZoomLevel();

    for (int j = 0; j < x; j++) {
      for (int k = 0; k < y; k++) {
        // Cells are spread evenly across the zoomed Model size. x gets a jitter of +40 to +59, and
        // y gets 30 minus 0 to 19, so +11 to +30.
        Planet newPlanet = new Planet(
            (xkoko / (x + 1)) * j + r.nextInt(20) + 40,
            (ykoko / (y + 1)) * k - r.nextInt(20) + 30, "Planet #" + j + k,
            this, none);
        newPlanet.setOwner(none);
        planets.add(newPlanet);
      }
    }
    // Random cells are dropped until exactly allPlanets remain.
    while (planets.size() > allPlanets) {
      planets.remove(r.nextInt(planets.size()));
    }

    // Needs at least two planets, because the random pick there uses size - 1 as its bound.
    prepareStellarLocations();

    // the first entry of planetList is for the neutral owner and is skipped
    int planet = 0;
    // owner counts up with each planetList entry, so entry i goes to campaignPlayers.get(i).
    // Random planets are drawn until a neutral one is found. The last planet given to each owner
    // gets a shipyard and production 100.
    int owner = -1;
    for (int i : planetList) {
      owner++;
      if (owner != 0) {
        while (i > 0) {
          planet = r.nextInt(planets.size());
          if (planets.get(planet).owner == none) {
            planets.get(planet).setOwner(getCampaignPlayers().get(owner));
            if (i == 1) {
              planets.get(planet).setHasShipYard(true);
              planets.get(planet).actualProduction = 100;
            }
            i--;
          }
        }
      }
    }

    // The home base and start position are the player's first planet in list order.
    playerX = getPlanetsByOwner(player1.nimi).get(0).getXx();
    playerY = getPlanetsByOwner(player1.nimi).get(0).getYy();
    setHomeBase(getPlanetsByOwner(player1.nimi).get(0));

    checkPlanetVisibility();

    for (Planet p : planets) {
      fillAndOrderPlanets(p);
    }

  }

  /**
   * Adds five "Testi" locations, each 20 to 39 units off a random planet on both axes. Both axes
   * share one sign, so every location lies diagonally up-left or down-right of its planet. The
   * last planet in the list is never picked.
   */
  private void prepareStellarLocations() {

    int kerroin = -1;
    for (int j = 0; j < 5; j++) {
      if (r.nextBoolean()) {
        kerroin = 1;
      } else
        kerroin = -1;
      Planet p = planets.get(r.nextInt(planets.size() - 1));
      locations.add(new StellarLocation(p.getXx() + (r.nextInt(20) + 20)
          * kerroin,
          p.getYy() + (r.nextInt(20) + 20) * kerroin, "Testi", 2));
    }

  }

  /**
   * Compares names by reference, so it only matches the very String object stored in the player.
   */
  private CampaignPlayer getOwnerByName(String name) {
    for (CampaignPlayer c : getCampaignPlayers()) {
      if (c.nimi == name) {
        return c;
      }
    }
    return null;
  }

  /**
   * Pre-increments, so the first number after newGame is 1.
   */
  public int getNextFleetNumber() {
    return ++fleetNumber;
  }

  /**
   * The owner name is used as a regular expression, not as a literal name.
   */
  public int getPlanets(String which) {
    int palautus = 0;
    for (Planet p : planets) {
      if (p.owner.nimi.matches(which)) {
        palautus++;
      }
    }
    return palautus;
  }

  public int getStrengthForAllFleets(CampaignPlayer c) {
    int palautus = 0;
    for (Fleet f : getFleets()) {
      if (f.owner == c) {
        palautus += f.getStrength();
      }
    }
    return palautus;
  }

  public void checkPlanetFleetAmount() {
    for (CampaignPlayer c : getCampaignPlayers()) {
      if (c != none) {
        checkPlanetFleetAmount(c);
      }
    }
  }

  /**
   * apu is the owner's total fleet strength divided by (its planet count + 1), using integer
   * division. For each owned planet, apu2 multiplies (1 + 1/d) over every planet held by another
   * non-neutral owner, where d is the distance to it. The target is (apu2 - 1) * apu * 10 + 10;
   * with one enemy at distance 50 and apu 20, that is 0.02 * 20 * 10 + 10 = 14.
   */
  public void checkPlanetFleetAmount(CampaignPlayer c) {

    double preferredNumberOfFleets = 10;
    TreeSet<Double> values = new TreeSet<Double>();

    int apu = getStrengthForAllFleets(c) / (getPlanets(c.nimi) + 1);

    for (Planet p : getPlanetsByOwner(c.nimi)) {
      preferredNumberOfFleets = 10;
      double apu2 = 1;
      for (Planet pl : getPlanets()) {
        if (pl.owner.nimi != "None" && pl.owner != p.owner) {
          apu2 = apu2
              * (1 + 1 / (Math
                  .sqrt((p.getXx() - pl.getXx()) * (p.getXx() - pl.getXx())
                      + (p.getYy() - pl.getYy()) * (p.getYy() - pl.getYy()))));
        }
      }

      preferredNumberOfFleets = (apu2 - 1) * apu * 10 + 10;
      values.add(preferredNumberOfFleets);
      p.setPreferredNumberOfFleets(preferredNumberOfFleets);
    }

    int laskuri = 0;
    int tt = 1;
    int kerroinlaskuri = 0;

    // The TreeSet runs through distinct targets in ascending order, and equal values count once.
    // tt goes up by 1 after each third of the owner's planet count. With six distinct values,
    // values one and two get factor 1, three and four get 2, and five and six get 3.
    for (Double d : values) {
      laskuri++;
      for (Planet p : getPlanetsByOwner(c.nimi)) {
        if (p.getPreferredNumberOfFleets() == d.doubleValue()) {

          p.preferredFleetFactorial = tt;
          kerroinlaskuri += tt;

        }
      }
      if (laskuri >= getPlanets(c.nimi) / 3f) {
        laskuri = 0;
        tt++;

      }
    }

  }

  /**
   * Only enemy planets change here. Each is hidden, along with its orbiting fleet, unless it lies
   * within the radar coverage of some Player1 planet. Neutral and Player1 planets keep their
   * visibility.
   */
  public void checkPlanetVisibility() {

    for (Planet p : getPlanets()) {
      if (p.owner.nimi != "Player1" && p.owner.nimi != "None") {
        p.setVisible(false);
        if (p.getFleetInOrbit() != null) {
          p.getFleetInOrbit().setVisible(false);
        }

        for (Planet pl : getPlanetsByOwner("Player1")) {
          if (pl.owner != p.owner && p.owner.nimi != "None"
              && areTheyClose(p.getXx(), p.getYy(), pl.getXx(), pl.getYy(),
                  pl.getRadarCoverage())) {
            p.setVisible(true);
            if (p.getFleetInOrbit() != null) {
              p.getFleetInOrbit().setVisible(true);
            }
          }
        }
      }
    }
  }

  public double getDistance(float x1, float y1, float x2, float y2) {
    return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
  }

  /**
   * Builds p's list of all planets by insertion sort on distance from p, so p itself comes first
   * at distance 0. Because the comparison is strict, a planet at an equal distance goes after the
   * existing one.
   */
  public void fillAndOrderPlanets(Planet p) {
    ArrayList<Planet> hjelp = new ArrayList<Planet>();
    for (Planet pl : planets) {
      if (hjelp.size() == 0) {
        hjelp.add(pl);
      } else {

        for (int j = 0; j < hjelp.size(); j++) {

          if (getDistance(p.getXx(), p.getYy(), hjelp.get(j).getXx(),
              hjelp.get(j).getYy()) > getDistance(p.getXx(), p.getYy(),
              pl.getXx(), pl.getYy())) {
            hjelp.add(j, pl);
            break;
          } else if (j == hjelp.size() - 1) {
            Planet swap = hjelp.get(hjelp.size() - 1);
            hjelp.add(j, pl);
            hjelp.add(j, swap);
            hjelp.remove(hjelp.size() - 1);
            break;
          }
        }
      }

    }

    p.planetsClosestToDistant = hjelp;
  }

  public void Live() {

    if (pause || mode == "Campaign Won!" || mode == "Campaign Lost!") {
      return;
    } else {
      ticks++;
    }

    fleetInTransit = false;
    // ticks reaches 101 on the 101st unpaused call, so campaign players act once in every 101
    // ticks.
    if (ticks > 100) {

      for (CampaignPlayer c : campaignPlayers) {
        c.Live();
      }
      ticks = 0;

    }
    for (Planet p : planets) {
      p.Live();
    }

    for (Fleet f : fleets) {
      if (!f.inOrbit) {
        fleetInTransit = true;
        break;
      }
    }

    for (int j = 0; j < fleets.size(); j++) {
      Fleet f = fleets.get(j);
      if (f.strength == 0) {
        fleets.remove(j);
        // Steps back so the fleet that shifted into slot j is not skipped.
        j--;
      }
      f.liveIt();
    }

    playerLive();

    if (getPlanets("Player1") == 0) {
      mode = "Campaign Lost!";
    }

    // The campaign is won when every planet is the player's or neutral. The scenario name given to
    // setScenario is then recorded as won.
    if (getPlanets("Player1") + getPlanets("None") == planets.size()) {
      mode = "Campaign Won!";
      wonScenario = currentScenario;
      currentScenario = "";
    }
  }

  public String getWonScenario() {
    return wonScenario;
  }

  /**
   * The quick rejection only catches positive differences; negative ones go on to the Euclidean
   * test. That test is strict, so with threshold 1, (0,0) and (0.5,0.5) are close at about 0.707.
   */
  public boolean areTheyClose(float x1, float y1, float x2, float y2,
      float threshold) {
    float xerotus = x1 - x2;
    float yerotus = y1 - y2;
    if (xerotus > threshold || yerotus > threshold) {
      return false;
    }
    if (threshold > Math.sqrt((xerotus * xerotus) + (yerotus * yerotus))) {
      return true;
    } else {
      return false;
    }
  }

  public void togglePause() {
    if (pause) {
      pause = false;
    } else {
      pause = true;
    }

  }

  /**
   * Does nothing for the player's own fleets. The enemy fleet's current planet becomes the home
   * base, and the Model restarts in "Campaign" with that fleet's strength.
   */
  public void initiateAttackMode(Fleet targ) {
    if (p.isAlive() && targ.owner.nimi != "Player1") {
      targetFleet = targ;
      mode = "Attack";
      if (targ.current != null) {
        setHomeBase(targ.current);
      }
      kentta.newGame("Campaign", targ.strength);
    }
  }

  /**
   * Targets are handled in the order fleet, location, planet; clickedCoordinates sets only one of
   * them at a time.
   */
  private void playerLive() {
    if (!p.isAlive()) {
      return;
    }

    if (targetFleet != null && engage) {
      if (areTheyClose(targetFleet.getXx(), targetFleet.getYy(), playerX,
          playerY, 1)) {
        initiateAttackMode(targetFleet);
      } else {
        playerGetCloserTo(targetFleet.getXx(), targetFleet.getYy());
      }

    }

    if (targetLocation != null && engage) {
      if (areTheyClose(targetLocation.xx, targetLocation.yy, playerX, playerY,
          1)) {
        arriveAtTarget(targetLocation);
      } else {
        playerGetCloserTo(targetLocation.xx, targetLocation.yy);
      }
    }

    if (targetPlanet != null && engage) {
      // If the ship is already in orbit, the else branch moves it once and clears the orbit flag,
      // so arrival happens on a later tick. On arrival the ship snaps to the planet and stops
      // engaging, and any non-player fleet in orbit starts an attack.
      if (areTheyClose(targetPlanet.getXx(), targetPlanet.getYy(), playerX,
          playerY, 1)
          && !playerInOrbit) {
        playerInOrbit = true;
        setHomeBase(targetPlanet);
        playerX = targetPlanet.getXx();
        playerY = targetPlanet.getYy();
        engage = false;
        if (targetPlanet.getFleetInOrbit() != null
            && targetPlanet.getFleetInOrbit().owner.nimi != "Player1") {
          initiateAttackMode(targetPlanet.getFleetInOrbit());
        }
        targetPlanet = null;
      } else {
        playerGetCloserTo(targetPlanet.getXx(), targetPlanet.getYy());
      }

    }

    if (playerInOrbit) {
      // A depot home base refills fuel to 350 on every tick spent in orbit.
      if (getHomeBase().isDepot()) {
        p.setAmountOfFuel(350);
      }
      radius = radius + 0.025;
      if (radius >= 6.28) {
        radius = 0;
      }
    }

  }

  /**
   * The home base is set as the next planet target, so the ship heads back there after the special
   * game.
   */
  private void arriveAtTarget(StellarLocation location) {
    p.setLocation(location);
    targetPlanet = getHomeBase();
    initiateSpecialMode();
    location.setVisited(true);
  }

  public void initiateSpecialMode() {
    if (!p.isAlive()) {
      return;
    }
    kentta.newGame("Special", 1);
    mode = "Special";
  }

  public boolean isPlayerInOrbit() {
    return playerInOrbit;
  }

  /**
   * The orbit flag is cleared before the fuel check, so a ship with no fuel stays out of orbit
   * without moving. Each step moves one unit along the unit vector, and its fuel cost unitX² +
   * unitY² comes to 1.
   */
  private void playerGetCloserTo(float x, float y) {
    playerInOrbit = false;
    double speedx = 1.0;
    double speedy = 1.0;
    if (p.getAmountOfFuel() < 1) {
      return;
    }

    double length = Math.sqrt(((x - playerX) * (x - playerX))
        + ((y - playerY) * (y - playerY)));
    double unitX = (x - playerX) / length;
    double unitY = (y - playerY) / length;
    playerX = (float) (playerX + unitX * speedx);
    playerY = (float) (playerY + unitY * speedy);
    p.setAmountOfFuel(
        p.getAmountOfFuel() - (float) (unitX * unitX + unitY * unitY));
  }

  public ArrayList<Planet> getPlanets() {
    return planets;
  }

  public ArrayList<StellarLocation> getLocations() {
    return locations;
  }

  public Planet getPlayerOrbitingPlanet() {
    if (playerInOrbit) {
      return getHomeBase();
    } else {
      return null;
    }
  }

  /**
   * After a fleet battle, the fleet keeps the remaining strength and the ship heads home. Because
   * targetLocation is also cleared there, the location branch below only runs when no fleet was
   * targeted.
   */
  public void afterMath(boolean playerAlive, int remainingForce) {
    if (playerAlive) {
      mode = "Campaign";
      if (targetFleet != null) {
        targetFleet.strength = remainingForce;
        targetFleet = null;
        targetPlanet = homeBase;
        targetLocation = null;
      }

      // A location counts as visited only when remainingForce is 0. Each "Testi" medal cuts the
      // factory cost by 5%, truncated to an int: 100 becomes 95, and 10 becomes 9.
      if (targetLocation != null && remainingForce == 0) {
        targetLocation.setVisited(true);
        for (String s : p.getNewMedals()) {
          if (s == "Testi") {
            player1.neededResourcesForFactories = (int) (player1.neededResourcesForFactories * 0.95);
          }
        }

        targetLocation = null;
        return;
      }

    } else {

      mode = "Game Over";
      targetPlanet = null;
      setHomeBase(null);
      if (targetFleet != null) {
        targetFleet.strength = remainingForce;
      }
      targetFleet = null;
    }
  }

  /**
   * Plays one round. eka loses a point with chance ts/(es+ts); with es=3 and ts=1, nextInt(4) < 1
   * happens one time in four. When either side reaches zero, both get a "Done" order and the
   * survivor takes the loser's orbit slot.
   */
  public void battleItOut(Fleet eka, Fleet toka, String source) {
    int es = eka.getStrength();
    int ts = toka.getStrength();

    if (es > 0 && ts > 0) {
      if (r.nextInt(es + ts) < ts) {
        es--;
      } else {
        ts--;
      }
    }

    eka.strength = es;
    toka.strength = ts;

    if (es == 0 || ts == 0) {
      eka.setCurrentOrder(new Order("Done", null));
      toka.setCurrentOrder(new Order("Done", null));
      if (toka.current != null && toka.current.getFleetInOrbit() == toka
          && ts == 0) {
        toka.current.setFleetInOrbit(eka);
      }
      if (eka.current != null && eka.current.getFleetInOrbit() == eka
          && es == 0) {
        eka.current.setFleetInOrbit(toka);
      }
    }
  }

  public void setCurrentTarget(Fleet target) {

    targetFleet = target;
  }

  /**
   * A hit is within 10 units of an object on each axis, and the object must also lie within the
   * current fuel amount of the ship. Fuel works as a range here because each unit of travel costs
   * 1. Non-player fleets are checked first, then planets, then unvisited locations. engage=false
   * only selects the target and leaves the ship in orbit.
   */
  public void clickedCoordinates(int x, int y, boolean engage) {
    for (Fleet f : fleets) {
      if ((f.getXx() - 10 < x
          && f.getXx() + 10 > x && f.getYy() - 10 < y && f.getYy() + 10 > y)
          && areTheyClose(f.getXx(), f.getYy(), playerX, playerY,
              p.getAmountOfFuel())) {
        if (f.owner.nimi != "Player1") {
          targetPlanet = null;
          targetLocation = null;
          setCurrentTarget(f);
          playerInOrbit = !engage;
          this.engage = engage;
          return;
        }
      }
    }
    for (Planet p : planets) {
      if ((p.getXx() - 10 < x
          && p.getXx() + 10 > x && p.getYy() - 10 < y && p.getYy() + 10 > y)
          && areTheyClose(p.getXx(), p.getYy(), playerX, playerY,
              this.p.getAmountOfFuel())) {
        targetPlanet = p;
        targetFleet = null;
        targetLocation = null;
        playerInOrbit = !engage;
        this.engage = engage;
        return;
      }
    }

    for (StellarLocation l : locations) {
      if ((l.xx - 10 < x
          && l.xx + 10 > x && l.yy - 10 < y && l.yy + 10 > y) && !l.isVisited()
          && areTheyClose(l.xx, l.yy, playerX, playerY,
              p.getAmountOfFuel())) {
        targetPlanet = null;
        targetFleet = null;
        targetLocation = l;
        playerInOrbit = !engage;
        this.engage = engage;
        return;
      }
    }

  }

  public ArrayList<Fleet> getFleets() {
    return fleets;
  }

  /**
   * The owner name is used as a regular expression.
   */
  public ArrayList<Planet> getPlanetsByOwner(String owner) {

    ArrayList<Planet> palautus = new ArrayList<Planet>();
    for (Planet p : planets) {
      if (p.owner.nimi.matches(owner)) {
        palautus.add(p);
      }
    }
    return palautus;
  }

  public Planet getPlanet(float xx, float yy) {
    for (Planet p : planets) {
      if (areTheyClose(p.getXx(), p.getYy(), xx, yy, 1)) {
        return p;
      }
    }
    return null;
  }

  /**
   * Splits 1/2, 1/3 or 1/4 (integer division) off the fleet in orbit, so strength 10 with divisor
   * 3 gives the new fleet 3 and leaves 7 in orbit. The planet must have a fleet in orbit. The new
   * fleet takes the planet's visibility.
   */
  public void makeNewFleet(Planet current) {
    int apu = current.getFleetInOrbit().strength / (r.nextInt(3) + 2);
    current.getFleetInOrbit().strength -= apu;
    Fleet f = new Fleet(current, current.owner, this);

    f.strength = apu;
    f.number = getNextFleetNumber();
    f.setVisible(current.isVisible);
    fleets.add(f);
  }

  public ArrayList<Fleet> getOthersFleets(CampaignPlayer c) {
    ArrayList<Fleet> palautus = new ArrayList<Fleet>();
    for (Fleet f : fleets) {
      if (f.owner != c) {
        palautus.add(f);
      }
    }
    return palautus;
  }

  public int getPlanetsWithShipyards(String owner) {
    int palautus = 0;
    for (Planet p : getPlanetsByOwner(owner)) {
      if (p.isHasShipYard()) {
        palautus++;
      }
    }
    return palautus;
  }

  public Planet getHomeBase() {
    return homeBase;
  }

  public void setHomeBase(Planet homeBase) {
    this.homeBase = homeBase;
  }

  public ArrayList<CampaignPlayer> getCampaignPlayers() {
    return campaignPlayers;
  }

  public void setCampaignPlayers(ArrayList<CampaignPlayer> campaignPlayers) {
    this.campaignPlayers = campaignPlayers;
  }

  public void setScenario(String chosenOne) {
    currentScenario = chosenOne;

  }

  /**
   * Runs one step per call. Defences drop by one with chance min(strength, defences)/defences, so
   * 4 against 10 succeeds 40% of the time. Once defences reach 0, the next call gives the fleet a
   * Colonize order.
   */
  public void groundBattle(Fleet fleet, Planet subject) {
    int voima = subject.getPlanetaryDefences();
    if (voima > 0) {
      if (r.nextInt(voima) < fleet.strength) {
        voima--;
        subject.setPlanetaryDefences(voima);
      }
    } else {
      fleet.setCurrentOrder(new Order("Colonize", subject));
    }
  }

}
