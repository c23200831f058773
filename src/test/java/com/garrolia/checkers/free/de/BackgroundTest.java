/*
 * Checks what Background.animationsBack draws by reading texture indices back from the quads a
 * RecordingGL proxy records: the thinking frames, the end screen, the player badges, the back
 * button and the pulsing circles. Each test builds its own Background on a newly created
 * CheckersActivity and calls setEnd first; its first argument is true while the game runs and
 * false once it is over.
 */
package com.garrolia.checkers.free.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** HUD drawing for callers, on the stand-in GL. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest
{
	CheckersActivity activity;
	RecordingGL recorder = new RecordingGL();
	/**
	 * One name per entry of CheckersActivity.TEXTURES, so indices 0 to 27 match the activity's
	 * table.
	 */
	int[] texture = new int[28];

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(CheckersActivity.class).create().get();
		// The recorder hands out consecutive names, so subtracting texture[0] from a bound name
		// gives back its index.
		recorder.gl.glGenTextures(28, texture, 0);
	}

	/** The texture indices of the quads that the HUD draws. */
	List<Integer> hud(Background background)
	{
		// Cleared so that only this call's quads are read.
		recorder.quads.clear();
		background.animationsBack(recorder.gl, texture);
		List<Integer> drawn = new ArrayList<Integer>();
		for (RecordingGL.Quad quad : recorder.quads) drawn.add(quad.texture - texture[0]);
		return drawn;
	}

	static float width(RecordingGL.Quad quad)
	{
		// The x of the second strip corner minus the x of the first, which the tests take as the
		// quad's width.
		return quad.corners[3] - quad.corners[0];
	}

	@Test
	public void thinkingDrawsFrames4To7InTurn() throws InterruptedException
	{
		Background background = new Background(activity, activity.width, activity.height, 2, false);
		background.setEnd(true, false);
		background.setAnimation(true);
		List<Integer> frames = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++)
		{
			// Five draws, each after 110 ms; the test expects the frame to advance by one each
			// time and wrap from 7 back to 4.
			Thread.sleep(110);
			frames.addAll(hud(background));
		}
		// Drops the back button, the badges and anything else, leaving only the thinking frames.
		frames.removeIf(t -> t < 4 || t > 7);
		assertEquals(List.of(4, 5, 6, 7, 4), frames);
	}

	@Test
	public void theEndScreenIsDrawnLastOnlyOnceTheGameIsOver()
	{
		Background background = new Background(activity, activity.width, activity.height, 2, false);
		background.setEnd(true, false);
		// While the game runs, the end screen (16) is absent; once it is over, it is the last
		// quad, drawn over everything else.
		assertFalse(hud(background).contains(16));
		background.setEnd(false, false);
		List<Integer> drawn = hud(background);
		assertEquals(16, (int) drawn.get(drawn.size() - 1));
	}

	@Test
	public void aComputerPlayerGetsItsOwnBadgeInPlaceOfTheBottomOne()
	{
		// With the last constructor argument true and setTextureAi(5), texture 5 replaces the
		// bottom badge (14), and the top badge (15) stays.
		Background background = new Background(activity, activity.width, activity.height, 2, true);
		background.setTextureAi(5);
		background.setEnd(true, true);
		List<Integer> drawn = hud(background);
		assertTrue(drawn.contains(5));
		assertFalse(drawn.contains(14));
		assertTrue(drawn.contains(15));
	}

	@Test
	public void thePressedBackButtonShowsTexture27()
	{
		Background background = new Background(activity, activity.width, activity.height, 2, false);
		background.setEnd(true, false);
		// The back button is the first quad drawn: index 1 when released, 27 when pressed.
		assertEquals(1, (int) hud(background).get(0));
		background.backButtonClicked(true);
		assertEquals(27, (int) hud(background).get(0));
	}

	@Test
	public void circlesAndTheBadgeOfThePlayerToMovePulseAboutTheirCentres() throws InterruptedException
	{
		Background background = new Background(activity, activity.width, activity.height, 2, false);
		background.setEnd(true, false);
		background.setPlayer(true);
		background.Circle.add(background.makeFloatBuffer(new FieldPozitionClass(-1, -1, 0, 2).pozycjaTab));
		// A black piece (-1), so the circle is drawn with select_black, index 2.
		background.actualPawn = -1;
		background.setAnimationCircle(true);
		float circleWidest = 0, topWidest = 0;
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(100);
			recorder.quads.clear();
			// Same order and camera arguments as onDrawFrame: backSquere before animationsBack.
			background.backSquere(recorder.gl, activity.width, activity.height, 29.74f, -1.1f, texture);
			background.animationsBack(recorder.gl, texture);
			for (RecordingGL.Quad quad : recorder.quads)
			{
				if (quad.texture == texture[2])
				{
					// The circle sits on a field of side 2 at x -1, so its centre stays at x 0
					// while it grows and shrinks.
					assertEquals(0, (quad.corners[0] + quad.corners[9]) / 2, 0.01);
					circleWidest = Math.max(circleWidest, width(quad));
				}
				// The bottom player is not to move, so its badge keeps its width of 5.12.
				if (quad.texture == texture[14]) assertEquals(5.12, width(quad), 0.001);
				if (quad.texture == texture[15]) topWidest = Math.max(topWidest, width(quad));
			}
		}
		// The circle grows past the field's width of 2 by at most 25 percent, and the top badge
		// grows past 5.12 by at most 6 percent.
		assertTrue(circleWidest > 2.1 && circleWidest <= 2.5);
		assertTrue(topWidest > 5.2 && topWidest <= 5.12 * 1.06 + 0.001);
	}
}
