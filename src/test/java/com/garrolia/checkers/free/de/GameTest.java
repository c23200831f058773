package com.garrolia.checkers.free.de;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game as its users run it: the activity launched, frames drawn on the stand-in GL. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	CheckersActivity activity;
	RecordingGL recorder = new RecordingGL();

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(CheckersActivity.class).setup().get();
		activity.onSurfaceCreated(recorder.gl, null);
	}

	/** Draws a frame and gives the lower-left corners of the quads drawn with texture index i. */
	List<String> frame(int i)
	{
		recorder.quads.clear();
		activity.onDrawFrame(recorder.gl);
		List<String> found = new ArrayList<String>();
		for (RecordingGL.Quad quad : recorder.quads)
			if (quad.texture == activity.texture[i]) found.add(quad.corners[0] + "," + quad.corners[1]);
		return found;
	}

	/** The lower-left corner of board field i, in world units. */
	static String field(int i)
	{
		return (float) (-8 + 2 * (i % 8)) + "," + (float) (-9 + 2 * (i / 8));
	}

	@Test
	public void startDrawsTheBoardWithBothSidesOnTheirFields()
	{
		assertEquals(List.of("-20.48,-20.48"), frame(0));
		List<String> black = new ArrayList<String>(), red = new ArrayList<String>();
		for (int i = 0; i < 64; i++)
		{
			if ((i / 8 + i % 8) % 2 == 0 && i >= 40) black.add(field(i));
			if ((i / 8 + i % 8) % 2 == 0 && i < 24) red.add(field(i));
		}
		assertEquals(black, frame(8));
		assertEquals(red, frame(9));
		// A touch at the centre of field 27's quad, in screen pixels by the camera's span.
		float x = (-8 + 2 * 3 + 1 + 8) / 16f * activity.width, y = (11.22f - (-9 + 2 * 3 + 1)) / 24.64f * activity.height;
		assertEquals(27, activity.pawns[0].check(x / 100, y / 100));
	}
}
