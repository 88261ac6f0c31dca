/*
 * Runs the whole program's screen and input loop on top of an LWJGL display. start() creates the
 * window and loads images, the Model, the Universe and fonts, then each frame clears the screen,
 * draws whichever screen the views string names, steps the Model or Universe, and polls the
 * keyboard and mouse. Menu buttons (Boksi) and number selectors (arvoBoksi) are drawn and
 * hit-tested only when their viewOrigin matches views; pressing a non-toggle button sets views to
 * its viewDestination, and play screens go through startNewGame first. Key bindings live in the
 * inner Optiot object, which the help text, processKeyboard and the Options screens all read. The
 * fields pl, pl1, pl2, players, lastTime, delta and laskuri are shared and reset across the game,
 * campaign and game-over screens.
 */
package peli;

import GUI.Boksi;
import GUI.DrawingTools;
import GUI.Dropdownmenu;
import GUI.arvoBoksi;

import campaign.CampaignPlayer;
import campaign.Fleet;
import campaign.Planet;
import campaign.Scenario;
import campaign.StellarLocation;
import campaign.Universe;

import java.awt.Font;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.util.Log;

public class View
{	
	/**
	 * Created in start(); the same instance is handed to the Universe and the Gamestate, so all
	 * three see one game world.
	 */
	private Model world;		//Model
	private Gamestate tila;
	private Labels l;		//labels for particular model
	private TrueTypeFont font2;
	private TrueTypeFont font3;
	private TrueTypeFont font33;
	private TrueTypeFont font4;
	private TrueTypeFont font5;
	/**
	 * Loop exit flag checked beside the window's close request; within this class it is only ever
	 * set to false.
	 */
	private boolean suljetaan;
	/**
	 * Name of the screen being shown; start(), processKeyboard, processMouse and drawStartUI all
	 * branch on it, and button destinations are written into it.
	 */
	String views;		//jotta muuttujaa vaihtamalla mennää eri kohtiin
	/**
	 * Name of the key captured while rebinding; null means nothing has been captured yet, and
	 * viewOptions replaces null with a prompt.
	 */
	String option;
	private Enemy malli;
	private int xsize;
	private int ysize;
	/**
	 * Scale factor used as the GL point size and to multiply model coordinates into screen pixels.
	 */
	private int zoomlevel;
	private Hiscoretable taulu;
	private String nimi;
	/**
	 * Set when Return ends hiscore name entry; viewGameOver consumes it and clears it again.
	 */
	boolean t;
	/**
	 * True while a highlighted Options box is waiting for a new key; it stops further highlighting
	 * and routes key events to the capture code.
	 */
	boolean changingOption;
	/**
	 * Remembers that mouse button 0 went down in an earlier frame, so a later frame with the
	 * button up can be treated as a release.
	 */
	boolean klicka;
	
	private int achievementX = 50; // Location of first achievement icon
	private int achievementY = 150; // Location of first achievement icon
		
	
	private Universe maailma;
	
	/**
	 * Planet picked with the Left arrow on the campaign screen; currentPlanet is its index in the
	 * Universe's planet list.
	 */
	private Planet current;
	private int currentPlanet;
	
	/**
	 * Tactical display colours recomputed in the game loop while either player holds the tactical
	 * display key.
	 */
	private Color tactDispl;
	private Color tactDispl2;
	/**
	 * Start Campaign button, kept frozen until a scenario is chosen in the dropdown.
	 */
	private Boksi sc;
	private Boksi switchshowPlanetNames;
	private Boksi switchshowPlanetProduction;
	private Boksi switchshowPlanetSize;
	private Boksi switchResources;
	
	private ArrayList<String> campaignHelpText;
	private Dropdownmenu scenarios; //users selected scenario
	private ArrayList<Scenario> skenaariot; // ArrayList of different scenarios
	private DrawingTools dt;

	private ArrayList<Boksi> boksit;
	private ArrayList<arvoBoksi> arvoBoksit;
	
	/**
	 * Its value decides how many "Enemy Planets" selectors processMouse keeps after the first
	 * three boxes in arvoBoksit.
	 */
	private arvoBoksi numberOfEnemies;

	
	private Image nonAchieved;
	private Image achieved;
	private Image bullseye;
	/**
	 * Achievement under the mouse, recomputed by processMouse every frame on the Achievements
	 * screen and read by viewAchievements.
	 */
	Achievement hoveringAchievement;
	
	/**
	 * Current key bindings and the Options screen boxes used to change them.
	 */
	private Optiot valinnat;
		
	/**
	 * GL handles used by setupQuad, drawWorld and destroyOpenGL.
	 */
	private int vaoId = 0;
	private int vboId = 0;
	private int vbocId = 0;
	private int vertexCount = 0;
	private int indicesCount = 0;
	private int vboiId;
	
	private int fsId;

	private int pId;
	private float[] vertices;
	private float[] colors;
	
	/**
	 * Frames counted during the last second of game or campaign time.
	 */
	int fps;
	
	
	private Random rand;
	private Player pl1;	//pelaaja	
	private Player pl2;
	private ArrayList<Player> players;
	/**
	 * Player whose summary and hiscore entry the game-over screen shows; it moves from pl1 to pl2
	 * in two-player games.
	 */
	Player pl;
	/**
	 * Becomes true the first time a hiscore name matches the unlock word, so the extra start-menu
	 * button is added only once.
	 */
	private boolean ninja;
	/**
	 * Whether each player's final score qualified for the hiscore table, computed once when the
	 * game ends.
	 */
	private boolean pl1hiscore;	//boolean for hiscore table
	private boolean pl2hiscore;
		
	/**
	 * Halved each frame the tactical display is held, down to 1, and doubled back to 128
	 * otherwise; from 128 it reaches 1 in seven frames.
	 */
	private int componentTimer; //time elapsed with tactical display in use
	ArrayList<String> tt;	//text array used multiple times in drawing text


	double laskuri = 0;	//counter for fps
	long delta;			//delta counter initialized
	long lastTime;		//time drawing started, reset at game over for gameover time counting

	boolean campaignStart = true;
	
	/**
	 * True only while Tab is held on the campaign screen; viewCampaign draws the help overlay
	 * then.
	 */
	private boolean campaignHelp;
	/**
	 * Time the quick-change key was first seen held; 0 means it is not being held.
	 */
	private long dashTimer;
	
	Graphics g;
	
	//initialization of various classes, and variables needed during running the game
	View(int xkoko, int ykoko, int zoom, Hiscoretable tab, Gamestate stat){		

		// Only menu objects and flags are built here; images, fonts and the Model are created in
		// start() after the display exists.
		taulu = tab;
		tila = stat;		
		tactDispl = Color.gray;
		tactDispl2 = Color.gray;
		// Starts at its largest value, the state for a tactical display that is off.
		componentTimer = 128;
		changingOption = false;
		klicka = false;
		pl2hiscore = false;
		pl1hiscore = false;
		skenaariot = new ArrayList<Scenario>();
		boksit = new ArrayList<Boksi>();
		arvoBoksit = new ArrayList<arvoBoksi>();
		// The Optiot constructor lays out one key box per binding at x 400, 25 pixels apart.
		valinnat = new Optiot(xkoko,ykoko);
		
		players = new ArrayList<Player>();
		g = new Graphics();

		ninja = false;
		
		zoomlevel = zoom;
		xsize = xkoko;
		ysize = ykoko;
		views = "Start";
		rand = new Random();
		// A third of the width, so the main buttons span the middle third; a 900-pixel window
		// gives buttons from x 300 to 600.
		int xboksi = xkoko/3;
		dt = new DrawingTools(xsize);
		
		//create boksit showing various options on menus and different views.
		//Start menu, start a new one player or 2player game, read about the game in different sections, change options etc.		
		boksit.add(new Boksi("Start 1 player game",new Point(xboksi,ykoko/100*65),new Point(xboksi*2,ykoko/100*69),"Start","Game", dt));
		// Heights use integer division before multiplying, so a 750-pixel window gives 750/100*70
		// = 7*70 = 490 rather than 525.
		boksit.add(new Boksi("Start 2 player game",new Point(xboksi,ykoko/100*70),new Point(xboksi*2,ykoko/100*74),"Start","twoPlayer", dt));
		boksit.add(new Boksi("Achievements",new Point(xboksi/2,ykoko/100*65),new Point(xboksi-6,ykoko/100*69),"Start","Achievements", dt));		
		boksit.add(new Boksi("Campaign",new Point(xboksi,ykoko/100*75),new Point(xboksi*2,ykoko/100*79),"Start","Campaign options", dt));
		boksit.add(new Boksi("Help",new Point(xboksi,ykoko/100*80),new Point(xboksi*2,ykoko/100*84),"Start","Help", dt));
		boksit.add(new Boksi("Hiscore Table",new Point(xboksi,ykoko/100*90),new Point(xboksi*2,ykoko/100*94),"Start","Hiscoretable", dt));
		boksit.add(new Boksi("1PL Options",new Point(xboksi,ykoko/100*95),new Point(xkoko/2-3,ykoko/100*99),"Start","Options1", dt));
		boksit.add(new Boksi("2PL Options",new Point(xkoko/2+3,ykoko/100*95),new Point(xboksi*2,ykoko/100*99),"Start","Options2", dt));
		
		
		// processMouse checks the highlight of every listed button, so frozen state is the only
		// thing keeping this one inert until viewCampaignOptions clears it.
		sc = new Boksi("Start Campaign",new Point(xboksi,ykoko/100*80),new Point(xboksi*2,ykoko/100*84),"Campaign options","Campaign", dt);
		sc.setFrozen(true);
		boksit.add(sc);

		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Campaign options","Start", dt));
		// The first three selectors must stay in this order (neutral planets, own planets, number
		// of enemies): processMouse counts enemy rows from position three and startNewGame reads
		// values by position.
		arvoBoksit.add(new arvoBoksi("Neutral Planets","1",0,-1,new Point(200,200),new Point(150,400),"Campaign options", dt,true));
		arvoBoksit.add(new arvoBoksi("Own Planets","1",1,-1,new Point(200,230),new Point(150,400),"Campaign options", dt, true));
		numberOfEnemies = new arvoBoksi("Number of enemies","1",1,14,new Point(200,260),new Point(250,400),"Campaign options", dt, true);
		arvoBoksit.add(numberOfEnemies);
		boksit.add(new Boksi("Back",new Point(0,ykoko/100*97),new Point(xboksi/2,ykoko/100*100),"Campaign","Campaign options", dt));
		
		// These four toggles sit on the campaign screen with an empty destination; processMouse
		// flips them on release with switchToggle instead of changing the screen, and viewCampaign
		// reads isOn.
		switchshowPlanetNames = new Boksi("Plt Names",new Point(xkoko-70,ykoko/100*95),new Point(xkoko,ykoko/100*99),"Campaign","", dt);
		switchshowPlanetNames.isToggle = true;
		boksit.add(switchshowPlanetNames);
		
		switchshowPlanetProduction = new Boksi("Prod",new Point(xkoko-70,ykoko/100*90),new Point(xkoko,ykoko/100*94),"Campaign","", dt);
		switchshowPlanetProduction.isToggle = true;
		boksit.add(switchshowPlanetProduction);
		
		switchshowPlanetSize = new Boksi("Plt Size",new Point(xkoko-70,ykoko/100*85),new Point(xkoko,ykoko/100*89),"Campaign","", dt);
		switchshowPlanetSize.isToggle = true;
		boksit.add(switchshowPlanetSize);
		
		switchResources = new Boksi("Show Rsc",new Point(xkoko-70,ykoko/100*80),new Point(xkoko,ykoko/100*84),"Campaign","", dt);
		switchResources.isToggle = true;
		boksit.add(switchResources);
		setupCampaignHelpText();
		
		// One Back button per secondary screen, all at the same place, each visible only on its
		// own screen.
		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Achievements","Start", dt));
		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Help","Start", dt));
		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Hiscoretable","Start", dt));
		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Options1","Start", dt));
		boksit.add(new Boksi("Back to Main Menu",new Point(xboksi,ykoko/100*85),new Point(xboksi*2,ykoko/100*89),"Options2","Start", dt));

		suljetaan = false;
		
		// Hiscore name being typed; cleared after it is saved.
		nimi = new String();
		t = false;
		tt = new ArrayList<String>();
	}
	
	
	/**
	 * Lines drawn by viewCampaign while Tab is held, 15 pixels apart on a grey rectangle sized to
	 * the list.
	 */
	private void setupCampaignHelpText(){
		campaignHelpText = new ArrayList<String>();
		
		campaignHelpText.add("Welcome to the Goldwingu Campaign Mode!");
		campaignHelpText.add("Attack enemy fleets with your ship to give us a chance to build our own production capacity.");
		campaignHelpText.add("Click on a planet or an enemy fleet to attack it.");
		campaignHelpText.add("");
		campaignHelpText.add("Adjust GUI with buttons on the right hand bottom corner");
		campaignHelpText.add("Show Rsc: toggles showing whether the planet has a shipyard 'S' and/or fuel depot 'D',");
		campaignHelpText.add("and also number of planetary defences and the production value for the planet.");
		campaignHelpText.add("Plt Size: toggles the size of planets on screen.");
		campaignHelpText.add("Prod: toggles showing the production capability of the planet");
		campaignHelpText.add("Plt Names: toggles showing the planets names on screen.");
		campaignHelpText.add("");
		campaignHelpText.add("At the top right corner you can see some info on the players: ");
		campaignHelpText.add("Name of player: Total # of planets / # planets with a shipyard : Current mode : # of the ships in all fleets ");
		campaignHelpText.add("");
		campaignHelpText.add("Question marks on the screen represent locations that might offer benefits upon visiting them.");
		campaignHelpText.add("Also displayed on screen are the limits of players fueltanks for both one-way and two-trips. ");
		
		
	}
	
