/*
 * Draws the flat layer of the game screen with OpenGL ES 1.1: a textured background under a
 * perspective camera, pulsing highlight circles, two player badges, a computer-player marker, a
 * four-frame thinking animation, a back button and an end-of-game overlay. The six-argument
 * backSquere sets up projection and modelview and must run before animationsBack, because
 * finalScreen reuses the bTexture buffer that call builds. Setters update flags and y positions
 * that are read on every frame. Three timestamps from System.currentTimeMillis drive the timed
 * animations. Each draw rebuilds its vertex and texture buffers with makeFloatBuffer.
 */
package com.garrolia.checkers.free.de;

import android.content.Context;
import android.opengl.GLU;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

public class Background 
{	
	/**
	 * These static arrays are shared by every instance and are filled by getCamerMatrix. The
	 * viewport array has room for 16 ints, although GL_VIEWPORT writes only the first four.
	 */
	public static float[] modelViewMatrix = new float[16];
	public static float[] projectionMatrix = new float[16];
	public static float[] pointInPlane = new float[16];
	public static int[] viewport = new int[16];
	FloatBuffer bSquere;
	FloatBuffer bTexture;
	CheckersActivity mainActivity;
	private float[] backgroundSquere;
	FloatBuffer aTexture;
	float x;
	float y;
	float z;
	public int actualPawn;
	private int pcId;
	private int texAnimId;
	FloatBuffer cBuff;
	FloatBuffer cubeBuff;
	FloatBuffer cubePlayer;
	List<FloatBuffer> Circle = new ArrayList<FloatBuffer>();
	int ilerazy=0;
	/**
	 * Each quad is four xyz vertices in triangle-strip order: bottom-left, bottom-right, top-left,
	 * top-right.
	 */
	float[] playerCube = {-2.56F,-2.56F,0, 2.56F,-2.56F,0, -2.56F,2.56F,0, 2.56F,2.56F,0};
	/**
	 * This quad is the same size as playerCube but sits at z=0.5, in front of the z=0 quads.
	 */
	float[] animCube = {-2.56F,-2.56F,0.5F, 2.56F,-2.56F,0.5F, -2.56F,2.56F,0.5F, 2.56F,2.56F,0.5F};
	float[] pcCube = {-1,-1,0, 1,-1,0, -1,1,0, 1,1,0};
	public float[] backButtonCube = {-7.5F,-11F,0, -5.5F,-11F,0, -7.5F,-9F,0, -5.5F,-9F,0};
	float[] finalS = {-7,-7,0, 7,-7,0, -7,7,0, 7,7,0};
	/**
	 * One uv pair per vertex in the same strip order. v=0 is on the top edge, so row 0 of the
	 * texture lands at the top of the quad.
	 */
	float[] matrixTexture = {0,1, 1,1, 0,0, 1,0};
	float[] promoSquere = {-7,-1,0  ,7,-1,0  ,-7,1,0  ,7,1,0};
	FloatBuffer finalSquere;
	private long timestamp=0;
	private long badgeTimestamp=0;
	private long thinkTimestamp=0;
	private boolean clicked=false;
	private float ttY;
	private float yTop;
	private float yBot;
	private boolean playerTop;
	private boolean animation;
	private boolean animationCircle;
	private int circleTextureId; 
	private float vector;
	private boolean computerPlayerEnabled;
	private boolean inGameState;
	private boolean cpuEnabled;
	private float resX;
	private float resY;
	private float badgeLift;
	private float tbY;
	/**
	 * The screen size comes from mainActivity.width and height. The context must be a
	 * CheckersActivity, or the cast throws ClassCastException. For tbY, resX=800 gives
	 * 12.32-(12.32-8)/2 = 10.16.
	 */
	public Background(Context context, float rX, float rY, float v, boolean computer)
	{
		mainActivity = (CheckersActivity) context;
		vector=v;
		// All three animation timers start now, so each first cycle begins at zero elapsed time.
		badgeTimestamp=timestamp=thinkTimestamp=System.currentTimeMillis();
		computerPlayerEnabled = computer;
		resX = mainActivity.width;
		resY = mainActivity.height;
		tbY = 12.32F-(12.32F-(resX/100))/2;
		badgeLift = 0.2F;
		// The background quad is 40.96 units wide at z=-0.1, just behind the z=0 overlay quads.
		backgroundSquere = new float[] { -20.48F, -20.48F, -0.1F, 20.48F, -20.48F, -0.1F, -20.48F, 20.48F, -0.1F, 20.48F, 20.48F, -0.1F	};				
	}
	
