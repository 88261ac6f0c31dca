/*
 * Models a projectile fired by a game entity: it takes its position and screen borders from the
 * entity that fires it, and on each Live call it either moves along a unit direction or follows a
 * special rule for its type. Aimed bullets normalise the vector from the firer to a target point.
 * An "Enemy Laser" is a vertical beam from the firer to the bottom border that lasts one tick. A
 * "Drone" circles its firer. copyMe builds an independent bullet with copied atoms, direction and
 * limits.
 */
package peli;

import org.lwjgl.Sys;

public class Bullet extends GameEntity
{
 /**
  * Entity this bullet was fired from; its borders and position are read in the constructors, and a
  * drone reads its position on every tick.
  */
 GameEntity originator;
 float kaari = 0;
 public GameEntity getOriginator() { return originator; }

 Bullet()
 {
 }

 Bullet(String type, boolean deadlyToEnemies, boolean deadlyToPlayer, int shields, float speed, Atom rep[][], GameEntity o)
 {
  willBeDrawn = true;
  checkCollisions = true;
  isBullet = true;

  this.deadlyToEnemies = deadlyToEnemies;
  this.deadlyToPlayer = deadlyToPlayer;
  this.shields = shields;
  this.speed = speed;
  this.rep = rep;
  this.type = type;

  // A bullet made without an originator keeps default borders and position.
  if(o != null)
  {
   originator = o;
   xborder = originator.xborder;
   yborder = originator.yborder;
   xx = o.xx;
   yy = o.yy;
   lastTime = Sys.getTime();
  }
  xsize = xborder;
  ysize = yborder;
 }

 Bullet(String type, int x, int y, GameEntity o)
 {
  originator = o;
  xborder = originator.xborder;
  yborder = originator.yborder;
  this.type = type;
  willBeDrawn = true;
  checkCollisions = true;
  isBullet = true;

  xx = o.xx;
  yy = o.yy;

  // The aim vector runs from the firer to the target point; it is normalised further down.
  xVector = x - xx;
  yVector = y - yy;

  if(type == "Drone")
  {
   rep = new Atom[1][9];
  }

  if(type == "Enemy Laser")
  {
   deadlyToPlayer = true;
   deadlyToEnemies = false;

   // The beam runs from the firer down to yborder, with its length rounded up to an even count so
   // it splits into equal halves. With yy=100 and yborder=301, yPituus becomes 202, yy moves to
   // the midpoint 201, and the atoms span y offsets -101 to 100.
   int yPituus = yborder - (int) yy;
   if(yPituus % 2 != 0)
    yPituus++;
   yy += yPituus/2;
   rep = new Atom[1][yPituus];

   byte b[] = new byte[3];
   b[0] = 127; b[1] = 127; b[2] = 0;

   for(int a = 0; a < yPituus; a++)
   {
    rep[0][a] = new Atom(0, a-yPituus/2, 77, b);
   }
   shields = 100;

   setCoordLimits(0, yPituus/2);
  }

  length = (float) Math.sqrt((xVector*xVector + yVector*yVector));
  // Avoids dividing by zero when the target equals the start point; the unit vector then comes out
  // as 0,0, so the bullet stays put.
  if(length == 0) length = 0.0001f;

  xUnitVector = xVector/length;
  yUnitVector = yVector/length;

  lastTime = Sys.getTime();
  xsize = xborder;
  ysize = yborder;
 }

  public void Live()
  {
   // Missiles get no movement or border handling from this method.
   if(type == "Missile1" || type == "Missile2")
   {

   }
   else
   {
   delta = Sys.getTime()-lastTime;

   if(type == "Enemy Laser")
   {
    // A laser is flagged dead on its first tick, so it is drawn for a single frame.
    setAlive(false);
   }

   if(type == "Drone")
   {
    // Places the drone 25 units from its originator, on the line pointing away from the screen
    // centre, and skips normal movement and border checks.
    xVector = originator.xx-xborder/2;
    yVector = originator.yy-yborder/2;
    length = (float) Math.sqrt((xVector*xVector + yVector*yVector));
    if(length == 0) length = 0.0001f;

    xUnitVector = xVector/length;
    yUnitVector = yVector/length;

    xx = originator.xx + xUnitVector*25;
    yy = originator.yy + yUnitVector*25;

    return;
   }

   // Each call moves the bullet exactly speed units along the unit vector, whatever the elapsed
   // time.
   xx += xUnitVector*speed;
   yy += yUnitVector*speed;

    // Player-hitting bullets die 2 units inside the border, while player bullets may fly up to 5
    // units past it.
    if(deadlyToPlayer)
    {
     if(xx >= xborder-2) setAlive(false);
     if(xx <= 2)      setAlive(false);
     if(yy>= yborder-2)  setAlive(false);
     if(yy<= 2)       setAlive(false);
    }
    if(deadlyToEnemies)
    {
     if(xx >= xborder+5) setAlive(false);
     if(xx <= -5)  setAlive(false);
     if(yy>= yborder+5) setAlive(false);
     if(yy<= -5)  setAlive(false);
    }
   lastTime = Sys.getTime();
  }
  }

  public void setDirection(double xx, double yy)
  {
   // The values are stored as given, so the step per tick is speed times their length.
   this.xUnitVector = (float) xx;
   this.yUnitVector = (float) yy;
  }

  public void setDestination(double xx, double yy)
  {
   this.xVector = (float) (xx - this.xx);
   this.yVector = (float) (yy - this.yy);
   length = (float) Math.sqrt((xVector*xVector + yVector*yVector));
   if(length == 0) length = 0.0001f;

   xUnitVector = xVector/length;
   yUnitVector = yVector/length;
  }

  public Bullet copyMe()
  {
   int X = 0; int Y = 0;
   // The copy loop assumes every row of rep is as long as the first row.
   Atom[][] uusi = new Atom[rep.length][rep[0].length];

   for(Atom aa[] : rep)
   {
    for(Atom a : aa)
    {
     uusi[X][Y] = new Atom(a.x_coord, a.y_coord, a.material, a.getColor());
     Y++;
    }
    Y=0; X++;
   }

   // Passing the originator means the copy starts at the originator's current position, not at
   // this bullet's position.
   Bullet b = new Bullet(type, deadlyToEnemies, deadlyToPlayer, shields, speed, uusi, originator);
   b.setCoordLimits(this.getxPlus(), this.getyPlus());

   b.xUnitVector = xUnitVector;
   b.yUnitVector = yUnitVector;

   b.increasesPowershots = increasesPowershots;

   return b;
  }

}