	//Method for changing the color of points drawn with GL_Points.
	// @Param Atom
	public void changeColor(Atom atom){
		// White is set first, so a material code matched by no case (the default branch does
		// nothing) still draws white.
		GL11.glColor3f(0.99f,0.99f,0.99f);
		switch(atom.material) {
		case 1: GL11.glColor3f(0.99f,0.99f,0.99f);break;	//white
		case 2: GL11.glColor3f(0.99f,0.54f,0.0f);break;	//orange
		case 3: GL11.glColor3f(0.99f,0.0f,0.99f);break;		//mauve
		case 4: GL11.glColor3f(0.99f,0.99f,0.0f);break;		//yellow
		case 5: GL11.glColor3f(0.99f,0.0f,0.0f);break;		//red
		case 6: GL11.glColor3f(0.2f,0.2f,0.2f);break;
		case 7: GL11.glColor3f(0.8f,0.8f,0.8f);break;
		// rand.nextInt(8) gives 0 to 7, so red here ranges 0.0 to 0.7 and changes every call,
		// making these points flicker between red and yellow-orange.
		case 77: float red = rand.nextInt(8)/10f;
			GL11.glColor3f(0.99f,red,0.0f);break;
		default: break;
		}		
	}
	
	//simple method to setup text mode related attributes
	public void GLSetupForText(){
		// Alpha blending is needed for font textures to draw over the scene; callers switch
		// blending off again when done.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	//write justified text in y row with color c
	//String f, arg color c
	public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c){
		// Centres horizontally: a 200-pixel string on an 800-pixel window starts at x 300.
		f.drawString((xsize-f.getWidth(s))/2,y,s,c);
	}
	
	//write array of text lines with color c
	public void drawTextArray(TrueTypeFont f, ArrayList<String> ss, int x, int y, Color c, boolean justified){
		// Lines start one font height below y because j is incremented before use: y 100 with a
		// 15-pixel font puts the first line at 115. x is ignored when justified is true.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		int j = 0;
		for (String k : ss){
			j++;
			if (justified){
			drawJustifiedText(f,y+(j*f.getHeight()),k,c);
			} else drawText(f,x,y+(j*f.getHeight()),k,c);
		}
		GL11.glDisable(GL11.GL_BLEND);
	}

	//also should be a method to update delta and FPS
	public void updateDeltaAndFPS(){
		
	}
	
