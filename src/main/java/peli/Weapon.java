package peli;

import java.util.ArrayList;

import org.lwjgl.Sys;

public class Weapon extends Component {

	private ArrayList<Bullet> shots; //list of current shots.
	//the effect of the charge level is the chargeCapFactorial * level
	private float chargeCapFactorial = 2;
	private int currentChargeLevel = 2; //current charging speed
	private long lastTime; //the last time the weapon was used, sys gettime stamps
	private GameEntity owner;
	private float quantity; //how many projectiles left

	private String Speed;
	private String Power;
	private String Shots;
	private String Quantity;
	
	/*every weapon fires straight up
	 */

	Weapon(GameEntity owner, Model w, Bullet b, int quantity, int chargeCap, boolean increasePowerShots) {
		this.owner = owner;
		world = w;
		shots = new ArrayList<>();
		b.xUnitVector = 0;
		b.yUnitVector = -1;
		b.increasesPowershots = increasePowerShots;
		shots.add(b);
		lastTime = Sys.getTime();
		this.quantity = quantity;
		chargeCapFactorial = chargeCap; //sets chargeFactorial
		updateDescriptionFragments();
	}
	
	public float getTotalCurrentChargeLevel() {
		return currentChargeLevel * chargeCapFactorial;
	}
	
	public int getCurrentChargeLevel() {
		return currentChargeLevel;
	}

	/**
	 * The level cycles through 1..3 and wraps to the other end when it passes either limit.
	 */
	public void updateCurrentChargeLevel(int t) {
		currentChargeLevel += t;
		if (currentChargeLevel > 3) {
			currentChargeLevel = 1;
		}
		if (currentChargeLevel < 1) {
			currentChargeLevel = 3;
		}
	}

	public void updateDescriptionFragments() {
		Speed = "" + shots.get(0).speed + " ";
		Power = "" + (shots.get(0).shields/1000) + " ";
		Quantity = "" + shots.size() + " ";
	}

	public void upgradeWeapon(String quality, int value) {

		if (quality.equals("Speed")) {
			for (Bullet b : shots) { //upgrades every bullet
				b.speed += value / 1000;
			}
		}
		if (quality.equals("Power")) {
			for (Bullet b : shots) { //upgrades every bullet
				b.shields += value;
			}
		}
		if (quality.equals("Size")) {
			// not implemented
		}

		if (quality.equals("Quantity")) {
			// adds copies of the first shot and spreads all shots around the center
			while (value > 0) {
				Bullet add = shots.get(0).copyMe();
				value--;
				shots.add(add);
			}
			// The integer division centres the spread; t is incremented before use. Three shots
			// start at -2 and get -1, 0, 1. Four shots start at -2.5 and get -1.5, -0.5, 0.5, 1.5.
			float t = (-shots.size() / 2) -1;
			if (shots.size() % 2 == 0) {
				t += 0.5;
			} // if even
			for (Bullet b : shots) {
				t += 1;
				b.setDestination(b.xx + t, b.yy - 5);
			}
		}
		if (quality.equals("Frequency")) {
			// value / 1000 is integer division done before the multiply, so 1500 multiplies by 1
			// and anything below 1000 multiplies by 0.
			chargeCapFactorial *= value / 1000;
		}
		updateDescriptionFragments();
	}

	public float getQuantity() {
		return quantity;
	}

	public void addToQuantity(float add) {
		quantity += add;
	}

	@Override
	public void Live() {
		
	}

	public boolean Shoot() {
		// The wait is 2000 / (level * factor) Sys.getTime ticks. Level 2 with factor 2 gives 500,
		// and a factor of 0 gives an infinite wait.
		if (Sys.getTime() - lastTime > (2000 / (currentChargeLevel * chargeCapFactorial))) {
			lastTime = Sys.getTime();

			return makeShots();
		} else {
			return false;
		}
	}

	private boolean makeShots() { //returns true if succesful shot

		// A negative quantity is never decremented, so it never runs out. A positive one stops at
		// 0, or at 0.5 when it started with a half.
		if (quantity == 0 || quantity == 0.5f) {
			return false;
		}

		for (Bullet b : shots) {
			world.AddToAdditions(b.copyMe());
		}
		if (quantity > 0) {
			quantity--;
		}
		return true;
	}
	
	public String getDescription() {
		return "Weapon " + Speed + Power + Quantity;
	}

	public void targetting() {

	}

}
