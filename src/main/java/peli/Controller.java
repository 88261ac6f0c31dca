/*
 * Starts the game. It reads screen size and zoom from config.txt, loads the high-score table and
 * saved achievements from serialized files, and hands all of them to a View, which it then starts.
 * Settings, scores and game state are held in static fields that the loaders fill before the View
 * is built, so main calls them in that order. A missing score file is replaced by a new, freshly
 * saved table. A missing game state file leaves a new Gamestate with no achievements loaded.
 */
package peli;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Controller
{
 protected static int xkoko;
 protected static int ykoko;
 protected static int zoomlevel;
 protected static Hiscoretable taulu;
 private static ObjectOutputStream obj_out;
 static int rivi;
 private static Gamestate stat;

 public static void main(String[] args) throws InterruptedException
 {
  // Points LWJGL at the native libraries in the working directory's "native" folder; this must be
  // set before any LWJGL class loads them.
  System.setProperty("org.lwjgl.librarypath", new File("native").getAbsolutePath());

  System.out.println("Main Sequence Start: Confirmed");

  try
  {
   Scanner scanner = new Scanner( new FileReader("config.txt") );

   while(scanner.hasNextLine())
   {
    String asetus = scanner.nextLine();
    // Only lines between "Asetukset_alkaa" and "Asetukset_loppuu" are applied; a file that starts
    // the block but never ends it makes nextLine throw NoSuchElementException.
    if(asetus.equals("Asetukset_alkaa"))
    {
     asetus = scanner.nextLine();
     while(!asetus.equals("Asetukset_loppuu"))
     {
      processAsetukset(asetus);
      asetus = scanner.nextLine();
     }
    }
   }
   scanner.close();
  }
  catch (FileNotFoundException e)
  {
   // With no config file, xkoko, ykoko and zoomlevel keep their default of 0 when the View is
   // built.
   e.printStackTrace();
  }
  System.out.println("Engine Running: Confirmed");

  readHiscoretable();
  readGamestate();

  View Naytto = new View(xkoko, ykoko, zoomlevel, taulu, stat);
  Naytto.start();
 }

 //create a new gamestate if file doesn't already exist
 private static void readGamestate()
 {
  String gamestateFile = Gamestate.TIEDOSTO;
  // The Gamestate is created before loading, so a missing or unreadable file still leaves a usable
  // state with its default achievements.
  stat = new Gamestate(gamestateFile);
  FileInputStream f_in;

  //Attempt to load the gamestate file
  try
  {
   f_in = new FileInputStream(gamestateFile);
   ObjectInputStream obj_in = new ObjectInputStream (f_in);
   Object obj = obj_in.readObject();
   obj_in.close();

   // The file is expected to hold only the achievements list, not a whole Gamestate object.
   if(obj instanceof ArrayList)
   {
    stat.setAchievements((ArrayList)obj);
   }
  }
  catch (FileNotFoundException e)
  {
  }
  catch (IOException e)
  {
   e.printStackTrace();
  }
  catch (ClassNotFoundException e)
  {
   e.printStackTrace();
  }

  if(stat == null)
  {
   stat = new Gamestate(gamestateFile);
   FileOutputStream f_out;

   try
   {
    f_out = new FileOutputStream(gamestateFile);
    obj_out = new ObjectOutputStream (f_out);
    obj_out.writeObject(stat);		//and write the new gamestate right into the file
   }
   catch (FileNotFoundException e)
   {
    e.printStackTrace();
   }
   catch (IOException e)
   {
    e.printStackTrace();
   }
  }
 }

 protected static void processAsetukset(String s)
 {
  Scanner scanner = new Scanner(s);
  // Lines without an equals sign are printed and skipped. A line such as "xkoko = 800" splits at
  // the equals sign and sets xkoko to 800.
  if(!s.matches(".*=.*"))
  {
   System.out.println("Rivi väärässä muodossa:");
   System.out.println(s);
   return;
  }
  scanner.useDelimiter("=");
  String setting = scanner.next().trim();
  String settingValue = scanner.next().trim();

  // Unknown keys are ignored; a non-numeric value makes parseInt throw NumberFormatException,
  // which main does not catch.
  if(setting.equals("xkoko")) xkoko = Integer.parseInt(settingValue);
  if(setting.equals("ykoko")) ykoko = Integer.parseInt(settingValue);
  if(setting.equals("zoomlevel")) zoomlevel = Integer.parseInt(settingValue);
 }

 //kopio GameStatE
 protected static void readHiscoretable()
 {
  FileInputStream f_in;
  try
  {
   f_in = new FileInputStream("hiscoretable");
   ObjectInputStream obj_in =
   new ObjectInputStream (f_in);
   Object obj = obj_in.readObject();
   obj_in.close();

   // A file holding some other type is treated like a missing one, and a new table is created
   // below.
   if(obj instanceof Hiscoretable)
   {
    taulu = (Hiscoretable)obj;
   }
  }
  catch (FileNotFoundException e)
  {
  }
  catch (IOException e)
  {
   e.printStackTrace();
  }
  catch (ClassNotFoundException e)
  {
   e.printStackTrace();
  }

  // Writes the new empty table straight away, so the next start finds a readable file.
  if(taulu == null)
  {
   taulu = new Hiscoretable();
   FileOutputStream f_out;

   try
   {
    f_out = new FileOutputStream("hiscoretable");
    obj_out = new ObjectOutputStream (f_out);
    obj_out.writeObject(taulu);
    obj_out.close();
   }
   catch (FileNotFoundException e)
   {
    e.printStackTrace();
   }
   catch (IOException e)
   {
    e.printStackTrace();
   }
  }
 }
}
