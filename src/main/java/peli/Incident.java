/*
 * Holds a message text with a timer defaulting to 128, a time to live and a shown flag.
 */
package peli;

public class Incident {
	
	int incidentTimer = 128;
	String teksti;
	int timeToLive;
	boolean isShown;
	
	Incident(String Teksti)
	{	
		this.teksti = Teksti;
		isShown = false;
	}
	
	Incident(int aika, String Teksti, int timeToLive)
	{
		incidentTimer = aika;
		this.teksti = Teksti;
		this.timeToLive = timeToLive;
		isShown = false;
	}

}
