package campaign;

import java.util.ArrayList;

//A "?" place on the campaign map; visiting it starts a special battle whose medal is its name.
public class StellarLocation {

  public int xx;

  public int yy;

  private String nimi;

  private int type;

  private boolean visited;

  public StellarLocation(int x, int y, String name, int type) {
    xx = x;
    yy = y;
    nimi = name;
    this.type = type;
    visited = false;
  }

  public boolean isVisited() {
    return visited;
  }

  public void setVisited(boolean visited) {
    this.visited = visited;
  }

  public String getNimi() {
    return nimi;
  }

  public ArrayList<String> getLocationEndText() {
    ArrayList<String> palautus = new ArrayList<String>();
    palautus.add("Location " + nimi + " cleared!");
    palautus.add("");
    palautus.add("You have won the medal " + nimi + ".");
    return palautus;
  }

}
