/*
 * Holds an explosion's tuning values, such as dampening, temperature, the particle radius range
 * and the lifetime, plus flags that time when it goes off. GameEntity.Explode reads the radius
 * factors. Enemy uses the dampening, lifetime, sound buffer position and flags, and getAlpha fades
 * a hit over the lifetime.
 */
package peli;

import java.util.ArrayList;

import org.lwjgl.Sys;

public class Explosion {
	float massDampening;
	int temperature;
	int massMultiplier;
	int randomFactorial = 15;
	float staticFactorial = 0.1f;
	int flameMultiplier = 10;
	int intervalBetweenFlames = 30;
	int timeToLive = 10000;
	long hitTime = 0;
	int type;
	int sampleBufferPos;
	public long explosionTime;
	public boolean secondBoom = true;
	public boolean timeIsNow = true;
	public boolean partOfASequence = false;
	
	public int getMassMultiplier() {
		return massMultiplier;
	}

	public void setMassMultiplier(int massMultiplier) {
		this.massMultiplier = massMultiplier;
	}

	public ArrayList<Atom> Explode(ArrayList<Atom> atoms)
	{
		return null;		
	}
	
	/**
	 * The default lifetime is 1000 ms, replacing the field's initial 10000.
	 */
	Explosion()
	{
		massDampening = 0.95F;
		temperature = 1000;
		massMultiplier = 1;
		randomFactorial = 15;
		staticFactorial = 0.1f;
		flameMultiplier = 10;
		intervalBetweenFlames = 30;
		timeToLive = 1000;
	}
	Explosion(float dampeningValue, int temperatureValue, int massMultiplierValue,
			int randomFactorialValue, float staticFactorialValue,
			int flameMultiplierValue, int flameIntervalValue, int timeToLiveValue, int type)
	{
		massDampening = dampeningValue;
		temperature = temperatureValue;
		massMultiplier = massMultiplierValue;
		randomFactorial = randomFactorialValue;
		staticFactorial = staticFactorialValue;
		flameMultiplier = flameMultiplierValue;
		intervalBetweenFlames = flameIntervalValue;
		timeToLive = timeToLiveValue;
		this.type = type;
	}
	/**
	 * Copies the settings and timing flags; in the copy, hitTime, sampleBufferPos and
	 * partOfASequence keep their defaults.
	 */
	public Explosion copyMe()
	{
		Explosion ex = new Explosion();
		ex.massDampening = this.massDampening;
		ex.temperature = this.temperature;
		ex.massMultiplier = this.massMultiplier;
		ex.randomFactorial = this.randomFactorial;
		ex.staticFactorial = this.staticFactorial;
		ex.flameMultiplier = this.flameMultiplier;
		ex.intervalBetweenFlames = this.intervalBetweenFlames;
		ex.timeToLive = this.timeToLive;
		ex.type = this.type;
		ex.explosionTime = this.explosionTime;
		ex.secondBoom = this.secondBoom;
		ex.timeIsNow = this.timeIsNow;
		return ex;
	}
	
	public float getMassDampening() {
		return massDampening;
	}

	public void setMassDampening(float massDampening) {
		this.massDampening = massDampening;
	}

	/**
	 * Opaque until hitTime is set, then a linear fade: a lifetime of 1000 at 250 ms after the hit
	 * gives 0.75. Past the lifetime the result is negative.
	 */
	public float getAlpha()
	{
		if(this.hitTime == 0)
		{
			return 1;
		}
		return (float)(this.timeToLive - (Sys.getTime() - this.hitTime))/this.timeToLive;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
}
