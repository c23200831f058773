/*
 * Holds one board field as a square quad with an integer kind. The corner (x,y,z) and side rect
 * become four triangle-strip vertices, stored both in fields and in pozycjaTab.
 */
package com.garrolia.checkers.free.de;

public class FieldPozitionClass 
{
	private int pKind=0;
	float x0;
	float x1;
	float x2;
	float x3;
	float y0;
	float y1;
	float y2;
	float y3;
	float z0;
	float z1;
	float z2;
	float z3;
	public float[] pozycjaTab = new float[12];
	/**
	 * For example, (0,0,0) with rect=2 gives the vertices (0,0,0), (2,0,0), (0,2,0) and (2,2,0).
	 */
	public FieldPozitionClass(float x, float y, float z, float rect)
	{
		pozycjaTab[0]=x0=x;
		pozycjaTab[1]=y0=y;
		pozycjaTab[2]=z0=z;
		pozycjaTab[3]=x1=x+rect;
		pozycjaTab[4]=y1=y;
		pozycjaTab[5]=z1=z;
		pozycjaTab[6]=x2=x;
		pozycjaTab[7]=y2=y+rect;
		pozycjaTab[8]=z2=z;
		pozycjaTab[9]=x3=x+rect;
		pozycjaTab[10]=y3=y+rect;
		pozycjaTab[11]=z3=z;
		init();
	}	
	private void init()
	{

	}
	public void setKind(int ID)
	{
		pKind=ID;
	}
	public int getKind()
	{
		return  pKind;
	}
}
