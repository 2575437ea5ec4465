/*
 * Loads the track01.txt asset through TrackCoordinates at chosen screen sizes and compares the
 * resulting x;y;angle points with the raw file lines. The tests check the six points interpolated
 * between consecutive lines, the angle snap on large jumps, and the scaling and landscape
 * rotation. load must set the screen size in MemorySettings before calling Load, because the
 * transform depends on it.
 */
package com.renlaria.fgmdroid.data;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class TrackCoordinatesTest {

	private static float[][] load(int width, int height) {
		MemorySettings.cScreenWidth = width;
		MemorySettings.cScreenHeight = height;
		TrackCoordinates.Load("track01.txt", RuntimeEnvironment.getApplication());
		float[][] points = new float[TrackCoordinates.cTrack.length][];
		for (int i = 0; i < points.length; i++) {
			String[] p = TrackCoordinates.cTrack[i].split(";");
			points[i] = new float[] { Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]) };
		}
		return points;
	}

	/**
	 * Skips n lines and parses the next one, so n is zero-based.
	 */
	private static float[] fileLine(int n) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("track01.txt")))) {
			for (int i = 0; i < n; i++) {
				reader.readLine();
			}
			String[] p = reader.readLine().split(";");
			return new float[] { Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]) };
		}
	}

	@Test
	public void sixPointsAreInterpolatedBetweenLinesAndXFollowsTheScreenRatio() throws Exception {
		float[][] track = load(50, 100);
		// Every file line starts a group of seven points, itself plus six interpolated ones, so
		// track[7] is the second line; 7 * 250 - 7 gives 249 groups, or 1743 points.
		assertEquals(7 * 250 - 7, track.length);
		float[] first = fileLine(0);
		float[] second = fileLine(1);
		// At 50x100 the width/height ratio is 0.5, so x is halved and y is unchanged.
		assertEquals(first[0] / 2, track[0][0], 1e-6);
		assertEquals(first[1], track[0][1], 1e-6);
		assertEquals(second[0] / 2, track[7][0], 1e-6);
		// Point 3 lies 3/7 of the way from the first line to the second, and is then halved like
		// the others.
		assertEquals((first[0] + 3 * (second[0] - first[0]) / 7) / 2, track[3][0], 1e-6);
	}

	@Test
	public void anglesAreInterpolatedUnlessTheyJumpMoreThan100Degrees() {
		float[][] track = load(100, 100);
		int jumps = 0;
		for (int i = 0; i + 7 < track.length; i += 7) {
			float from = track[i][2], to = track[i + 7][2];
			// A jump of more than 100 degrees, for example from 350 to 10, makes the point take
			// the target angle instead of sweeping through the values in between.
			if (Math.abs(to - from) > 100) {
				jumps++;
				assertEquals(to, track[i + 3][2], 0);
			} else {
				assertEquals(from + 3 * (to - from) / 7, track[i + 3][2], 1e-3);
			}
		}
		// Makes sure the asset actually exercises the snap branch.
		assertTrue(jumps > 0);
	}

	@Test
	public void landscapeTurnsEachPointAQuarterTurn() throws Exception {
		// Width greater than height selects landscape: x becomes -1.7·y, y becomes 0.58·x times
		// the ratio 2, and the angle gains 90.
		float[][] track = load(200, 100);
		float[] first = fileLine(0);
		assertEquals(-1.7f * first[1], track[0][0], 1e-5);
		assertEquals(0.58f * first[0] * 2, track[0][1], 1e-5);
		assertEquals(first[2] + 90, track[0][2], 0);
	}
}
