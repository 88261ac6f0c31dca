/*
 * Drawing helpers built on GL11 immediate mode and Slick fonts, for points, filled rectangles and
 * text lines. The constructor stores the window width in a static field. Because it is static, the
 * width from the last construction applies to every instance, and drawJustifiedText centres text
 * against it.
 */
package GUI;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * DrawingTools class for drawing in the game map.
 */
public class DrawingTools
{ 
    private static int xsize;
    private int zoomlevel;
    
    public DrawingTools(int xsizer)
    {
        xsize = xsizer;
    }
    public static void drawCircle(int x, int y,float zoomlevel)
    {
    	// The point size sets the dot's diameter, and point smoothing makes the dot round instead
    	// of square. The 0.5 offset puts the vertex at the pixel centre.
    	GL11.glPointSize(zoomlevel);
        GL11.glEnable(GL11.GL_POINT_SMOOTH);
    	GL11.glBegin(GL11.GL_POINTS);
    		GL11.glVertex2f(x + 0.5f, y + 0.5f);
    	GL11.glEnd();
        GL11.glDisable(GL11.GL_POINT_SMOOTH);
    }
    /**
     * 
     * @param x1 shift x
     * @param y1 shift y
     */
    public static void drawPixel(float x1,float y1)
	 {
		 // This emits only a vertex, so the caller must already be between glBegin and glEnd.
		 GL11.glVertex2f(x1+33.5f,y1+0.5f);
	 }
    public static void drawRectangle(float x1,float y1,float x2,float y2)
	 {
		 // The rectangle is filled as two triangles that share the diagonal from (x2,y1) to
		 // (x1,y2).
		 GL11.glBegin(GL11.GL_TRIANGLES);
		 GL11.glVertex2f(x1, y1);
		 GL11.glVertex2f(x2, y1);
		 GL11.glVertex2f(x1, y2);
		 GL11.glVertex2f(x2, y1);
		 GL11.glVertex2f(x1, y2);
		 GL11.glVertex2f(x2, y2);
		 GL11.glEnd();
	 }
    
    public void drawTextArray(TrueTypeFont f, ArrayList<String> ss, int x1, int y1, Color c, boolean justified )
    {
        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending lets glyph edges mix with the background. Blending is turned off
        // again after the loop.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA,     GL11.GL_ONE_MINUS_SRC_ALPHA);
    	int j = 0;
    	for (String k:ss) {
    		// j is incremented before use, so the first line sits one font height below y1. With a
    		// height of 20 and y1 = 100, the lines go at 120, 140 and so on.
    		j++;
    		if (justified) 
    			drawJustifiedText(f, y1 + j*f.getHeight(), k, c);
    		else 
    			drawText(f, x1, y1 + j*f.getHeight(), k, c);
    	}
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    /**
     * Draws the string horizontally centered in the drawing window.
     */
    public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c) {
    	// With xsize 800 and a text width of 200, x = (800 - 200) / 2 = 300.
    	f.drawString((xsize -f.getWidth(s))/2,y, s,c);
    }
    public static void drawText(TrueTypeFont f, float x, float y, String s, Color c) {
    	f.drawString(x, y, s, c);
    }

}
