/*
 * Draws one frame with immediate-mode OpenGL through LWJGL: the residue atoms first, then each
 * entity flagged for drawing, then each label after advancing it with Live(). Entities and labels
 * go through the blended drawAtoms. That method scales by zoomlevel, translates to the object's
 * position and draws each atom as a coloured point at the object's own alpha. The lists are stored
 * by reference from the setters. setResidues and setEntities must therefore be called before
 * drawMe, while labels starts as an empty list.
 */
package peli;

import GUI.DrawingTools;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class GameView {
	ArrayList<Label> labels;
	ArrayList<GameEntity> gameEntities;
	ArrayList<Atom> residues;
	byte alpha = -127;
	
	Random rand;
	int xsize;
	int zoomlevel = 1;
	
	GameView(int xsize, int zoomlevel)
	{
		labels = new ArrayList<Label>();
		
		rand = new Random();
		this.xsize = xsize;
		this.zoomlevel = zoomlevel;
	}
	
	public void setResidues(ArrayList<Atom> aa) {
		residues = aa;
	}

	public void setLabels(ArrayList<Label> ae) {
		labels = ae;		
	}

	public void setEntities(ArrayList<GameEntity> allEntities) {
		gameEntities = allEntities;
	}

	/**
	 * Removes every label whose text equals s. The index steps back after each removal so the
	 * element shifted into slot i is checked too. Returns true if at least one was removed.
	 */
	public boolean removeLabel(String s) {
		boolean palautus = false;
		for(int i = 0; i < labels.size(); i++ )
		{
			if(labels.get(i).text.equals(s))
			{
				labels.remove(i);
				i--;
				palautus = true;
			}
		}
		return palautus;
	}
	
	public void drawMe() {
		drawAtoms(residues);
		
		// Point size follows zoomlevel, the same factor drawAtoms scales coordinates by.
		GL11.glPointSize(zoomlevel);
		for(GameEntity e : gameEntities )
		{
			if(e.willBeDrawn)
			{
				e.checkScreenOverflow(true);
				drawAtoms(e.getRep(), e.getAlpha(), (int)e.xx, (int)e.yy);
				e.checkScreenOverflow(false);
			}
		}
		
		for(Label l: labels)
		{
			l.Live();
			if(l.willBeDrawn)
			{
				// Tactical-display labels on the right side are placed relative to their owner's
				// position. Left-side ones use their own position plus xadd, which Label.Live
				// halves and doubles to slide them in and out.
				if(l.isPartOfTactDisplay )
				{
					if(!l.leftSide)
						drawAtoms(l.getRep(), l.getAlpha(), (int)( l.xadd+l.owner.xx), (int)( l.yadd+l.owner.yy));
					else		
						drawAtoms(l.getRep(), l.getAlpha(), (int)( l.xadd+l.xx), (int)( l.yadd+l.yy));
				}
				else
					drawAtoms(l.getRep(), l.getAlpha(), (int)l.xx, (int)l.yy);
			}
		}
		
	}
	
	private void drawBoundingBox(int x, int y) {
		GL11.glColor3f(1, 1, 0.0f);
		GL11.glBegin(GL11.GL_POINTS);
		
		DrawingTools.drawPixel( x, y );
		DrawingTools.drawPixel( x, -y );
		DrawingTools.drawPixel( -x, y );
		DrawingTools.drawPixel( -x, -y );
		
		GL11.glEnd();
		
	}

	/**
	 * GL_CONSTANT_ALPHA blending weights the atom colour by alpha and the existing pixel by 1 -
	 * alpha, so alpha 0.25 gives 25% atom and 75% background. Atoms whose x_coord + x lies outside
	 * the open range (0, xsize) are skipped; y is not clipped.
	 */
	private void drawAtoms(Atom[] rep, float alpha, int x, int y) {
        GL11.glPushMatrix();
		GL11.glScalef(zoomlevel, zoomlevel, 0);
		GL11.glTranslatef( x, y, 0 );
		
		GL11.glEnable(GL11.GL_BLEND);
		GL14.glBlendColor(0, 0, 0, alpha);
		GL11.glBlendFunc(GL11.GL_CONSTANT_ALPHA, GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
		
		GL11.glBegin(GL11.GL_POINTS);
		
		for (Atom a : rep)
		{
			if( a.x_coord+x < xsize && a.x_coord+x > 0)
			{
				GL11.glColor3b ( a.getColor()[0], a.getColor()[1], a.getColor()[2]  );
				DrawingTools.drawPixel( (int)(a.x_coord), (int)(a.y_coord) );
			}
		}
		GL11.glEnd();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();		
	}
	
	/**
	 * Residues are drawn in scaled world coordinates with no translation and no blending.
	 */
	private void drawAtoms(ArrayList<Atom> rep) {
		GL11.glPushMatrix();
		GL11.glScalef(zoomlevel, zoomlevel, 0);
		
		GL11.glBegin(GL11.GL_POINTS);
		
		for (Atom a : rep)
		{
			GL11.glColor3b ( a.getColor()[0], a.getColor()[1], a.getColor()[2]  );
			DrawingTools.drawPixel( (int)(a.x_coord), (int)(a.y_coord) );
		}
		GL11.glEnd();
		GL11.glPopMatrix();		
	}
	



}
