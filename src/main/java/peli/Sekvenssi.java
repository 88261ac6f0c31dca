package peli;

import java.util.ArrayList;

public class Sekvenssi {
	int[] posahdukset;

	Sekvenssi() {
		this.posahdukset = new int[4];
		this.posahdukset[0] = 1;
		this.posahdukset[1] = 1;
		this.posahdukset[2] = 1;
		this.posahdukset[3] = 1;
		int[] initialSamples = new int[4];
		initialSamples[3] = 5;
		this.samplet = initialSamples;
		this.frekvenssit = new int[] { 100, 100, 100, 100 };
	}

	int[] samplet;
	int[] frekvenssit;

	public void setSamplet(int[] samples) {
		this.samplet = samples;
	}

	public void setPosahdukset(int[] positions) {
		this.posahdukset = positions;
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

			for (laskuri = 0; (laskuri < this.posahdukset.length)
					&& (((Explosion) explosions.get(t + laskuri)).type == this.posahdukset[laskuri])
					&& (!((Explosion) explosions.get(t + laskuri)).partOfASequence); laskuri++) {
			}
			if (laskuri == this.posahdukset.length) {
				sekvenssit++;
				((Explosion) explosions.get(t)).sampleBufferPos = this.samplet[0];
				for (int j = 1; j < this.frekvenssit.length; j++) {
					((Explosion) explosions.get(t + j)).explosionTime = (this.frekvenssit[j] + ((Explosion) explosions
							.get(t + j - 1)).explosionTime);
					((Explosion) explosions.get(t + j)).partOfASequence = true;
					((Explosion) explosions.get(t + j)).sampleBufferPos = this.samplet[j];
				}
			}
		}
	}
}
