/*
 * The host's part, run in Robolectric in place of a device: launches CheckersActivity, hands its
 * renderer the stand-in GL (RecordingGL), draws one frame and prints a line for each quad drawn:
 * its texture index and lower-left corner. Run it with: mvn -B -q test -Dtest=PlayGame
 */
package com.garrolia.checkers.free.de;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGame
{
	@Test
	public void drawFrame()
	{
		CheckersActivity activity = Robolectric.buildActivity(CheckersActivity.class).setup().get();
		RecordingGL recorder = new RecordingGL();
		activity.onSurfaceCreated(recorder.gl, null);
		activity.onSurfaceChanged(recorder.gl, activity.width, activity.height);
		activity.onDrawFrame(recorder.gl);
		java.util.List<Integer> names = java.util.Arrays.stream(activity.texture).boxed().toList();
		for (RecordingGL.Quad quad : recorder.quads)
			System.out.printf("texture %d at %.2f,%.2f%n", names.indexOf(quad.texture), quad.corners[0], quad.corners[1]);
	}
}
