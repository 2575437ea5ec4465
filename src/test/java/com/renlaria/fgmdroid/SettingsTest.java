/*
 * Drives the Settings activity through its views and checks what Save, Defaults and Close leave in
 * MemorySettings and shared preferences. Helpers open a fresh activity, press named buttons,
 * force-tap views the free version disables, and feed a gallery pick back as an activity result.
 * Seek bars map to values by fixed offsets: FPS is progress + 23, zoom is 1.4 + progress * 0.1,
 * horizontal is (progress - 9) * 0.1 and vertical is (progress - 13) * 0.1. The saved car list has
 * one row per object (name, image path, view ids, checked flag, quantity), and the three personal
 * rows come first.
 */
package com.renlaria.fgmdroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlaria.fgmdroid.data.MemorySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * ARGB colour that the chosen track's label gets as its background.
	 */
	private static final int HIGHLIGHT = 0xFF00C4E8;
	/**
	 * The three personal-object rows as saved when none has an image: path nd, unchecked, quantity
	 * 0.
	 */
	private static final String PERSONAL = "0,nd,imageViewObjPersonal01,checkBoxObjPersonal01,0,editTextObjPersonal01,0;"
			+ "0,nd,imageViewObjPersonal02,checkBoxObjPersonal02,0,editTextObjPersonal02,0;"
			+ "0,nd,imageViewObjPersonal03,checkBoxObjPersonal03,0,editTextObjPersonal03,0;";

	private Settings open() {
		// Each call builds a new activity, which reloads its fields from preferences.
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity a, int id) {
		return ((CheckBox) a.findViewById(id)).isChecked();
	}

	private static void save(Activity a) {
		Ui.clickOnClick(a, "buttonSave");
	}

	/** Taps a view that the free version disables, as one past the gate would. */
	private static void tapBehindTheGate(Activity a, int id) {
		View view = a.findViewById(id);
		// Fails if the view is already enabled, so the gate itself is checked as well.
		assertFalse(view.isEnabled());
		view.setEnabled(true);
		ShadowView.clickOn(view);
	}

	/**
	 * Taps the picture, checks that the gallery is asked, and hands back the content Uri of a new
	 * MediaStore image (a PNG, or else a text file); returns the path in its DATA column.
	 */
	private static String pick(Activity a, int pictureId, boolean png) throws Exception {
		// The pick round trip works in steps. The tap must start ACTION_PICK on external images. A
		// new row is then inserted and filled with a 40 x 80 PNG or plain text, and its Uri is
		// handed back as RESULT_OK. The DATA path is read last so callers can compare it with what
		// Settings stored.
		ShadowView.clickOn(a.findViewById(pictureId));
		Intent pickIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "foto.png");
		Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		try (OutputStream out = a.getContentResolver().openOutputStream(uri)) {
			if (png) {
				Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				out.write("not an image".getBytes());
			}
		}
		shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
		try (Cursor c = a.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	@Test
	public void opensWithTheSavedSettingsBehindTheFreeVersionGate() {
		// Seeded values are 45 fps, scale 2, track 2 and zoom 3; no car list is saved, so the
		// defaults apply.
		Ui.prefs().edit().putInt("pFPS", 45).putFloat("pObjectsScale", 2).putInt("pTrackSelectedInt", 2).putFloat("pEyesZoom", 3f).commit();
		Settings s = open();
		assertEquals(45, MemorySettings.cFPS);
		assertEquals(3f, MemorySettings.cEyesZoom, 0);
		assertEquals(MemorySettings.retornaObjetosDefaultTobedraw(), MemorySettings.cObjectsToBeDrawn);
		// Progress is 45 - 23 = 22 for FPS and (3.0 - 1.4) / 0.1 = 16 for zoom.
		assertEquals(22, ((SeekBar) s.findViewById(R.id.seekBarFPS)).getProgress());
		assertEquals(16, ((SeekBar) s.findViewById(R.id.seekBarEyesZoom)).getProgress());
		assertEquals("3.00", text(s, R.id.textEyesZoom));
		// Vertical was never saved, so its text shows zero, formatted without a leading digit.
		assertEquals(".00", text(s, R.id.textEyesVertical));
		assertEquals("5.0.13", text(s, R.id.textViewVersaoNumero));
		assertEquals(View.VISIBLE, s.findViewById(R.id.atextViewVersaoGratis).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.atextViewVersaoFull).getVisibility());
		// Scale 2 selects the Small radio.
		assertTrue(((CompoundButton) s.findViewById(R.id.radioButtonScaleSmall)).isChecked());
		assertEquals(HIGHLIGHT, ((ColorDrawable) s.findViewById(R.id.textviewTrack02).getBackground()).getColor());
		assertNotEquals(HIGHLIGHT, ((ColorDrawable) s.findViewById(R.id.textviewTrack01).getBackground()).getColor());
		assertTrue(checked(s, R.id.checkBoxcarspdodgevipergts));
		assertEquals("1", text(s, R.id.editTextcarf1honda));
		// Personal objects start unchecked and without an image.
		assertFalse(checked(s, R.id.checkBoxObjPersonal01));
		// Views the free version disables, among them the effects box, the personal objects and
		// tracks 4 and 10.
		for (int id : new int[] { R.id.checkBoxEfeitos, R.id.imageViewObjPersonal01, R.id.checkBoxObjPersonal03,
				R.id.imageViewTrack04, R.id.imageViewTrack10, R.id.checkBoxcarf1renault, R.id.editTextcarspmatch5 }) {
			assertFalse(s.findViewById(id).isEnabled());
		}
		for (int id : new int[] { R.id.imageViewTrack01, R.id.imageViewTrack03, R.id.checkBoxcarf1ferrari, R.id.editTextcarf1honda,
				R.id.imageViewcarspdodgevipergts, R.id.checkBoxcarspferrari360challenge, R.id.textViewcarsprollsroyce100exconcept,
				R.id.checkBoxSetBackgroundImage, R.id.seekBarFPS }) {
			assertTrue(s.findViewById(id).isEnabled());
		}
	}

	@Test
	public void fpsBarGoesFrom23To60() {
		Settings s = open();
		SeekBar bar = (SeekBar) s.findViewById(R.id.seekBarFPS);
		// Max 37 plus the offset 23 gives 60.
		assertEquals(37, bar.getMax());
		bar.setProgress(37);
		save(s);
		assertEquals(60, Ui.prefs().getInt("pFPS", 0));
	}

	@Test
	public void cameraBarsDefaultsAndTry01() {
		Settings s = open();
		((SeekBar) s.findViewById(R.id.seekBarEyesZoom)).setProgress(30);
		// Progress 30 shows 1.4 + 30 * 0.1 = 4.40.
		assertEquals("4.40", text(s, R.id.textEyesZoom));
		// The preset sets zoom 1.40 (progress 0), horizontal -.30 (progress 6) and vertical -.40
		// (progress 9).
		Ui.clickOnClick(s, "buttomEyesTry01");
		assertEquals("1.40", text(s, R.id.textEyesZoom));
		assertEquals("-.30", text(s, R.id.textEyesHorizontal));
		assertEquals("-.40", text(s, R.id.textEyesVertical));
		assertEquals(6, ((SeekBar) s.findViewById(R.id.seekBarEyesHorizontal)).getProgress());
		assertEquals(9, ((SeekBar) s.findViewById(R.id.seekBarEyesVertical)).getProgress());
		// Zoom and horizontal are reset but vertical is not, so the save keeps the preset's -0.4.
		Ui.clickOnClick(s, "buttonEyesZoomDefault");
		Ui.clickOnClick(s, "buttonEyesHorizontalDefault");
		assertEquals("2.60", text(s, R.id.textEyesZoom));
		assertEquals(".00", text(s, R.id.textEyesHorizontal));
		assertEquals(9, ((SeekBar) s.findViewById(R.id.seekBarEyesHorizontal)).getProgress());
		save(s);
		assertEquals(2.6f, Ui.prefs().getFloat("pEyesZoom", 0), 1e-6);
		assertEquals(0f, Ui.prefs().getFloat("pEyesHorizontal", 1), 0);
		assertEquals(-0.4f, Ui.prefs().getFloat("pEyesVertical", 0), 1e-6);
		s = open();
		Ui.clickOnClick(s, "buttonEyesVerticalDefault");
		// The vertical default is progress 13, which is zero.
		assertEquals(13, ((SeekBar) s.findViewById(R.id.seekBarEyesVertical)).getProgress());
		assertEquals(".00", text(s, R.id.textEyesVertical));
	}

	@Test
	public void effectsBoxIsBehindTheGate() {
		Settings s = open();
		tapBehindTheGate(s, R.id.checkBoxEfeitos);
		save(s);
		assertTrue(Ui.prefs().getBoolean("pSetEffects", false));
	}

	@Test
	public void backgroundImageFromTheGalleryClearedAndNeverCheckedWithoutOne() throws Exception {
		Settings s = open();
		// Without a chosen image, the box does not stay checked.
		ShadowView.clickOn(s.findViewById(R.id.checkBoxSetBackgroundImage));
		assertFalse(checked(s, R.id.checkBoxSetBackgroundImage));
		String path = pick(s, R.id.imageViewBackgroundImage, true);
		// A readable pick checks the box by itself and shows a thumbnail 125 pixels wide.
		assertTrue(checked(s, R.id.checkBoxSetBackgroundImage));
		Bitmap thumb = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.imageViewBackgroundImage)).getDrawable()).getBitmap();
		assertEquals(125, thumb.getWidth());
		save(s);
		assertEquals(path, Ui.prefs().getString("pImageBackgroundPath", null));
		assertTrue(Ui.prefs().getBoolean("pSetBackgroundImage", false));

		s = open();
		assertTrue(checked(s, R.id.checkBoxSetBackgroundImage));
		// Clearing unchecks the box, and the save stores the path as nd again.
		ShadowView.clickOn(s.findViewById(R.id.buttonCleanBackgroundImage));
		assertFalse(checked(s, R.id.checkBoxSetBackgroundImage));
		save(s);
		assertEquals("nd", Ui.prefs().getString("pImageBackgroundPath", null));
		assertFalse(Ui.prefs().getBoolean("pSetBackgroundImage", true));
	}

	@Test
	public void unreadablePicksShowTheErrorAndReset() throws Exception {
		Settings s = open();
		String error = s.getString(R.string.sErrSettingsMyBackgroundImage);
		// A text file cannot be decoded, so Settings shows the error and leaves the box unchecked.
		pick(s, R.id.imageViewBackgroundImage, false);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertFalse(checked(s, R.id.checkBoxSetBackgroundImage));
		// Enabled by hand so the picture can be tapped; the quantity of 5 set next must fall back
		// to 0 after the failed pick.
		s.findViewById(R.id.imageViewObjPersonal02).setEnabled(true);
		((EditText) s.findViewById(R.id.editTextObjPersonal02)).setText("5");
		ShadowToast.reset();
		pick(s, R.id.imageViewObjPersonal02, false);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertFalse(checked(s, R.id.checkBoxObjPersonal02));
		assertEquals("0", text(s, R.id.editTextObjPersonal02));
		save(s);
		assertEquals("nd", Ui.prefs().getString("pImageBackgroundPath", null));
		// Both failures leave the personal rows empty and unchecked.
		assertTrue(Ui.prefs().getString("pObjectsToBeDrawn", null).startsWith(PERSONAL));
	}

	@Test
	public void scaleRadioMapsToTheObjectScale() {
		int[] ids = { R.id.radioButtonScaleNormal, R.id.radioButtonScaleBig, R.id.radioButtonScaleSmall, R.id.radioButtonScaleTiny };
		// Normal, Big, Small and Tiny map to 1, 0.5, 2 and 4, and reopening must show the saved
		// choice checked.
		float[] scales = { 1f, 0.5f, 2f, 4f };
		for (int i = 0; i < ids.length; i++) {
			Settings s = open();
			ShadowView.clickOn(s.findViewById(ids[i]));
			save(s);
			assertEquals(scales[i], Ui.prefs().getFloat("pObjectsScale", 0), 0);
			assertTrue(((CompoundButton) open().findViewById(ids[i])).isChecked());
		}
	}

	@Test
	public void trackChoiceHighlightsItsLabelAndSaveMapsItToTheTrackFiles() {
		Settings s = open();
		ShadowView.clickOn(s.findViewById(R.id.imageViewTrack03));
		TextView label = (TextView) s.findViewById(R.id.textviewTrack03);
		assertEquals(HIGHLIGHT, ((ColorDrawable) label.getBackground()).getColor());
		assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
		assertNotEquals(HIGHLIGHT, ((ColorDrawable) s.findViewById(R.id.textviewTrack01).getBackground()).getColor());
		save(s);
		assertEquals(3, Ui.prefs().getInt("pTrackSelectedInt", 0));
		// Track 3 still takes its points from track01.txt, while its drawable is track03.
		assertEquals("track01.txt", Ui.prefs().getString("pTrackSelectedTXT", null));
		assertEquals("track03", Ui.prefs().getString("pTrackSelectedDrawableName", null));

		s = open();
		tapBehindTheGate(s, R.id.imageViewTrack07);
		save(s);
		assertEquals(7, MemorySettings.cTrackSelectedInt);
		// Track 7 reads its points from track06.txt.
		assertEquals("track06.txt", Ui.prefs().getString("pTrackSelectedTXT", null));
		assertEquals("track07", Ui.prefs().getString("pTrackSelectedDrawableName", null));
	}

	@Test
	public void carsToDrawAreClampedAndUncheckedEmptyRowsLeftOut() {
		Settings s = open();
		((EditText) s.findViewById(R.id.editTextcarf1honda)).setText("250");
		ShadowView.clickOn(s.findViewById(R.id.checkBoxcarf1ferrari));
		ShadowView.clickOn(s.findViewById(R.id.checkBoxcarspdodgevipergts));
		((EditText) s.findViewById(R.id.editTextcarspdodgevipergts)).setText("0");
		tapBehindTheGate(s, R.id.checkBoxcarspspaudir8);
		save(s);
		// The quantity of 250 typed above is saved as 100. The first car, checked by default, is
		// unchecked by the tap but kept because its quantity is 1. The row unchecked and set to 0
		// is left out. The gated car is saved checked with 1.
		assertEquals(PERSONAL
				+ "carf1ferrari,nd,imageViewcarf1ferrari,checkBoxcarf1ferrari,0,editTextcarf1ferrari,1;"
				+ "carf1honda,nd,imageViewcarf1honda,checkBoxcarf1honda,1,editTextcarf1honda,100;"
				+ "carspaudir8,nd,imageViewcarspaudir8,checkBoxcarspspaudir8,1,editTextcarspspaudir8,1;"
				+ "carspferrari360challenge,nd,imageViewcarspferrari360challenge,checkBoxcarspferrari360challenge,1,editTextcarspferrari360challenge,1;"
				+ "carsprollsroyce100exconcept,nd,imageViewcarsprollsroyce100exconcept,checkBoxcarsprollsroyce100exconcept,1,editTextcarsprollsroyce100exconcept,1;",
				Ui.prefs().getString("pObjectsToBeDrawn", null));
		// Reopening shows the clamped 100 rather than the 250 typed.
		assertEquals("100", text(open(), R.id.editTextcarf1honda));
	}

	@Test
	public void nothingDrawableFallsBackToOneFerrari() {
		Settings s = open();
		// Unchecking all five default cars leaves nothing to draw.
		for (int id : new int[] { R.id.checkBoxcarf1ferrari, R.id.checkBoxcarf1honda, R.id.checkBoxcarspdodgevipergts,
				R.id.checkBoxcarspferrari360challenge, R.id.checkBoxcarsprollsroyce100exconcept }) {
			ShadowView.clickOn(s.findViewById(id));
		}
		save(s);
		// Settings then stores a single checked row with quantity 1 after the personal rows.
		assertEquals(PERSONAL + "carf1ferrari,nd,imageViewcarf1ferrari,checkBoxcarf1ferrari,1,editTextcarf1ferrari,1;",
				MemorySettings.cObjectsToBeDrawn);
	}

	@Test
	public void personalObjectFromTheGalleryIsClampedSavedAndCleared() throws Exception {
		Settings s = open();
		// Tapping the box before any image is chosen leaves it unchecked.
		tapBehindTheGate(s, R.id.checkBoxObjPersonal01);
		assertFalse(checked(s, R.id.checkBoxObjPersonal01));
		((EditText) s.findViewById(R.id.editTextObjPersonal01)).setText("500");
		s.findViewById(R.id.imageViewObjPersonal01).setEnabled(true);
		String path = pick(s, R.id.imageViewObjPersonal01, true);
		assertTrue(checked(s, R.id.checkBoxObjPersonal01));
		// The 500 typed above is clamped to 100 once the pick succeeds.
		assertEquals("100", text(s, R.id.editTextObjPersonal01));
		save(s);
		// The saved row carries the picked file's path in place of nd.
		assertTrue(MemorySettings.cObjectsToBeDrawn.startsWith(
				"0," + path + ",imageViewObjPersonal01,checkBoxObjPersonal01,1,editTextObjPersonal01,100;"));

		s = open();
		assertTrue(checked(s, R.id.checkBoxObjPersonal01));
		// Clearing drops the path and unchecks the box but keeps the quantity.
		tapBehindTheGate(s, R.id.buttonCleanObjPersonal01);
		assertFalse(checked(s, R.id.checkBoxObjPersonal01));
		save(s);
		assertTrue(MemorySettings.cObjectsToBeDrawn.startsWith("0,nd,imageViewObjPersonal01,checkBoxObjPersonal01,0,editTextObjPersonal01,100;"));
	}

	@Test
	public void ratingResetsToFiveStarsAndOpensTheStorePage() {
		Settings s = open();
		RatingBar bar = (RatingBar) s.findViewById(R.id.ratingBarRateThisApplication);
		// A key press that would lower the rating; the bar snaps back to 5 and opens the free
		// version's store page through a chooser.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(5f, bar.getRating(), 0);
		Intent web = Ui.chosen(s);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse(MemorySettings.aVersaoGratisURLGooglePlay), web.getData());
	}

	@Test
	public void fullVersionLinksOpenItsStorePage() {
		Settings s = open();
		Uri full = Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay);
		// Every hidden-feature label, and the check-out button, links to the full version's page.
		for (int id : new int[] { R.id.textViewSOAHiddenEfects, R.id.textViewSOAHiddenObjPersonalizados, R.id.textViewSOAHiddenF1,
				R.id.textViewSOAHiddenSP, R.id.textViewSOAHiddenTracks1 }) {
			ShadowView.clickOn(s.findViewById(id));
			assertEquals(full, Ui.chosen(s).getData());
		}
		Ui.clickOnClick(s, "buttonCheckOutFullVersion");
		assertEquals(full, Ui.chosen(s).getData());
	}

	@Test
	public void authorOpensAnEmailChooser() {
		Settings s = open();
		Ui.clickOnClick(s, "buttonAppInfo");
		ShadowView.clickOn(s.findViewById(R.id.textViewAuthor));
		Intent email = Ui.chosen(s);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		// An email chooser with exactly one recipient and the app name as its subject.
		assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertEquals(s.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void appInfoShowsAndHidesItsBlock() {
		Settings s = open();
		View info = s.findViewById(R.id.LinearLayoutAppInfo);
		// The block starts hidden, and each press of the info button toggles it.
		assertEquals(View.GONE, info.getVisibility());
		Ui.clickOnClick(s, "buttonAppInfo");
		assertTrue(info.isShown());
		Ui.clickOnClick(s, "buttonAppInfo");
		assertEquals(View.GONE, info.getVisibility());
	}

	@Test
	public void saveWritesEveryFieldToMemoryAndPreferencesAndFinishes() {
		Settings s = open();
		((SeekBar) s.findViewById(R.id.seekBarFPS)).setProgress(10);
		((SeekBar) s.findViewById(R.id.seekBarEyesHorizontal)).setProgress(14);
		// Progress 10 gives 10 + 23 = 33 fps, and progress 14 gives (14 - 9) * 0.1 = 0.5.
		save(s);
		assertEquals(33, MemorySettings.cFPS);
		assertEquals(0.5f, MemorySettings.cEyesHorizontal, 1e-6);
		assertEquals(33, Ui.prefs().getInt("pFPS", 0));
		assertEquals(0.5f, Ui.prefs().getFloat("pEyesHorizontal", 0), 1e-6);
		assertEquals(MemorySettings.cObjectsToBeDrawn, Ui.prefs().getString("pObjectsToBeDrawn", null));
		// Save writes the full set of 12 keys and nothing else.
		assertEquals(12, Ui.prefs().getAll().size());
		assertTrue(s.isFinishing());
	}

	@Test
	public void defaultsClearAndRewriteTheDefaults() {
		// Stale values and an unknown key that Defaults must wipe.
		Ui.prefs().edit().putString("old", "x").putInt("pFPS", 50).putFloat("pEyesZoom", 5f).commit();
		Settings s = open();
		Ui.clickOnClick(s, "buttonDefaults");
		assertFalse(Ui.prefs().contains("old"));
		assertEquals(30, Ui.prefs().getInt("pFPS", 0));
		assertEquals(2.6f, MemorySettings.cEyesZoom, 0);
		assertEquals(12, Ui.prefs().getAll().size());
		assertTrue(s.isFinishing());
	}

	@Test
	public void closeFinishesWithoutSaving() {
		Settings s = open();
		((SeekBar) s.findViewById(R.id.seekBarFPS)).setProgress(20);
		// Close discards the FPS change made above.
		Ui.clickOnClick(s, "buttonClose");
		// pFPS was never written, so nothing was saved.
		assertFalse(Ui.prefs().contains("pFPS"));
		assertTrue(s.isFinishing());
	}
}
