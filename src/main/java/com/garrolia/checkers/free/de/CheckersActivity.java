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

import java.nio.FloatBuffer;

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
	FloatBuffer textureBuffer;
	PathCollection routes = new PathCollection(0);
	UpdateTimeTask timer = new UpdateTimeTask();
/*---------------------------------------------------------
 Game state: the piece held, where the touch began, whose turn, pieces taken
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
		textureBuffer = background.makeFloatBuffer(background.matrixTexture);
		// Black pawns 0-11 on the dark fields of rows 5-7, red pawns 12-23 on rows 0-2.
		int n = 12;
		for (int i = 0; i < 64; i++)
		{
			if ((i / 8 + i % 8) % 2 == 0 && (i < 24 || i >= 40))
			{
				fields[i].setKind(i < 24 ? 1 : -1);
				pawns[n % 24] = new PawnDrawClass(fields, background, PawnDrawClass.PAWN_COLOR_WHITE, this, width, height);
				pawns[n++ % 24].initPos(i);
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
		background.backSquere(gl11, width, height, 29.74f, -1.1f, texture);
		for (PawnDrawClass pawn : pawns) pawn.drawPawn(gl11, textureBuffer, texture);
		background.animationsBack(gl11, texture);
	}
}
