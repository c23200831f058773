/*
 * Keeps one checkers pawn's board field, quad vertex buffer, texture index and move, kick and
 * crowning animation state, and draws the pawn with OpenGL ES 1.1. The constructor copies the 88
 * shared field positions and picks texture indices by colour. initPos or setPos then stores a
 * field index, rebuilds the vertex buffer and picks the texture from that field's kind. check and
 * check2 map a touch to one of the 64 board fields. animatedMove steps offsets and scale in a
 * timed loop before calling setPos. drawPawn reads all of this state to choose a touched,
 * animated, shifted, plain or side (kicked) drawing.
 */
package com.garrolia.checkers.free.de;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL11;

public class PawnDrawClass
{

/*---------------------------------------------------------
 pawn position
---------------------------------------------------------*/ 
	private int posPawn;									

	/**
	 * Alpha passed to glColor4f when the pawn is drawn on the board; the kicked branch of drawPawn
	 * always uses 1.0 instead.
	 */
	private float alfa;
	/**
	 * Vertex buffer from before the last setPos; drawPawn compares it with pSquere to decide when
	 * to clear changedPos.
	 */
	private FloatBuffer oldPawnSquere;
	private float resolutionY;
	private float resolutionX;

	/**
	 * Milliseconds added to delay after each animation step, so steps come about 20 ms apart.
	 */
	private int interval;
	/**
	 * Set in the constructor to resX/100/7.8 (480 gives about 0.615); drawPawn shifts a touched
	 * pawn by this amount, or by half of it on xlarge screens.
	 */
	private float vector;
/*---------------------------------------------------------
 pawn point that hit
---------------------------------------------------------*/
	private int hitIndex;									
	
/*---------------------------------------------------------
 pawn BMP id
---------------------------------------------------------*/
	private int pawnBmpId;									
/*---------------------------------------------------------
 Touch start
---------------------------------------------------------*/
	public boolean touched = false;							
/*---------------------------------------------------------
 Board field positions
---------------------------------------------------------*/
	FieldPozitionClass[] pozitionField;						
	/**
	 * Field whose pozycjaTab was last turned into pSquere.
	 */
	FieldPozitionClass vertexPoz;
	FieldPozitionClass vertexPozAnimationPawn;
	FieldPozitionClass vertexPozAnimationTarget;
	/**
	 * Quad corners handed to glVertexPointer as 3 floats each and drawn as a 4-vertex triangle
	 * strip.
	 */
	FloatBuffer pSquere;  
	/**
	 * Each makeFloatBuffer call replaces these two with newly allocated buffers.
	 */
	FloatBuffer floatBuffer;      
	ByteBuffer byteBuffer;
/*---------------------------------------------------------
 Deltas for Animations
---------------------------------------------------------*/
	private float deltaX,deltaY;
/*---------------------------------------------------------
 Misc
---------------------------------------------------------*/
	public boolean draw = true;								
	/**
	 * Bounds of the field being tested in check, in the 8 by 12.32 touch grid.
	 */
	private float xBot;										
	private float xTop;										
	private float yBot;										
	private float yTop;										
	/**
	 * Distance covered by the running move, raised by 0.1 per step until it reaches deltaX.
	 */
	private float progress;									
	/**
	 * resY divided by resX; 800 by 480 gives about 1.667.
	 */
	private float ratio;										
	/**
	 * True while animatedMove's step loop runs; drawPawn then draws with scal and the animOffset
	 * values.
	 */
	private boolean animation;								
	/**
	 * animatedKick sets this true and back to false before returning.
	 */
	private boolean animationKicked;					    
/*---------------------------------------------------------
 Colors
---------------------------------------------------------*/
	static final int PAWN_COLOR_WHITE = 0;					
	static final int PAWN_COLOR_BLACK = 1;					
/*---------------------------------------------------------
 Offsets
---------------------------------------------------------*/
	private float moveX;									
	private float moveY;									
	private float moveZ;									
	private float animOffsetX, animOffsetY, animOffsetZ;    
/*---------------------------------------------------------
 Timer
---------------------------------------------------------*/
	private long delay = 50;								
	/**
	 * Scale for the animated draw, raised by 0.005 per step in the first half of a move and
	 * lowered in the second.
	 */
	private float scal = 1.0f;								
	private long timestamp = 0L; 
	private long touchTimestamp = 0L;
	/**
	 * Old field origin minus new field origin; translating the new quad by this puts it back on
	 * the old field.
	 */
	private float[] vectorCords = new float[3];
	private boolean changedPos;

