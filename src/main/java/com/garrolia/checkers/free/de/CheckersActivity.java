package com.garrolia.checkers.free.de;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The game for two players on one device: shows the board on a GLSurfaceView, renders it and
 * plays the touches.
 */
public class CheckersActivity extends Activity implements GLSurfaceView.Renderer
{
	public int width;
	public int height;
	public boolean xlarge;
	public boolean comercialClicked;
	public boolean freeVersion;
	public boolean amazon;
/*---------------------------------------------------------
 Drawables by texture index; 23 to 26 are not used
---------------------------------------------------------*/
	static final int[] TEXTURES = { R.drawable.game_background, R.drawable.button_back,
		R.drawable.select_black, R.drawable.select_red, R.drawable.think1, R.drawable.think2,
		R.drawable.think3, R.drawable.think4, R.drawable.pawn_black, R.drawable.pawn_red,
		R.drawable.pawn_black_converse, R.drawable.pawn_red_converse, R.drawable.pawn_red_kicked,
		R.drawable.pawn_black_kicked, R.drawable.human_player, R.drawable.human_player,
		R.drawable.final_screen, R.drawable.pawn_red_swap1, R.drawable.pawn_red_swap2,
		R.drawable.pawn_red_swap3, R.drawable.pawn_black_swap1, R.drawable.pawn_black_swap2,
		R.drawable.pawn_black_swap3, 0, 0, 0, 0, R.drawable.button_back_clicked };
	int[] texture = new int[TEXTURES.length];
	GLSurfaceView view;
	FieldPozitionClass[] fields = new FieldPozitionClass[88];
	PawnDrawClass[] pawns = new PawnDrawClass[24];
	Background background;
	PathCollection routes = new PathCollection(0);
	UpdateTimeTask timer = new UpdateTimeTask();
/*---------------------------------------------------------
 Game state: the piece held, where the touch began in world units, whose turn, pieces taken
---------------------------------------------------------*/
	PawnDrawClass touchedPawn;
	float downX, downY;
	boolean topPlayer;
	int blackTaken, redTaken;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		xlarge = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE;
		freeVersion = true;
		// The board: field i at column i%8 and row i/8, fields of side 2 from x=-8 and y=-9.
		// Then 12 side slots for taken black pieces below the board and 12 for red above it.
		for (int i = 0; i < 88; i++)
		{
			if (i < 64) fields[i] = new FieldPozitionClass(-8 + 2 * (i % 8), -9 + 2 * (i / 8), 0, 2);
			else fields[i] = new FieldPozitionClass(0.8f + 0.6f * ((i - 64) % 12), i < 76 ? -10.6f : 8f, 0, 0.6f);
		}
		background = new Background(this, width, height, 2, false);
		background.setYY(-9f, -11.6f);
		background.setPlayer(false);
		background.setEnd(true, false);
		// Black pawns 0-11 on the dark fields of rows 5-7, red pawns 12-23 on rows 0-2.
		int n = 12;
		for (int i = 0; i < 64; i++)
		{
			if ((i / 8 + i % 8) % 2 == 0 && (i < 24 || i >= 40))
			{
				fields[i].setKind(i < 24 ? 1 : -1);
				PawnDrawClass pawn = new PawnDrawClass(fields, background, PawnDrawClass.PAWN_COLOR_WHITE, this, width, height);
				pawn.initPos(i);
				pawns[n++ % 24] = pawn;
			}
		}
		view = new GLSurfaceView(this);
		view.setRenderer(this);
		setContentView(view);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		timer.startTime();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
		timer.stopTime();
	}

