/*
 * Manages OpenAL sound for explosions. loadALData reads each wave file named in fileet into its
 * own buffer and binds it to a matching source, and setListenerValues places the listener at the
 * origin facing down negative z. The class also owns a list of explosion sequence patterns built
 * in the constructor. checkSequences runs each pattern over the shared explosion list so that
 * matching runs get samples and timings. cleanUp shuts OpenAL down through AL.destroy.
 */
package peli;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.util.WaveData;

public class Music {
	private Random rand = new Random();
	private long lastTime = 0;
	private long timeInterval = 0;
	private ArrayList<Explosion> posahdukset = new ArrayList<Explosion>();
	private ArrayList<Sekvenssi> sekvenssit;
	private String[] fileet = { "" };


	private int timeBetweenBeats = 787;
	private long startTime;
	private boolean playSound = true;

	/**
	 * Field initializers run in declaration order, so fileet must stay above these buffers. They
	 * are sized at one int per file and three floats per source.
	 */
	IntBuffer buffer = BufferUtils.createIntBuffer(fileet.length);
	IntBuffer source = BufferUtils.createIntBuffer(fileet.length);
	FloatBuffer sourcePos = BufferUtils.createFloatBuffer(3 * fileet.length);
	FloatBuffer sourceVel = BufferUtils.createFloatBuffer(3 * fileet.length);
	/**
	 * flip resets the position to zero after put, so OpenAL reads the three values from the start.
	 */
	FloatBuffer listenerPos = BufferUtils.createFloatBuffer(3)
			.put(new float[] { 0.0F, 0.0F, 0.0F }).flip();
	FloatBuffer listenerVel = BufferUtils.createFloatBuffer(3)
			.put(new float[] { 0.0F, 0.0F, 0.0F }).flip();
	/**
	 * The first three floats are the "at" direction and the last three the "up" direction, as
	 * OpenAL's orientation expects.
	 */
	FloatBuffer listenerOri = BufferUtils.createFloatBuffer(6)
			.put(new float[] { 0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F }).flip();

	/**
	 * Builds three patterns: the default four type-1 explosions, two type-2 explosions using
	 * sample 1, and three type-3 explosions using sample 6, with each step 100 apart.
	 */
	Music() {
		this.sekvenssit = new ArrayList<Sekvenssi>();
		this.sekvenssit.add(new Sekvenssi());
		Sekvenssi toinen = new Sekvenssi();
		toinen.setFrekvenssit(new int[] { 100, 100 });
		toinen.setPosahdukset(new int[] { 2, 2 });
		toinen.setSamplet(new int[] { 1, 1 });
		this.sekvenssit.add(toinen);
		Sekvenssi kolmas = new Sekvenssi();
		kolmas.setFrekvenssit(new int[] { 100, 100, 100 });
		kolmas.setPosahdukset(new int[] { 3, 3, 3 });
		kolmas.setSamplet(new int[] { 6, 6, 6 });
		this.sekvenssit.add(kolmas);
	}

	/**
	 * Returns 1 when all buffers and sources are set up without an OpenAL error and 0 otherwise. A
	 * missing file also deletes the generated buffers before returning 0.
	 */
	int loadALData() {
		AL10.alGenBuffers(this.buffer);
		if (AL10.alGetError() != AL10.AL_NO_ERROR) {
			return 0;
		}
		FileInputStream fin = null;
		int bufferPos = 0;
		for (String s : this.fileet) {
			try {
				fin = new FileInputStream(s);
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				AL10.alDeleteBuffers(this.buffer);
				return 0;
			}
			WaveData waveFile = WaveData.create(new BufferedInputStream(fin));
			try {
				// The wave data has already been read, so the stream can be closed before
				// uploading; a failure to close is ignored.
				fin.close();
			} catch (IOException ignored) {
			}
			AL10.alBufferData(this.buffer.get(bufferPos), waveFile.format,
					waveFile.data, waveFile.samplerate);
			// The samples now live in the OpenAL buffer, so the Java-side copy is released.
			waveFile.dispose();
			bufferPos++;
		}
		AL10.alGenSources(this.source);
		bufferPos = 0;
		for (String s : this.fileet) {
			// Source i plays buffer i with unit pitch and gain, the shared zeroed position and
			// velocity, and no looping.
			AL10.alSourcei(this.source.get(bufferPos), AL10.AL_BUFFER,
					this.buffer.get(bufferPos));
			AL10.alSourcef(this.source.get(bufferPos), AL10.AL_PITCH, 1.0F);
			AL10.alSourcef(this.source.get(bufferPos), AL10.AL_GAIN, 1.0F);
			AL10.alSource(this.source.get(bufferPos), AL10.AL_POSITION, this.sourcePos);
			AL10.alSource(this.source.get(bufferPos), AL10.AL_VELOCITY, this.sourceVel);
			AL10.alSourcei(this.source.get(bufferPos), AL10.AL_LOOPING, AL10.AL_FALSE);
			bufferPos++;
		}
		// alGetError reports the first error since the last check, so this catches failures from
		// any call after the alGenBuffers check.
		if (AL10.alGetError() == AL10.AL_NO_ERROR) {
			return 1;
		}
		return 0;
	}

	void setListenerValues() {
		AL10.alListener(AL10.AL_POSITION, this.listenerPos);
		AL10.alListener(AL10.AL_VELOCITY, this.listenerVel);
		AL10.alListener(AL10.AL_ORIENTATION, this.listenerOri);
	}

	void killALData() {
	}

	public void execute() {
	}

	public void cleanUp() {
		killALData();
		AL.destroy();
	}

	public void playMusic(int type) {
	}

	public void checkSequences() {
		Iterator<Sekvenssi> iterator = this.sekvenssit.iterator();
		while (iterator.hasNext()) {
			Sekvenssi sequence = iterator.next();
			sequence.checkSequence(this.posahdukset);
		}
	}

	public void Live() {
	}

	public long getExplosionDelay(Explosion e) {
		return 1L;
	}

	public void flipSound() {
		if (this.playSound) {
			this.playSound = false;
		} else {
			this.playSound = true;
		}
	}
}