	/**
	 * Read for screen width and height, the layout flags used by check, and xlarge in drawPawn.
	 */
	CheckersActivity mainActivity;							

	private Background background;
	
	/**
	 * Indices into the texture array passed to drawPawn; the Swap entries are in-between frames
	 * for animatedChange.
	 */
	private int pawnBlackBmpHi;
	private int pawnRedBmpHi;
	
	private int pawnBlackConverseBmpHi;
	private int pawnRedConverseBmpHi;
	
	private int pawnRedKicked;
	private int pawnBlackKicked;
	
	private int pawnRedSwap1;
	private int pawnRedSwap2;
	private int pawnRedSwap3;
	
	private int pawnBlackSwap1;
	private int pawnBlackSwap2;
	private int pawnBlackSwap3;


	/**
	 * fpc must hold at least 88 entries. Only references are copied, so setKind calls here change
	 * the same field objects the caller holds.
	 */
	public PawnDrawClass(FieldPozitionClass[] fpc,Background bb, int color, final CheckersActivity m, float resX, float resY) {
		changedPos = false;
		mainActivity = m;
		background = bb;
		this.pozitionField = new FieldPozitionClass[88];
		for (int i = 0; i < 88; i++) 		{
			this.pozitionField[i] = fpc[i];
		}
		progress = 0.0f;
		animOffsetZ = 0.0f;
		animOffsetY = 0.0f;
		animOffsetX = 0.0f;
		moveZ = 0.0f;
		moveY = 0.0f;
		moveX = 0.0f;
		alfa = 1.0f;
		resolutionX = resX;
		resolutionY = resY;
		vector = resolutionX/100.0f/7.8f;
		ratio =  resolutionY/100.0f/(resolutionX/100.0f);

    	
		// White and black swap the pairs 8/9, 10/11, 12/13 and 17-19/20-22; any other colour
		// leaves every index at 0.
		if( color == PAWN_COLOR_WHITE)
		{					
    		pawnBlackBmpHi = 8;
    		
    		pawnRedBmpHi = 9;
    		
    		pawnBlackConverseBmpHi = 10;
    		
    		pawnRedConverseBmpHi = 11;
    		
    		pawnRedKicked = 12;
    		pawnBlackKicked = 13;
    
    		pawnRedSwap1 = 17;
    		pawnRedSwap2 = 18;
    		pawnRedSwap3 = 19;
    		
    		pawnBlackSwap1 = 20;
    		pawnBlackSwap2 = 21;
    		pawnBlackSwap3 = 22;
  
		}
		else
			if( color==  PAWN_COLOR_BLACK) {
				pawnBlackBmpHi = 9;
	    		pawnRedBmpHi = 8;
	    		pawnBlackConverseBmpHi = 11;
	    		pawnRedConverseBmpHi = 10;
	    		pawnRedKicked = 13;
	    		pawnBlackKicked = 12;

	    		pawnRedSwap1 = 20;
	    		pawnRedSwap2 = 21;
	    		pawnRedSwap3 = 22;
	    		
	    		pawnBlackSwap1 = 17;
	    		pawnBlackSwap2 = 18;
	    		pawnBlackSwap3 = 19;
			}		
		}
	/*---------------------------------------------------------
	 Is the move animation running
	 */
	public boolean isAnimation() {
		return animation;
	}
	
	/*---------------------------------------------------------
	 Set pawn position on field
	 */
	public void setCords(float x, float y){
		// Leaves moveZ unchanged.
		moveX = x;
		moveY = y;
	}
	/*---------------------------------------------------------
	 Set curent position 
	 */
	public void setCords(float x, float y, float z){
		moveX = x;
		moveY = y;
		moveZ = z;
	}
	/*---------------------------------------------------------
	 Get curent position 
	 */
	public int getPosPawn(){
		return  posPawn;
	}
	/*---------------------------------------------------------
	 set alfa
	 */
	public void setAlfa(float alf) {
		alfa = alf;
		
	}

