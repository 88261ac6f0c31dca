/*
 * Loads the game's blueprints from one text file into the given Model. A top-level loop reads a
 * line, skips blank and '#' lines, and hands the line to a reader chosen by its first word. Block
 * readers keep pulling lines from the same shared scanner up to an "end" line, so the loop resumes
 * after the whole block. readGrid leaves the rounded-up half size of the last grid in xPlus and
 * yPlus, and readPlayer, readEnemy and readBullet copy those right after calling it. Label texts
 * are drawn into an AWT image and turned into atoms, filling the Labels map that readAssets builds
 * first.
 */
package peli;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

//Reads the game's ships, enemies, bullets, explosions, waves and labels from Assets/Official/assets.txt
public class AssetsReader
{
	static final String TIEDOSTO = "Assets/Official/assets.txt";

	private Model world;
	private Scanner scanner;
	/**
	 * Half width and half height of the grid read last; they are only valid right after readGrid
	 * returns.
	 */
	private int xPlus;
	private int yPlus;

	public void readAssets(Model world, Labels l)
	{
		this.world = world;
		// The fresh map holds exactly these eight world labels, so a label line must name one of
		// them or labelBullseye; any other name finds no label and fails at setText.
		l.labels = new HashMap<String, Label>();
		l.labels.put("jumpComplete", world.jumpComplete);
		l.labels.put("enemyFleetDetected", world.enemyFleetDetected);
		l.labels.put("threatLevelLow", world.threatLevelLow);
		l.labels.put("weaponSystems", world.weaponSystems);
		l.labels.put("shields", world.shields);
		l.labels.put("engine", world.engine);
		l.labels.put("ok", world.ok);
		l.labels.put("component", world.component);
		try
		{
			scanner = new Scanner(new FileReader(TIEDOSTO));
			while(scanner.hasNextLine())
			{
				String rivi = scanner.nextLine().trim();
				if(rivi.isEmpty() || rivi.startsWith("#"))
					continue;
				// The ifs are not chained with else, but the first words differ, so at most one
				// reader runs per line; a line with an unknown first word is ignored.
				String[] s = rivi.split("\\s+");
				if(s[0].equals("player"))
					readPlayer();
				if(s[0].equals("enemy"))
					readEnemy(s);
				if(s[0].equals("brain"))
					readBrain(Integer.parseInt(s[1]));
				if(s[0].equals("bullet"))
					readBullet(s, rivi);
				// Layout is explosion key f i i i f i i i, and s[1] is both the map key and the
				// last constructor argument.
				if(s[0].equals("explosion"))
					world.explosionBluePrints.put(Integer.parseInt(s[1]), new Explosion(Float.parseFloat(s[2]), Integer.parseInt(s[3]),
							Integer.parseInt(s[4]), Integer.parseInt(s[5]), Float.parseFloat(s[6]), Integer.parseInt(s[7]),
							Integer.parseInt(s[8]), Integer.parseInt(s[9]), Integer.parseInt(s[1])));
				if(s[0].equals("wave"))
					readWave(s);
				if(s[0].equals("label"))
					readLabel(s, rivi, l);
			}
			scanner.close();
		}
		catch (IOException e)
		{
			// FileReader's FileNotFoundException is an IOException, so a missing file also ends
			// here; parse errors and a block without "end" are not caught.
			throw new IllegalStateException(TIEDOSTO + " can't be read", e);
		}
	}

	//player: the grid; its atoms show their material's colour
	private void readPlayer()
	{
		// false keeps each atom's own colour null, so the atoms show their material's palette
		// entry; the player gets a single frame.
		ArrayList<Atom> kuva = readGrid(false);
		world.playersAtoms = new ArrayList<ArrayList<Atom>>();
		world.playersAtoms.add(kuva);
		world.playerXplus = xPlus;
		world.playerYplus = yPlus;
	}

