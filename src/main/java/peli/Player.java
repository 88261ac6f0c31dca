/*
 * Models the player's ship. Live runs once per frame: it measures time since the last full frame,
 * drives the destroy and dispersal states, locks tactical-display targets, fires a queued missile,
 * damps velocity, calls Chargings and then moves with wrap-around at the world borders. Input
 * setters only raise flags or adjust vectors, and the next Live or Chargings call consumes them.
 * Chargings splits a fixed energy budget between thrusters, the two weapons and shield
 * regeneration, which sets speed and shield gain. At level end checkForMedals turns hit ratios
 * into medals and weapon upgrades, and keeps the medal list grouped so it can be summarised.
 */
package peli;

import campaign.StellarLocation;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Player extends GameEntity {
	
	/**
	 * Accumulates timer ticks while the tactical display is on, and is reset to zero when the
	 * display is switched off.
	 */
	private long tacticalDisplayTimer = 0;
	private boolean shot;
	private boolean shot2;
	private float amountOfFuel;
	boolean hasMissiles;
	public String endOfLevelText;
	protected int batteries;
	private GameEntity drone;
	private ArrayList<String> medals;
	private ArrayList<String> newMedals;
	private ArrayList<Component> components;
	private String medalString;
	private int numberOfWarheads;
	private int targettingSpeed;
	public int bulletSpeedFactor;
	private Weapon firstWeapon;
	private Weapon secondWeapon;
	int howManyFired, howManyHits;
	private int thrusterRecharge;
	private int weaponRecharge;
	private boolean weaponCharge;
	private boolean thrusterCharge;
	private int shieldRecharge;
	private boolean tacticalDisplay;
	private StellarLocation location;
	public void AddComponent(Component component){
		components.add(component);
	}
	public void setWeapon(int number, Weapon weapon){
		if (number==1) firstWeapon=weapon;
		if (number==2) secondWeapon=weapon;
	}
	public void setDrone(GameEntity newDrone){
		drone=newDrone;
	}
	
	public boolean getTacticalDisplay() {
		return tacticalDisplay;
	}

	/**
	 * Switching off resets the display timer and tells every enemy to release its target lock, so
	 * partial locks do not carry over.
	 */
	public void setTacticalDisplay(boolean display) {
		if (this.tacticalDisplay && !display) {
			tacticalDisplayTimer = 0;
		}
		this.tacticalDisplay = display;
		if (display == false) {
			for (Enemy e : world.getEnemies()) {
				e.releaseTarget();
			}
		}
	}
	public float getTDAlpha() {
		return alphaTD;
	}
	private float alphaTD = 1.0f;

	
	/**
	 * Called each frame once the ship is destroyed. delta keeps growing because Live returns
	 * before updating lastTime, so for the first 5000 ticks every atom of the current frame is
	 * nudged by -1, 0 or +1 on each axis. After that the player dies and the world switches to
	 * Game Over.
	 */
	private void disperseAtoms() {
		if (delta < 5000) {
			Random r = new Random();
			for (Atom a : this.rep[this.current]) {
				if (r.nextBoolean()) {
					a.setX(a.getX() + r.nextInt(2));
				} else {
					a.setX(a.getX() - r.nextInt(2));
				}
				if (r.nextBoolean()) {
					a.setY(a.getY() + r.nextInt(2));
				} else {
					a.setY(a.getY() - r.nextInt(2));
				}
			}
		} else {
			setAlive(false);
			this.world.setState("Game Over");
		}
	}
	public long getTacticalDisplayTimer() {
		return tacticalDisplayTimer;
	}
	
	private int score;
	private int ticks;
	private boolean missile;
	public int extraMissile;
	int acquiredTargets;
	public int incidentTimer;
	private boolean start;
	private int shot1type;
	private int shot2type;
	private ArrayList<Integer> shots;
	

	public void Live() {
		// delta is measured from the end of the last full frame. The early returns below skip the
		// lastTime update, so delta grows while the player is dead or destroyed.
		this.delta = (Sys.getTime() - this.lastTime);
		// Flickers the display alpha among 0.7, 0.8 and 0.9.
		this.alphaTD = (0.7f + (float) rand.nextInt(3) / 10);
		if (this.tacticalDisplay) {
			this.tacticalDisplayTimer += delta;
		}
		if (!isAlive()) {
			return;
		}
		// Running out of shields disables collisions and moves the ship to the pre-destruction
		// state. This only fires from Playing, so it happens once.
		if ((this.shields <= 0) && (this.state == "Playing")) {
			this.checkCollisions = false;
			this.state = "About to be destroyed";
			return;
		}
		if (this.state == "Destroyed") {
			disperseAtoms();
			return;
		}
		// Lock capacity is one per full 1000 warheads plus extraMissile, e.g. 5000 warheads allow
		// five targets. Only enemies below the top edge, with at most 4000 shields and not
		// indestructable, qualify. Each pass advances the lock on the first unfinished enemy and
		// stops there, so targets are acquired one at a time in list order.
		if (this.tacticalDisplay && this.hasMissiles) {
			this.acquiredTargets = 0;
			for (Enemy ee : this.world.getEnemies()) {
				if ((this.acquiredTargets < this.numberOfWarheads / 1000 + this.extraMissile) && (ee.yy > 0) && (ee.shields <= 4000) && (!ee.indestructable)) {
					ee.beingTargeted(this.targettingSpeed);
					if (ee.getTargeted() < 100) {
						break;
					}
					this.acquiredTargets += 1;
				}
			}
		}
		if (this.isHit) {
			this.isHit = false;
		}
		if (this.missile) {
			// createMissile returns how many warheads it used, and that amount is subtracted. The
			// request flag is then cleared so one request fires once.
			this.numberOfWarheads -= this.world.createMissile(this,
					this.numberOfWarheads / 1000);
			this.missile = false;
		}
		// Friction moves each axis toward zero by speed/2000 per frame, e.g. 0.001 at speed 2.
		if (this.xVector > 0.0F) {
			this.xVector -= this.speed / 2000.0F;
		}
		if (this.xVector < 0.0F) {
			this.xVector += this.speed / 2000.0F;
		}
		if (this.yVector > 0.0F) {
			this.yVector -= this.speed / 2000.0F;
		}
		if (this.yVector < 0.0F) {
			this.yVector += this.speed / 2000.0F;
		}
		
		Chargings();

		super.moveIt();
		// Wraps the position so that leaving one border re-enters at the opposite one.
		if (this.xx >= this.xborder) {
			this.xx -= this.xborder;
		}
		if (this.xx <= 0.0F) {
			this.xx += this.xborder;
		}
		if (this.yy >= this.yborder) {
			this.yy -= this.yborder;
		}
		if (this.yy <= 0.0F) {
			this.yy += this.yborder;
		}
		this.lastTime = Sys.getTime();
	}

	/**
	 * Shifts atom offsets by one border width when an atom, with its xPlus or yPlus margin, would
	 * cross a border, so the model is drawn wrapped along with the ship.
	 */
	public void updateAtoms() {
		for (Atom a : this.rep[this.current]) {
			if (this.xx + a.x_coord + this.xPlus > this.xborder) {
				a.x_coord -= this.xborder;
			}
			if (this.xx + a.x_coord - this.xPlus < 0) {
				a.x_coord += this.xborder;
			}
			if (this.yy + a.y_coord + this.yPlus > this.yborder) {
				a.y_coord -= this.yborder;
			}
			if (this.yy + a.y_coord - this.yPlus < 0) {
				a.y_coord += this.yborder;
			}
		}
	}

	/**
	 * Starts with 6000 shields, which is also the cap, and 5000 warheads, i.e. five missiles.
	 * Thruster and weapon settings start in the middle, and the borders equal the world size.
	 * twoPlayer only decides whether type is Player1 or Player2.
	 */
	public Player(int x, int y, Model model, ArrayList<ArrayList<Atom>> atoms,
			boolean twoPlayer) {
		super(atoms);
		components = new ArrayList<Component>();
		componentConditions=new ArrayList<String>();
		incidentTimer = 128;
		this.hasMissiles=false;
		this.extraMissile = 0;
		this.amountOfFuel=350;
		this.start = true;
		this.ticks = 0;
		this.world = model;
		this.speed = 2.0F;
		this.xVector = 0.0F;
		this.yVector = 0.0F;
		this.targettingSpeed = 1;
		this.xsize = this.world.getXsize();
		this.ysize = this.world.getYsize();
		this.zoomlevel = this.world.getZoomLevel();
		this.xborder = this.xsize;
		this.yborder = this.ysize;
		this.howManyHits = 0;
		this.howManyFired = 0;
		this.shot1type = 2;
		this.shot2type = 3;
		this.medals = new ArrayList<String>();
		this.newMedals = new ArrayList<String>();
		this.shots = new ArrayList<Integer>();
		this.shots.add(shot1type);
		rand = new Random();
		this.medalString = new String();
		this.bulletSpeedFactor = 10;
		this.tacticalDisplay = false;
		this.deadlyToPlayer = false;
		this.deadlyToEnemies = true;
		this.willBeDrawn = true;
		this.checkCollisions = true;
		this.isBullet = false;
		this.missile = false;
		
		
		this.xx = x;
		this.yy = y;

		this.xVector = 0.0F;
		this.yVector = 0.0F;
		
		numberOfWarheads = 5000;
		
		if (!twoPlayer) {
			this.type = "Player1";
		} else {
			this.type = "Player2";
		}

		// Seeds the frame timer so the first delta is small.
		this.lastTime = Sys.getTime();
		this.shields = 6000;
		thrusterCharge = false;
		weaponCharge = false;
		this.state = "Playing";
		this.thrusterRecharge = 2;
		this.weaponRecharge = 2;
	}

	
	public float getAmountOfFuel() {
		return amountOfFuel;
	}

	public void setAmountOfFuel(float amountOfFuel) {
		this.amountOfFuel = amountOfFuel;
	}	
	
	private void runStart() {
		if (this.delta > 500L) {
			this.delta = 0L;
			this.lastTime = Sys.getTime();
			if (this.ticks < 20) {
				this.state = "Fading in";
			}
		}
		if (this.ticks == 20) {
			this.start = false;
			this.state = "Playing";
		}
	}

	public int getShieldRecharge() {
		return shieldRecharge;
	}

		public double getSpeed() {
		return this.speed;
	}

	public void setShoot() {
		this.shot = true;
	}

	public int getWeaponRecharge() {
		return weaponRecharge;
	}

	public int thrusterRecharge() {
		return thrusterRecharge;
	}

	public void addShot2Amount() {
		secondWeapon.addToQuantity(0.5f);
	}

	/**
	 * Consumes the queued shot flags, counting a primary shot as fired only when Shoot reports
	 * success. It then applies shieldRecharge, clamped to 6000.
	 */
	public void chargeBattery() {
		if (hasMissiles) this.numberOfWarheads++;
		if (this.shot) {
			if(firstWeapon.Shoot()) this.howManyFired++;
			this.shot = false;
		}
		if (this.shot2) {
			secondWeapon.Shoot();
			this.shot2 = false;
		}
		this.shields += this.shieldRecharge;
		if (this.shields > 6000) {
			this.shields = 6000;
		}
		// With shields nearly gone, dropping thrusters to the lowest setting and pinning shields
		// at 1 keeps the ship alive. Once thrusters are already at 1, this no longer applies.
		if (this.shields <= 2 && this.thrusterRecharge > 1) {
			this.thrusterRecharge = 1;
			this.shields=1;
		}
	}

	public int getBatteries() {
		return batteries;
	}

	public int getShields() {
		return shields;
	}

	
	/**
	 * Adds speed/200 of the input direction, e.g. 0.01 per call at speed 2. This happens only
	 * while the current velocity magnitude is below speed, which caps acceleration.
	 */
	public void setDirection(float x, float y) {
		double actualSpeed=Math.sqrt(xVector*xVector+yVector*yVector);
		if (actualSpeed<speed) {
		this.xVector += this.speed / 200.0F*x;
		this.yVector += this.speed / 200.0F*y;}
	}

	
	public void setShoot2() {
		this.shot2=true;
	}

	public int getShot2Amount() {
		return (int) this.secondWeapon.getQuantity();
	}

	/**
	 * Runs once per frame from Live. Each adjust flag counts once and is cleared here. The
	 * thruster setting cycles 1, 2, 3 and back to 1, giving speed 2, 3 or 4. Shield gain is 7
	 * minus the thruster setting and both weapon charge levels: thruster 2 with levels 1 and 1
	 * gives +3 per frame, while thruster 3 with levels 3 and 3 gives -2 and drains shields.
	 */
	public void Chargings(){
		if(weaponCharge){
			firstWeapon.updateCurrentChargeLevel(1);
			secondWeapon.updateCurrentChargeLevel(1);
		}
		if(thrusterCharge) thrusterRecharge++;
		if(thrusterRecharge>3) thrusterRecharge=1;
		shieldRecharge=7-(thrusterRecharge+firstWeapon.getCurrentChargeLevel()+secondWeapon.getCurrentChargeLevel());
		thrusterCharge=false;
		weaponCharge=false;
		if (thrusterRecharge==1) speed=2;
		if (thrusterRecharge==2) speed=3;
		if (thrusterRecharge==3) speed=4;
		// Dash doubles speed and costs 2 more shield points per frame.
		if (dash){
			speed*=2;
			shieldRecharge-=2;
		}
		// Warheads grow by one per frame when missiles are fitted, so a new missile becomes
		// available every 1000 frames.
		if (hasMissiles) this.numberOfWarheads++;
		if (this.shot) {
			if(firstWeapon.Shoot()) this.howManyFired++;
			this.shot = false;
		}
		if (this.shot2) {
			secondWeapon.Shoot();
			this.shot2 = false;
		}
		this.shields += this.shieldRecharge;
		if (this.shields > 6000) {
			this.shields = 6000;
		}
		if (this.shields <= 2 && this.thrusterRecharge > 1) {
			this.thrusterRecharge = 1;
			this.shields=1;
		}
		
	}
	public void adjustWeaponCharge(){
		weaponCharge=true;
	}
	public void adjustThrusterCharge(){
		thrusterCharge=true;
	}
	public int getThrusterRecharge(){
		return thrusterRecharge;
	}
	public int getScore() {
		return score;
	}

	public void AddScore(int points) {
		this.score+=points;
	}
	
	public int howManyMedals(String medal){
		int palautus=0;
		for (String s:medals){
			if (s==medal){
				palautus++;
			}
		}
		return palautus;
	}
	
	/**
	 * Clears this level's new medals and rebuilds endOfLevelText. In Game or twoPlayer mode,
	 * accuracy is hits over fired shots: 9 of 10 is 0.9 and earns Awesome Accuracy, while a ratio
	 * above 1 earns Impossible Accuracy. Each medal also upgrades a weapon, and the shot counters
	 * reset afterwards.
	 */
	public void checkForMedals(String mode){
		endOfLevelText=new String();
		newMedals.clear();
		
		if (mode == "Game" || mode == "twoPlayer"){
			if (howManyFired>0) {
				if ((float)howManyHits/howManyFired >= 0.9f && (float)howManyHits/howManyFired <=1f) {
					AddMedal("Awesome Accuracy!");
					firstWeapon.upgradeWeapon("Speed",500);
				}
			
				if ((float)howManyHits/howManyFired >1f) {
					AddMedal("Impossible Accuracy!");
					firstWeapon.upgradeWeapon("Power",500);
				}
			}
			if (world.firstPassOnly) {
				AddMedal("Quick Trigger Finger");
				firstWeapon.upgradeWeapon("Quantity",1);
			}
			
			// Five copies of a medal are replaced by its Consistent variant, and the second weapon
			// is upgraded. remove returns false once no copies remain, which ends the loop.
			if(howManyMedals("Awesome Accuracy!")==5){
				
				while (medals.remove("Awesome Accuracy!")){
				medals.remove("Awesome Accuracy!");
				}
				while (newMedals.remove("Awesome Accuracy!")) {
					newMedals.remove("Awesome Accuracy!");
				}
				
				AddMedal("Consistent Awesome Accuracy!");
				secondWeapon.upgradeWeapon("Speed",500);
			}
			
			if(howManyMedals("Impossible Accuracy!")==5){
				
				while (medals.remove("Impossible Accuracy!")) {
					medals.remove("Impossible Accuracy!");
				}		
				while (newMedals.remove("Impossible Accuracy!")) {
					newMedals.remove("Impossible Accuracy!");
				}
				
				AddMedal("Consistent Impossible Accuracy!");
				secondWeapon.upgradeWeapon("Power",500);
			}
			
			if(howManyMedals("Quick Trigger Finger")==5){
				while (medals.remove("Quick Trigger Finger")) {
				medals.remove("Quick Trigger Finger");
				}
				while (newMedals.remove("Quick Trigger Finger")) {
					newMedals.remove("Quick Trigger Finger");
				}
				
				AddMedal("Consistent Quick Trigger Finger");
				secondWeapon.upgradeWeapon("Quantity",1);
			}
			// Encodes the medal list as symbols in list order, with + marking the Consistent
			// variants.
			this.medalString=new String();
			for (String s:medals) {
				if (s=="Quick Trigger Finger") this.medalString+="&";
				if (s=="Awesome Accuracy!") this.medalString+="!";
				if (s=="Bonus Clearance") this.medalString+="#";
				if (s=="Impossible Accuracy!") this.medalString+="$";
				if (s=="Consistent Awesome Accuracy!") this.medalString+="+!";
				if (s=="Consistent Impossible Accuracy!") this.medalString+="+$";
				if (s=="Consistent Quick Trigger Finger") this.medalString+="+&";
			}
			this.howManyHits=0;
			this.howManyFired=0;
		}

		// In Special mode the current location's name is awarded as a medal, so location must have
		// been set.
		if (mode=="Special"){
			AddMedal(location.getNimi());
		}
		
		if (newMedals.size()==1) this.endOfLevelText+="Congratulations, you have won a new medal!";
		if (newMedals.size()>1) this.endOfLevelText+="Congratulations, you have won new medals!";
		
	}

	/**
	 * Inserts before the first entry matching medal so that copies stay next to each other, and
	 * otherwise appends. getMedalsDigest relies on this grouping.
	 */
	private void AddMedal(String medal){
		newMedals.add(medal);
		
		if (!medals.isEmpty()){
		for (int k=0; k<medals.size(); k++){
			if (medals.get(k)==medal) {
				medals.add(k, medal);
				return;
				}
			}
		}
		medals.add(medal);
		}
	public ArrayList<String> getMedals(){
		return medals;
	}
	
	public String getMedalString(){
		return medalString;
	}

	/**
	 * Summarises runs of equal medals: A, A, B yields "A * 2" then "B". A run ended by a different
	 * medal is always written with its count, so A, B yields "A * 1" then "B"; only the final run
	 * drops a count of 1. An empty list gives an empty result.
	 */
	public ArrayList<String> getMedalsDigest(){
		ArrayList<String> palautus=new ArrayList<String>();
		String pal=new String();
		if (medals.size()>0) {
			String medal=medals.get(0);
			int k=0;
			for (String s : medals ) {
				if (s==medal)
					k++;
				if (s!=medal) {
					pal=medal+" * "+k;
					palautus.add(pal);
					medal=s;k=1;
				}
			}
			if (k>1) pal=medal+" * "+k;
			else pal=medal;
			palautus.add(pal);
		return palautus;
		}
		return palautus;
	}



	public int getNumberOfWarheads() {
		return this.numberOfWarheads;
	}
	public ArrayList<String> getNewMedals() {
		return this.newMedals;
	}
	public void setShootMissile(){
		if (hasMissiles) this.missile = true;
	}
	/**
	 * Returns 1 for Player1 and 2 for any other type.
	 */
	public int getPlayerInt() {
		if (this.type == "Player1") {
			return 1;
		}
		return 2;
		
	}
	public int getTargettingSpeed() {
		return this.targettingSpeed;
	}
	public void setTargettingSpeed(int targettingSpeed) {
		this.targettingSpeed=targettingSpeed;
	}
	public StellarLocation getLocation() {
		return location;
	}
	public void setLocation(StellarLocation location) {
		this.location = location;
	}
	
	public String getShieldsInText(){
		// Integer division turns the 0 to 6000 shield range into 0 to 100, e.g. 3059 gives 50.
		String palautus=""+"Shld: "+shields/6/10;
		return palautus;
	}
	public String getShot2AmountInText(){
		if (secondWeapon.getQuantity()>1000) return "Powershots: >1k";
		else return "Powershots :"+(int)secondWeapon.getQuantity();
	}
	public String getWeaponRechargeInText(){
	// Charge levels 1 to 3 map to labels, and any other level returns null.
	if (firstWeapon.getCurrentChargeLevel()==1) return "Wpn: Low";
	if (firstWeapon.getCurrentChargeLevel()==2)	return "Wpn: Med";
	if (firstWeapon.getCurrentChargeLevel()==3)	return "Wpn: High";
	return null;
	}
	public String getThrusterRechargeInText(){
	// Thruster settings 1 to 3 map to labels, and any other value returns null.
	if (this.thrusterRecharge==1) return "Spd: Low";
	if (this.thrusterRecharge==2) return "Spd: Med";
	if (this.thrusterRecharge==3) return "Spd: High";
	return null;
	}
	public String getNumberOfWarheadsinText(){
		// Shows whole missiles only, so 5999 warheads show as 5.
		if(hasMissiles) return "Msl: "+numberOfWarheads/1000;
		else return "";
	}
	private boolean dash;
	public void setDash(boolean shift){
		this.dash=	shift;
	}
	public boolean getDash(){
		return this.dash;
	}
	private ArrayList<String> componentConditions;
	private Random rand;
}