	/**
	 * The current matrix is reset to identity before reading, so the copy for whichever matrix
	 * mode is active will be identity. The viewport and both matrices are stored in the static
	 * arrays.
	 */
	public void getCamerMatrix(GL11 gl11)
	{
		gl11.glLoadIdentity();
		gl11.glGetIntegerv(GL11.GL_VIEWPORT, viewport, 0);
		gl11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelViewMatrix, 0);
		gl11.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projectionMatrix, 0);
	}
		
	/**
	 * The id is an index into the texture array that pcSquere binds.
	 */
	public void setTextureAi(int id)
	{
		pcId = id;
	}
	
	public void setAnimationCircle(boolean circleAnimation)
	{
		animationCircle=circleAnimation;
	}
	public void setPlayer(boolean player)
	{
		playerTop = player;
	}
	public void setAnimation(boolean anim)
	{		
		animation = anim;
	}

	/**
	 * yBot places the top badge and yTop places the bottom badge and the computer marker.
	 */
	public void setYY(float yB, float yT)
	{		
		yBot=yB;
		yTop=yT;
	}
	/**
	 * ttY uses the same base as tbY, plus vector/3 when comercialClicked is false. With resX=800
	 * and vector=3, that gives 10.16+1 = 11.16.
	 */
	private void setTranslateCords()
	{
		if(!mainActivity.comercialClicked)
			ttY = (12.32F-(12.32F-(resX/100))/2) + vector/3;
		else
			ttY = 12.32F-(12.32F-(resX/100))/2;
		
	}

	// Draws the highlight circles, pulsing their size over a 900 ms cycle
	private void circle(FloatBuffer bTexture, GL11 gl10, int texture[])
	{
		x=0.1F;
		y=0.1F;
		z=0.1F;
		// Holding the lock on the list keeps other code that locks it from changing it while the
		// circles are drawn.
		synchronized (Circle) 
		{
			if(Circle.size()>0)
			{				
				if(Circle!=null)
				{				
					// When actualPawn is 0, circleTextureId keeps its previous value.
					if(actualPawn > 0)	circleTextureId = 3;		
					else if(actualPawn < 0)	circleTextureId = 2; 				
					// Branches run from the longest elapsed time down, so each covers a 100 ms
					// window. The extra scale goes 0, 1/16, 1/8, 3/16, 1/4, 1/4, 3/16, 1/8, 1/16,
					// then resets after 900 ms.
					if((System.currentTimeMillis()-timestamp)>900)
					{
						// Past 900 ms the circles are drawn unscaled and timestamp restarts the
						// cycle.
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
							gl10.glPopMatrix();	
							timestamp=System.currentTimeMillis();							
						}	
					}else if((System.currentTimeMillis()-timestamp)>800){
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							// Translating by -(first x + vector/2)·s and then scaling by 1+s
							// leaves the point first x + vector/2 fixed, so a circle centred there
							// grows in place. For example, with s=1/16, first x=2 and vector=1:
							// -2.5/16 + (17/16)·2.5 = 2.5.
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/16), 
								((-Circle.get(i).get(1)-vector/2)/16), Circle.get(i).get(2));
							gl10.glScalef(1+0.0625F, 1+0.0625F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();
						}
					}else if((System.currentTimeMillis()-timestamp)>700){						
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/8), 
								((-Circle.get(i).get(1)-vector/2)/8), Circle.get(i).get(2));
							gl10.glScalef(1+0.125F, 1+0.125F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();							
						}
					}else if((System.currentTimeMillis()-timestamp)>600){
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)*3/16), 
								((-Circle.get(i).get(1)-vector/2)*3/16), Circle.get(i).get(2));
							gl10.glScalef(1+0.1875F, 1+0.1875F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();
						}
					}else if((System.currentTimeMillis()-timestamp)>500){						
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/4), 
									((-Circle.get(i).get(1)-vector/2)/4), Circle.get(i).get(2));
							gl10.glScalef(1+0.25F, 1+0.25F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();
						}
					}else if((System.currentTimeMillis()-timestamp)>400){
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/4), 
									((-Circle.get(i).get(1)-vector/2)/4), Circle.get(i).get(2));
							gl10.glScalef(1+0.25F, 1+0.25F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();
						}
					} else if((System.currentTimeMillis()-timestamp)>300){
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)*3/16), 
								((-Circle.get(i).get(1)-vector/2)*3/16), Circle.get(i).get(2));
							gl10.glScalef(1+0.1875F, 1+0.1875F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();
						}
					}else if((System.currentTimeMillis()-timestamp)>200){						
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/8), 
								((-Circle.get(i).get(1)-vector/2)/8), Circle.get(i).get(2));
							gl10.glScalef(1+0.125F, 1+0.125F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();							
						}
					}else if((System.currentTimeMillis()-timestamp)>100){
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glTranslatef(((-Circle.get(i).get(0)-vector/2)/16), 
								((-Circle.get(i).get(1)-vector/2)/16), Circle.get(i).get(2));
							gl10.glScalef(1+0.0625F, 1+0.0625F, 1);		
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);			
							gl10.glPopMatrix();							
						}
					}
					else
					{
						for(int i=0;i<Circle.size();i++)
						{
							gl10.glBindTexture(GL11.GL_TEXTURE_2D, texture[circleTextureId]);
							gl10.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);		
							gl10.glVertexPointer(3, GL11.GL_FLOAT, 0, Circle.get(i));
							gl10.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
							gl10.glPushMatrix();
							gl10.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
							gl10.glPopMatrix();	
						}
					}
				}
			}
		}
	}
	
  /**
   * GL reads client-side arrays from native memory, so the buffer is direct and in native byte
   * order, with 4 bytes per float (12 floats take 48 bytes). The position is reset to 0 so that GL
   * starts reading at the first vertex.
   */
  protected FloatBuffer makeFloatBuffer(float[] arr) 
  {

    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);

    bb.order(ByteOrder.nativeOrder());

    FloatBuffer fb = bb.asFloatBuffer();

    fb.put(arr);

    fb.position(0);

    return fb;

  }
  /**
   * Draws the top player's badge. It pulses only when playerTop is set: over 750 ms the scale goes
   * 2%, 4%, 6%, 4%, 2%, with the y lift growing by badgeLift each step. Example: badgeLift=0.2
   * gives a lift of up to 0.6.
   */
  private void hasPlayTop(GL11 gl, int[] texture)
  {
	  cubePlayer = makeFloatBuffer(playerCube);	
	  aTexture=makeFloatBuffer(matrixTexture);
	  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[15]);	  
	  gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);			  
	  gl.glVertexPointer(3, GL11.GL_FLOAT, 0, cubePlayer);
	  gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, aTexture);
	  gl.glPushMatrix();
	  if(playerTop)
	  {
		  // badgeTimestamp is shared with hasPlayBot; since only one badge pulses for a given
		  // playerTop, only one of them resets it.
		  if(System.currentTimeMillis()-badgeTimestamp>750)	
		  {
			   gl.glScalef(1+0.02F, 1+0.02F, 1);
			   gl.glTranslatef(-2.95F, -yBot+0.2F+badgeLift, 0);				
			   badgeTimestamp=System.currentTimeMillis();
		  }else if(System.currentTimeMillis()-badgeTimestamp>600)	
		  {
			   gl.glScalef(1+0.04F, 1+0.04F, 1);
			   gl.glTranslatef(-2.9F, -yBot+0.2F + 2*badgeLift, 0);					 
		  }else if(System.currentTimeMillis()-badgeTimestamp>450)	
		  {
			   gl.glScalef(1+0.06F, 1+0.06F, 1);
			   gl.glTranslatef(-2.85F, -yBot+0.2F + 3*badgeLift, 0);
		  }else if(System.currentTimeMillis()-badgeTimestamp>300)
		  {
			   gl.glScalef(1+0.04F, 1+0.04F, 1);
			   gl.glTranslatef(-2.9F, -yBot+0.2F + 2*badgeLift, 0);					  					 
		  }else if(System.currentTimeMillis()-badgeTimestamp>150)	
		  {
			   gl.glScalef(1+0.02F, 1+0.02F, 1);
			   gl.glTranslatef(-2.95F, -yBot+0.2F+badgeLift, 0);				 					
		  }else {
			  gl.glScalef(1, 1, 1);
			  gl.glTranslatef(-3F, -yBot+0.2F, 0);
		  }
	  }
		// When the top player is not active, the badge sits still at x=-3, just above -yBot.
		if(!playerTop)
		{
			  gl.glScalef(1, 1, 1);
			  gl.glTranslatef(-3F, -yBot+0.2F, 0);
		}
	    // This extra shift comes after the scale, so it is applied in scaled units.
	    gl.glTranslatef(0.5F,0,0);
	  gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);	
	  gl.glPopMatrix();
	  
	  
  }
  /**
   * The bottom badge is drawn only when no computer player is enabled. It mirrors hasPlayTop, but
   * it pulses when playerTop is false and subtracts the lift, so it moves down instead of up.
   */
  private void hasPlayBot(GL11 gl, int[] texture)
  {
	if(!computerPlayerEnabled)  
	{
	  cubePlayer = makeFloatBuffer(playerCube);
	  aTexture=makeFloatBuffer(matrixTexture);
	  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[14]);
	  gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);			  
	  gl.glVertexPointer(3, GL11.GL_FLOAT, 0, cubePlayer);
	  gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, aTexture);
	  gl.glPushMatrix();
	  if(playerTop)
	  {
		   gl.glScalef(1, 1, 1);
		   gl.glTranslatef(-3F, yTop-0.2F, 0);
	  }
	  if(!playerTop)
	  {
			  if(System.currentTimeMillis()-badgeTimestamp>750)	
			  {
				   gl.glScalef(1+0.02F, 1+0.02F, 1);
				   gl.glTranslatef(-2.95F, yTop-0.2F-badgeLift, 0);				
				   badgeTimestamp=System.currentTimeMillis();
			  }else if(System.currentTimeMillis()-badgeTimestamp>600)	
			  {
				   gl.glScalef(1+0.04F, 1+0.04F, 1);
				   gl.glTranslatef(-2.9F, yTop-0.2F - 2*badgeLift, 0);					 
			  }else if(System.currentTimeMillis()-badgeTimestamp>450)	
			  {
				   gl.glScalef(1+0.06F, 1+0.06F, 1);
				   gl.glTranslatef(-2.85F, yTop-0.2F - 3*badgeLift, 0);
			  }else if(System.currentTimeMillis()-badgeTimestamp>300)
			  {
				   gl.glScalef(1+0.04F, 1+0.04F, 1);
				   gl.glTranslatef(-2.9F, yTop-0.2F - 2*badgeLift, 0);					  					 
			  }else if(System.currentTimeMillis()-badgeTimestamp>150)	
			  {
				   gl.glScalef(1+0.02F, 1+0.02F, 1);
				   gl.glTranslatef(-2.95F, yTop-0.2F-badgeLift, 0);				 					
			  }else {
				  gl.glScalef(1, 1, 1);
				  gl.glTranslatef(-3F, yTop-0.2F, 0);
			  }
	  }
	// On xlarge screens the badge is shifted and then rotated 180 degrees about z, which turns it
	// upside down. Other screens only move it up by 0.8.
	if(mainActivity.xlarge)
	{
		 gl.glTranslatef(-0.5F,0.6F,0);
		 gl.glRotatef(180, 0, 0, 1);
	}else {
		gl.glTranslatef(0,0.8F,0);
	}		
	 gl.glTranslatef(-0.5F,0,0);
	 gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
	  gl.glPopMatrix();
	  }
  }
  /**
   * Draws a 2×2 quad for the computer player at x=-6.5 and y=yTop+vector/4, using the texture
   * chosen with setTextureAi. For example, yTop=8 and vector=4 put it at y=9.
   */
  public void pcSquere(GL11 gl, int[] texture)
  {
	  cBuff = makeFloatBuffer(pcCube);
	  aTexture=makeFloatBuffer(matrixTexture);
	  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[pcId]);
	  gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);			  
	  gl.glVertexPointer(3, GL11.GL_FLOAT, 0, cBuff);
	  gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, aTexture);
	  gl.glPushMatrix();
	  gl.glTranslatef(-6.5F, yTop+vector/4, 0);
	  gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
	  gl.glPopMatrix();
	  
  }
  public void backButtonClicked(boolean value)
  {
	  clicked=value;
  }
  public boolean isBackButtonCLicked()
  {
	  return clicked;
  }
  /**
   * The back button is drawn without a translation, so it covers x -7.5 to -5.5 and y -11 to -9 in
   * world units. It uses texture 1 normally and texture 27 while the clicked flag is set.
   */
  public void backSquere(GL11 gl, int[] texture)
  {
	  cBuff = makeFloatBuffer(backButtonCube);
	  aTexture=makeFloatBuffer(matrixTexture);
	  if(!clicked)
		  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[1]);
	  else {		  
		  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[27]);
	  }		
	  gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);			  
	  gl.glVertexPointer(3, GL11.GL_FLOAT, 0, cBuff);
	  gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, aTexture);
	  gl.glPushMatrix();
	  gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
	  gl.glPopMatrix();	  
  }
  /**
   * The frame advances only after more than 100 ms have passed. Until that first step, texAnimId
   * is still 0 and texture[0] is drawn.
   */
  public void thinkingAnimation(GL11 gl, int[] texture)
  {
	  cubeBuff = makeFloatBuffer(animCube);
	  aTexture=makeFloatBuffer(matrixTexture);
	  if((System.currentTimeMillis()-thinkTimestamp)>100)
	  {
		  switch(ilerazy)
		  {
		  case 0:texAnimId=4;break;
		  case 1:texAnimId=5;break;
		  case 2:texAnimId=6;break;
		  case 3:texAnimId=7;break;
		  default:break;
		  }
		  // The modulo keeps ilerazy in 0..3, so the frames cycle through textures 4, 5, 6, 7, 4
		  // and so on, and the default branch is never reached.
		  ilerazy=(ilerazy+1)%4;
		  thinkTimestamp=System.currentTimeMillis();
	  }	  
	  gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[texAnimId]);
	  gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);			  
	  gl.glVertexPointer(3, GL11.GL_FLOAT, 0, cubeBuff);
	  gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, aTexture);
	  gl.glPushMatrix();
	  gl.glTranslatef(-3F, 6.5F, 3);	  
	  gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
	  gl.glPopMatrix();
  }
   /**
    * Passing state=false makes animationsBack draw the final screen, and ai=true makes it draw the
    * computer marker.
    */
   public void setEnd(boolean state, boolean ai)
   {
	   inGameState=state;
	   cpuEnabled=ai;
   }
   /**
    * Draws a 14×14 quad with texture 16 over the centre. No blend function is set here, so it uses
    * whichever one was set last. The colour is reset to opaque white so earlier tints don't carry
    * over.
    */
   private void finalScreen(FloatBuffer bTexture, GL11 gl, int[] texture)
   {
	   finalSquere=makeFloatBuffer(finalS);
	   gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[16]);	
	   gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
	   gl.glVertexPointer(3, GL11.GL_FLOAT, 0, finalSquere);
	   gl.glColor4f(1,1,1,1);
	   gl.glPushMatrix();
	   gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
	   gl.glPopMatrix();
   }
	/**
	 * Rebuilds the projection with a 45-degree field of view, aspect width/height (480×800 gives
	 * 0.6), near plane 1 and far plane 100. The camera sits at (0,0,zrot), looks at (0,lookY,0)
	 * and has +y as up. The modelview mode is left active for the quads drawn afterwards.
	 */
	public void backSquere(GL11 gl11,int width , int height, float zrot, float lookY, int[] texture)
	{
		setTranslateCords();
		bSquere = makeFloatBuffer(backgroundSquere);		
		bTexture = makeFloatBuffer(matrixTexture);		
		gl11.glMatrixMode(GL11.GL_PROJECTION);
		gl11.glLoadIdentity();		
		gl11.glViewport(0, 0, width, height);
		GLU.gluPerspective(gl11, 45.0f, (float)width/(float)height, 1, 100);
		gl11.glMatrixMode(GL11.GL_MODELVIEW);		
		gl11.glLoadIdentity();
		
		GLU.gluLookAt(gl11, 0, 0, zrot, 0, lookY, 0, 0, 10, 0);		
		gl11.glBindTexture(GL11.GL_TEXTURE_2D, texture[0]);	
		gl11.glTexCoordPointer(2, GL11.GL_FLOAT, 0, bTexture);
		gl11.glVertexPointer(3, GL11.GL_FLOAT, 0, bSquere);
		gl11.glColor4f(1,1,1,1);
		gl11.glPushMatrix();
		gl11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		gl11.glPopMatrix();		
		// The highlight circles are drawn only while setAnimationCircle(true) is in effect, and
		// after the background so they appear on top of it.
		if(animationCircle)
			circle(bTexture, gl11, texture);		
	}
	
	/**
	 * Later draws blend over earlier ones, so the badges cover the thinking animation and the
	 * final screen covers everything. finalScreen reads the bTexture field, which is set by the
	 * six-argument backSquere.
	 */
	public void animationsBack(GL11 gl, int[] texture)
	{
			backSquere(gl, texture);
			if(cpuEnabled)	pcSquere(gl, texture);			
			if(animation)	thinkingAnimation(gl, texture);						
			hasPlayBot(gl, texture);	
			hasPlayTop(gl, texture);			
		if(!inGameState)	
			finalScreen(bTexture,gl, texture);		
	}
}