/*---------------------------------------------------------
 Touches: the back button, or a piece of the side to move picked up, dragged and dropped
---------------------------------------------------------*/
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX(), y = event.getY();
		// World units at the touch, by the span that check maps the screen to.
		float worldX = 16 * x / width - 8, worldY = 11.22f - 24.64f * y / height;
		float[] back = background.backButtonCube;
		boolean onBack = worldX > back[0] && worldX < back[3] && worldY > back[1] && worldY < back[7];
		int field = pawns[0].check(x, y);
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downX = worldX;
			downY = worldY;
			if (onBack) background.backButtonClicked(true);
			else if (field >= 0 && fields[field].getKind() != 0 && (fields[field].getKind() < 0) == topPlayer) pickUp(field);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchedPawn != null) touchedPawn.setCords(worldX - downX, worldY - downY);
			break;
		case MotionEvent.ACTION_UP:
			if (background.isBackButtonCLicked())
			{
				background.backButtonClicked(false);
				if (onBack) finish();
			}
			else if (touchedPawn != null) drop(field);
			break;
		}
		return true;
	}

	/**
	 * Lifts the piece and lights its routes' ends: steps to a free adjacent dark field (forward
	 * for a pawn, any way for a king) and jumps over an adjacent opponent to the free field beyond.
	 */
	void pickUp(int field)
	{
		touchedPawn = pawns[pawnAt(field)];
		touchedPawn.setTouched();
		int kind = fields[field].getKind();
		background.actualPawn = kind;
		routes.clear();
		for (int row = -1; row <= 1; row += 2)
		{
			for (int column = -1; column <= 1; column += 2)
			{
				int step = onBoard(field, row, column), jump = onBoard(field, 2 * row, 2 * column);
				// Red pawns (kind 1) go up, black pawns (kind -1) down.
				if (kind * row == -1 || step < 0) continue;
				int target = fields[step].getKind() == 0 ? step
						: jump >= 0 && fields[step].getKind() * kind < 0 && fields[jump].getKind() == 0 ? jump : -1;
				if (target < 0) continue;
				PathWay route = new PathWay();
				route.add(field);
				route.add(target);
				routes.addPath(route);
			}
		}
		synchronized (background.Circle)
		{
			for (int i = 0; i < routes.NumberOfPaths(); i++)
				background.Circle.add(background.makeFloatBuffer(fields[routes.generatePathFromIndex(i).elementAtIndex(1)].pozycjaTab));
		}
		background.setAnimationCircle(true);
	}

	/** The board field that many rows and columns away, or -1 off the board. */
	static int onBoard(int field, int rows, int columns)
	{
		int row = field / 8 + rows, column = field % 8 + columns;
		return row >= 0 && row < 8 && column >= 0 && column < 8 ? row * 8 + column : -1;
	}

	/** The number of the piece standing on a board field, or -1. */
	int pawnAt(int field)
	{
		for (int number = 0; number < pawns.length; number++)
			if (pawns[number].draw && pawns[number].getPosPawn() == field) return number;
		return -1;
	}

	/**
	 * Moves the piece if the field ends one of its routes, taking a jumped piece, promoting a pawn
	 * on the far row and passing the turn; anywhere else the piece goes back.
	 */
	void drop(int field)
	{
		PawnDrawClass pawn = touchedPawn;
		touchedPawn = null;
		synchronized (background.Circle)
		{
			background.Circle.clear();
		}
		background.setAnimationCircle(false);
		for (int i = 0; i < routes.NumberOfPaths(); i++)
		{
			PathWay route = routes.generatePathFromIndex(i);
			int from = route.elementAtIndex(0), to = route.elementAtIndex(1);
			if (to != field) continue;
			if (route.isKickingFromPosition(0)) kick((from + to) / 2);
			pawn.animatedMove(from, to);
			int kind = fields[to].getKind();
			if ((kind == 1 && to >= 56) || (kind == -1 && to < 8))
			{
				fields[to].setKind(2 * kind);
				pawn.animatedChange(2 * kind, to);
			}
			topPlayer = !topPlayer;
			background.setPlayer(topPlayer);
			if (blackTaken == 12 || redTaken == 12)
			{
				background.setEnd(false, false);
				timer.stopTime();
				Toast.makeText(this, getString(R.string.time) + " " + timer.getCurTime(), Toast.LENGTH_LONG).show();
			}
			return;
		}
		pawn.setUnTouched();
	}

	/** Takes the piece on a board field to the next side slot of its colour. */
	void kick(int field)
	{
		int number = pawnAt(field);
		int slot = number < 12 ? 63 + ++blackTaken : 75 + ++redTaken;
		pawns[number].animatedKick(field, slot);
		pawns[number].setNotDrawable(blackTaken, redTaken, number);
		fields[field].setKind(0);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glGenTextures(texture.length, texture, 0);
		for (int i = 0; i < texture.length; i++)
		{
			if (TEXTURES[i] == 0) continue;
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), TEXTURES[i]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}
	}

	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
	}

	/**
	 * The camera sees 24.64 units high around y=-1.1, the span that check maps the screen to.
	 */
	public void onDrawFrame(GL10 gl)
	{
		GL11 gl11 = (GL11) gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// backSquere also builds the texture coordinates that the pawns are drawn with.
		background.backSquere(gl11, width, height, 29.74f, -1.1f, texture);
		for (PawnDrawClass pawn : pawns) pawn.drawPawn(gl11, background.bTexture, texture);
		background.animationsBack(gl11, texture);
	}
}