	/*---------------------------------------------------------
	 Set kicked pawn position to display on right/left side
	 */
	public void setNotDrawable(int wp, int bp, int number){
        // Clearing draw makes drawPawn take its side branch. Numbers 0 to 11 use the black kicked
        // texture at field wp+63 (wp 2 gives field 65), numbers 12 to 23 use the red one at bp+75,
        // and any other number clears only the flag.
        draw = false;
       	if(number >= 0 && number < 12) {
       		pawnBmpId = pawnBlackKicked;
       		// The pawn number is stored as the side field's kind.
       		pozitionField[wp+63].setKind(number);
       		vertexPoz = pozitionField[wp+63];
       		pSquere = makeFloatBuffer(vertexPoz.pozycjaTab);
       	}
       	else
       		 if (number >= 12 && number < 24) {
       		pawnBmpId = pawnRedKicked;
       		pozitionField[bp+75].setKind(number);
       		vertexPoz = pozitionField[bp+75];
       		pSquere = makeFloatBuffer(vertexPoz.pozycjaTab);
       		}
	}
	
	/*---------------------------------------------------------
	 Touch of pawn on move
	 */
	public void setTouched() 
	{
		// Starts the lifted pawn with no extra translation, so drawPawn places it from its own
		// field alone.
		moveZ = 0.0f;
		moveY = 0.0f;
		moveX = 0.0f;
		touched = true;
		touchTimestamp = System.currentTimeMillis();
	}
 
	/*---------------------------------------------------------
	 after stop of move pawn is untouched
	 */
	public void setUnTouched(){
		touched = false;
	}

	private FloatBuffer makeFloatBuffer(float[] arr) {
	/*---------------------------------------------------------
	 Create arrays for pawn buffors
	 */
		byteBuffer = ByteBuffer.allocateDirect(arr.length * 4);
		// GL reads the direct buffer as raw memory, so it must use native byte order; each float
		// takes 4 bytes.
		byteBuffer.order(ByteOrder.nativeOrder());
		floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(arr);
		((Buffer) floatBuffer).position(0);
		return floatBuffer;
	}
	
	/*---------------------------------------------------------
	 Set initial position of pawns
	 */
	public void initPos(int k)
	{

		// Unlike setPos, this does not move a kind between fields and does not set changedPos.
		touched = false;
		posPawn = k;
		getVertex(posPawn);
	}
	/*---------------------------------------------------------
	 Set position of pawns
	 */
	public void setPos(int k)
	{
		changedPos = true;
		touched = false;
		// Computed before posPawn changes; an old x0 of 1 and a new x0 of 3 give -2.
		vectorCords[0] = ( pozitionField[posPawn].x0 - pozitionField[k].x0); 
		vectorCords[1] = ( pozitionField[posPawn].y0 - pozitionField[k].y0); 
		// Saved before getVertex replaces pSquere, so drawPawn can tell that the buffer changed.
		oldPawnSquere = pSquere;
		// Moves the kind to the new field and clears the old one to 0.
		pozitionField[k].setKind(pozitionField[posPawn].getKind());
		pozitionField[posPawn].setKind(0);
		posPawn = k;
		getVertex(posPawn);
	}
	/*---------------------------------------------------------
	 get Vertex position
	 */
	private void getVertex(int m)
	{
		vertexPoz = pozitionField[m];
		pSquere = makeFloatBuffer(vertexPoz.pozycjaTab);
		touched = false;
		
		setAnimation(m);
	}
	