	//enemy type points speed shields weaponType explosionType, then the grid
	private void readEnemy(String[] s)
	{
		int type = Integer.parseInt(s[1]);
		Enemy e = new Enemy(0, 0, 0, world, type, false, false);
		e.setPoints(Integer.parseInt(s[2]));
		e.speed = Float.parseFloat(s[3]);
		e.shields = Integer.parseInt(s[4]);
		e.weaponType = Integer.parseInt(s[5]);
		// Maps the enemy type to the explosion type given in s[6].
		world.entitiesAndExplosions.put(type, Integer.parseInt(s[6]));
		// readGrid must run before setCoordLimits because it sets xPlus and yPlus; true gives
		// every atom its own clone of the palette colour, so recolouring one atom leaves the
		// shared palette arrays alone.
		e.setRep(toRep(readGrid(true)));
		e.setCoordLimits(xPlus, yPlus);
		world.enemyBluePrints.add(e);
	}

	//bullet deadlyToEnemies deadlyToPlayer shields speed type..., then the grid
	private void readBullet(String[] s, String rivi)
	{
		// With limit 6 the rest of the line stays in the sixth piece, so the type may hold spaces:
		// "bullet true false 3 2.5 big laser" gives the type "big laser".
		String type = rivi.split("\\s+", 6)[5];
		Bullet b = new Bullet(type, Boolean.parseBoolean(s[1]), Boolean.parseBoolean(s[2]), Integer.parseInt(s[3]),
				Float.parseFloat(s[4]), toRep(readGrid(true)), null);
		b.setCoordLimits(xPlus, yPlus);
		world.bulletBluePrints.add(b);
	}

	//brain type, then an order a line: "kind" or "kind: value"
	private void readBrain(int type)
	{
		Brain b = new Brain();
		b.enemyType = type;
		// Blank and '#' lines inside a block are not skipped here; such a line becomes an order of
		// that text with a null value.
		for(String rivi : readUntilEnd())
		{
			String[] osat = rivi.split(":");
			String kind = osat[0].trim().intern();		//Enemy and Brain compare the kinds with ==
			Object value = null;
			if(osat.length > 1)
			{
				// Numbers may be separated by spaces or commas. "kind: 10, -5" gives Point(10,
				// -5), "Change speed: 1.5" gives a Float, and "kind: 30" gives an Integer. With
				// three or more numbers, only the first is kept.
				String[] luvut = osat[1].trim().split("[\\s,]+");
				if(luvut.length == 2)
					value = new Point(Integer.parseInt(luvut[0]), Integer.parseInt(luvut[1]));
				else if(kind == "Change speed")
					value = Float.valueOf(luvut[0]);
				else
					value = Integer.valueOf(luvut[0]);
			}
			b.addOrder(new Idea(kind, value));
		}
		world.brainBluePrints.add(b);
	}