	//initialisize View, create a new Display that shows various options and views
	public void start() throws InterruptedException
	{
			
		// Failure to open the display ends the process, since nothing else can run without it.
		try {
			PixelFormat pixelFormat = new PixelFormat(); //TODO: check prerequisities
			Display.setDisplayMode(new DisplayMode(xsize,ysize));

			Display.create(pixelFormat);
			Display.setTitle("Goldwingu!");

			
		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(0);
		}
	
		try {
			// Slick logging is quietened before loading; a failed image load only prints a stack
			// trace, so that image stays null.
			Log.setVerbose(false);
			nonAchieved = new Image("notAchieved.png");
			achieved = new Image("achieved.png");
			bullseye = new Image("/Assets/Official/bullseye.png");
		} catch (SlickException e) {
			e.printStackTrace();
		}
		world = new Model(xsize-200,ysize,zoomlevel,tila); //World is smaller than screen due to UI components on right side
		l = new Labels();
		
		maailma = new Universe(world);	//initialize Universe containing stellar locations, fleets and planets	
		// Fills the Model and the Labels from asset files before anything reads them.
		AssetsReader assReader = new AssetsReader();
		assReader.readAssets(world,l);
		// Template enemy whose shape is drawn for enemy fleets travelling between locations on the
		// campaign map.
		malli =world.getCopyOfEnemy(1,0,0,0);		
		// Gamestate receives the world and universe first because the achievement calls that
		// follow read them.
		tila.setWorldAndMaailma(world,maailma);
		tila.prepareAchievements();
		tila.checkAllreadyAchievedAchievements();
		tila.checkForAchievements();
		
		GL11.glDisable(GL11.GL_DEPTH_TEST);	// no depths in 2d...

		// Orthographic projection with top and bottom swapped so (0,0) is the top-left pixel;
		// mouse positions are flipped to match with ysize - Mouse.getY() elsewhere.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glOrtho(0, xsize, ysize, 0, -1, 1);
		
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glViewport(0,0,xsize,ysize);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		
		// Each atom of a game entity is one GL point, so the point size follows the zoom.
		GL11.glPointSize(zoomlevel);
		prepareFonts();
		
		// Must follow prepareFonts because the dropdown is built with font2.
		prepareScenarios();

		try {
			Keyboard.create();
		} catch (LWJGLException e1) {
			e1.printStackTrace();
		}
		// delta and lastTime are shared with the FPS counters and the game-over timeout, which
		// both reset lastTime.
		delta = 0; //elapsed time of View
		lastTime = Sys.getTime();	//time drawing started
		
		while(!Display.isCloseRequested() && !suljetaan){	//program is not closed yet or user chose Exit option
			
			
			// Time since lastTime; the FPS counters treat 1000 of these units as one second.
			delta = Sys.getTime() - lastTime;
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT); //clear screen
						
			
			//Draw views which content depends on the "views" selected.
			// TODO: timed draw? 
			if (views == "Help") viewHelp();
			
			// The screen checks run one after another in one pass, so a screen that changes views
			// can let a later check in the same pass draw the new screen at once.
			if (views == "Start") viewStart();
			
			if (views == "Game Over"){	//Viewing after killed, check Highscores
				viewGameOver(delta);	
			}
									
			if (views == "Hiscoretable") viewHighscoretable();
			
			if (views == "Achievements") viewAchievements();
			
			if (views == "Campaign options") viewCampaignOptions();
			
			if (views == "Options1" || views == "Options2") viewOptions();

			//Campaign view
			if (views == "Campaign"){
				// Frames are counted until delta reaches 1000, then the count becomes fps and
				// lastTime restarts; with the 60-per-second sync this settles near 60.
				if (delta < 1000){	//Count fps
					laskuri++;
				} else {
					lastTime = Sys.getTime();
					fps = (int) laskuri;
					laskuri = 0;
				} //Fps count end
				viewCampaign();
				
			} //Campaign end
						
			//same loop used for both one and two-player mode, use GameMode to make sure both players get hiscore
			//Game mode. One or two players.
			if (views == "Game" || views == "twoPlayer"){
				if (delta < 1000){	//Count fps
					laskuri++;
				} else {
					lastTime = Sys.getTime();
					fps = (int) laskuri;
					laskuri = 0;
				} //Fps count end
				// The HUD is drawn before Model.Live advances and draws the world for this frame.
				drawUI();
				world.Live();		//Model.Live takes care of handling model and producing viewable entities to screen.
				
				//Tactical Display draws extra content if required and not destroyed
				if (pl1.getTacticalDisplay() || pl2.getTacticalDisplay()){	//if tacticaldisplay is used, the color can change
					tactDispl = tacticalDisplayColor(pl1);
					tactDispl2 = tacticalDisplayColor(pl2);
				}
				
				// A finished campaign battle hands control back to the campaign map; afterMath
				// gets whether player 1 survived and how many enemies remain.
				if (world.getState() == "Campaign Over" || world.getState() == "Special Over"){	//Check if campaign over, and notify Universe about it.
					views = "Campaign";
					tila.checkForAchievements();
					maailma.afterMath(world.getPlayer(1).isAlive(),world.getEnemies().size());
				}
				
				// Both players are checked for the hiscore table, and lastTime restarts so
				// viewGameOver can time its 10-second wait.
				if (world.getState() == "Game Over"){	//Check who died and check both players for hiscores
					views = "Game Over";
					pl1hiscore = taulu.checkScores(pl1.getScore());
					pl2hiscore = taulu.checkScores(pl2.getScore());
					lastTime = Sys.getTime(); //reset timer for gameover time counting
				}
			}
			
			//Next commands are run every loop. Always check for keyboard and mouse activity.
			processKeyboard();
			// Input is read after drawing, so a screen change made here is drawn from the next
			// frame on.
			processMouse();
			Display.update(); //update every loop
			// Caps the loop at 60 frames per second.
			Display.sync(60); //lock to maximum of 60 frames per second
		}
		// GL objects are released before Display.destroy, because GL calls need the display's
		// context.
		world.killMusic();
		//LWJGL routine closes Display
		destroyOpenGL();
		Display.destroy();
	}
	

	/**
	 * Rebuilds the scenario list and dropdown; processMouse calls this each time Campaign options
	 * is opened, which resets the dropdown to a fresh menu.
	 */
	private void prepareScenarios() {
		skenaariot.clear();
		Scenario Easy = new Scenario(10,1,3,new int[]{2,2,2}, "It is the start of everything.","Scenario 1");
		Scenario Custom = new Scenario(10,1,1,new int[]{1}, "It is the end of everything.", "Make your own!");
		skenaariot.add(Easy);
		skenaariot.add(Custom);
		scenarios = new Dropdownmenu(font2,50,170,200,182);
		for (Scenario s : skenaariot){
			scenarios.addMenuChoice(s.getName(),true);
		}
	}


	//Prepare Fonts for use in the game
	private void prepareFonts() {
		
		Font awtFont = new Font("Times New Roman", Font.BOLD, 44); //TODO: load from file?
		new TrueTypeFont(awtFont, false);
		
		Font awtFont2 = new Font("Tahoma", Font.BOLD, 12); //TODO: load from file?
		// font2 (12 bold) is the menu and HUD font, font3/font33 the titles, font4 subtitles,
		// font5 (10 plain) small map labels.
		font2 = new TrueTypeFont(awtFont2, false);

		Font awtFont3 = new Font("Tahoma", Font.PLAIN, 40); //TODO: load from file?
		font3 = new TrueTypeFont(awtFont3, false);

		Font awtFont33 = new Font("Tahoma", Font.ITALIC, 30); //TODO: load from file?
		font33 = new TrueTypeFont(awtFont33, false);

		Font awtFont4 = new Font("Tahoma", Font.BOLD, 20); //TODO: load from file?
		font4 = new TrueTypeFont(awtFont4, false);

		Font awtFont5 = new Font("Tahoma", Font.PLAIN, 10); //TODO: load from file?
		font5 = new TrueTypeFont(awtFont5, false);
	}
	

	//draw campaign options in mainmenu
	private void viewCampaignOptions() {
		// Title lines need blending on; it is switched off before the scenario handling and
		// drawStartUI.
		GL11.glEnable(GL11.GL_BLEND);
		drawJustifiedText(font3,80,"Goldwingu2",Color.orange);
		drawJustifiedText(font33,120,"Campaign Settings",Color.orange);
		drawJustifiedText(font2,170,"(Press Tab during Campaign to view Help.)",Color.white);
		GL11.glDisable(GL11.GL_BLEND);		
		//process scenario boxes by dropdownmenu :)
		for (Scenario s : skenaariot){
			// Runs once per new dropdown choice: the selectors are rebuilt from that scenario's
			// numbers, editable state depends on whether it is the custom scenario, and the change
			// flag is cleared so the rebuild does not repeat next frame.
			if (s.getName() == scenarios.getChosenOne() && scenarios.chosenOneWasChanged){				
				boolean truth = true;
				if (s.getName() == "Make your own!"){
					truth = false;
				}
				sc.setFrozen(false);
				arvoBoksit.clear();
				// The last argument holds the value processMouse later copies from the first box's
				// frozen flag, so added enemy rows match these boxes.
				arvoBoksit.add(new arvoBoksi("Neutral Planets",""+s.getNeutralPlanets(),0,-1,new Point(200,200),new Point(150,400),"Campaign options", dt,truth));
				arvoBoksit.add(new arvoBoksi("Own Planets",""+s.getOwnPlanets(),1,-1,new Point(200,230),new Point(150,400),"Campaign options", dt, truth));
				numberOfEnemies = new arvoBoksi("Number of enemies",""+s.getNumberOfEnemies(),1,14,new Point(200,260),new Point(250,400),"Campaign options", dt, truth);
				arvoBoksit.add(numberOfEnemies);
				scenarios.chosenOneWasChanged = false;
				// Called at once so the enemy rows are added or removed to match the new enemy
				// count in this same frame.
				processMouse();
			}
		}
		drawStartUI();		
	}



	/**
	 * Prints each string Gamestate returns from its achievement check to standard output.
	 */
	public void checkAchievements() {
		for (String s :tila.checkForAchievements()){
			System.out.println(s);
		}
		
	}
	
	// Draw achievements at main menu
	private void viewAchievements() {
		GL11.glEnable(GL11.GL_BLEND);
		drawJustifiedText(font3,40,"Achievements",Color.orange);
		drawStartUI();
		
		// Icons are laid out from (50,150) stepping 70 across; x 50, 120, 190, 260 and 330 fit,
		// the next step to 400 exceeds 330 and wraps 80 pixels down, so five per row. processMouse
		// repeats this layout for hovering and must be changed with it.
		int x = achievementX;
		int y = achievementY;
		for (Achievement achievement : tila.getAchievements()) {			
				if (achievement.achieved){
					achieved.draw(x, y);
				} else {
					nonAchieved.draw(x, y);
				}
				if (achievement == hoveringAchievement){
					if (achievement.achieved){
						drawJustifiedText(font2,15,hoveringAchievement.unlockedScreenText,Color.green);
					} else {
						drawJustifiedText(font2,15,hoveringAchievement.lockedScreenText,Color.green);
					}
					// Centres the name under the 64-pixel icon: x + 32 minus half the text width,
					// just below the icon.
					drawText(font2, x + 32 - (font2.getWidth(hoveringAchievement.nimi)/2), y+65, hoveringAchievement.nimi, Color.gray);
				}
				x+=70;
				if (x>330){
					y+=80;
					x = 50;
				}		
		}		
		GL11.glDisable(GL11.GL_BLEND);
	}


	//Draw options in main menu
	private void viewOptions() {
		// Both lists are drawn the same way; only the list and the collision check's player number
		// differ.
		GLSetupForText();
		int j = 0;
		if (views == "Options1"){			
			
			for (Optio o : valinnat.optiot){
				if (option == null){
					option = "Push the key";
				}
				
				// While waiting for a key, the highlighted box shows the captured key name, or a
				// red warning if another box in the same list already shows that key.
				if (changingOption == true && o.box.highlight){
					if (valinnat.checkCollisions(option,1)){
						drawText(font2,o.box.eka.x,o.box.eka.y,"Key already in use!",Color.red);
					} else drawText(font2,o.box.eka.x,o.box.eka.y,option,Color.orange);	
				} else drawBoxes(o.box);
				
				// The label box is rebuilt each frame 300 pixels left of the key box with empty
				// views, so it is drawn but never listed in boksit or hit-tested.
				drawBoxes(new Boksi(valinnat.optiot.get(j).name,new Point(o.box.eka.x-300,o.box.eka.y),new Point(o.box.toka.x-200,o.box.toka.y),"","", dt));
				j++;
			}
		}
			// Index into the list, reset so the two-player loop also starts at its first option.
			j = 0;
		if (views == "Options2"){
			
			for (Optio o : valinnat.twoploptiot){
				if (option == null){
					option = "Push the key";
				}
				
				if (changingOption == true && o.box.highlight){
					if (valinnat.checkCollisions(option,2)){
						drawText(font2,o.box.eka.x,o.box.eka.y,"Key already in use!",Color.red);
					} else drawText(font2,o.box.eka.x,o.box.eka.y,option,Color.orange);	
				} else drawBoxes(o.box);
				
				drawBoxes(new Boksi(valinnat.twoploptiot.get(j).name,new Point(o.box.eka.x-300,o.box.eka.y),new Point(o.box.toka.x-200,o.box.toka.y),"","", dt));
				j++;
			}
		}
		GL11.glDisable(GL11.GL_BLEND);
		drawStartUI();
	}

	//campaign view. more complex than following the amount of code
	private void viewCampaign() {
		// The Universe advances first, so everything drawn below reflects this frame's state.
		maailma.Live();	//Universe manages directions regarding gameplay
		//draw planets!
		GL11.glColor3f(0.2f,0.2f,.2f);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		for (Planet p : maailma.getPlanets()){
			int x1 = p.getXx();
			int y1 = p.getYy();
			// Planets producing more than 100 get the owner's full colour, others half brightness.
			if (p.getActualProduction() > 100 ){	//if production bigger than 100
				changePlanetColor(p.getOwner(),true);
			} else changePlanetColor(p.getOwner(),false);
			//now we use changePlanetColor, and also draw CIRCLES
			if (switchshowPlanetSize.isOn){
				DrawingTools.drawCircle(x1, y1, 20);
			} else DrawingTools.drawCircle(x1,y1,10);
			GL11.glEnable(GL11.GL_BLEND);
			
			// Brackets mark planets in the target list of the campaign player at index 1.
			if (maailma.getCampaignPlayers().get(1).getTargets().contains(p)){
				drawCenterText(font5,x1,y1,"[   ]", Color.white);
			}
			
			// A red "!" marks a Player1 planet that reports it is not safe.
			if (!p.isSafe() && (p.getOwner().nimi == "Player1")){
				drawCenterText(font5,x1,y1-20,"!", Color.red);
			}
			
			// Labels are drawn only for owned planets that are visible; neutral planets show just
			// their circle.
			if (p.getOwner().nimi != "None" && p.isVisible() ){
				if (switchshowPlanetNames.isOn){
					drawCenterText(font5,x1,y1-20,p.getName(),Color.red); //name of planet
				}
				if (switchshowPlanetProduction.isOn){
					// The production number appears only when actual production differs from 100
					// percent.
					if (p.getActualProductionInPercentage()!=100){
						drawCenterText(font5,x1,y1,""+p.getActualProduction(),Color.white); //production
					}
				}
				if (switchResources.isOn){
					if (p.isHasShipYard()){
						drawCenterText(font5,x1-15,y1-5,"S",Color.green);
					}
					if (p.isDepot()){
						drawCenterText(font5,x1-15,y1+5,"D",Color.green);
					}
					drawText(font5, x1+35, y1-10,"Def:"+p.getPlanetaryDefences(), Color.white);
					drawText(font5, x1+35, y1,"Val:"+(int) p.getProductionPotential(), Color.white);					
				}
				drawCenterText(font5,x1,y1+25,p.getCurrentProduction(),Color.white); //currentproduction
			}
			GL11.glDisable(GL11.GL_BLEND);

		}
		GL11.glPointSize(1);

		//DrawWinLose message.
		if (maailma.mode == "Campaign Won!" || maailma.mode == "Campaign Lost!" || maailma.mode == "Game Over"){
			GL11.glEnable(GL11.GL_BLEND);

			String s = "You Win!";
			if (maailma.mode == "Campaign Lost!") s = "You Lose!";
			if (maailma.mode == "Game Over") s = "You're Dead!";
			drawCenterText(font3,xsize/2,ysize/2+200,s,Color.orange);
			tila.checkForAchievements();
			GL11.glDisable(GL11.GL_BLEND);
		}

		//draw player and fuel radiuses.
		if (!(maailma.getMode() == "Game Over") && maailma.getPlayer().isAlive()){
			float playerX;
			float playerY;
			// In orbit, the ship circles 25 pixels from the home base at the angle the Universe
			// reports; otherwise it sits at the Universe's stored position.
			if (maailma.isPlayerInOrbit()){
				playerX = (float) (maailma.getHomeBase().getXx()+25*Math.sin(maailma.getRadius()));
				playerY = (float)(maailma.getHomeBase().getYy()+25*Math.cos(maailma.getRadius()));
			} else {
				playerX = maailma.playerX;
				playerY = maailma.playerY;
			}
			
			GL11.glPointSize(1);
			GL11.glBegin(GL11.GL_POINTS);

			double kerroin = 0.09773555555555556;	//angle step between fuel range points


			// Two fuel rings are plotted: magenta at full fuel distance and yellow at half, the
			// half ring matching the round-trip limit the help text describes. Points past the
			// right-hand UI strip (xsize-200) or below the window are skipped.
			for (int t = 0; t < 360; t++){
				double angle = kerroin*t;
				double mc = Math.cos(angle);	//Math.cos
				double ms = Math.sin(angle);	//Math.sin
				double x = mc*maailma.getPlayer().getAmountOfFuel()+maailma.playerX;
				double y = ms*maailma.getPlayer().getAmountOfFuel()+maailma.playerY;
				double x2 = mc*maailma.getPlayer().getAmountOfFuel()/2+maailma.playerX;
				double y2 = ms*maailma.getPlayer().getAmountOfFuel()/2+maailma.playerY;				
				if (x < xsize-200 && y < ysize){	//double amountOfFuel
					GL11.glColor3f(0.99f,0.0f,0.99f);
					GL11.glVertex2d(x,y);
				}
				if (x2 < xsize-200 && y2 < ysize){	//Halfway range
					GL11.glColor3f(0.99f,0.99f,0.0f);
					GL11.glVertex2d(x2,y2);
				}
			}

			//now the player:
			for (Atom atom : maailma.getPlayer().getRep()){
				changeColor(atom);
				GL11.glVertex2f(playerX+atom.x_coord+0.5f,playerY+atom.y_coord+0.5f); 
			}			
			GL11.glEnd();			
		}	


		//drawing stellarLocations
		for (StellarLocation l : maailma.getLocations()){
			GL11.glColor3f(0.5f,0.5f,0.5f);
			DrawingTools.drawCircle(l.xx,l.yy,10);
			GL11.glEnable(GL11.GL_BLEND);					

			if (!l.isVisited()){
				drawCenterText(font5,l.xx,l.yy,"?", Color.white);
			} else drawCenterText(font5,l.xx,l.yy,"X", Color.red);
			
			GL11.glDisable(GL11.GL_BLEND);					

		}
		int jp = 620;					//fleet counter AND screen draw

		int x1;
		int y1;
		
			//draw fleets and enemies!
		
		GL11.glPointSize(1);
		for (Fleet f : maailma.getFleets()){
			if (f.isVisible()){
				x1 = (int) f.getXx();
				y1 = (int) f.getYy();	//update fleet locations	
				
				// Enemy fleets with no current location, that is in transit, are drawn with the
				// template enemy's shape in white.
				if (f.owner.nimi != "Player1" && f.current == null){	//fleet not owned by player and inside hyperspace
					GL11.glBegin(GL11.GL_POINTS);
					GL11.glColor3f(0.99f,0.99f,0.99f);
					for (Atom atom : malli.getRep()){
						GL11.glVertex2f(x1+atom.x_coord+0.5f,y1+atom.y_coord+0.5f); 
						GL11.glVertex2f(x1+0.5f,y1+0.5f); 
					}
					GL11.glEnd();
				}
				//draw symbols on top of entities
				GL11.glEnable(GL11.GL_BLEND);
				
				// A red "!" marks fleets whose current order is to attack a fleet.
				if (f.getCurrentOrder().getOrder() == "Attack fleet"){
					drawText(font2, x1, y1-20, "!", Color.red);
				}
				
				drawText(font5,x1+12,y1-font5.getHeight()/2,""+f.strength,Color.white); //fleet strength
				
				// Player1's fleets in transit are marked with a green "@" centred on their
				// position.
				if (f.owner.nimi == "Player1" && f.current == null){
					drawText(font2,x1-font2.getWidth("@")/2,y1-font2.getHeight()/2,"@",Color.green);					
				}
				GL11.glDisable(GL11.GL_BLEND);
			}
		}
		
		jp = 0;
		GL11.glEnable(GL11.GL_BLEND);
		// Status rows are drawn 10 pixels apart from y 100; a player with no planets undoes the
		// step, so None, A with planets, B with none and C land at 100, 110 and 120.
		for (CampaignPlayer c : maailma.getCampaignPlayers()){	

			if (c.nimi == "None"){
				drawText(font5,600,100+jp,"Neutral: "+maailma.getPlanets("None"),Color.white);
			} else {
				if (maailma.getPlanets(c.nimi) > 0){
					drawText(font5,600,100+jp,c.nimi+" : "+maailma.getPlanets(c.nimi) +" / "+ maailma.getPlanetsWithShipyards(c.nimi)+" : "+c.getModeInText()+" : " +" All fleets: "+c.getTotalNumberOfFleets(), Color.white); //fleet counter
				} else jp -= 10;
			}
			jp += 10;
		}
		

		GL11.glDisable(GL11.GL_BLEND);
		// An Attack or Special mode starts the action stage: the campaign player becomes Model
		// player 1 and an entity in the world, and pl1 and pl2 both point to it so the game loop's
		// two-player checks work.
		if (maailma.getMode() == "Attack" || maailma.getMode() == "Special"){
			views = "Game";	//Action stage begins
			
			pl = maailma.getPlayer();
			world.setPlayer(1, pl);
			world.allEntities.add(pl);
			pl1 = pl;
			pl2 = pl;
			players.clear();
			players.add(pl1);
		}
		// The help overlay draws a grey backing rectangle first with blending off, then the text
		// lines with blending on.
		if (campaignHelp){
			int fl = ysize/2;
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor3f(0.2f,0.2f,0.2f);
			DrawingTools.drawRectangle(50, fl-5, xsize-50, fl + 5+campaignHelpText.size()*15);
			GL11.glEnable(GL11.GL_BLEND);
			for (int j = 0; j < campaignHelpText.size();j++){
				drawJustifiedText(font2,fl+j*15,campaignHelpText.get(j),Color.white);						
			}		
		}
		drawStartUI();
	}
	
	
	private void viewHighscoretable() {
//		first draw names
		drawText(font2,(xsize-font2.getWidth("Hiscores"))/2,80,"Hiscores",Color.green);	
		
		
			// Names are drawn bottom-up from y 600, 20 pixels apart and 100 pixels left of centre;
			// scores use the same rows 100 pixels right, so getNames and getScores must share one
			// order.
			int j = 0;
			for (String s : taulu.getNames()){
				// Finding the unlock name adds a Ninja Mode button to the start menu; processMouse
				// turns that destination into a new one-player game.
				if (s.equalsIgnoreCase("raah") && !ninja){
					ninja = true;
					boksit.add(new Boksi("Ninja Mode",new Point(xsize/3*2+5,ysize/100*65),new Point((int)(xsize/3*2.5),ysize/100*69),"Start","ninjaMode", dt));
				}
				s = s +" "+taulu.getMedals()[j];
				drawText(font2,(xsize-font2.getWidth(s))/2-100,600-(j*20),s , Color.green);
				j++;
			}
			
			//then draw scores 
			j = 0;
			
			for (int i : taulu.getScores()){
				drawText(font2,(xsize-font2.getWidth(""+i))/2+100,600-(j*20),""+i , Color.green);
				j++;
			}
			
			//draw ninja text
			if (ninja){
				drawJustifiedText(font4,620,"Ninja Detected! Ninja-mode unlocked!",Color.darkGray);
			}
			drawStartUI();
	}


	private void viewGameOver(long delta) {
		tt.clear();	//removes previous addittions
		// The passed delta is replaced by the time since lastTime.
		delta = Sys.getTime() - lastTime;		//aika mennyt Game Overista lähtien
		tt.add("Game Over");	
		tt.add(pl.getType()+", Your final score: "+pl.getScore());	//player type
		if (pl.getMedalsDigest().size() > 0){
			tt.add("You were awarded the following medals: ");
			tt.addAll((pl.getMedalsDigest()));
		}
		// While the shown player qualifies, lastTime is reset every frame, so the 10-second
		// timeout never runs during name entry.
		if (	(pl == pl1 && (pl1hiscore)) || (pl == pl2 && pl2hiscore)){	//player #1 or #2 dead and on Hiscore table
			tt.add("You made the Highscore table!");	// nimen syöttö
			tt.add("Enter your name:");
			tt.add(nimi);
			lastTime = Sys.getTime();
		}
//		scrolling after hi-score name added, automatically every Game Over screen				
		if (t && (pl1hiscore || pl2hiscore) ){	//name has been entered
			checkHiScore(pl);
			t = false;		//set to false, no further name checking
			if (pl == pl1 && world.getMode().matches("twoPlayer")){
//				change hiscore player
				pl = pl2;
			} else {	//pl == pl2 OR oneplayer
				views = "Hiscoretable";
				pl = pl1;
			}
			lastTime = Sys.getTime();
			delta = Sys.getTime() - lastTime;
		}
		// After 10 seconds: if pl is pl2 the Model is set back to Playing and the start menu
		// returns, otherwise pl moves to pl2 and the wait restarts. In one-player games pl2 is
		// pl1, so the first timeout already returns to the start menu.
		if (delta > 10000){	//wait a while before starting over
			if (pl == pl2){
				lastTime = Sys.getTime();
				delta = Sys.getTime() - lastTime;
				world.setState("Playing");
				views = "Start";
			} else {
				pl = pl2;
				lastTime = Sys.getTime();
				delta = Sys.getTime() - lastTime;
			}
			
		}
		// Lines start at y 220 plus one font height, centred, in pink.
		drawTextArray(font2,tt,0,220,Color.pink,true);		
		
	}


	/**
	 * Title and credit lines, then the start-menu buttons.
	 */
	private void viewStart() {
		drawJustifiedText(font3,80,"Goldwingu2",Color.orange);
		drawJustifiedText(font33,120,"Episode1",Color.orange);
		drawJustifiedText(font4,160,"Means to End",Color.orange);
		
		drawJustifiedText(font5,200,"Conceived, designed and programmed by",Color.lightGray);
		drawJustifiedText(font5,210,"Jan Esimerkki",Color.lightGray);
		drawJustifiedText(font5,220,"Version 0.21 (Goldwingu Actual 2.1.0.21)",Color.lightGray);
		drawStartUI();
	}


	private void viewHelp() {
			
		// The text is rebuilt every frame from the current bindings, so keys changed on the
		// Options screens appear at once.
		tt.clear(); //clears previous additions
		tt.add("Welcome to your destruction!");
		tt.add(" ");
		tt.add("One player instructions:");
		tt.add(" ");
		tt.add("Use cursor keys to move your ship.");
		tt.add("Bring up tactical display with "+Keyboard.getKeyName(valinnat.TGLDISPLAY)+",");	
		tt.add("Shoot with '"+Keyboard.getKeyName(valinnat.NORMALSHOT)+"' and '"+Keyboard.getKeyName(valinnat.POWERSHOT)+"' keys for normal and powershots.");
		tt.add("Shoot your missiles with '"+Keyboard.getKeyName(valinnat.MISSILE)+"' key.");
		tt.add("Adjust your ships speed with '"+Keyboard.getKeyName(valinnat.CHGSPEED)+"'"+" key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.LEFT)+"),");
		tt.add("and your weapons recharging rate with the '"+Keyboard.getKeyName(valinnat.CHGWEAPON)+"' key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.RIGHT)+").");
		tt.add(" ");
		tt.add("Two player (co-op) instructions:");
		tt.add(" ");
		tt.add("Player1 tactical display: " + Keyboard.getKeyName(valinnat.PL1TGLDISPLAY));	
		tt.add("Player2 tactical display: " + Keyboard.getKeyName(valinnat.PL2TGLDISPLAY));
		tt.add("Player1 movement: ('" +Keyboard.getKeyName(valinnat.PL1UP)+"', '"+Keyboard.getKeyName(valinnat.PL1DOWN)+"', '"+Keyboard.getKeyName(valinnat.PL1LEFT)+"', '"+Keyboard.getKeyName(valinnat.PL1RIGHT)+"')");
		tt.add("Player2 movement: (" + Keyboard.getKeyName(valinnat.PL2UP)+" "+Keyboard.getKeyName(valinnat.PL2DOWN)+" "+Keyboard.getKeyName(valinnat.PL2LEFT)+" "+Keyboard.getKeyName(valinnat.PL2RIGHT)+")");
		tt.add("Player1 normal shots '" + Keyboard.getKeyName(valinnat.PL1NORMALSHOT) + "', powershots '" + Keyboard.getKeyName(valinnat.PL1POWERSHOT) + "' and missiles '"+Keyboard.getKeyName(valinnat.PL1MISSILE)+"'.");
		tt.add("Player2 normal shots '" + Keyboard.getKeyName(valinnat.PL2NORMALSHOT) + "', powershots '" + Keyboard.getKeyName(valinnat.PL2POWERSHOT) + "' and missiles '"+Keyboard.getKeyName(valinnat.PL2MISSILE)+ "'.");
		tt.add("Player1 Speed '" + Keyboard.getKeyName(valinnat.PL1CHGSPEED) + "' and weapon recharge '" + Keyboard.getKeyName(valinnat.PL1CHGWEAPON) + "' adjusting (or " + Keyboard.getKeyName(valinnat.PL1TGLQUICKCHANGE) + " + " + Keyboard.getKeyName(valinnat.PL1LEFT) + " and "+ Keyboard.getKeyName(valinnat.PL1TGLQUICKCHANGE) + " + " + Keyboard.getKeyName(valinnat.PL1RIGHT) + ")");
		tt.add("Player2 Speed '" + Keyboard.getKeyName(valinnat.PL2CHGSPEED) + "' and weapon recharge '" + Keyboard.getKeyName(valinnat.PL2CHGWEAPON) + "' adjusting (or " + Keyboard.getKeyName(valinnat.PL2TGLQUICKCHANGE) + " + " + Keyboard.getKeyName(valinnat.PL2LEFT) + " and "+ Keyboard.getKeyName(valinnat.PL2TGLQUICKCHANGE) + " + " + Keyboard.getKeyName(valinnat.PL2RIGHT) + ")");
		tt.add(" ");
		tt.add("Campaign Instructions:");
		tt.add(" ");
		tt.add("In campaign mode you can save the universe from not being under Human rule");
		tt.add(" with your awesome reflexes!");
		tt.add("Attack enemy fleets with your ship to give us a chance to build our own production capacity.");
		tt.add("Click a planet or an enemy fleet to attack it.");
		tt.add(" ");
		tt.add("Be careful not to drain your shields though!");
		tt.add("Powershots are faster and more powerful but limited in number,");
		tt.add("you get more powershots from successful hits from your normal shots.");
		tt.add("The number of your missiles increases over time.");
		tt.add("You can earn medals for outstanding achievements.");

		drawTextArray(font2,tt,0,100,Color.white,true);
		drawStartUI();
		
	}
	
	
	/**
	 * Flattens every atom into an x, y, z triple at (atom + entity position) * zoom + 0.5; with
	 * zoom 2, atom (1,2) on an entity at (10,20) gives (22.5, 44.5, 0). All colours are 0.4 grey.
	 */
	private void drawWorld(){
		int size = 0;
		for (GameEntity e :world.getAll()){
			size += e.getRep().length;		//amount of entities atom array length
		}
		vertices = new float[size*3];		//vertices are drawn in space, float array
		colors = new float[size*3];			//atoms color
		int laskuri = 0;
		int byteLaskuri = 0;
		
		for (GameEntity e : world.getAll()){	//takes every atom array
			for (Atom atom : e.getRep()){
			colors[laskuri] = 0.4f;	//color here
			vertices[laskuri++] = 0.5f + (atom.getX() + e.xx)*zoomlevel;	//x
			colors[laskuri] = 0.4f;
			vertices[laskuri++] = 0.5f + (atom.getY() + e.yy)*zoomlevel;	//Y 
			colors[laskuri] = 0.4f;
			vertices[laskuri++] = 0.0f;
			}
		}
		
		// setupQuad generates and fills new buffers on each call; the arrays are dropped
		// afterwards since the data now lives in GL buffers.
		setupQuad(vertices,colors);	//new Vao, Vertices ja Colors
		vertices = null;
		colors = null;
		
		
		//OpenGL Draw			
        GL20.glUseProgram(pId);
 
        GL30.glBindVertexArray(vaoId);
        GL20.glEnableVertexAttribArray(0);
        GL20.glEnableVertexAttribArray(1);
       
		GL11.glDrawArrays(GL11.GL_POINTS, 0, vertexCount);
		
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
       
        GL20.glDisableVertexAttribArray(0);
        GL20.glDisableVertexAttribArray(1);
        GL30.glBindVertexArray(0);
        GL20.glUseProgram(0);
        GLError("Piirrossa meni pieleen!");
	}
	
	
	//changes color due to planet owner
	// @params Player owner Planet?
	private void changePlanetColor(CampaignPlayer owner, boolean bright){
		// Uses the owner's a, b, c values as red, green and blue; the dim version halves each.
		if (bright){
			GL11.glColor3f(owner.a,owner.b,owner.c);
		} else GL11.glColor3f(owner.a /2, owner.b/2,owner.c/2 );		
	}
	
	//  Check and add new Hiscore for players who made it to Hiscore table
	// @param  playerwho	player	
	private void checkHiScore(Player p){
		// The score is checked again before insertion; on success it is stored with the typed name
		// and medal string, the name buffer is cleared, and the whole table is serialized to the
		// file "hiscoretable" in the working directory. Write failures are only printed.
		int score = p.getScore();
		String m = p.getMedalString();	//whatever medals are known to the player
		if (taulu.checkScores(score)){	//check and change hiscoretable
			taulu.putNewScore(score,nimi,m);
			nimi = "";	//return name storing string empty for next name
			
			FileOutputStream f_out;	//save hiscoretable
			try {
				f_out = new FileOutputStream("hiscoretable");
				ObjectOutputStream obj_out = new ObjectOutputStream (f_out);
				obj_out.writeObject(taulu);
				obj_out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			  catch (IOException e) {
					e.printStackTrace();
		}
		}
	}
	
	//draws a hollowed rectangle by using OpenGLs line loops -command 
	// @coordinates of topright and bottomleft points
	public void drawHollowRectangle(float x1, float y1, float x2, float y2){
		//topleft, topright, bottomright, bottomleft
		GL11.glBegin(GL11.GL_LINE_LOOP);
	
			  // The left edge is drawn at x1 + 100 and the right edge at x2 + 70.
			  GL11.glVertex2f((x1)+100,y1);				
			  GL11.glVertex2f((x2)+70,y1);
			  GL11.glVertex2f((x2)+70,y2);
			  GL11.glVertex2f((x1)+100,y2);
		GL11.glEnd();

	}
	
	//Check Keyboard for possible input
	public void processKeyboard(){
		// Return commits the captured key name and clears it, Escape stops capturing without
		// committing, and any other key-down event records its name as the capture.
		if ((views == "Options1" || views == "Options2") && changingOption==true){		//could check state instead
			while (Keyboard.next()){
				if (Keyboard.isKeyDown(Keyboard.KEY_RETURN)){
					valinnat.changeHighlightedOption(option);
					changingOption = false;
					option = null;

				} else if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)){
					changingOption = false;
				} else if (Keyboard.getEventKeyState()){	
					option = Keyboard.getKeyName(Keyboard.getEventKey());
				}
			}						
		}
		// Name entry: Backspace removes the last character, other keys append while under 15
		// characters, then everything that is not a letter is stripped, so Return's own character
		// is dropped again. Return sets t and the loop stops reading further events.
		if (views == "Game Over" && (pl1hiscore || pl2hiscore)){	//collect hiscore names only if hiscore was earned
			while (Keyboard.next() && !t){	//stop reading once enter was pressed
				if (Keyboard.getEventKeyState()){
					if (Keyboard.getEventKey() == Keyboard.KEY_RETURN) t = true;	//Collect name...
					if (Keyboard.getEventKey() == Keyboard.KEY_BACK && nimi.length() > 0){
						nimi = nimi.substring(0, nimi.length()-1);
					}
					else if (nimi.length() < 15) nimi += Keyboard.getEventCharacter();
					nimi = CheckForLetters(nimi);
				}
			}
		}
		
		// Space starts a one-player game straight from the start menu; the return skips all later
		// checks for this screen.
		if (views == "Start"){
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)){	//for faster one-player game start
				views = "Game";
				startNewGame("Game");
			}
			return;
		}
		
		
		// Tab held shows the help overlay; each Left press advances the selected planet, wrapping
		// from the last planet back to index 0.
		if (views == "Campaign"){
			if (Keyboard.isKeyDown(Keyboard.KEY_TAB)){
				campaignHelp = true;
			} else campaignHelp = false;
			while (Keyboard.next()){
				if (Keyboard.getEventKeyState()){	//keydown events
					if (Keyboard.getEventKey() == Keyboard.KEY_LEFT){
						if (currentPlanet == maailma.getPlanets().size()-1){
							currentPlanet = 0;
						} else currentPlanet++;						
						current = maailma.getPlanets().get(currentPlanet);
					}
					if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE){
						maailma.togglePause();
					}
				}
			}			
		}
