/*
 * Runs the live wallpaper end to end in Robolectric. Each test seeds shared preferences, then
 * creates and shows the engine through start. It then drives frames with
 * GLThreadStandIn.drawFrames, which returns how many frames were actually drawn. Renderer state is
 * read from private fields by reflection, so renaming or retyping those fields breaks these tests.
 * Several tests keep one array reference across frames and so rely on the renderer changing those
 * arrays in place.
 */
package com.renlaria.fgmdroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.renlaria.fgmdroid.data.MemorySettings;
import com.renlaria.fgmdroid.data.TrackCoordinates;
import com.renlaria.fgmdroid.gl.GLThreadStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GLWallpaperServiceTest {

	private WallpaperService.Engine engine;
	private GLThreadStandIn gl;

	/** Creates the engine on its surface holder, as the wallpaper picker does, and makes it visible. */
	private void start(boolean es2) {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 reports ES 2.0
		// and 0x10000 reports ES 1.0.
		info.reqGlEsVersion = es2 ? 0x20000 : 0x10000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		engine = Robolectric.setupService(GLWallpaperService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		gl = GLThreadStandIn.latest();
	}

	private <T> T renderer(String field) {
		return ReflectionHelpers.getField(gl.getRenderer(), field);
	}

	private static float[] point(int index) {
		// Track points are stored as "x;y" strings.
		String[] p = TrackCoordinates.cTrack[index].split(";");
		return new float[] { Float.parseFloat(p[0]), Float.parseFloat(p[1]) };
	}

	private static String car(String name, int checked, int quantity) {
		// Builds one pObjectsToBeDrawn row: name, image path nd, the view ids, a 0/1 checked flag
		// and the quantity, closed by ';'.
		return name + ",nd,imageView" + name + ",checkBox" + name + "," + checked + ",editText" + name + "," + quantity + ";";
	}

	@Test
	public void engineLoadsTheSavedSettingsTakesTouchesAndDrawsWhileVisible() {
		Ui.prefs().edit().putInt("pTrackSelectedInt", 7).putString("pTrackSelectedTXT", "track06.txt")
				.putString("pTrackSelectedDrawableName", "track07").putInt("pFPS", 40).commit();
		start(true);
		assertEquals(7, MemorySettings.cTrackSelectedInt);
		assertEquals(40, MemorySettings.cFPS);
		// Touches reach the engine only while FLAG_NOT_TOUCHABLE is clear.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		assertTrue(gl.getRenderer() instanceof FgmRenderer);
		assertEquals(3, gl.drawFrames(3));
		// Hidden means no frames and showing again resumes drawing, but once onDestroy has run, a
		// later show draws nothing.
		engine.onVisibilityChanged(false);
		assertEquals(0, gl.drawFrames(1));
		engine.onVisibilityChanged(true);
		assertEquals(1, gl.drawFrames(1));
		engine.onDestroy();
		engine.onVisibilityChanged(true);
		assertEquals(0, gl.drawFrames(1));
	}

	@Test
	public void withoutGlEs2AToastShowsAndNothingIsDrawn() {
		start(false);
		assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
		assertNull(gl.getRenderer());
		assertEquals(0, gl.drawFrames(1));
	}

	@Test
	public void sceneSetUpLoadsTheTrackAndPlacesTheSavedCarsOnFreeSlots() {
		start(true);
		// The loaded track has 7 * 250 - 7 = 1743 points.
		assertEquals(7 * 250 - 7, TrackCoordinates.cTrack.length);
		int[] slots = renderer("mObjCtTrack");
		int[] textures = renderer("mObjTextureObj");
		assertEquals(5, slots.length);
		for (int i = 0; i < 5; i++) {
			// Each car starts on a slot that is a multiple of 160 points, and no two cars share a
			// slot or a texture.
			assertEquals(0, slots[i] % 160);
			assertNotEquals(0, textures[i]);
			for (int j = 0; j < i; j++) {
				assertNotEquals(slots[j], slots[i]);
				assertNotEquals(textures[j], textures[i]);
			}
		}
		assertNotEquals(0, (int) renderer("textureTrack"));
	}

	@Test
	public void anUnreadableBackgroundImageFallsBackToTheTrackDrawable() {
		Ui.prefs().edit().putBoolean("pSetBackgroundImage", true).putString("pImageBackgroundPath", "/no/such/image.png").commit();
		start(true);
		// The unreadable path must not break setup: a track texture still exists and a frame still
		// draws.
		assertNotEquals(0, (int) renderer("textureTrack"));
		assertEquals(1, gl.drawFrames(1));
	}

	@Test
	public void turningTheScreenReloadsTheTrackTurned() {
		start(true);
		float[] portrait = point(0);
		engine.onVisibilityChanged(false);
		// Turning to landscape while hidden lets the next show reload the track with the turned
		// layout.
		RuntimeEnvironment.setQualifiers("+land");
		engine.onVisibilityChanged(true);
		assertTrue(MemorySettings.cScreenWidth > MemorySettings.cScreenHeight);
		float[] landscape = point(0);
		float landscapeRatio = (float) MemorySettings.cScreenWidth / MemorySettings.cScreenHeight;
		// portrait x was file x times width/height; landscape is (-1.7 y, 0.58 x width/height)
		assertEquals(-1.7f * portrait[1], landscape[0], 1e-4);
		// Portrait x is file x * W/H, and swapping the sides makes landscapeRatio = H/W. So file x
		// = portrait x * landscapeRatio, and 0.58 * file x * landscapeRatio carries the ratio
		// twice.
		assertEquals(0.58f * portrait[0] * landscapeRatio * landscapeRatio, landscape[1], 1e-4);
		assertEquals(1, gl.drawFrames(1));
	}

	@Test
	public void objectListIsCountedAndCappedByTheTrackCapacity() {
		// Unchecked b is skipped, so 3 + 0 + 4 = 7.
		assertEquals(7, FgmRenderer.conta_TotaldeObjetos_no_ObjectsToBeDrawn(
				car("a", 1, 3) + car("b", 0, 5) + car("c", 1, 0) + car("d", 1, 4)));
		// Scale 0.5 is the Big size, and the 100 requested cars are cut to what fits: 1742 / 320
		// rounds down to 5.
		Ui.prefs().edit().putFloat("pObjectsScale", 0.5f).putString("pObjectsToBeDrawn", car("carf1ferrari", 1, 100)).commit();
		start(true);
		// the last index, 7 * 250 - 8, holds five Big cars of 320 points
		assertEquals(5, (int) renderer("mObtTotal"));
	}

	@Test
	public void framesMoveEveryCarAlongTheTrackOvertakingYieldingAndWrapping() {
		Ui.prefs().edit().putString("pObjectsToBeDrawn", car("carf1ferrari", 1, 5) + car("carspdodgevipergts", 1, 5)).commit();
		start(true);
		int[] slots = renderer("mObjCtTrack");
		int[] speeds = renderer("mObjSpeed");
		float[] lanes = renderer("mPosFaixaPista");
		assertEquals(10, slots.length);
		int[] travelled = new int[10];
		boolean overtook = false, yielded = false, wrapped = false;
		for (int frame = 0; frame < 800; frame++) {
			int[] before = slots.clone();
			gl.drawFrames(1);
			for (int i = 0; i < 10; i++) {
				int step = slots[i] - before[i];
				if (step < 0) {
					wrapped = true;
					// A negative step means the car passed the last index and restarted. Adding
					// the last index, length - 1, recovers the forward distance.
					step += TrackCoordinates.cTrack.length - 1;
				}
				assertTrue(step >= 0 && step <= 6);
				travelled[i] += step;
				// Speed 6 with a positive lane offset counts as an overtake; any negative offset
				// counts as yielding.
				overtook |= speeds[i] == 6 && lanes[i] > 0;
				yielded |= lanes[i] < 0;
			}
		}
		for (int t : travelled) {
			// Over 800 frames, each car must average more than one point per frame.
			assertTrue(t > 800);
		}
		assertTrue(overtook && yielded && wrapped);
	}

	@Test
	public void aCarJustBehindAcrossTheWrapIsSeenBehind() {
		Ui.prefs().edit().putString("pObjectsToBeDrawn", car("carf1ferrari", 1, 1) + car("carspdodgevipergts", 1, 1)).commit();
		start(true);
		int[] slots = renderer("mObjCtTrack");
		slots[0] = 10;
		// Car 1 sits 50 points before the last index, so across the wrap it is 50 + 10 = 60 points
		// behind car 0.
		slots[1] = (int) renderer("mTrackCoordUltInd") - 50;
		gl.drawFrames(1);
		// the car behind is too close: the one ahead speeds up and moves left
		assertEquals(6, ((int[]) renderer("mObjSpeed"))[0]);
		assertTrue(((float[]) renderer("mPosFaixaPista"))[0] > 0);
	}

	@Test
	public void aTapStartsAnEffectThatSpinsTheCarItMeetsFor4Seconds() {
		Ui.prefs().edit().putBoolean("pSetEffects", true).putString("pObjectsToBeDrawn", car("carf1ferrari", 1, 1)).commit();
		start(true);
		gl.drawFrames(1);
		float[] at = point(((int[]) renderer("mObjCtTrack"))[0]);
		// at zoom 2.6 the surface spans 1.25 by 2.08 scene units round the centre
		float x = (at[0] / 1.25f + 0.5f) * MemorySettings.cScreenWidth;
		float y = (0.5f - at[1] / 2.08f) * MemorySettings.cScreenHeight;
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		gl.drawFrames(1);
		// mTouchIniX has one entry per effect slot, and 11 marks a free one; slot 0 must take the
		// first tap's scene x.
		float[] startX = renderer("mTouchIniX");
		assertEquals(at[0], startX[0], 1e-3);
		assertTrue(((Boolean[]) renderer("mTouchBateu"))[0]);
		gl.drawFrames(5);
		float[] spin = renderer("mTrackCarDirBateu");
		assertEquals(50f, spin[0], 0);
		// Seven more taps in a corner must occupy every slot, leaving none at 11.
		for (int tap = 0; tap < 7; tap++) {
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		gl.drawFrames(1);
		for (float slot : startX) {
			assertTrue(slot < 10);
		}
		// 4000 / 33 = 121 frames, about 4 seconds at 33 ms a frame, must free slot 0 and stop the
		// spin.
		gl.drawFrames(4000 / 33);
		assertEquals(11f, startX[0], 0);
		assertEquals(0f, spin[0], 0);
	}

	@Test
	public void withEffectsOffATapStartsNothing() {
		start(true);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		gl.drawFrames(1);
		for (float slot : (float[]) renderer("mTouchIniX")) {
			assertEquals(11f, slot, 0);
		}
	}
}
