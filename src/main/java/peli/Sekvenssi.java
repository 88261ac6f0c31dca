/*
 * Describes an explosion pattern as parallel arrays of explosion types, sample indices and time
 * gaps. checkSequence slides the pattern over an explosion list. At each run of matching types not
 * yet in a sequence, it gives each explosion its sample and schedules every later one a gap after
 * its predecessor.
 */
package peli;

import java.util.ArrayList;

public class Sekvenssi {
	int[] posahdukset;

	/**
	 * The default pattern is four type-1 explosions 100 apart. Samples are 0 for the first three
	 * and 5 for the last, since new int arrays start at zero.
	 */
	Sekvenssi() {
		this.posahdukset = new int[4];
		this.posahdukset[0] = 1;
		this.posahdukset[1] = 1;
		this.posahdukset[2] = 1;
		this.posahdukset[3] = 1;
		this.samplet = new int[4];
		this.samplet[3] = 5;
		this.frekvenssit = new int[] { 100, 100, 100, 100 };
	}

	int[] samplet;
	int[] frekvenssit;

	public void setSamplet(int[] samples) {
		this.samplet = samples;
	}

	public void setPosahdukset(int[] explosionTypes) {
		this.posahdukset = explosionTypes;
	}

	public void setFrekvenssit(int[] frequencies) {
		this.frekvenssit = frequencies;
	}

	public void checkSequence(ArrayList<Explosion> explosions) {
		int sekvenssit = 0;
		int laskuri = 0;
		for (int t = 0; t < explosions.size(); t++) {
			if (t + this.posahdukset.length > explosions.size()) {
				return;
			}

			// Counts how many explosions from t onward match the pattern; the body is empty
			// because all checks are in the condition.
			for (laskuri = 0; (laskuri < this.posahdukset.length)
					&& (explosions.get(t + laskuri).type == this.posahdukset[laskuri])
					&& (!explosions.get(t + laskuri).partOfASequence); laskuri++) {
			}
			if (laskuri == this.posahdukset.length) {
				sekvenssit++;
				explosions.get(t).sampleBufferPos = this.samplet[0];
				// Starts at 1 so the first explosion keeps its own time: a first explosion at T
				// with gaps of 100 puts the next ones at T+100 and T+200.
				for (int j = 1; j < this.frekvenssit.length; j++) {
					explosions.get(t + j).explosionTime = (this.frekvenssit[j] + explosions.get(t + j - 1).explosionTime);
					explosions.get(t + j).partOfASequence = true;
					explosions.get(t + j).sampleBufferPos = this.samplet[j];
				}
			}
		}
	}
}
