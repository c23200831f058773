/*
 * Runs CheckersActivity under Robolectric, sends it touches given in world units, and reads the
 * board back from the quads a RecordingGL records. The tests cover setup, picking up, routes,
 * moves, jumps, promotion, the end of the game, the clock and the back button. Each test starts
 * from setup(), so onResume has already started the timer, and then calls onSurfaceCreated to get
 * texture names. frame(i) draws one frame and lists where texture i appears, as rounded quad
 * centres; field(i) gives the matching expected centre of board field i.
 */
package com.garrolia.checkers.free.de;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game as its users run it: the activity launched, frames drawn on the stand-in GL. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	ActivityController<CheckersActivity> controller;
	CheckersActivity activity;
	RecordingGL recorder = new RecordingGL();

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(CheckersActivity.class).setup();
		activity = controller.get();
		// Without this, every entry of texture[] stays 0 and frame(i) could not tell one texture
		// from another.
		activity.onSurfaceCreated(recorder.gl, null);
	}

	/** Draws a frame and gives the rounded centres of the quads drawn with texture index i. */
	List<String> frame(int i)
	{
		recorder.quads.clear();
		activity.onDrawFrame(recorder.gl);
		List<String> found = new ArrayList<String>();
		for (RecordingGL.Quad quad : recorder.quads)
			if (quad.texture == activity.texture[i])
				found.add(Math.round((quad.corners[0] + quad.corners[9]) / 2) + "," + Math.round((quad.corners[1] + quad.corners[10]) / 2));
		return found;
	}

	/** The centre of board field i, in world units. */
	static String field(int i)
	{
		return x(i) + "," + y(i);
	}

	static int x(int i)
	{
		// Field i's left edge is at -8 + 2*(i%8) and its side is 2, so its centre is one unit in;
		// for field 27 (column 3, row 3) the centre is -1,-2.
		return -7 + 2 * (i % 8);
	}

	static int y(int i)
	{
		return -8 + 2 * (i / 8);
	}

	/** Gives the activity a touch at a point in world units, placed on the screen by the camera's span. */
	void touch(int action, float x, float y)
	{
		// Inverts the activity's mapping worldX = 16x/width - 8 and worldY = 11.22 -
		// 24.64y/height; world 0,0 lands at half the width and 11.22/24.64 of the height.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x + 8) / 16 * activity.width, (11.22f - y) / 24.64f * activity.height, 0));
	}

	/** A piece taken up at one field's centre and released at another's. */
	void move(int from, int to)
	{
		touch(ACTION_DOWN, x(from), y(from));
		// No ACTION_MOVE is sent, so drop gets the field under the release point.
		touch(ACTION_UP, x(to), y(to));
	}

	/** Empties the board, then sets the first pawns of each side on the fields given; the others go to side slots. */
	void arrange(int[] red, int[] black)
	{
		for (int i = 0; i < 64; i++) activity.fields[i].setKind(0);
		for (int n = 0; n < 24; n++)
		{
			// Pawns 0 to 11 are black (kind -1) and 12 to 23 are red (kind 1); n%12 picks the
			// field from that side's array.
			int[] side = n < 12 ? black : red;
			// A pawn stays drawn only if its side's array has an entry at its position within the
			// side; the others are sent to a side slot.
			activity.pawns[n].draw = n % 12 < side.length;
			if (activity.pawns[n].draw)
			{
				activity.fields[side[n % 12]].setKind(n < 12 ? -1 : 1);
				activity.pawns[n].initPos(side[n % 12]);
			}
			else activity.pawns[n].setNotDrawable(n % 12 + 1, n % 12 + 1, n);
		}
	}

	/** The routes found when the piece on a field is taken up, as read back from the collection. */
	List<String> routes(int field)
	{
		touch(ACTION_DOWN, x(field), y(field));
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < activity.routes.NumberOfPaths(); i++)
			found.add(Arrays.toString(activity.routes.generatePathFromIndex(i).getPath()));
		// Releasing on the piece's own field never ends a route, so the piece goes back and the
		// turn does not pass.
		touch(ACTION_UP, x(field), y(field));
		return found;
	}

	@Test
	public void startDrawsTheBoardWithBothSidesOnTheirFields()
	{
		// The background, texture 0, is drawn once, centred on the origin.
		assertEquals(List.of("0,0"), frame(0));
		List<String> black = new ArrayList<String>(), red = new ArrayList<String>();
		for (int i = 0; i < 64; i++)
		{
			// Frames list pawns in array order, which follows field order within each colour,
			// because onCreate fills red from pawn 12 and wraps black round to pawn 0.
			if ((i / 8 + i % 8) % 2 == 0 && i >= 40) black.add(field(i));
			if ((i / 8 + i % 8) % 2 == 0 && i < 24) red.add(field(i));
		}
		assertEquals(black, frame(8));
		assertEquals(red, frame(9));
		// A touch at the centre of field 27's quad, in screen pixels by the camera's span.
		float x = (x(27) + 8) / 16f * activity.width, y = (11.22f - y(27)) / 24.64f * activity.height;
		// check maps this screen point back to board field 27.
		assertEquals(27, activity.pawns[0].check(x, y));
	}

	@Test
	public void pickingUpLiftsThePieceLightsItsRoutesEndsAndDragsIt()
	{
		touch(ACTION_DOWN, x(18), y(18));
		// topPlayer starts false, so red moves first; 18 is row 2, column 2, and it can step
		// forward to 25 and 27, lit with select_red, index 3.
		assertEquals(List.of(field(25), field(27)), frame(3));
		// The lifted piece is drawn twice as wide as a field.
		RecordingGL.Quad lifted = recorder.quads.stream().filter(q -> q.texture == activity.texture[9] && q.corners[3] - q.corners[0] > 3).findFirst().get();
		// setCords offsets by the distance from the touch-down point, so the lifted quad should
		// shift by exactly 1,2.
		touch(ACTION_MOVE, x(18) + 1, y(18) + 2);
		frame(3);
		RecordingGL.Quad dragged = recorder.quads.stream().filter(q -> q.texture == activity.texture[9] && q.corners[3] - q.corners[0] > 3).findFirst().get();
		assertEquals(lifted.corners[0] + 1, dragged.corners[0], 0.01);
		assertEquals(lifted.corners[1] + 2, dragged.corners[1], 0.01);
	}

	@Test
	public void touchesOnAnEmptyFieldAnOpponentOrOffTheBoardDoNothing()
	{
		List<String> red = frame(9), black = frame(8);
		// An empty field, a black piece while it is red's turn, and a point above the board near
		// red's side slots.
		for (float[] at : new float[][] { { x(27), y(27) }, { x(41), y(41) }, { 0, 9 } })
		{
			touch(ACTION_DOWN, at[0], at[1]);
			assertEquals(List.of(), frame(3));
			assertEquals(red, frame(9));
			// With no piece held and the back button not pressed, this release does nothing.
			touch(ACTION_UP, x(27), y(27));
		}
		assertEquals(black, frame(8));
		assertEquals(red, frame(9));
	}

	@Test
	public void routesStepForwardJumpOpponentsAndNeverWrapRoundTheEdge()
	{
		assertEquals(List.of("[18, 25]", "[18, 27]"), routes(18));
		// Red 15 is in column 7: one diagonal runs off the board instead of wrapping to 24, and
		// the other is blocked by red 22, which is not an opponent.
		arrange(new int[] { 15, 22 }, new int[] { 31 });
		assertEquals(List.of(), routes(15));
		// From 22, the step to 29 is free; 31 holds black, but the jump beyond it would be column
		// 8, so it is dropped.
		assertEquals(List.of("[22, 29]"), routes(22));
		arrange(new int[] { 27 }, new int[] {});
		assertEquals(List.of("[27, 34]", "[27, 36]"), routes(27));
		activity.fields[27].setKind(2);
		// As a king it gets all four diagonals, in loop order: backward first, then left before
		// right.
		assertEquals(List.of("[27, 18]", "[27, 20]", "[27, 34]", "[27, 36]"), routes(27));
		arrange(new int[] { 27, 36 }, new int[] { 34 });
		// Black on 34 is jumped to 41; red on 36 blocks the other side.
		assertEquals(List.of("[27, 41]"), routes(27));
	}

	@Test
	public void releasingOnARoutesEndMovesThePieceAndPassesTheTurn()
	{
		// 29 does not end a route from 18, so the piece returns and it stays red's turn.
		move(18, 29);
		assertTrue(frame(9).contains(field(18)));
		move(18, 27);
		assertEquals(1, activity.fields[27].getKind());
		assertEquals(0, activity.fields[18].getKind());
		assertTrue(frame(9).contains(field(27)));
		assertFalse(frame(9).contains(field(18)));
		assertEquals(List.of(), frame(3));
		// It is now black's turn, so picking up red 20 lights nothing.
		touch(ACTION_DOWN, x(20), y(20));
		assertEquals(List.of(), frame(3));
		touch(ACTION_UP, x(20), y(20));
		touch(ACTION_DOWN, x(45), y(45));
		// Black 45 steps down to 36 and 38, lit with select_black, index 2.
		assertEquals(List.of(field(36), field(38)), frame(2));
	}

	@Test
	public void aJumpTakesTheJumpedPieceToItsSideSlot()
	{
		move(18, 27);
		move(45, 36);
		// 27 jumps 36 to land on 45, and kick takes the middle field (27+45)/2 = 36.
		move(27, 45);
		assertEquals(0, activity.fields[36].getKind());
		assertEquals(1, activity.fields[45].getKind());
		assertFalse(frame(8).contains(field(36)));
		// The first taken black piece goes to slot 64, at 0.8,-10.6 with side 0.6, so its centre
		// 1.1,-10.3 rounds to 1,-10.
		assertEquals(List.of("1,-10"), frame(13));
	}

	@Test
	public void aPawnReachingTheFarRowBecomesAKing()
	{
		arrange(new int[] { 50 }, new int[] { 13 });
		// 57 is on row 7 (57 >= 56), so red kind 1 becomes 2 and is drawn with texture 11.
		move(50, 57);
		assertEquals(2, activity.fields[57].getKind());
		assertEquals(List.of(field(57)), frame(11));
		// 4 < 8 is black's far row, so kind -1 becomes -2, drawn with texture 10.
		move(13, 4);
		assertEquals(-2, activity.fields[4].getKind());
		assertEquals(List.of(field(4)), frame(10));
	}

	@Test
	public void takingTheLastPieceEndsTheGameAndShowsItsTime()
	{
		arrange(new int[] { 27 }, new int[] { 36 });
		// The jump below raises blackTaken to 12, which ends the game: the end screen, the stopped
		// timer and the toast.
		activity.blackTaken = 11;
		move(27, 45);
		activity.onDrawFrame(recorder.gl);
		assertEquals(activity.texture[16], recorder.quads.get(recorder.quads.size() - 1).texture);
		assertTrue(activity.timer.getTime()[2] > 0);
		// The toast joins the time string resource, a space and getCurTime.
		assertEquals("Time: " + activity.timer.getCurTime(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theClockRunsOnlyWhileTheGameIsResumed() throws InterruptedException
	{
		Thread.sleep(30);
		controller.pause();
		long played = activity.timer.getTime()[2];
		// setup's resume started the timer, so pause has counted the 30 ms sleep.
		assertTrue(played >= 30);
		Thread.sleep(30);
		controller.resume();
		controller.pause();
		// The sleep while paused is not counted, and the resume with its immediate pause adds
		// almost nothing.
		assertTrue(activity.timer.getTime()[2] < played + 30);
	}

	@Test
	public void theBackButtonShowsPressedAndClosesTheGameWhenReleasedOnIt()
	{
		// A point inside the back button's cube; pressed, it is drawn with texture 27, centred at
		// -6,-10.
		touch(ACTION_DOWN, -6.5f, -10);
		assertEquals(List.of("-6,-10"), frame(27));
		// Released off the button, it springs back to texture 1 and the game stays open.
		touch(ACTION_UP, 0, 0);
		assertEquals(List.of("-6,-10"), frame(1));
		assertFalse(activity.isFinishing());
		touch(ACTION_DOWN, -6.5f, -10);
		touch(ACTION_UP, -6.5f, -10);
		// Released on the button, the activity calls finish().
		assertTrue(activity.isFinishing());
	}
}
