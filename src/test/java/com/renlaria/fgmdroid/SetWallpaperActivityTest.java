/*
 * Checks the launcher activity's four buttons and what each one leaves behind. One opens the live
 * wallpaper preview for GLWallpaperService, one opens Settings, one rewrites the default
 * preferences and one only exits. Every click test also expects the activity to finish.
 */
package com.renlaria.fgmdroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.renlaria.fgmdroid.data.MemorySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

	private SetWallpaperActivity open() {
		// setup runs create, start and resume, so the layout is inflated and showing.
		return Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
	}

	@Test
	public void opensWithItsFourButtons() {
		// The first child of the content frame is the layout's root.
		ViewGroup root = (ViewGroup) ((ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, root.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertTrue(root.getChildAt(i) instanceof Button);
			assertFalse(((Button) root.getChildAt(i)).getText().toString().isEmpty());
		}
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperPreviewAndFinishes() {
		SetWallpaperActivity activity = open();
		Ui.clickOnClick(activity, "onClickGotoWallpaperSettings");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The preview intent must name this package's wallpaper service in its component extra.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, GLWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettingsAndFinishes() {
		SetWallpaperActivity activity = open();
		Ui.clickOnClick(activity, "buttonpreferences");
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void defaultsButtonRewritesEveryDefault() {
		// A stray key and non-default values show that the button clears the store before it
		// writes the defaults.
		Ui.prefs().edit().putString("old", "x").putInt("pFPS", 50).putInt("pTrackSelectedInt", 8).commit();
		SetWallpaperActivity activity = open();
		Ui.clickOnClick(activity, "buttonDefaults1");
		assertFalse(Ui.prefs().contains("old"));
		assertEquals(30, Ui.prefs().getInt("pFPS", 0));
		// Track 1 maps to the file track01.txt.
		assertEquals(1, Ui.prefs().getInt("pTrackSelectedInt", 0));
		assertEquals("track01.txt", Ui.prefs().getString("pTrackSelectedTXT", null));
		assertEquals(MemorySettings.retornaObjetosDefaultTobedraw(), Ui.prefs().getString("pObjectsToBeDrawn", null));
		assertEquals(2.6f, Ui.prefs().getFloat("pEyesZoom", 0), 0);
		// Exactly 12 keys remain, so nothing beyond the defaults survives.
		assertEquals(12, Ui.prefs().getAll().size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishes() {
		SetWallpaperActivity activity = open();
		Ui.clickOnClick(activity, "buttonsair");
		assertTrue(activity.isFinishing());
	}
}
