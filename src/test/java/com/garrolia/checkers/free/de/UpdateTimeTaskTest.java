/*
 * Tests UpdateTimeTask through setTime, getTime, getCurTime and stopTime; entry 2 of the time
 * array holds the elapsed milliseconds that the text is built from.
 */
package com.garrolia.checkers.free.de;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The clock for callers. */
public class UpdateTimeTaskTest
{
	static String text(long millis)
	{
		UpdateTimeTask timer = new UpdateTimeTask();
		timer.setTime(new long[] { 0, 0, millis, 0 });
		return timer.getCurTime();
	}

	@Test
	public void timeShowsAsMinutesAndSecondsWithLeadingZeros()
	{
		// 125000 ms is 125 s, which is 2 minutes and 5 seconds; both fields are padded to two
		// digits.
		assertEquals("02:05", text(125000));
		assertEquals("10:05", text(605000));
		assertEquals("02:10", text(130000));
		assertEquals("10:10", text(610000));
	}

	@Test
	public void getTimeGivesBackWhatSetTimeTookAndStopWithoutStartAddsNothing()
	{
		UpdateTimeTask timer = new UpdateTimeTask();
		// stopTime without startTime leaves the elapsed time at 0.
		timer.stopTime();
		assertEquals(0, timer.getTime()[2]);
		timer.setTime(new long[] { 5, 2, 125000, 42 });
		assertArrayEquals(new long[] { 5, 2, 125000, 42 }, timer.getTime().clone());
		// 125000 ms gives 125 whole seconds.
		assertEquals(125, timer.getCurSecoundsTime());
	}
}
