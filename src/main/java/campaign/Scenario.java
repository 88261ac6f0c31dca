/*
 * Holds one scenario's setup as plain data: a name, a description, how many planets start neutral
 * or with the player, how many enemies there are and their planet counts, and an array of stellar
 * locations. The constructor stores its arguments, and each getter returns the stored value or
 * array reference.
 */
package campaign;

public class Scenario {

  int neutralPlanets;

  int ownPlanets;

  int numberOfEnemies;

  int[] numbersOfEnemiesPlanets;

  String description;

  StellarLocation[] places;

  String name;

  public Scenario(int np, int op, int noe, int[] noep, String desc, String n) {
    neutralPlanets = np;
    ownPlanets = op;
    numberOfEnemies = noe;
    numbersOfEnemiesPlanets = noep;
    description = desc;
    // The locations array always starts with exactly one slot, and that slot is left null; nothing
    // here fills it.
    places = new StellarLocation[1];
    name = n;

  }

  public String getName() {
    return name;
  }

  public int getNeutralPlanets() {
    return neutralPlanets;
  }

  public int getOwnPlanets() {
    return ownPlanets;
  }

  public int getNumberOfEnemies() {
    return numberOfEnemies;
  }

  public int[] getNumbersOfEnemiesPlanets() {
    return numbersOfEnemiesPlanets;
  }

  public String getDescription() {
    return description;
  }

  public StellarLocation[] getPlaces() {
    return places;
  }

}