	/*---------------------------------------------------------
	 Set animation pawns
	 */
	private void setAnimation(int m)
	{
		// Kind 1 and -1 select the plain red and black textures, 2 and -2 the converse ones; any
		// other kind leaves pawnBmpId unchanged.
		switch(pozitionField[m].getKind())
		{
			case -1:
					pawnBmpId = pawnBlackBmpHi;
					break;
			case 1:
					pawnBmpId = pawnRedBmpHi;
					break;
			case 2:
				pawnBmpId = pawnRedConverseBmpHi;
				break;
			case -2:
				pawnBmpId = pawnBlackConverseBmpHi;
				break;
	
		}
		
	}
	/*---------------------------------------------------------
	 get point of intersect method 1
	 */
	public int check(float m,float m2) 
	{
		
		// Scales the touch to an 8 by 12.32 grid, the units of the field edges below; on a 480
		// pixel wide screen a touch at 240 becomes 4.
		m = (8.0f*m/mainActivity.width);
		m2 = (12.32f*m2/mainActivity.height);
		
	
		for (int i = 0; i < 64; i++)
		{
				// Field x edges, which span -8 to 8, map to 0 to 8 by (x+8)/2; an x0 of -8 becomes
				// 0 and an x1 of -6 becomes 1.
				xBot = (pozitionField[i].x0 + 8.0f)/2.0f;
				xTop = (pozitionField[i].x1 + 8.0f)/2.0f;
			// The y bounds are flipped so the grid's y grows downward. The three branches differ
			// only in the constants they subtract from: 11.82/11.72, 11.92/11.82 or 12.42/12.32.
			if((!mainActivity.comercialClicked) && (mainActivity.freeVersion)){
				yBot = 11.82f - (pozitionField[i].y0 + 12.32f)/2.0f;
				yTop = 11.72f - (pozitionField[i].y2 + 12.32f)/2.0f;
			}
			else
				if(mainActivity.amazon){
					yBot = 11.92f - (pozitionField[i].y0 + 12.32f)/2.0f;
					yTop = 11.82f - (pozitionField[i].y2 + 12.32f)/2.0f;
				}
				else{
				yBot = 12.42f - (pozitionField[i].y0 + 12.32f)/2.0f;
				yTop = 12.32f - (pozitionField[i].y2 + 12.32f)/2.0f;
				}
			// Strict bounds: the first field whose box contains the point wins, and -1 is stored
			// and returned when none does.
			if(m < xTop && m > xBot){
				if(m2 > yTop && m2 < yBot) {
						        hitIndex = i;
  						        return i;
								
							}
						}
					}
		   hitIndex = -1;
		   return hitIndex;
	}
	/*---------------------------------------------------------
	 get point of intersect method 2
	 */
	public int check2(float m,float m2) 
	{ 
		// Tests raw field coordinates with a 0.2 margin on every side, so neighbouring boxes
		// overlap and the lower index wins.
		for (int i = 0; i < 64; i++)
			{	
		   if( m > pozitionField[i].x0 - 0.2f&& m < pozitionField[i].x1 + 0.2f)
				{
				    if(m2 > pozitionField[i].y0 - 0.2f && m2 < pozitionField[i].y2 + 0.2f)
					    {
						   hitIndex = i;
						   return i;
						}
					}
			}
		  hitIndex = -1;
		  return hitIndex;
	}
	/*---------------------------------------------------------
	 check if pawn is clicked
	 */
	boolean isClickedCheck(float x, float y) {
		// True only when the point hits this pawn's own field; a miss gives -1, which never
		// matches a board index.
		hitIndex  = check2(x, y);
		return posPawn == hitIndex;
		}
	/*---------------------------------------------------------
	 get alfa value
	 */
	public float getAlfa(){
		return alfa;
	}
	
	/*---------------------------------------------------------
	 make a kicked animation
	 */
	public void animatedKick(int m, int dest) {
		// Only records source, target and distances and resets timing; no offsets are stepped and
		// callers never see animationKicked as true.
		timestamp = System.currentTimeMillis();
		 	
		animationKicked = true;
		vertexPozAnimationPawn = pozitionField[m]; 
		vertexPozAnimationTarget = pozitionField[dest];
			 
		interval = 20;
		deltaX = Math.abs(vertexPozAnimationPawn.x0 - vertexPozAnimationTarget.x0);
	    deltaY = Math.abs(vertexPozAnimationPawn.y0 - vertexPozAnimationTarget.y0);
	    progress = 0f;
	    delay = 50;    
	    animationKicked = false;
	}
	/*---------------------------------------------------------
	 make a pawn move animation
	 */