	//wave type minLevel maxLevel initialAmount increaseAmount skipLevelsDivisable, then the lines enemies, xDif, yDif and parents
	private void readWave(String[] s)
	{
		// Each line is a name and its numbers: "xDif 10 -10" maps xDif to {10, -10}. A repeated
		// name keeps its last line, and a missing name reaches Wave as null.
		HashMap<String, int[]> taulut = new HashMap<String, int[]>();
		for(String rivi : readUntilEnd())
		{
			String[] luvut = rivi.split("\\s+");
			int[] t = new int[luvut.length - 1];
			for(int j = 0; j < t.length; j++)
				t[j] = Integer.parseInt(luvut[j + 1]);
			taulut.put(luvut[0], t);
		}
		world.waves.add(new Wave(taulut.get("enemies"), taulut.get("xDif"), taulut.get("yDif"), taulut.get("parents"),
				Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]), Float.parseFloat(s[5]),
				Integer.parseInt(s[6]), world, Integer.parseInt(s[1])));
	}

	//label name red green blue text: the text's pixels in that colour
	private void readLabel(String[] s, String rivi, Labels l)
	{
		String teksti = rivi.split("\\s+", 6)[5];
		// Byte.parseByte accepts -128..127, so a colour part above 127 throws
		// NumberFormatException; each atom below gets its own clone of this array.
		byte[] color = {Byte.parseByte(s[2]), Byte.parseByte(s[3]), Byte.parseByte(s[4])};

		Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
		// The 1x1 image only supplies font metrics. The real image is sized to the text, so an
		// empty text would give a zero-width image, which BufferedImage rejects.
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
		int leveys = fm.stringWidth(teksti);
		int korkeus = fm.getHeight();
		BufferedImage kuva = new BufferedImage(leveys, korkeus, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = kuva.createGraphics();
		g.setFont(font);
		// Putting the baseline at the ascent makes the glyph tops start at row 0.
		g.drawString(teksti, 0, fm.getAscent());
		g.dispose();

		ArrayList<Atom> atomit = new ArrayList<Atom>();
		// A pixel counts as text when its blue channel is above 127. Atoms are centred as in
		// readGrid: a width of 20 and a height of 11 give x from -10 to 9 and y from -5 to 5.
		for(int y = 0; y < korkeus; y++)
			for(int x = 0; x < leveys; x++)
				if((kuva.getRGB(x, y) & 0xff) > 127)
					atomit.add(new Atom(x - leveys / 2, y - korkeus / 2, 1, color.clone()));

		// labelBullseye is a world field outside the Labels map, so it gets only its atoms and no
		// text.
		if(s[1].equals("labelBullseye"))
		{
			world.labelBullseye.setRep(toRep(atomit));
			return;
		}
		Label label = l.labels.get(s[1]);
		label.setText(teksti);
		label.setRep(toRep(atomit));
		if(label.leftSide)
			label.setSuurinx(leveys);		//the panel labels slide in from the right
	}

	//the lines of a block up to its "end"
	private ArrayList<String> readUntilEnd()
	{
		ArrayList<String> rivit = new ArrayList<String>();
		// Lines are trimmed, and the "end" line is consumed but not returned; without it,
		// Scanner.nextLine throws NoSuchElementException at the end of the file.
		String rivi = scanner.nextLine().trim();
		while(!rivi.equals("end"))
		{
			rivit.add(rivi);
			rivi = scanner.nextLine().trim();
		}
		return rivit;
	}

	//the grid up to "end": a digit is an atom of that material, '.' is empty; the centre of the grid is 0,0
	private ArrayList<Atom> readGrid(boolean ownColor)
	{
		ArrayList<String> rivit = readUntilEnd();
		// The width comes from the first row only; rows of another length are still read to their
		// own length, and an empty block fails here.
		int leveys = rivit.get(0).length();
		ArrayList<Atom> palautus = new ArrayList<Atom>();
		for(int y = 0; y < rivit.size(); y++)
		{
			for(int x = 0; x < rivit.get(y).length(); x++)
			{
				char c = rivit.get(y).charAt(x);
				if(c == '.')
					continue;
				// Any character but '.' becomes material c - '0', so '5' is 5; for a 5x3 grid, x
				// runs -2..2 and y runs -1..1.
				Atom a = new Atom(x - leveys / 2, y - rivit.size() / 2, c - '0');
				if(ownColor)
					a.color = a.getColor().clone();
				palautus.add(a);
			}
		}
		// Halves are rounded up: the 5x3 grid gives xPlus 3 and yPlus 2, and a 4-wide grid with x
		// -2..1 gives xPlus 2.
		xPlus = (leveys + 1) / 2;
		yPlus = (rivit.size() + 1) / 2;
		return palautus;
	}

	private static Atom[][] toRep(ArrayList<Atom> atomit)
	{
		// Wraps the atoms as a single frame, so rep[0] holds all of them.
		return new Atom[][] {atomit.toArray(new Atom[0])};
	}
}
