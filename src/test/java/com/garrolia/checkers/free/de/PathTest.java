/*
 * Exercises PathWay and PathCollection directly: pruning by priority and length, dropping repeats
 * and prefixes, shortening routes, saving and loading through Data streams, and the kick checks.
 * Routes are built with path(...) and compared as Arrays.toString of getPath() in collection
 * order, so each expected list also fixes the order that pruning keeps.
 */
package com.garrolia.checkers.free.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Routes for callers: PathWay and PathCollection, under Robolectric since they log. */
@RunWith(RobolectricTestRunner.class)
public class PathTest
{
	static PathWay path(int... squares)
	{
		PathWay path = new PathWay();
		for (int square : squares) path.add(square);
		return path;
	}

	static PathCollection collection(int[]... rows)
	{
		PathCollection paths = new PathCollection(0);
		for (int[] row : rows) paths.addPath(path(row));
		return paths;
	}

	static List<String> rows(PathCollection paths)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < paths.NumberOfPaths(); i++) rows.add(Arrays.toString(paths.generatePathFromIndex(i).getPath()));
		return rows;
	}

	@Test
	public void keepOnlyLongestPathsKeepsEveryRouteTyingTheHighestPriority()
	{
		PathCollection paths = new PathCollection(0);
		// The second argument matches the array's length and the third is the priority.
		paths.AddArrayPath(new int[] { 1, 10 }, 2, 1);
		paths.AddArrayPath(new int[] { 2, 20 }, 2, 3);
		paths.AddArrayPath(new int[] { 3, 30, 40 }, 3, 3);
		paths.KeepOnlyLongestPaths();
		// Both priority-3 routes are kept, the shorter one too, and the priority-1 route is
		// dropped.
		assertEquals(List.of("[2, 20]", "[3, 30, 40]"), rows(paths));
	}

	@Test
	public void keepOnlyLongestPathsWithoutForcedKicksDropsRepeatsAndPrefixesOfKeptRoutes()
	{
		PathCollection paths = collection(new int[] { 1, 2 }, new int[] { 1, 2 }, new int[] { 1, 2, 3 }, new int[] { 1, 2, 3 });
		paths.KeepOnlyLongestPathsWithoutForcedKicks();
		// Each repeat is kept once, and [1, 2] survives because it comes before [1, 2, 3].
		assertEquals(List.of("[1, 2]", "[1, 2, 3]"), rows(paths));
		paths = collection(new int[] { 1, 2, 3 }, new int[] { 1, 2 }, new int[] { 1, 4 });
		paths.KeepOnlyLongestPathsWithoutForcedKicks();
		// Here [1, 2] comes after [1, 2, 3], of which it is a prefix, so it goes; [1, 4] is no
		// prefix, so it stays.
		assertEquals(List.of("[1, 2, 3]", "[1, 4]"), rows(paths));
	}

	@Test
	public void optimalizingKeepsTheFirstAndLastSquaresTurnsAndKickLandings()
	{
		// In line between two kicks 27 goes; 25 is a turn.
		PathCollection paths = collection(new int[] { 0, 18, 27, 45 }, new int[] { 0, 18, 25, 43 });
		paths.OptimalizePaths();
		// 18 to 25 is a +7 step after a +18 jump, a change of direction, so every square stays.
		assertEquals(List.of("[0, 18, 45]", "[0, 18, 25, 43]"), rows(paths));
		paths = collection(new int[] { 0, 9, 18, 27 }, new int[] { 0, 9, 16 }, new int[] { 0, 18, 36 });
		paths.OptimalizePathsAI();
		// Runs of +9 steps collapse to their ends, 9 stays as the turn before +7, and the +18 run
		// is expected whole.
		assertEquals(List.of("[0, 27]", "[0, 9, 16]", "[0, 18, 36]"), rows(paths));
	}

	@Test
	public void collectionsSaveAndLoadTheirRowsAndAShortStreamThrows() throws IOException
	{
		PathCollection paths = collection(new int[] { 5, 14 }, new int[] { 5, 23, 41 });
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		paths.savePathsToFile(new DataOutputStream(bytes));
		PathCollection loaded = new PathCollection(0);
		loaded.loadPathsFromFile(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(rows(paths), rows(loaded));
		// The longest loaded row has 3 squares.
		assertEquals(3, loaded.longestPathLength());
		// The test expects these five bytes to end before loading is done, so DataInputStream
		// throws EOFException.
		assertThrows(EOFException.class, () -> loaded.loadPathsFromFile(new DataInputStream(new ByteArrayInputStream(new byte[] { 0, 0, 0, 1, 0 }))));
	}

	@Test
	public void kickChecksLeaveOutTheLastStepAndPositionsOffTheRoute()
	{
		// 0 to 9 is a step and 9 to 27 a jump; the last step is not counted, so the route reports
		// no kick.
		assertFalse(path(0, 9, 27).isKicking());
		// 0 to 18 is a jump, and it is not the last step.
		assertTrue(path(0, 18, 27).isKicking());
		PathWay route = path(0, 9, 27);
		assertTrue(route.isKickingFromPosition(1));
		assertFalse(route.isKickingFromPosition(0));
		assertFalse(route.isKickingFromPosition(-1));
		// Position 2 is the last square with no step after it, and -1 is off the route, so both
		// report false.
		assertFalse(route.isKickingFromPosition(2));
	}

	@Test
	public void pathWaysGrowUniquelyCopyAndSaveAndLoad() throws IOException
	{
		PathWay route = path(5);
		// addUnique skips 5, which is already present.
		route.addUnique(5);
		route.addUnique(14);
		assertEquals("[5, 14]", Arrays.toString(route.getPath()));
		route.multiplyPriority(3);
		PathWay copy = new PathWay().initFromPath(route, 23);
		assertEquals("[5, 14, 23]", Arrays.toString(copy.getPath()));
		// After multiplyPriority(3), the copy with 23 appended reports priority -3.
		assertEquals(-3, copy.priority());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy.saveToFile(new DataOutputStream(bytes));
		PathWay loaded = path(1, 2, 3, 4);
		// Loading replaces the four squares already in the path rather than appending to them.
		loaded.loadFromFile(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("[5, 14, 23]", Arrays.toString(loaded.getPath()));
		assertEquals(-3, loaded.priority());
		loaded.clear();
		assertEquals("[]", Arrays.toString(loaded.getPath()));
	}
}