//		First look for these keypresses.
		if (views == "Game"){
			// Movement keys are polled every frame as held state; single-press actions are handled
			// from the event queue below.
			boolean shift = false;
			if (Keyboard.isKeyDown(valinnat.TGLDISPLAY)){	//turn on Tactical display if holding...
				pl1.setTacticalDisplay(true);
			} else pl1.setTacticalDisplay(false);
			if (Keyboard.isKeyDown(valinnat.TGLQUICKCHANGE)){
				shift = true;	//turn on adjusting rates without menu...
			}
			
			if (Keyboard.isKeyDown(valinnat.UP)){
				pl1.setDirection(0,-1);
			} 
			if (Keyboard.isKeyDown(valinnat.DOWN)){	//keydown events for turns
				pl1.setDirection(0,1);
			} 
			if (Keyboard.isKeyDown(valinnat.LEFT) && shift == false){
				pl1.setDirection(-1,0);
			} 
			if  (Keyboard.isKeyDown(valinnat.RIGHT) && shift == false){
				pl1.setDirection(1,0);
			}
			// Holding quick-change for more than 2000 time units turns dash on; releasing it
			// resets the timer and turns dash off. Pressed at 5000, dash starts once the time
			// exceeds 7000.
			if (shift){
				if (dashTimer == 0) dashTimer = Sys.getTime();
				if (Sys.getTime() - dashTimer > 2000){	//2 secs on Shift down before Dash activates
					pl1.setDash(shift);
				}
			}
			if (dashTimer > 0 && (shift == false)){
				dashTimer = 0;
				pl1.setDash(shift);
			}
			if (Keyboard.isKeyDown(valinnat.POWERSHOT)){	//shoot2 is converted to use Powershots if available
				pl1.setShoot2();
			}
			while (Keyboard.next()){
				if (Keyboard.getEventKeyState()){	//keydown events
					// && binds tighter than ||, so this fires for the change-weapon key alone, or
					// for Left while quick-change is held and dash is not active.
					if (Keyboard.getEventKey() == valinnat.CHGWEAPON
							|| Keyboard.getEventKey() == valinnat.LEFT && (shift == true && pl1.getDash() == false)){	
					pl1.adjustWeaponCharge();	//TODO: replace method in player?
					}
					if (Keyboard.getEventKey() == valinnat.CHGSPEED
							|| Keyboard.getEventKey() == valinnat.RIGHT && (shift == true && pl1.getDash() == false)){
						pl1.adjustThrusterCharge();
					}
					if (Keyboard.getEventKey() == valinnat.NORMALSHOT){
						pl1.setShoot();		//shoots single projectile	;)
					}
					if (Keyboard.getEventKey() == valinnat.MISSILE){
						pl1.setShootMissile();
					}
					
					if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE){
						world.togglePause();
					}
					if (Keyboard.getEventKey() == valinnat.TOGGLESOUND){
						world.flipSound();
					}
					if (Keyboard.getEventKey() == valinnat.HYPERSPACE){
						world.setHyperSpace();
					}
				}
			}

		}
		
		
		if (views == "twoPlayer"){
			//First look for these keypresses.
			boolean shift = false;
			boolean shift2 = false;
			// The tactical display can only be switched on for a player who is still alive.
			if (Keyboard.isKeyDown(valinnat.PL1TGLDISPLAY) && pl1.isAlive()){	//turn on Tactical display if holding...
				pl1.setTacticalDisplay(true);
			} else pl1.setTacticalDisplay(false);
			
			if (Keyboard.isKeyDown(valinnat.PL2TGLDISPLAY) && pl2.isAlive()){	//turn on Tactical display if holding...
				pl2.setTacticalDisplay(true);
			} else pl2.setTacticalDisplay(false);
			
			if (Keyboard.isKeyDown(valinnat.PL1UP)){
				pl1.setDirection(0,-1);
			} 
			 
			if (Keyboard.isKeyDown(valinnat.PL2UP)){
				pl2.setDirection(0,-1);
			} 
			
			if (Keyboard.isKeyDown(valinnat.PL2DOWN)){	//keydown events for turns
				pl2.setDirection(0,1);
			} 
			if (Keyboard.isKeyDown(valinnat.PL2LEFT) && shift2 == false){
				pl2.setDirection(-1,0);
			} 
			if  (Keyboard.isKeyDown(valinnat.PL2RIGHT) && shift2 == false){
				pl2.setDirection(1,0);
			}

			if (Keyboard.isKeyDown(valinnat.PL1DOWN)){	//keydown events for turns
				pl1.setDirection(0,1);
			} 
			if (Keyboard.isKeyDown(valinnat.PL1LEFT) && shift == false){
				pl1.setDirection(-1,0);
			} 
			if  (Keyboard.isKeyDown(valinnat.PL1RIGHT) && shift == false){
				pl1.setDirection(1,0);
			}
			if (Keyboard.isKeyDown(valinnat.PL1TGLQUICKCHANGE)){
				shift = true;	//turn on adjusting rates without menu...
			}
			if (Keyboard.isKeyDown(valinnat.PL2TGLQUICKCHANGE)){
				shift2 = true;	//turn on adjusting rates without menu...
			}
			if (Keyboard.isKeyDown(valinnat.PL1POWERSHOT)){	//shoot2 is converted to use Powershots if available
				pl1.setShoot2();
			}
			if (Keyboard.isKeyDown(valinnat.PL2POWERSHOT)){	//shoot2 is converted to use Powershots if available
				pl2.setShoot2();
			}
			while (Keyboard.next()){
				if (Keyboard.getEventKeyState()){	//keydown events
					// In two-player mode the rate keys work only while that player's quick-change
					// key is held.
					if (Keyboard.getEventKey() == valinnat.PL1CHGWEAPON && shift){
				pl1.adjustWeaponCharge();	//TODO: replace method in player?
					}
					if (Keyboard.getEventKey() == valinnat.PL1CHGSPEED && shift){
				pl1.adjustThrusterCharge();
					}
					if (Keyboard.getEventKey() == valinnat.PL1NORMALSHOT){
				pl1.setShoot();		//shoots single projectile	;)
					}
					if (Keyboard.getEventKey() == valinnat.PL2CHGWEAPON && shift2){
						pl2.adjustWeaponCharge();
							}
					if (Keyboard.getEventKey() == valinnat.PL2CHGSPEED && shift2){
						pl2.adjustThrusterCharge();
							}
					if (Keyboard.getEventKey() == valinnat.PL2NORMALSHOT){
						pl2.setShoot();		//shoots single projectile	;)
							}		
						
					if (Keyboard.getEventKey() == valinnat.PL1MISSILE){
				pl1.setShootMissile();
					}
					if (Keyboard.getEventKey() == valinnat.PL2MISSILE){
						pl2.setShootMissile();
							}
					if (Keyboard.getEventKey() == valinnat.TOGGLESOUND){
						world.flipSound();
					}
					if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE){
						world.togglePause();
					}
					
				}
			}
		}
	}		//end of KEYBSTATE


	private void startNewGame(String string) {
		if (string == "Campaign"){
			// The three base values go to positions 0 to 2, then each enemy row j goes to j-1, so
			// enemy 0 overwrites the enemy count. Neutral 5, own 1, enemies 2, rows 3 and 4 give k
			// = {5, 1, 3, 4}.
			int[] k = new int[arvoBoksit.size()-1];	//neutral, own and each enemy's planets
			for (int j = 0; j < arvoBoksit.size();j++){
				if (j < 3){
					k[j] = arvoBoksit.get(j).arvoAsNumber;
				} else k[j-1] = arvoBoksit.get(j).arvoAsNumber;
			}
			
			maailma.createUniverse(k);
			
			current = maailma.getPlanets().get(0);
			// The scenario is passed to the Universe by its name as chosen in the dropdown.
			maailma.setScenario(scenarios.getChosenOne());
			
			currentPlanet = 0;
			world.newGame(string,0);
			// The Model and the Universe each receive their own newly created player 1.
			world.setPlayer(1,world.createNewPlayer(1));
			maailma.setPlayer((world.createNewPlayer(1)));
		}
		// A one-player game points pl2 at player 1, so code that reads pl2 keeps working; pl
		// starts as player 1 for the game-over screen.
		if (string == "Game" || string == "twoPlayer" || string == "ninjaMode"){
			world.newGame(string,0);
			players.clear();
			pl1 = world.getPlayer(1);	//TODO: create new players?
			players.add(pl1);
			if (string.matches("twoPlayer")){	//2player vs 1player
				pl2 = world.getPlayer(2);		
				players.add(pl2);
			} else pl2 = world.getPlayer(1);	//1player2 = 1player1
			pl = pl1;
		}
	}


	/**
	 * Keeps only characters accepted by isLetter, so "Ab1 c" becomes "Abc".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();
		for (char c : nimi2.toCharArray()){
			if (isLetter(c)){
				palautus += c;
			}
		}
		return palautus;
	}
	
	//Check for any letters a-ö, MOD by adding more
	// @param char Keyboard.getEventCharacter();
	private boolean isLetter(char eventCharacter) {
		// Linear search over lowercase and uppercase a to z plus å, ä and ö.
		final char[] kirjaimet = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p',
				'q','r','s','t','u','v','w','x','y','z','å','ä','ö','A','B','C','D','E','F','G','H','I',
				'J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Å','Ä','Ö'};
			//TODO: change to read only latin letters, this list possibly slows hi-score collection
			
			for (char f : kirjaimet){
			if (eventCharacter == f) return true;
			}
			return false;
		}



	//draw different text colors due to amount of % value
	// @value int arvo
	public Color changeTextColor(int arvo){
		// Above 80 is green, 41 to 80 yellow, 40 and below red; exactly 80 gives yellow.
		if(arvo >80) return Color.green;
		else if(arvo >40) return Color.yellow;
		else return Color.red;		
	}
	
	//changes tactical display color for one-second changes
	// @params Player
	public Color tacticalDisplayColor(Player p){
		// Alternates with the parity of the player's delta: pl1 between light grey and grey, any
		// other player between blue and dark grey.
		Color c;
		if (p == pl1){
			c = Color.lightGray;	//please don't pick 'darkGray'
			if (p.delta % 2 != 0) c = Color.gray;
		} else {
			c = Color.blue;
			if (p.delta % 2 != 0) c = Color.darkGray;
		}
		return c;
	}
	
	//Draw Text on screen 
	public void drawText(TrueTypeFont f, float x, float y, String s,  Color c){
		f.drawString(x,y,s,c);
	}
	
	public void drawCenterText(TrueTypeFont f, float x, float y, String s,  Color c){
		// Centres on both axes, unlike drawJustifiedText which only centres across the window.
		f.drawString(x-(f.getWidth(s)/2),y-(f.getHeight()/2),s,c);
	}
	
	//draw arvoBoxes with number value
	public void drawArvoBoxes(arvoBoksi b){
		// An arvoBoksi is drawn as its value, its name and four step buttons, two up and two down.
		drawBoxes(b.arvo);
		drawBoxes(b.nimi);
		drawBoxes(b.isompi);
		drawBoxes(b.vielaIsompi);
		drawBoxes(b.pienempi);
		drawBoxes(b.vielaPienempi);
		
	}
	
	//draw boxes on menu screens.
	public void drawBoxes(Boksi b){
		b.drawMe(font2);
	}
	
	//draw user interface at start menu
	public void drawStartUI(){
		for (Boksi b : boksit){
			// Only buttons and selectors whose origin is the current screen are drawn; the
			// dropdown gets the mouse with y flipped to screen coordinates.
			if (views == b.viewOrigin){
				
				b.drawMe(font2);
			}
		}
		for (arvoBoksi ab : arvoBoksit){
			if (views == ab.viewOrigin){
				drawArvoBoxes(ab);
			}
		}
		
		if (views == "Campaign options"){
			scenarios.drawMe(Mouse.getX(),ysize-Mouse.getY(),Mouse.isButtonDown(0));
		}
	}
	
	//update mouse clicks and various keypresses if they hit something, also click at menu buttons
	public void processMouse(){
		// klicka records a press once; the release handling below uses it before it is cleared.
		if (Mouse.isButtonDown(0) && (klicka == false)){	//down only
			klicka = true;	//klicka only once
		}
				
		for (Boksi b : boksit){
			if (views == b.viewOrigin){
				// LWJGL reports mouse y from the bottom, so it is flipped before hit-testing.
				if (b.noHighlight == false)	b.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
				// A press on a highlighted normal button switches screens at once; play screens
				// build a new game first, Ninja Mode then plays on the Game screen, and Campaign
				// options rebuilds its scenarios.
				if (b.highlight && Mouse.isButtonDown(0)){
					if (b.isToggle == false){
						views = b.viewDestination;
						if (views == "Game" || views == "twoPlayer" || views == "Campaign" || views == "ninjaMode"){	//each time start generates new player
							
							startNewGame(views);							
						}
						if (views == "ninjaMode") views = "Game";
						if (views == "Campaign options"){
							prepareScenarios();
						}
					}
				} if (b.highlight && b.isToggle && klicka && !Mouse.isButtonDown(0)){
					b.switchToggle();
				}
			}
		}
		
		for (arvoBoksi ab : arvoBoksit){
			if (views == ab.viewOrigin){		
				// Selectors receive true only in the release frame, so a held click changes a
				// value once.
				if (klicka && ! Mouse.isButtonDown(0)){	//button up
					ab.changeValue(Mouse.getX(), ysize-Mouse.getY(), true);
				} else {
					ab.changeValue(Mouse.getX(), ysize-Mouse.getY(), false);
				}
			}
		}
		
		// Cleared only after the release checks above have seen it.
		if (!Mouse.isButtonDown(0)){
			klicka = false;
		}
		
		if (views == "Options1" || views == "Options2"){
			if (views =="Options1"){
			for (Optio o : valinnat.optiot){
				// Highlighting is frozen while a key is being captured, so the box being changed
				// stays highlighted until Return.
				if (changingOption == false) o.box.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
				if (o.box.highlight && Mouse.isButtonDown(0)){
					changingOption = true;
				}
			}
			}
			if (views == "Options2"){
				for (Optio o : valinnat.twoploptiot){
					if (changingOption == false) o.box.didItHitMe(Mouse.getX(),ysize-Mouse.getY());
					if (o.box.highlight && Mouse.isButtonDown(0)){
						changingOption = true;
					}
				}
			}	
		}
		if (views == "Campaign options"){
			// Enemy rows are kept equal to the enemy count, each 24 pixels below the last from y
			// 290; a count of 2 adds "Enemy Planets 0" at 290 and "Enemy Planets 1" at 314, and a
			// lower count removes rows from the end.
			while (arvoBoksit.size()-3 < numberOfEnemies.arvoAsNumber){
				int d = arvoBoksit.size()-3;
				String nimi = "Enemy Planets "+d;
				arvoBoksit.add(new arvoBoksi(nimi, "1", 1, -1, new Point(200,290+24*d), new Point(150,400),"Campaign options", dt, arvoBoksit.get(0).frozen));
			}
			while (arvoBoksit.size()-3 > numberOfEnemies.arvoAsNumber){
				arvoBoksit.remove(arvoBoksit.size()-1);
			}
		}
		
		if (views == "Campaign"){
			
			// Both mouse buttons pass the same click to the Universe.
			if (Mouse.isButtonDown(0)){	//primary fire
				maailma.clickedCoordinates(Mouse.getX(),ysize-Mouse.getY(),true);
			} else if (Mouse.isButtonDown(1)){
					//secondary fire?
				maailma.clickedCoordinates(Mouse.getX(),ysize-Mouse.getY(),true);
			}
		}
		
		if (views =="Achievements") {
			// Uses the same five-per-row grid as viewAchievements and tests strictly inside each
			// 64 by 64 icon; nothing is hovered when the mouse is between icons.
			int x = achievementX;
			int y = achievementY;
			hoveringAchievement = null;
			for (Achievement achievement : tila.getAchievements()) {
				// TODO: use this to determine what achievement the user is hovering on, start new screen!
				if (Mouse.getX() > x && Mouse.getX() < x + 64 && ysize - Mouse.getY() > y && ysize - Mouse.getY() < y + 64) {
					hoveringAchievement = achievement;
				}				
				x+=70;
				if (x>330){
					y+=80;
					x = 50;
				}					
			}			
			return;
		}		
	}
	
	private void openGLTest(){
	}
	
	//HUD for player 1 and 2
	public void drawUI(){
		GLSetupForText();	//enables blends
		GL11.glEnable(GL11.GL_BLEND);
		// The first player's HUD row is at the bottom; yText becomes 0 after each player, so a
		// second player's row is at the top.
		int yText = ysize-14;	//two-player needs adjusting
		
		for (Player p : players){
				
				if (p.getDash()){
					font5.drawString(100, 0, "Dash Activated", Color.white);
				}
												
				drawText(font2,100,ysize-32,p.getMedalString(),Color.green);
				if(views == "twoPlayer") drawText(font2,100,16,pl2.getMedalString(),Color.green);
				
				drawText(font2,100,yText,p.getWeaponRechargeInText(),Color.white);
				drawText(font2,180,yText,p.getThrusterRechargeInText(),Color.white);
				drawText(font2,260,yText,p.getShieldsInText(),Color.lightGray);
				drawText(font2,410,yText,p.getShot2AmountInText(),Color.pink);
				drawText(font2,545,yText,"Score: " + p.getScore(),Color.orange);
				drawText(font2,645,yText,p.getNumberOfWarheadsinText(),Color.lightGray);

			if (world.getState() == "Level end")
			{
				int jj = 0;
				for (String s : world.getLevelEndInText()){
					drawJustifiedText(font2,ysize/2+jj,s,Color.pink);
					jj +=20;				
				}
			}			
			if (p.getTacticalDisplay()){	//Tactical Display ON!
				// Shrinks toward 1 while the display is held; the else branch grows it back up to
				// 128.
				if (componentTimer>1) componentTimer/=2;
				int pmiddlex = (int)(p.xx*zoomlevel);
				int pmiddley = (int)(p.yy*zoomlevel);
				p.getTacticalDisplayTimer();
				
				int v = 0;	//indicates number of currently drawn fleets
				for (Enemy e : world.getEnemies()){	//will draw target and lock-on's
					if (e.state=="Moving"){
						// Enemies above the screen with shields left and within 200 pixels get a
						// red dot halfway between the player and the enemy horizontally.
						int paikka = (int) ((p.xx*zoomlevel)+((e.xx-p.xx)/2));
						if (e.shields>0 && (e.yy<0)){
							if (e.yy > -200){
								drawText(font5,paikka+100,(p.yy*zoomlevel+e.yy)-50,".",Color.red);
							}
						}

						if (e.getTargeted() > 0){
							float fx = e.xx*zoomlevel+100;
							float fy = e.yy*zoomlevel;
							// The brackets close in as targeting grows: offsets +32 and -30 become
							// +22 and -20 at 100, and above 99 the enemy is labelled as locked.
							drawCenterText(font3,fx+32-(e.getTargeted()/10),fy-4,"]",tacticalDisplayColor(p));
							drawCenterText(font3,fx-30+(e.getTargeted()/10),fy-4,"[",tacticalDisplayColor(p));
							if (e.getTargeted() > 99){
								drawCenterText(font5,fx,fy-25, "TARGET LOCKED", tacticalDisplayColor(p));
								v++;
							}						
						}
					}	
					
				}				
			}
			else if (componentTimer < 128){
				componentTimer *= 2;
			}
			yText = 0;

		}
		
		
		// Model info messages are drawn in red on a grey box 240 pixels wide centred on the
		// window.
		if (world.infoText().size() > 0){
			int fl = ysize/2;
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glColor3f(0.2f,0.2f,.2f);
			DrawingTools.drawRectangle(xsize/2 - 120, fl-5, xsize/2 + 120, fl + 5+world.infoText().size()*15);
			GL11.glEnable(GL11.GL_BLEND);
			for (int j = 0; j < world.infoText().size();j++){
				drawJustifiedText(font2,fl+j*15,world.infoText().get(j),Color.red);						
			}
		}
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	
	
	
	
	
	


	public void setupQuad(float[] vertices, float[] colors) {
		
		// Both arrays are copied into direct buffers and flipped for reading from the start.
		FloatBuffer verticesBuffer = BufferUtils.createFloatBuffer(vertices.length);	//create float array size of vertices
		verticesBuffer.put(vertices);
		verticesBuffer.flip();
		vertexCount = vertices.length;
		
		FloatBuffer colorsBuffer = BufferUtils.createFloatBuffer(colors.length);		
		colorsBuffer.put(colors);
		colorsBuffer.flip();
		 
        vboId = GL15.glGenBuffers();				//start vertexbuffer
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, verticesBuffer, GL15.GL_STATIC_DRAW);
        // Attribute 0 takes positions and attribute 1 colours, three floats each, tightly packed.
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 0, 0L);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
      
        vbocId = GL15.glGenBuffers();				//start colorbuffer
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbocId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, colorsBuffer, GL15.GL_STATIC_DRAW);
        GL20.glVertexAttribPointer(1, 3, GL11.GL_FLOAT, false, 0, 0L);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        
        GL30.glBindVertexArray(0);
 
        GLError("Setuppi meni pieleen!");
    }
	
	
	public int loadShader(String filename, int type) {
		// Reads the whole file line by line, keeping line breaks; a read failure ends the process
		// with -1. Returns the compiled shader's id.
		StringBuilder shaderSource = new StringBuilder(); 	//placeholder for source
		int shaderID = 0;
 
        try {
                BufferedReader reader = new BufferedReader(new FileReader(filename));
                String line;
                while((line = reader.readLine()) != null) {
                        shaderSource.append(line).append("\n");
                }
                reader.close();
       } catch (IOException e) {
                System.err.println("Could not read file.");
                e.printStackTrace();
                System.exit(-1);
        }
		
        shaderID = GL20.glCreateShader(type);
        GL20.glShaderSource(shaderID, shaderSource);
        GL20.glCompileShader(shaderID);
		
        return shaderID;
	}
	
	
	public void GLError(String errorMessage) {
		// glGetError returns one queued error per call, so each check prints at most one message.
		int errorValue = GL11.glGetError();
 
		if (errorValue != GL11.GL_NO_ERROR) {
			String errorString = GLU.gluErrorString(errorValue);
			System.err.println("ERROR - " + errorMessage + ": " +	errorString);
		}
	}
	
	
	public void destroyOpenGL() {
		// Unbinds the attribute arrays and program before deleting the shader, program, buffers
		// and vertex array.
		GL20.glDisableVertexAttribArray(0);
		GL20.glDisableVertexAttribArray(1);
		GL20.glUseProgram(0);
 
		GL20.glDetachShader(pId, fsId);
		GL20.glDeleteShader(fsId);
		GL20.glDeleteProgram(pId);
 
		//Delete VBOs.
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL15.glDeleteBuffers(vboId);
		GL15.glDeleteBuffers(vbocId);
 
		//Delete VAO.
		GL30.glBindVertexArray(0);
		GL30.glDeleteVertexArrays(vaoId);
	}
	/**
	 * One rebindable action: its current key code, its label and the box that shows the key name.
	 */
	public class Optio {
		int key;
		String name;
		Boksi box;
		
		Optio(int k, String n, Boksi b){
			key = k;
			name = n;
			box = b;
		}
	}
	/**
	 * Holds the default bindings and two box lists, one for one-player keys and one for two-player
	 * keys. The pause and sound Optio objects are shared by both lists, so rebinding one shows in
	 * the other.
	 */
	public class Optiot {
		
		int NORMALSHOT;
		int POWERSHOT;
		int UP;
		int DOWN;
		int LEFT;
		int RIGHT;
		int TGLDISPLAY;
		int CHGSPEED;
		int CHGWEAPON;
		int TGLQUICKCHANGE;
		int MISSILE;
		
		int HYPERSPACE;
		
		int PL1NORMALSHOT;
		int PL1POWERSHOT;
		int PL1UP;
		int PL1DOWN;
		int PL1LEFT;
		int PL1RIGHT;
		int PL1TGLDISPLAY;
		int PL1CHGSPEED;
		int PL1CHGWEAPON;
		int PL1TGLQUICKCHANGE;
		int PL1MISSILE;
		
		int PL2NORMALSHOT;
		int PL2POWERSHOT;
		int PL2UP;
		int PL2DOWN;
		int PL2LEFT;
		int PL2RIGHT;
		int PL2TGLDISPLAY;
		int PL2CHGSPEED;
		int PL2CHGWEAPON;
		int PL2TGLQUICKCHANGE;
		int PL2MISSILE;
		int HYPERSPACE2;
		
		int TOGGLESOUND;
		int TOGGLEPAUSE;
		
		int xSpacing;
		int ySpacing;
		
		ArrayList<Optio> optiot;
		ArrayList<Optio> twoploptiot;
		
		Optiot(int xkoko, int ykoko){
			
		int xx = 0;
		// ySpacing restarts before the two-player list, so both lists begin their boxes at y 25.
		int yy = 100;
		xSpacing = 0;
		ySpacing = 0;
		optiot = new ArrayList<Optio>();
		twoploptiot = new ArrayList<Optio>();
		NORMALSHOT = 		Keyboard.KEY_Z;
		POWERSHOT = 		Keyboard.KEY_X;
		UP = 				Keyboard.KEY_UP;
		DOWN = 				Keyboard.KEY_DOWN;
		LEFT = 				Keyboard.KEY_LEFT;
		RIGHT =				Keyboard.KEY_RIGHT;
		TGLDISPLAY =		Keyboard.KEY_LCONTROL;
		CHGSPEED = 			Keyboard.KEY_A;
		CHGWEAPON = 		Keyboard.KEY_S;
		TGLQUICKCHANGE = 	Keyboard.KEY_LSHIFT;
		TOGGLEPAUSE = 		Keyboard.KEY_P;
		TOGGLESOUND =		Keyboard.KEY_F1;
		MISSILE = 			Keyboard.KEY_C;
		HYPERSPACE = 		Keyboard.KEY_ESCAPE;
		
		optiot.add(new Optio(NORMALSHOT, "Normal Shot",			makeBoksi(NORMALSHOT)));
		optiot.add(new Optio(POWERSHOT, "Power Shot",			makeBoksi(POWERSHOT)));
		optiot.add(new Optio(MISSILE, "Launch missile",			makeBoksi(MISSILE)));
		optiot.add(new Optio(UP, "Move Up",						makeBoksi(UP)));
		optiot.add(new Optio(DOWN,"Move Down",					makeBoksi(DOWN)));
		optiot.add(new Optio(LEFT,"Move Left",					makeBoksi(LEFT)));
		optiot.add(new Optio(RIGHT, "Move Right",				makeBoksi(RIGHT)));
		optiot.add(new Optio(TGLDISPLAY,"Tactical Display",		makeBoksi(TGLDISPLAY)));
		optiot.add(new Optio(CHGSPEED,"Change Speed",			makeBoksi(CHGSPEED)));
		optiot.add(new Optio(CHGWEAPON,"Change Weapon",			makeBoksi(CHGWEAPON)));
		optiot.add(new Optio(TGLQUICKCHANGE,"Chargings Quick change",			makeBoksi(TGLQUICKCHANGE)));
		optiot.add(new Optio(HYPERSPACE, "Hyperspace",			makeBoksi(HYPERSPACE)));
		
		PL1NORMALSHOT =			Keyboard.KEY_F;
		PL1POWERSHOT = 			Keyboard.KEY_R;
		PL1MISSILE =			Keyboard.KEY_V;
		PL1UP =					Keyboard.KEY_W;
		PL1DOWN = 				Keyboard.KEY_S;
		PL1LEFT =				Keyboard.KEY_A;
		PL1RIGHT =				Keyboard.KEY_D;
		PL1TGLDISPLAY =			Keyboard.KEY_LCONTROL;
		PL1CHGSPEED =			Keyboard.KEY_Q;
		PL1CHGWEAPON =			Keyboard.KEY_E;
		PL1TGLQUICKCHANGE =		Keyboard.KEY_LSHIFT;
		PL2NORMALSHOT =			Keyboard.KEY_J;
		PL2POWERSHOT = 			Keyboard.KEY_K;
		PL2MISSILE =			Keyboard.KEY_L;
		PL2UP =					Keyboard.KEY_UP;
		PL2DOWN = 				Keyboard.KEY_DOWN;
		PL2LEFT =				Keyboard.KEY_LEFT;
		PL2RIGHT =				Keyboard.KEY_RIGHT;
		PL2TGLDISPLAY =			Keyboard.KEY_RCONTROL;
		PL2CHGSPEED =			Keyboard.KEY_I;
		PL2CHGWEAPON =			Keyboard.KEY_O;
		PL2TGLQUICKCHANGE =		Keyboard.KEY_RSHIFT;
		
		ySpacing = 0;
		
		twoploptiot.add(new Optio(PL1NORMALSHOT,"Player 1 Normal Shot",			makeBoksi(PL1NORMALSHOT)));
		twoploptiot.add(new Optio(PL1POWERSHOT,"Player 1 Power Shot",			makeBoksi(PL1POWERSHOT)));
		twoploptiot.add(new Optio(PL1MISSILE,"Player 1 Missile",			makeBoksi(PL1MISSILE)));
		twoploptiot.add(new Optio(PL1UP,"Player 1 Move Up",						makeBoksi(PL1UP)));
		twoploptiot.add(new Optio(PL1DOWN,"Player 1 Move Down",					makeBoksi(PL1DOWN)));
		twoploptiot.add(new Optio(PL1LEFT,"Player 1 Move Left",					makeBoksi(PL1LEFT)));
		twoploptiot.add(new Optio(PL1RIGHT,"Player 1 Move Right",				makeBoksi(PL1RIGHT)));
		twoploptiot.add(new Optio(PL1TGLDISPLAY,"Player 1 Tactical Display",	makeBoksi(PL1TGLDISPLAY)));
		twoploptiot.add(new Optio(PL1CHGSPEED,"Player 1 Change Speed",			makeBoksi(PL1CHGSPEED)));
		twoploptiot.add(new Optio(PL1CHGWEAPON,"Player 1 Change Weapon",		makeBoksi(PL1CHGWEAPON)));
		twoploptiot.add(new Optio(PL1TGLQUICKCHANGE,"Pl1 Chargings Quick change",			makeBoksi(PL1TGLQUICKCHANGE)));

		twoploptiot.add(new Optio(PL2NORMALSHOT,"Player 2 Normal Shot",			makeBoksi(PL2NORMALSHOT)));
		twoploptiot.add(new Optio(PL2POWERSHOT,"Player 2 Power Shot",			makeBoksi(PL2POWERSHOT)));
		twoploptiot.add(new Optio(PL2MISSILE,"Player 2 Missile",			makeBoksi(PL2MISSILE)));
		twoploptiot.add(new Optio(PL2UP,"Player 2 Move Up",makeBoksi(PL2UP)));
		twoploptiot.add(new Optio(PL2DOWN,"Player 2 Move Down",makeBoksi(PL2DOWN)));
		twoploptiot.add(new Optio(PL2LEFT,"Player 2 Move Left",makeBoksi(PL2LEFT)));
		twoploptiot.add(new Optio(PL2RIGHT,"Player 2 Move Right",makeBoksi(PL2RIGHT)));
		twoploptiot.add(new Optio(PL2TGLDISPLAY,"Player 2 Tactical Display",makeBoksi(PL2TGLDISPLAY)));
		twoploptiot.add(new Optio(PL2CHGSPEED,"Player 2 Change Speed",			makeBoksi(PL2CHGSPEED)));
		twoploptiot.add(new Optio(PL2CHGWEAPON,"Player 2 Change Weapon",			makeBoksi(PL2CHGWEAPON)));
		twoploptiot.add(new Optio(PL2TGLQUICKCHANGE,"Pl2 Chargings Quick change",			makeBoksi(PL2TGLQUICKCHANGE)));
		
		Optio togglePause =  new Optio(TOGGLEPAUSE, "Toggle Pause", makeBoksi(TOGGLEPAUSE));
		Optio toggleSound = new Optio(TOGGLESOUND, "Toggle Sound", makeBoksi(TOGGLESOUND));
		optiot.add(togglePause);
		optiot.add(toggleSound);
		
		twoploptiot.add(togglePause);
		twoploptiot.add(toggleSound);
		

		

		}

		/**
		 * True when another, non-highlighted box in the chosen list already shows the same key
		 * name, ignoring case; any player number other than 1 or 2 gives false.
		 */
		public boolean checkCollisions(String option, int pl) {
			if (pl == 1){
				for (Optio o : optiot){
					if (o.box.nimi.equalsIgnoreCase(option) && o.box.highlight == false){
						
						return true;
						}
					}
				}
			if (pl == 2){
				for (Optio o : twoploptiot){
					if (o.box.nimi.equalsIgnoreCase(option) && o.box.highlight == false){
						
						return true;
					}
				}				
			}
			return false;
		}

		

		/**
		 * Only the first highlighted box in the one-player list, or failing that in the two-player
		 * list, is changed. Each binding field equal to the box's old key code takes the new code,
		 * so bindings sharing a code all move together, then the box shows the new name and loses
		 * its highlight.
		 */
		public void changeHighlightedOption(String key) {
			for (Optio o : optiot){
				if (o.box.highlight){
					if (o.key == NORMALSHOT) 		NORMALSHOT = 		Keyboard.getKeyIndex(key);
					if (o.key == POWERSHOT) POWERSHOT = 		Keyboard.getKeyIndex(key);
					if (o.key == UP) UP = 				Keyboard.getKeyIndex(key);
					if (o.key == DOWN) DOWN = 				Keyboard.getKeyIndex(key);
					if (o.key == LEFT) LEFT = 				Keyboard.getKeyIndex(key);
					if (o.key == RIGHT) RIGHT =				Keyboard.getKeyIndex(key);
					if (o.key == TGLDISPLAY) TGLDISPLAY =		Keyboard.getKeyIndex(key);
					if (o.key == CHGSPEED) CHGSPEED = 			Keyboard.getKeyIndex(key);
					if (o.key == CHGWEAPON) CHGWEAPON = 		Keyboard.getKeyIndex(key);
					if (o.key == TGLQUICKCHANGE) TGLQUICKCHANGE = 	Keyboard.getKeyIndex(key);
					if (o.key == TOGGLEPAUSE) TOGGLEPAUSE = Keyboard.getKeyIndex(key);
					if (o.key == TOGGLESOUND) TOGGLESOUND = Keyboard.getKeyIndex(key);
					if (o.key == MISSILE) MISSILE = 			Keyboard.getKeyIndex(key);
					if (o.key == HYPERSPACE) HYPERSPACE = 		Keyboard.getKeyIndex(key);
					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}
			for (Optio o : twoploptiot){
				if (o.box.highlight){
					if (o.key == PL1NORMALSHOT) 			PL1NORMALSHOT =		Keyboard.getKeyIndex(key);
					if (o.key == PL1POWERSHOT) PL1POWERSHOT = 		Keyboard.getKeyIndex(key);
					if (o.key == PL1MISSILE) PL1MISSILE = 		Keyboard.getKeyIndex(key);
					if (o.key == PL1UP) PL1UP =					Keyboard.getKeyIndex(key);
					if (o.key == PL1DOWN) PL1DOWN = 				Keyboard.getKeyIndex(key);
					if (o.key == PL1LEFT) PL1LEFT =				Keyboard.getKeyIndex(key);
					if (o.key == PL1RIGHT) PL1RIGHT =				Keyboard.getKeyIndex(key);
					if (o.key == PL1TGLDISPLAY) PL1TGLDISPLAY =			Keyboard.getKeyIndex(key);
					if (o.key == PL1CHGSPEED) PL1CHGSPEED =			Keyboard.getKeyIndex(key);
					if (o.key == PL1CHGWEAPON) PL1CHGWEAPON =			Keyboard.getKeyIndex(key);
					if (o.key == PL1TGLQUICKCHANGE) PL1TGLQUICKCHANGE =		Keyboard.getKeyIndex(key);

					if (o.key == PL2NORMALSHOT) PL2NORMALSHOT =			Keyboard.getKeyIndex(key);
					if (o.key == PL2POWERSHOT) PL2POWERSHOT = 		Keyboard.getKeyIndex(key);
					if (o.key == PL2MISSILE) PL2MISSILE = 		Keyboard.getKeyIndex(key);
					if (o.key == PL2UP) PL2UP =					Keyboard.getKeyIndex(key);
					if (o.key == PL2DOWN) PL2DOWN = 				Keyboard.getKeyIndex(key);
					if (o.key == PL2LEFT) PL2LEFT =				Keyboard.getKeyIndex(key);
					if (o.key == PL2RIGHT) PL2RIGHT =				Keyboard.getKeyIndex(key);
					if (o.key == PL2TGLDISPLAY) PL2TGLDISPLAY =			Keyboard.getKeyIndex(key);
					if (o.key == PL2CHGSPEED) PL2CHGSPEED =			Keyboard.getKeyIndex(key);
					if (o.key == PL2CHGWEAPON) PL2CHGWEAPON =			Keyboard.getKeyIndex(key);
					if (o.key == PL2TGLQUICKCHANGE) PL2TGLQUICKCHANGE =		Keyboard.getKeyIndex(key);
					if (o.key == TOGGLEPAUSE) TOGGLEPAUSE = Keyboard.getKeyIndex(key);
					if (o.key == TOGGLESOUND) TOGGLESOUND = Keyboard.getKeyIndex(key);
					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}	//end of for loop
		}

		public Boksi makeBoksi(int key) {
			// Each call places the next box 25 pixels lower: the first is at x 400 to 500, y 25 to
			// 45, the second at y 50 to 70.
			xSpacing = 400;
			ySpacing += 25;	//spacing between options
			return new Boksi(Keyboard.getKeyName(key), new Point(xSpacing,ySpacing),new Point(xSpacing+100,ySpacing+20),"","", dt);
		}		
			
	}
}
