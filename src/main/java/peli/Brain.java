/*
 * Decides which order, held as an Idea, an enemy carries out next, by stepping through a list of
 * orders in sequence. Orders typed "Random" pick another order by chance, and a leading "Move to
 * first place" order is played only once before the cycle loops back past it. Parental-order
 * entries map a parent's order to the child's matching reaction and are never returned directly as
 * a next order. copyMe duplicates the order list and position so another enemy can run the same
 * script.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Brain
{
 public ArrayList<Idea> orders;
 /**
  * Starts at -1 so the first getNewOrder call advances it to index 0.
  */
 private int orderIndex;
 private Random rand;
 public int enemyType;
 private int randomSeed = 0;
 private int previousSeed = 0;

 Brain()
 {
  orders = new ArrayList<Idea>();
  orderIndex = -1;
  rand = new Random();
 }

 Brain(Idea i)
 {
  orders = new ArrayList<Idea>();
  orderIndex = -1;
  rand = new Random();
  addOrder(i);
 }

 public void addOrder(Idea i)
 {
  orders.add(i);
 }

 public int getRandomSeed()
 {
  return randomSeed;
 }

 public int getPreviousSeed()
 {
  return previousSeed;
 }

 public Idea getParentOrderMatch(Idea parentalorder)
 {
  if(parentalorder == null)
   return null;	//can be null when enemy doesn't have a parent or the parent simply doesn't have a matching order.
  for(Idea i : orders)
  {
   // The cheap prefix test on the parent's type screens entries before the full match, where the
   // parent's toString text is used as a regular expression.
   if(i.type.startsWith("Parental order: " + parentalorder.type))
   {
    if(i.type.matches("Parental order: " + parentalorder.toString()))
    {
     return (Idea) i.value;
    }
   }
  }
  return null;	//parental order not found, ouch.
 }

 public Idea getNewOrder(int r)
 {
  // previousSeed keeps the index chosen by the prior random pick; randomSeed only changes in the
  // "Random" branch below.
  previousSeed = randomSeed;

  orderIndex++;

  if(orderIndex == orders.size())
  {
   // With orders [Move to first place, First move, X], the indices run 0, 1, 2, then wrap to 1, so
   // the first-place move is played once.
   if(orders.get(0).type == "Move to first place")
   {
    orderIndex = 1;
    if(orders.size() == 1)		//not enough Idea's? Seems that an enemy is still being designed. Let's add a generic default there.
    {
     orders.add(new Idea("First move", new Point(0,100)));
     System.out.println("Had to add a new Idea to the brain for enemy type:" + enemyType);
    }
   }
   else
   {
    orderIndex = 0;
   }
  }

  Idea palautus = new Idea();

  // Keeps drawing indices, or takes r when it is nonzero, until a "First move" order is hit, and
  // resumes the sequence from there.
  if(orders.get(orderIndex).type == "Random" && this.hasFirstMoves())
  {
   while(palautus.type != "First move")
   {
    int o;
    if(r == 0)
    {
     o = rand.nextInt(orders.size());
    }
    else
    {
     o = r;		//r is an external parameterization of nextInt
    }
    randomSeed = o;
    palautus = orders.get(o);
    orderIndex = o;
   }
  }
  else
  if(orders.get(orderIndex).type == "Random" && !this.hasFirstMoves())
  {
   // Without First moves, any order except another "Random" or the first-place move can be drawn.
   while(palautus.type == "Random" || palautus.type == "Move to first place")
   {
    int o = rand.nextInt(orders.size());
    palautus = orders.get(o);
    orderIndex = o;
   }
  }
  else
  {
   palautus = orders.get(orderIndex);
  }

  // Parental orders are only reachable through getParentOrderMatch, so the sequence yields a
  // "None" order in their place.
  if(palautus.type.startsWith("Parental order"))
   palautus = new Idea("None", null);

  return palautus;
 }

 //Scans for First move Ideas
 private boolean hasFirstMoves()
 {
  for(Idea i : orders)
  {
   if(i.type == "First move")
    return true;
  }
  return false;
 }

 /**
  * The copy gets a fresh Random and zero seeds; only the enemy type, copies of each Idea and the
  * current position are carried over.
  */
 public Brain copyMe()
 {
  Brain palautus = new Brain();
  palautus.enemyType = enemyType;
  for(Idea i : orders)
  {
   palautus.orders.add(i.copyMe());
  }
  palautus.orderIndex = orderIndex;

  return palautus;
 }

 public ArrayList<Idea> getOrders(){ return orders; }

 public void setOrders(ArrayList<Idea> orders){ this.orders = orders; }
}