	public void animatedMove(int m, int dest) {
		timestamp = System.currentTimeMillis();
	 	vertexPozAnimationPawn = pozitionField[m];
		vertexPozAnimationTarget = pozitionField[dest];
		progress = 0f;
	    interval = 20;
	    deltaX = Math.abs(vertexPozAnimationPawn.x0 - vertexPozAnimationTarget.x0);
	    deltaY = Math.abs(vertexPozAnimationPawn.y0 - vertexPozAnimationTarget.y0);
	   
		// An index difference that is a nonzero multiple of 7 counts as one diagonal and a
		// multiple of 9 as the other; from 20 to 34 the difference is 14, so the 7 branch runs. A
		// difference of 0 matches neither branch.
		if(Math.abs(m - dest) == 7 || Math.abs(m - dest) == 14||
		   (( Math.abs(dest - m )> 14) && (((Math.abs(dest - m ))%7)== 0))){
			 
			if(m < dest) {
				// Loops on the calling thread until progress reaches deltaX. Step k runs once more
				// than 50+20k ms have passed since timestamp, so a deltaX of 2 takes about 20
				// steps and roughly 0.43 s.
				while(progress < deltaX) {
	           		if(System.currentTimeMillis() - timestamp > delay)    
	           		{
	           			animation = true;
	           		    // On this diagonal, moving to a higher index shifts x negative and y
	           		    // positive.
	           		    animOffsetX = -progress;
	            	    // The y offset stops growing once it reaches deltaY.
	            	    if(progress <= deltaY)
	            	       animOffsetY = progress;
	            		progress+=0.1;
	            		delay += interval;
	            		// The pawn grows during the first half of the move and shrinks during the
	            		// second half, ending near its original scale.
	            		if(progress <= deltaX/2){
	            			scal +=0.005f;
	            		}	
	            		else{
	            			scal -=0.005f;
	            		}
	           		}
				}
				// setPos runs only after the loop, so the field kinds change once the animation
				// has finished.
				setPos(dest);
			}
			else {
           
			  while(progress < deltaX) {
	           		if(System.currentTimeMillis() - timestamp > delay)    
	           		{
	           			animation = true;
	           		    animOffsetX = progress;
	            	    if(progress <= deltaY)
	            	       animOffsetY = -progress;
	            		progress+=0.1;
	            		delay += interval;
	            		if(progress <= deltaX/2){
	            			scal +=0.005f;
	            		}	
	            		else{
	            			scal -=0.005f;
	            		}
	           		}
				}
			setPos(dest);
			}
		}
		else
			if(Math.abs(m - dest) == 9 || Math.abs(m - dest) == 18||
			   (( Math.abs(dest - m )> 18) &&(((Math.abs(dest - m ))%9)== 0))) {
			 
			if(m < dest) {
				while(progress < deltaX) {
	           		if(System.currentTimeMillis() - timestamp > delay)    
	           		{
	           			animation = true;
	           		    animOffsetX = progress;
	            	    if(progress <= deltaY)
	            	       animOffsetY = progress;
	            		progress+=0.1;
	            		delay += interval;
	            		if(progress <= deltaX/2){
	            			scal +=0.005f;
	            		}	
	            		else{
	            			scal -=0.005f;
	            		}
	           		}
				}
				setPos(dest);
			}
			else {
           
			  while(progress < deltaX) {
	           		if(System.currentTimeMillis() - timestamp > delay)    
	           		{
	           			animation = true;
	           		    animOffsetX = -progress;
	            	    if(progress <= deltaY)
	            	       animOffsetY = -progress;
	            		progress+=0.1;
	            		delay += interval;
	            		if(progress <= deltaX/2){
	            			scal +=0.005f;
	            		}	
	            		else{
	            			scal -=0.005f;
	            		}
	           		}
				}
			setPos(dest);
			}
		}
		// These resets also run when neither diagonal matched and nothing moved.
		animation = false;
		progress = 0f;
	    delay = 50;    
		scal = 1.0f;
	
		animOffsetX = 0.0f;
		animOffsetY = 0.0f;
		animOffsetZ = 0.0f;
	}
	
	
	/*---------------------------------------------------------
	 set bitmaps
	 */
	public void setBmp(int m) {
		pawnBmpId = m;
	}
	
