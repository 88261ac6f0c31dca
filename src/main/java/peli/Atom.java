package peli;

import java.util.Random;

//One point of everything drawn in the game. The coordinates are relative to the centre of its entity.
public class Atom
{
	//colours of the materials, 0..127 for glColor3b (View.changeColor has the same palette)
	private static final byte[] WHITE = {126, 126, 126};
	private static final byte[] ORANGE = {126, 69, 0};
	private static final byte[] MAUVE = {126, 0, 126};
	private static final byte[] YELLOW = {126, 126, 0};
	private static final byte[] RED = {126, 0, 0};
	private static final byte[] DARKGREY = {25, 25, 25};
	private static final byte[] LIGHTGREY = {102, 102, 102};
	private static Random rand = new Random();

	float x_coord;
	float y_coord;
	int material;
	byte[] color;		//own colour, null when the atom shows its material's colour
	float xVector;
	float yVector;
	int temperature;
	boolean sparkle = false;

	Atom(float x, float y, int material)
	{
		this.x_coord = x;
		this.y_coord = y;
		this.material = material;
	}

	Atom(float x, float y, int material, byte[] color)
	{
		this(x, y, material);
		this.color = color;
	}

	Atom(float x, float y, int material, float xVector, float yVector, int temperature)
	{
		this(x, y, material);
		this.xVector = xVector;
		this.yVector = yVector;
		this.temperature = temperature;
	}

	public byte[] getColor()
	{
		if(color != null)
			return color;
		switch(material)
		{
			case 2: return ORANGE;
			case 3: return MAUVE;
			case 4: return YELLOW;
			case 5: return RED;
			case 6: return DARKGREY;
			case 7: return LIGHTGREY;
			case 77: return new byte[] {126, (byte)(rand.nextInt(8) * 127 / 10), 0};	//fire
			default: return WHITE;
		}
	}

	//hottest white-yellow, then orange and red, black as the temperature nears 0
	public void setColorToTheTemperature()
	{
		color = new byte[] {channel(temperature, 0, 400), channel(temperature, 400, 1000), channel(temperature, 1000, 2000)};
	}

	private static byte channel(int t, int from, int to)
	{
		if(t <= from)
			return 0;
		if(t >= to)
			return 127;
		return (byte)((t - from) * 127 / (to - from));
	}

	public float getX() { return x_coord; }

	public float getY() { return y_coord; }

	public void setX(float x) { x_coord = x; }

	public void setY(float y) { y_coord = y; }

	public float getXVector() { return xVector; }

	public float getYVector() { return yVector; }

	public void setXVector(float v) { xVector = v; }

	public void setYVector(float v) { yVector = v; }
}