	/**
	 * Frame counter kept across calls. A loop only ends right after frame 4, which sets ilerazy
	 * back to 0, so the next crowning starts from the plain texture.
	 */
	private int ilerazy = 0;
	public void animatedChange(int type, int pawn) {
		background.setAnimationCircle(false);
		// A type above 1 runs the red crowning frames and below -1 the black ones; other types
		// only stop the background circle animation.
		if(type > 1){
			while(pawnBmpId != pawnRedConverseBmpHi)
	   		{
	       		// Frames advance every 120 ms or more after timestamp; a timestamp left over from
	       		// an earlier move makes the first frame immediate.
	       		if(System.currentTimeMillis() - timestamp > 120)    
	       		{
	       			
	            		switch(ilerazy){
	            		case 0:
	            			pawnBmpId = pawnRedBmpHi;
	            			break;
	            		case 1:
	            			pawnBmpId = pawnRedSwap1;
	            			break;
	            		case 2:
	            			pawnBmpId = pawnRedSwap2;
	            			break;
	            		case 3:
	            			pawnBmpId = pawnRedSwap3;
	            			break;
	            		case 4:
	            			pawnBmpId = pawnRedConverseBmpHi;
	            			break;
	            		}
	            		ilerazy = (ilerazy+1)%5;
	            	
	            		timestamp = System.currentTimeMillis();
	       		}
			}
			// After the frames, the texture is chosen again from the kind stored at field index
			// pawn.
			setAnimation(pawn);
		}
		else {
			if(type < -1){
				while(pawnBmpId != pawnBlackConverseBmpHi){
					if(System.currentTimeMillis() - timestamp > 120)    
		       		{
		       			
		            		switch(ilerazy){
		            		case 0:
		            			pawnBmpId = pawnBlackBmpHi;
		            			break;
		            		case 1:
		            			pawnBmpId = pawnBlackSwap1;
		            			break;
		            		case 2:
		            			pawnBmpId = pawnBlackSwap2;
		            			break;
		            		case 3:
		            			pawnBmpId = pawnBlackSwap3;
		            			break;
		            		case 4:
		            			pawnBmpId = pawnBlackConverseBmpHi;
		            			break;
		            		}
		            		ilerazy = (ilerazy+1)%5;
		            	
		            		timestamp = System.currentTimeMillis();
				}
			}
				setAnimation(pawn);
			}
		}
	}
	

	
	/*---------------------------------------------------------
	 draw pawns
	 */
	public void drawPawn(GL11 gl,FloatBuffer mTextureBuffer,int[] texture) {
		gl.glEnable(GL11.GL_LINE_SMOOTH);
        gl.glEnable(GL11.GL_POINT_SMOOTH);
		gl.glEnable(GL11.GL_POLYGON_SMOOTH_HINT);
		/*---------------------------------------------------------
		 if position changed
		 */
		if(changedPos){
			if((oldPawnSquere != null ) && (pSquere != null)) {
					if(oldPawnSquere != pSquere){
						changedPos = false;
					}
			}
		}
		/*---------------------------------------------------------
		 if draw
		 */
		if(draw)
		{

		gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[pawnBmpId]);
		// Blending assumes colours already multiplied by alpha.
		gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);

		gl.glTexCoordPointer(2,GL11.GL_FLOAT,0,mTextureBuffer);
		gl.glVertexPointer(3, GL11.GL_FLOAT, 0, pSquere);
		
		gl.glColor4f(1.0f, 1.0f, 1.0f, alfa);	
			/*---------------------------------------------------------
			 if touched
			 */
		if(touched && !changedPos){	
			
			gl.glPushMatrix();
			
			// GL applies the scale first, so a corner at x0 ends at 2·x0 − x0 − vector + moveX =
			// x0 − vector + moveX: double size, anchored near its field and shifted by the touch.
			if(mainActivity.xlarge){
			gl.glTranslatef(moveX, moveY ,moveZ);
			gl.glTranslatef(-pozitionField[posPawn].x0-vector/2, -pozitionField[posPawn].y0-vector/2, pozitionField[posPawn].z0);
			gl.glScalef(2.0f,2.0f,1.0f);
			}
			else{
				gl.glTranslatef(moveX, moveY ,moveZ);
				gl.glTranslatef(-pozitionField[posPawn].x0-vector, -pozitionField[posPawn].y0-vector, pozitionField[posPawn].z0);
				gl.glScalef(2.0f,2.0f,1.0f);
			}
			
			gl.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, 4);

			gl.glPopMatrix();
		}
		else
			if (animation && !changedPos) {
			
				gl.glPushMatrix();
				
				// The offset is applied to the vertices before the scale, so scal also scales the
				// offset about the origin.
				gl.glScalef(scal,scal,1.0f);
			
				gl.glTranslatef(animOffsetX, animOffsetY, animOffsetZ);
	
				
				gl.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, 4);
	
				gl.glPopMatrix();
			}
			else{
				if(changedPos ) {
					gl.glPushMatrix();
	
					// Draws the new quad shifted back onto the old field.
					gl.glTranslatef(vectorCords[0],vectorCords[1],0);
				
					gl.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, 4);
					
					gl.glPopMatrix();
				}
				else
					gl.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, 4);
	
			}	
		}
		else {
/*---------------------------------------------------------
 draw kicked pawn on its side position
---------------------------------------------------------*/	
				gl.glPushMatrix();
	
				gl.glBindTexture(GL11.GL_TEXTURE_2D, texture[pawnBmpId]);
				gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
		
				gl.glTexCoordPointer(2,GL11.GL_FLOAT,0,mTextureBuffer);
				gl.glVertexPointer(3, GL11.GL_FLOAT, 0, pSquere);
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);	
				gl.glDrawArrays (GL11.GL_TRIANGLE_STRIP, 0, 4);
	
				gl.glPopMatrix();
			}
	}
	
}
