/*
 * Runs the settings screen: it loads stored preferences into its own fields and into the static
 * MemorySettings copy, binds each widget to those fields, and on Save writes the fields back to
 * MemorySettings and to the "preferences" SharedPreferences file before closing. Widget listeners
 * change only the activity's fields, so nothing is stored until buttonSave or buttonDefaults runs,
 * and Close drops the edits. The objects list travels as one string of semicolon-separated entries
 * with seven comma-separated fields each. mMostraImageviewCheckBoxeEditTextDosObjetos unpacks that
 * string into widgets, and mCriaStrCompletaObjectsToBeDrawn rebuilds it from them. Image picks
 * come back through onActivityResult, keyed by four request codes, and store file paths for the
 * background and three personal objects.
 */
package com.renlaria.fgmdroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.renlaria.fgmdroid.data.MemorySettings;

import java.text.DecimalFormat;

/**
 * The public button* methods take a single View and return void, which is the form a layout's
 * onClick attribute requires.
 */
public class Settings extends ActionBarActivity {

	private static final String TAG = "Settings";
	
	/**
	 * Request codes passed to startActivityForResult. onActivityResult compares against them to
	 * tell which of the four pickers returned, so the four values must stay distinct.
	 */
	private static int RESULT_LOAD_BACKGROUNDIMAGE = 101;
	private static int RESULT_LOAD_OBJ01IMAGE = 102;
	private static int RESULT_LOAD_OBJ02IMAGE = 103;
	private static int RESULT_LOAD_OBJ03IMAGE = 104;
	
	//configuracoes
	private int mEditTextValor;
	/**
	 * Working copies of the settings. Listeners edit only these, and buttonSave copies them into
	 * MemorySettings and SharedPreferences.
	 */
	private int mFPS;
	/**
	 * Absolute file path of the chosen background picture, or "nd" when none is chosen. Every
	 * no-image check in this class compares against "nd".
	 */
	private String mImageBackgroundPath;
	private boolean mSetBackgroundImage;
	private boolean mSetEffects;
	/**
	 * Paths for the three personal object pictures, "nd" when empty. They are filled from the
	 * objects string by mMostraImageviewCheckBoxeEditTextDosObjetos, not read from preferences
	 * under keys of their own.
	 */
	private String mImageObjPersonalPath01;
	private String mImageObjPersonalPath02;
	private String mImageObjPersonalPath03;
	/**
	 * Semicolon-separated object entries as read from preferences. The field layout is described
	 * at mMostraImageviewCheckBoxeEditTextDosObjetos.
	 */
	private String mObjectsToBeDrawn;
	/**
	 * Object scale. buttonSave writes 1, 0.5, 2 or 4, and the radio group shows 1 as Normal, 0.5
	 * as Big, 2 as Small and any other value as Tiny.
	 */
	private float mObjectsScale;
	/**
	 * Track number picked on screen, normally 1 to 10. buttonSave derives mTrackSelectedTXT and
	 * mTrackSelectedDrawableName from it.
	 */
	private int mTrackSelectedInt;
	private String mTrackSelectedTXT;
	private String mTrackSelectedDrawableName;
	/**
	 * Camera values are floats but are edited in steps of 0.1 through seek bars: zoom runs from
	 * 1.4 to 8.4, horizontal from -0.9 to 0.9 and vertical from -1.3 to 1.3.
	 */
	private float mEyesZoom;
	private float mEyesHorizontal;
	private float mEyesVertical;


	/* Quando cria form */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setContentView must come first, because every findViewById below looks up views in this
		// layout.
		setContentView(R.layout.settings);

		/**
		 * When form is created, the keyboard will not pop up automatically.
		 * SOFT_INPUT_STATE_ALWAYS_HIDDEN - the soft input area will always be
		 * hidden when the user opens the screen.
		 */
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// le as settings da memoria flash
		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		// These defaults apply when a key is missing, for example on first launch: 30 frames per
		// second, no background, zoom 2.6, and track 1 with track01.txt.
		mFPS = preferences.getInt("pFPS", 30);
		mImageBackgroundPath = preferences.getString("pImageBackgroundPath", "nd");
		mSetBackgroundImage = preferences.getBoolean("pSetBackgroundImage", false);
		mSetEffects = preferences.getBoolean("pSetEffects", false);
		// Personal object paths start empty. The real paths are recovered from the objects string
		// later in onCreate.
		mImageObjPersonalPath01 = "nd";
		mImageObjPersonalPath02 = "nd";
		mImageObjPersonalPath03 = "nd";
		mObjectsToBeDrawn = preferences.getString("pObjectsToBeDrawn", MemorySettings.retornaObjetosDefaultTobedraw());
		mObjectsScale = preferences.getFloat("pObjectsScale", 1);
		mTrackSelectedInt = preferences.getInt("pTrackSelectedInt", 1);
		mTrackSelectedTXT = preferences.getString("pTrackSelectedTXT", "track01.txt");
		mTrackSelectedDrawableName = preferences.getString("pTrackSelectedDrawableName", "track01");
		mEyesZoom = preferences.getFloat("pEyesZoom", (float) 2.6);
		mEyesHorizontal = preferences.getFloat("pEyesHorizontal", 0);
		mEyesVertical = preferences.getFloat("pEyesVertical", 0);
		
		/* salva settings na memoria estatica */
		MemorySettings.cFPS = mFPS;
		MemorySettings.cImageBackgroundPath = mImageBackgroundPath;
		MemorySettings.cSetBackgroundImage = mSetBackgroundImage;
		MemorySettings.cSetEffects = mSetEffects;
		MemorySettings.cObjectsToBeDrawn = mObjectsToBeDrawn;
		MemorySettings.cObjectsScale = mObjectsScale;
		MemorySettings.cTrackSelectedInt = mTrackSelectedInt;
		MemorySettings.cTrackSelectedTXT = mTrackSelectedTXT;
		MemorySettings.cTrackSelectedDrawableName = mTrackSelectedDrawableName;
		MemorySettings.cEyesZoom = mEyesZoom;
		MemorySettings.cEyesHorizontal = mEyesHorizontal;
		MemorySettings.cEyesVertical = mEyesVertical;
		
		
		// Logs the static and stored values through MemorySettings, with a label that marks the
		// load step.
		MemorySettings.ShowMemoryIntoLogCat ("Settings--- OnCreate ----- Memoria Estatica atual e Fisica -------------");

		
		TextView atextViewVersaoGratis = (TextView)findViewById(R.id.atextViewVersaoGratis);
		TextView atextViewVersaoFull = (TextView)findViewById(R.id.atextViewVersaoFull);
		TextView atextViewVersaoNumero = (TextView)findViewById(R.id.textViewVersaoNumero);
		// Shows the version text held in MemorySettings.aVersaoNumero.
		atextViewVersaoNumero.setText(MemorySettings.aVersaoNumero);
		TextView atextViewCheckOutFullVersion = (TextView)findViewById(R.id.textViewCheckOutFullVersion);
		
		
		// The free-version label is always shown and the full-version label always hidden. No code
		// in this class switches them the other way.
		atextViewVersaoGratis.setVisibility(TextView.VISIBLE);
		atextViewVersaoFull.setVisibility(TextView.GONE);	
		
		TextView textViewSOAHiddenEfects = (TextView)findViewById(R.id.textViewSOAHiddenEfects);
		TextView textViewSOAHiddenObjPersonalizados = (TextView)findViewById(R.id.textViewSOAHiddenObjPersonalizados);
		TextView textViewSOAHiddenF1 = (TextView)findViewById(R.id.textViewSOAHiddenF1);
		TextView textViewSOAHiddenSP = (TextView)findViewById(R.id.textViewSOAHiddenSP);
		TextView textViewSOAHiddenTracks1 = (TextView)findViewById(R.id.textViewSOAHiddenTracks1);
		
		// Each of these five labels opens the full version's store page through a chooser, and the
		// five handlers are identical.
		textViewSOAHiddenEfects.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
                startActivity(Intent.createChooser(web, "Google Play"));
			}
		});
		
		textViewSOAHiddenObjPersonalizados.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
                startActivity(Intent.createChooser(web, "Google Play"));
			}
		});
		
		textViewSOAHiddenF1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
                startActivity(Intent.createChooser(web, "Google Play"));
			}
		});
		
		textViewSOAHiddenSP.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
                startActivity(Intent.createChooser(web, "Google Play"));
			}
		});
		
		textViewSOAHiddenTracks1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
                startActivity(Intent.createChooser(web, "Google Play"));
			}
		});
		
		// The app info panel starts hidden, and buttonAppInfo toggles it.
		LinearLayout LinearLayoutAppInfo = (LinearLayout) findViewById(R.id.LinearLayoutAppInfo);
		LinearLayoutAppInfo.setVisibility(View.GONE);
		
		TextView textViewAuthor = (TextView)findViewById(R.id.textViewAuthor);
		textViewAuthor.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Opens a mail composer through a chooser, with the app name as subject. The
				// message/rfc822 type asks for apps that handle mail.
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
				email.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
				email.putExtra(Intent.EXTRA_TEXT,"Hi, Ola, ");
				startActivity(Intent.createChooser(email, "eMail"));				
			}
		});
		
		
		TextView textFPS = (TextView)findViewById(R.id.textFPS);

				final SeekBar seekFPS = (SeekBar)findViewById(R.id.seekBarFPS);
				seekFPS.setFocusable(true);
				// programa o 23 ate o 60
				seekFPS.setMax(37);
				// The bar spans 37 steps and FPS = 23 + progress, so the range is 23 to 60; a
				// stored 30 sets progress 7. The progress is set before the listener is attached,
				// so this first setProgress does not write mFPS.
				seekFPS.setProgress(MemorySettings.cFPS - 23);
				seekFPS.setOnSeekBarChangeListener(
						new OnSeekBarChangeListener() {
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) { }

							@Override
							public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) 
							{
								// Only the field changes here. The value reaches MemorySettings
								// and storage only in buttonSave.
								mFPS = 23 + Progress;
							}
						}
				);
				
				// DecimalFormat "#.00" prints two decimals without forcing an integer digit, so
				// 2.6 shows as 2.60 and 0 as .00.
				DecimalFormat dfz = new DecimalFormat("#.00");
				TextView textEyesZoom = (TextView) findViewById(R.id.textEyesZoom);
				textEyesZoom.setText(dfz.format(mEyesZoom));				
				SeekBar seekEyesZoom = (SeekBar) findViewById(R.id.seekBarEyesZoom);
				seekEyesZoom.setMax(70);
				// Progress = zoom * 10 - 14 over 0 to 70, which covers zoom 1.4 to 8.4. The int
				// cast truncates. setProgress runs before the listener is added, so mEyesZoom
				// keeps its loaded value.
				seekEyesZoom.setProgress( (int)(MemorySettings.cEyesZoom * 10) - 14);
				seekEyesZoom.setOnSeekBarChangeListener(
						new OnSeekBarChangeListener() {
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onStartTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) 
							{
								// Reverses the mapping above: progress 12 gives (14 + 12) / 10 =
								// 2.6, and progress 70 gives 8.4. The label is refreshed on every
								// change, including changes made in code by setProgress.
								mEyesZoom = (14 + Progress) / 10F;
								DecimalFormat df = new DecimalFormat("#.00");
								TextView textEyesZoom = (TextView) findViewById(R.id.textEyesZoom);
								textEyesZoom.setText(df.format(mEyesZoom));								
							}
						}
				);

				
				DecimalFormat dfh = new DecimalFormat("#.00");
				TextView textEyesHorizontal = (TextView) findViewById(R.id.textEyesHorizontal);
				textEyesHorizontal.setText(dfh.format(mEyesHorizontal));				
				SeekBar seekEyesHorizontal = (SeekBar) findViewById(R.id.seekBarEyesHorizontal);
				seekEyesHorizontal.setMax(18);
				// Progress = horizontal * 10 + 9 over 0 to 18, so step 9 is the centre value 0.
				seekEyesHorizontal.setProgress( (int)(MemorySettings.cEyesHorizontal * 10) + 9);
				seekEyesHorizontal.setOnSeekBarChangeListener(
						new OnSeekBarChangeListener() {
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onStartTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) 
							{
								// Progress 6 gives (-9 + 6) / 10 = -0.3, which the label shows as
								// -.30.
								mEyesHorizontal = (-9 + Progress) / 10F;
								DecimalFormat df = new DecimalFormat("#.00");
								TextView textEyesHorizontal = (TextView) findViewById(R.id.textEyesHorizontal);
								textEyesHorizontal.setText(df.format(mEyesHorizontal));								
							}
						}
				);
				
				
				DecimalFormat dfv = new DecimalFormat("#.00");
				TextView textEyesVertical = (TextView) findViewById(R.id.textEyesVertical);
				textEyesVertical.setText(dfv.format(mEyesVertical));				
				SeekBar seekEyesVertical = (SeekBar) findViewById(R.id.seekBarEyesVertical);
				seekEyesVertical.setMax(26);
				// Progress = vertical * 10 + 13 over 0 to 26, so step 13 is the centre value 0.
				seekEyesVertical.setProgress( (int)(MemorySettings.cEyesVertical * 10) + 13);
				seekEyesVertical.setOnSeekBarChangeListener(
						new OnSeekBarChangeListener() {
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onStartTrackingTouch(SeekBar seekBar) { }
							@Override
							public void onProgressChanged(SeekBar seekBar, int Progress, boolean fromUser) 
							{
								// Progress 9 gives (-13 + 9) / 10 = -0.4. The full range is -1.3
								// to 1.3.
								mEyesVertical = (-13 + Progress) / 10F;
								DecimalFormat df = new DecimalFormat("#.00");
								TextView textEyesVertical = (TextView) findViewById(R.id.textEyesVertical);
								textEyesVertical.setText(df.format(mEyesVertical));								
							}
						}
				);
				

				RatingBar  mtemp = (RatingBar)findViewById(R.id.ratingBarRateThisApplication);
				mtemp.setMax(5);
				mtemp.setStepSize(1);
				mtemp.setNumStars(5);
				// The bar always shows five stars. Any change by the user resets it to 5 and opens the
				// store page, so no rating is ever kept.
				mtemp.setRating(5);
				mtemp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
				{
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) 
					{
						// setRating(5) below calls this again with fromUser false; that call opens nothing.
						if (!fromUser) return;
						RatingBar ratingBarRateThisApplication = (RatingBar)findViewById(R.id.ratingBarRateThisApplication);
						ratingBarRateThisApplication.setMax(5);	
						ratingBarRateThisApplication.setStepSize(1);
						ratingBarRateThisApplication.setNumStars(5);
						ratingBarRateThisApplication.setRating(5);	
						
						// Opens the free version's store page. The other store links in this class
						// open the full version's page.
						Intent web = new Intent(Intent.ACTION_VIEW);
		                web.setData(Uri.parse(MemorySettings.aVersaoGratisURLGooglePlay));
		                startActivity(Intent.createChooser(web, "Google Play"));
					}
				});
				
				
				//Efeitos
				CheckBox ctemp = (CheckBox)findViewById(R.id.checkBoxEfeitos);
				// The box starts from the stored effects flag, and each click writes its current
				// state back to mSetEffects.
				ctemp.setChecked(mSetEffects);
				ctemp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						CheckBox mcheckBoxEfeitos = (CheckBox)findViewById(R.id.checkBoxEfeitos);
						mSetEffects = mcheckBoxEfeitos.isChecked();
					}
				});				
				
				
				/* Imagem do Background */
				ImageView imageViewBackgroundImageTemp = (ImageView)findViewById(R.id.imageViewBackgroundImage);
				
				// Only a path other than "nd" is decoded. decodeFile returns null when the file
				// cannot be read as an image, and createScaledBitmap then throws. A missing or bad
				// file therefore lands in the catch, which clears the path and unticks the
				// background box.
				if (!(mImageBackgroundPath.equals("nd")) )
				{
					try
					{
						// tenta ler a imagem do sdcard
						Bitmap bm = BitmapFactory.decodeFile(mImageBackgroundPath);
						// Scales to a fixed 125 x 250 preview, whatever the picture's own
						// proportions.
						bm = Bitmap.createScaledBitmap(bm,125,250, true);
						imageViewBackgroundImageTemp.setImageBitmap(bm);
					}
					catch (Exception e)
					{
						imageViewBackgroundImageTemp.setImageResource(R.drawable.ic_no_image);
						mImageBackgroundPath = "nd";
						mSetBackgroundImage = false;
						CheckBox ctempSetBackgroundImage = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
						ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
					}
				}
				else
				{
					imageViewBackgroundImageTemp.setImageResource(R.drawable.ic_no_image);
				}
				
				
				// Tapping the preview opens the gallery picker, and the result returns through
				// onActivityResult with RESULT_LOAD_BACKGROUNDIMAGE. If no app can handle the
				// pick, startActivityForResult throws and a toast is shown instead.
				imageViewBackgroundImageTemp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						try
						{
							Intent i = new Intent(Intent.ACTION_PICK,
												android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

							startActivityForResult(i, RESULT_LOAD_BACKGROUNDIMAGE);
						}
						catch (Exception e)
						{
							String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImageIntent);
							Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
						}
						
					}
				});
				
				
				CheckBox citemp = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
				// The tick can stay on only while a background path exists. With "nd", every click
				// is undone; with a path, the field simply follows the box.
				citemp.setChecked(mSetBackgroundImage);
				citemp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) 
					{
						if ("nd".equals(mImageBackgroundPath)) 
						{
							mSetBackgroundImage = false;
							CheckBox ctempSetBackgroundImage = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
							ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
						}
						else 
						{
							CheckBox ctempSetBackgroundImage = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
							mSetBackgroundImage = ctempSetBackgroundImage.isChecked();
						}
					}
				});
				
				//botao CleanBackgroundImage
				Button bttemp = (Button)findViewById(R.id.buttonCleanBackgroundImage);
				bttemp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						// Clearing resets the path, the preview and the tick together, so the box
						// cannot stay ticked without a picture.
						mImageBackgroundPath = "nd";
						ImageView imageViewBackgroundImageTemp = (ImageView)findViewById(R.id.imageViewBackgroundImage);
						imageViewBackgroundImageTemp.setImageResource(R.drawable.ic_no_image);
						mSetBackgroundImage = false;
						CheckBox ctempSetBackgroundImage = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
						ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
					}
				});
				
				
				//escala dos objetos
				RadioButton rbu;
				
				// buttonSave writes only 1, 0.5, 2 or 4, and each is exact as a float, so exact
				// comparison matches them. Any other value selects Tiny.
				if (mObjectsScale == 1) {
					rbu = (RadioButton)findViewById(R.id.radioButtonScaleNormal);
					rbu.setChecked(true);
				}
				else if (mObjectsScale == (float) 0.5) {
					rbu= (RadioButton)findViewById(R.id.radioButtonScaleBig);
					rbu.setChecked(true);
				}
				else if (mObjectsScale == 2) {
					rbu = (RadioButton)findViewById(R.id.radioButtonScaleSmall);
					rbu.setChecked(true);
				}
				else {
					rbu = (RadioButton)findViewById(R.id.radioButtonScaleTiny);
					rbu.setChecked(true);
				}
				
				// Highlights the stored track. The same call records a new track when a track
				// image is tapped.
				mTracksTextCinza(mTrackSelectedInt);
				
				
				ImageView mimageViewTrackTrack01Temp = (ImageView)findViewById(R.id.imageViewTrack01);
				// Each track image passes its number to mTracksTextCinza, which updates both the
				// highlight and mTrackSelectedInt. An image disabled by
				// mVersaoGratiseCompletaEnableDisable delivers no clicks, so its handler stays
				// idle.
				mimageViewTrackTrack01Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(1);
					}
				});
				
				ImageView mimageViewTrackTrack02Temp = (ImageView)findViewById(R.id.imageViewTrack02);
				mimageViewTrackTrack02Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(2);
					}
				});
				
				ImageView mimageViewTrackTrack03Temp = (ImageView)findViewById(R.id.imageViewTrack03);
				mimageViewTrackTrack03Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(3);						
					}
				});
				

				ImageView imageViewTrack04Temp = (ImageView)findViewById(R.id.imageViewTrack04);
				imageViewTrack04Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(4);		
					}
				});
				

				ImageView imageViewTrack05Temp = (ImageView)findViewById(R.id.imageViewTrack05);
				imageViewTrack05Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(5);		
					}
				});
				
				ImageView mimageViewTrackTrack06Temp = (ImageView)findViewById(R.id.imageViewTrack06);
				mimageViewTrackTrack06Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(6);
					}
				});
				
				ImageView mimageViewTrackTrack07Temp = (ImageView)findViewById(R.id.imageViewTrack07);
				mimageViewTrackTrack07Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(7);
					}
				});
				
				ImageView mimageViewTrackTrack08Temp = (ImageView)findViewById(R.id.imageViewTrack08);
				mimageViewTrackTrack08Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(8);						
					}
				});

				ImageView imageViewTrack09Temp = (ImageView)findViewById(R.id.imageViewTrack09);
				imageViewTrack09Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(9);		
					}
				});
				
				ImageView imageViewTrack10Temp = (ImageView)findViewById(R.id.imageViewTrack10);
				imageViewTrack10Temp.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						mTracksTextCinza(10);
					}
				});
				
				
				/***  Carros para desenhar ****/
				
				/**    Mostra os objetos    **/
				mMostraImageviewCheckBoxeEditTextDosObjetos();
				
				
				// Each personal object image opens the gallery picker with its own request code,
				// so onActivityResult can tell the three slots apart. When no picker app exists,
				// all three show the background error text.
				ImageView mimageViewObjectsTemp = (ImageView)findViewById(R.id.imageViewObjPersonal01);
				mimageViewObjectsTemp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						try
						{
							Intent i = new Intent(Intent.ACTION_PICK,
												android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, RESULT_LOAD_OBJ01IMAGE);
						}
						catch (Exception e)
						{
							String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImageIntent);
							Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
						}
						
					}
				});

				ImageView imageViewObjPersonal02 = (ImageView)findViewById(R.id.imageViewObjPersonal02);
				imageViewObjPersonal02.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						try
						{
							Intent i = new Intent(Intent.ACTION_PICK,
												android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, RESULT_LOAD_OBJ02IMAGE);
						}
						catch (Exception e)
						{
							String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImageIntent);
							Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
						}
						
					}
				});			

				ImageView imageViewObjPersonal03 = (ImageView)findViewById(R.id.imageViewObjPersonal03);
				imageViewObjPersonal03.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						try
						{
							Intent i = new Intent(Intent.ACTION_PICK,
												android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, RESULT_LOAD_OBJ03IMAGE);
						}
						catch (Exception e)
						{
							String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImageIntent);
							Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
						}
						
					}
				});
				

				// While a slot has no picture ("nd"), a click on its box is undone, so the box can
				// be ticked only after an image is chosen.
				CheckBox mcheckBoxObject01Temp = (CheckBox)findViewById(R.id.checkBoxObjPersonal01);
				mcheckBoxObject01Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) 
					{
						if ("nd".equals(mImageObjPersonalPath01)) 
						{
							CheckBox ctempObject01 = (CheckBox)findViewById(R.id.checkBoxObjPersonal01);
							ctempObject01.setChecked(false);
						}
					}
				});

				CheckBox mcheckBoxObject02Temp = (CheckBox)findViewById(R.id.checkBoxObjPersonal02);
				mcheckBoxObject02Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) 
					{
						if ("nd".equals(mImageObjPersonalPath02)) 
						{
							CheckBox ctempObject02 = (CheckBox)findViewById(R.id.checkBoxObjPersonal02);
							ctempObject02.setChecked(false);
						}
					}
				});

				CheckBox mcheckBoxObject03Temp = (CheckBox)findViewById(R.id.checkBoxObjPersonal03);
				mcheckBoxObject03Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) 
					{
						if ("nd".equals(mImageObjPersonalPath03)) 
						{
							CheckBox ctempObject03 = (CheckBox)findViewById(R.id.checkBoxObjPersonal03);
							ctempObject03.setChecked(false);
						}
					}
				});
				

				//botao CleanObjects
				Button bCleanOjbt1Temp = (Button)findViewById(R.id.buttonCleanObjPersonal01);
				// Clearing a slot resets its path, its image and its tick. The count in its
				// EditText is kept.
				bCleanOjbt1Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						mImageObjPersonalPath01 = "nd";
						ImageView imageViewObjTemp = (ImageView)findViewById(R.id.imageViewObjPersonal01);
						imageViewObjTemp.setImageResource(R.drawable.ic_no_object);
						CheckBox ctemp = (CheckBox)findViewById(R.id.checkBoxObjPersonal01);
						ctemp.setChecked(false);
					}
				});
				
				Button bCleanOjbt2Temp = (Button)findViewById(R.id.buttonCleanObjPersonal02);
				bCleanOjbt2Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						mImageObjPersonalPath02 = "nd";
						ImageView imageViewObjTemp = (ImageView)findViewById(R.id.imageViewObjPersonal02);
						imageViewObjTemp.setImageResource(R.drawable.ic_no_object);
						CheckBox ctemp = (CheckBox)findViewById(R.id.checkBoxObjPersonal02);
						ctemp.setChecked(false);
					}
				});

				Button bCleanOjbt3Temp = (Button)findViewById(R.id.buttonCleanObjPersonal03);
				bCleanOjbt3Temp.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						mImageObjPersonalPath03 = "nd";
						ImageView imageViewObjTemp = (ImageView)findViewById(R.id.imageViewObjPersonal03);
						imageViewObjTemp.setImageResource(R.drawable.ic_no_object);
						CheckBox ctemp = (CheckBox)findViewById(R.id.checkBoxObjPersonal03);
						ctemp.setChecked(false);
					}
				});
				

		// Runs last, so the enabling rules apply to views already filled in above.
		mVersaoGratiseCompletaEnableDisable();

	}
	
	/**
	 * Redraws the track list for one selection. All ten labels are first reset to the light
	 * background and normal weight, then the chosen label gets the highlight colour and bold text.
	 * A number outside 1 to 10 highlights track 1, yet the number itself is still stored in
	 * mTrackSelectedInt. buttonSave then sends that number through its default case, which gives
	 * track06.txt with drawable track01.
	 */
	private void mTracksTextCinza(int mTrackSelectdIntNumber)
	{
		TextView mtext = null;
		
		mtext= (TextView)findViewById(R.id.textviewTrack01);
		// Resetting every label first is what removes the previous highlight; without it two
		// labels would stay marked.
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext= (TextView)findViewById(R.id.textviewTrack02);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack03);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack04);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack05);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack06);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack07);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack08);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack09);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);

		mtext = (TextView)findViewById(R.id.textviewTrack10);
		mtext.setBackgroundColor(0xFFEFEFEB);
		mtext.setTypeface(null,Typeface.NORMAL);
		
		switch (mTrackSelectdIntNumber)
		{
			case 1:
				mtext= (TextView)findViewById(R.id.textviewTrack01);
				break;

			case 2:
				mtext= (TextView)findViewById(R.id.textviewTrack02);
				break;

			case 3:
				mtext= (TextView)findViewById(R.id.textviewTrack03);
				break;

			case 4:
				mtext= (TextView)findViewById(R.id.textviewTrack04);
				break;

			case 5:
				mtext= (TextView)findViewById(R.id.textviewTrack05);
				break;

			case 6:
				mtext= (TextView)findViewById(R.id.textviewTrack06);
				break;

			case 7:
				mtext = (TextView)findViewById(R.id.textviewTrack07);
				break;

			case 8:
				mtext = (TextView)findViewById(R.id.textviewTrack08);
				break;

			case 9:
				mtext = (TextView)findViewById(R.id.textviewTrack09);
				break;

			case 10:
				mtext = (TextView)findViewById(R.id.textviewTrack10);
				break;
		
			default:
				mtext= (TextView)findViewById(R.id.textviewTrack01);
				break;
		}

		mtext.setBackgroundColor(0xFF00C4E8);
		mtext.setTypeface(null,Typeface.BOLD);
		// The selection lives only in this field until buttonSave copies it out.
		mTrackSelectedInt = mTrackSelectdIntNumber; 

		
	}
	
	/**
	 * Disables five sections with everything inside them, then re-enables a fixed set of car
	 * entries and the first three track images. The re-enabling must come after the recursive
	 * disabling, because that pass switches off every child of those sections, including any of
	 * these views that lie inside them.
	 */
	private void mVersaoGratiseCompletaEnableDisable()
	{
		{	       
			//Efeitos Setting
			LinearLayout LinearLayoutEfeitos = (LinearLayout) findViewById(R.id.LinearLayoutEfeitos);
			mVersaoGratisLinearViewAllChildrenEnabled (LinearLayoutEfeitos, false);

			//Objetos personalizados Setting
			LinearLayout LinearLayoutObjetosPersonalizados = (LinearLayout) findViewById(R.id.LinearLayoutObjetosPersonalizados);
			mVersaoGratisLinearViewAllChildrenEnabled (LinearLayoutObjetosPersonalizados, false);

			//Tracks Setting
			LinearLayout LinearLayoutTracks = (LinearLayout) findViewById(R.id.LinearLayoutTracks);
			mVersaoGratisLinearViewAllChildrenEnabled (LinearLayoutTracks, false);

			//Objetos F1 Setting
			LinearLayout LinearLayoutObjetoscarf1 = (LinearLayout) findViewById(R.id.LinearLayoutObjetoscarf1);
			mVersaoGratisLinearViewAllChildrenEnabled (LinearLayoutObjetoscarf1, false);			
			
			LinearLayout LinearLayoutObjetosSP = (LinearLayout) findViewById(R.id.LinearLayoutObjetosSP);	
			mVersaoGratisLinearViewAllChildrenEnabled (LinearLayoutObjetosSP, false);			
				//Enable objects cars
				mVersaoGratisViewEnable (findViewById(R.id.imageViewcarf1ferrari), true);
				mVersaoGratisViewEnable (findViewById(R.id.textViewcarf1ferrari), true);
				mVersaoGratisViewEnable (findViewById(R.id.checkBoxcarf1ferrari), true);
				mVersaoGratisViewEnable (findViewById(R.id.editTextcarf1ferrari), true);
				
				mVersaoGratisViewEnable (findViewById(R.id.imageViewcarf1honda), true);
				mVersaoGratisViewEnable (findViewById(R.id.textViewcarf1honda), true);
				mVersaoGratisViewEnable (findViewById(R.id.checkBoxcarf1honda), true);
				mVersaoGratisViewEnable (findViewById(R.id.editTextcarf1honda), true);

				mVersaoGratisViewEnable (findViewById(R.id.imageViewcarspferrari360challenge), true);
				mVersaoGratisViewEnable (findViewById(R.id.textViewcarspferrari360challenge), true);
				mVersaoGratisViewEnable (findViewById(R.id.checkBoxcarspferrari360challenge), true);
				mVersaoGratisViewEnable (findViewById(R.id.editTextcarspferrari360challenge), true);
				
				mVersaoGratisViewEnable (findViewById(R.id.imageViewcarspdodgevipergts), true);
				mVersaoGratisViewEnable (findViewById(R.id.textViewcarspdodgevipergts), true);
				mVersaoGratisViewEnable (findViewById(R.id.checkBoxcarspdodgevipergts), true);
				mVersaoGratisViewEnable (findViewById(R.id.editTextcarspdodgevipergts), true);
				
				mVersaoGratisViewEnable (findViewById(R.id.imageViewcarsprollsroyce100exconcept), true);	
				mVersaoGratisViewEnable (findViewById(R.id.textViewcarsprollsroyce100exconcept), true);	
				mVersaoGratisViewEnable (findViewById(R.id.checkBoxcarsprollsroyce100exconcept), true);	
				mVersaoGratisViewEnable (findViewById(R.id.editTextcarsprollsroyce100exconcept), true);	
			
			//Enable objects circuit
				mVersaoGratisViewEnable (findViewById(R.id.imageViewTrack01), true);
				mVersaoGratisViewEnable (findViewById(R.id.imageViewTrack02), true);
				mVersaoGratisViewEnable (findViewById(R.id.imageViewTrack03), true);	
			
		}
	}

	//enable/disable View
	private static void mVersaoGratisViewEnable (View view, boolean enabled)
	{
		view.setEnabled(enabled);
		
	}	
	
	/* Enable/disable a full View */
	private static void mVersaoGratisLinearViewAllChildrenEnabled (View view, boolean enabled)
	{
		// Sets the state on the view itself and, for a ViewGroup, on every descendant by
		// recursion, so nested layouts are covered to any depth.
		view.setEnabled(enabled);
	
	    // Recurse on children
	    if( view instanceof ViewGroup )
	    {
	        ViewGroup myLayout = (ViewGroup) view;
	        for( int i=0; i<myLayout.getChildCount(); i++ )
	        {
	            View child = myLayout.getChildAt(i);
	            mVersaoGratisLinearViewAllChildrenEnabled(child, enabled);
	        }
	    }
	}
	
	
	/* Button Save */
	public void buttonSave (View view) {

		// Save handler: it pushes every working field into MemorySettings, derives the values that
		// depend on widgets, stores twelve keys in preferences and closes the screen. The scale
		// and the objects string are read from the widgets here, not kept current by listeners.
		MemorySettings.cFPS = mFPS;
		MemorySettings.cImageBackgroundPath = mImageBackgroundPath;
		MemorySettings.cSetBackgroundImage = mSetBackgroundImage;
		MemorySettings.cSetEffects = mSetEffects;

		
		/* escala dos objetos */
		RadioGroup rgscale;
		// Normal gives 1, Big gives 0.5 and Small gives 2. Any other id gives 4, including -1 when
		// no button is checked.
		rgscale = (RadioGroup)findViewById(R.id.RadioGroupScale);
		if (rgscale.getCheckedRadioButtonId() == R.id.radioButtonScaleNormal) {mObjectsScale = 1;}
		else if (rgscale.getCheckedRadioButtonId() == R.id.radioButtonScaleBig) {mObjectsScale = (float) 0.5;}
		else if (rgscale.getCheckedRadioButtonId() == R.id.radioButtonScaleSmall) {mObjectsScale = 2;}
		else {mObjectsScale = 4;}
		MemorySettings.cObjectsScale = mObjectsScale;
		
		/* Tracks Name */
		
		switch(mTrackSelectedInt)
		{
			// Tracks 1 to 5 share the text file track01.txt and tracks 6 to 10 share track06.txt,
			// each with its own drawable name; for example, track 7 saves track06.txt with
			// drawable track07. An out-of-range number saves track06.txt with drawable track01.
			case 1:
				mTrackSelectedTXT = "track01.txt";
				mTrackSelectedDrawableName = "track01";
				break;
			case 2:
				mTrackSelectedTXT = "track01.txt";
				mTrackSelectedDrawableName = "track02";
				break;
			case 3:
				mTrackSelectedTXT = "track01.txt";
				mTrackSelectedDrawableName = "track03";
				break;
			case 4:
				mTrackSelectedTXT = "track01.txt";
				mTrackSelectedDrawableName = "track04";
				break;
			case 5:
				mTrackSelectedTXT = "track01.txt";
				mTrackSelectedDrawableName = "track05";
				break;
			case 6:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track06";
				break;
			case 7:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track07";
				break;
			case 8:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track08";
				break;
			case 9:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track09";
				break;
			case 10:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track10";
				break;
			default:
				mTrackSelectedTXT = "track06.txt";
				mTrackSelectedDrawableName = "track01";
		}
		MemorySettings.cTrackSelectedInt = mTrackSelectedInt;
		MemorySettings.cTrackSelectedTXT = mTrackSelectedTXT;
		MemorySettings.cTrackSelectedDrawableName = mTrackSelectedDrawableName;
		
		/* Setting Cameras */
		MemorySettings.cEyesZoom = mEyesZoom;
		MemorySettings.cEyesHorizontal = mEyesHorizontal;
		MemorySettings.cEyesVertical = mEyesVertical;

		/*** Objetos que serao desenhados ***/
		
		MemorySettings.cObjectsToBeDrawn = mCriaStrCompletaObjectsToBeDrawn();
		
		// The objects string is built before saving because mCriaStrCompletaObjectsToBeDrawn may
		// also correct counts and tick a box on screen.
		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("pFPS", MemorySettings.cFPS);
		editor.putString("pImageBackgroundPath", MemorySettings.cImageBackgroundPath);
		editor.putBoolean("pSetBackgroundImage", MemorySettings.cSetBackgroundImage);
		editor.putBoolean("pSetEffects", MemorySettings.cSetEffects);
		editor.putString("pObjectsToBeDrawn", MemorySettings.cObjectsToBeDrawn);
		editor.putFloat("pObjectsScale", MemorySettings.cObjectsScale);
		editor.putInt("pTrackSelectedInt", MemorySettings.cTrackSelectedInt);
		editor.putString("pTrackSelectedDrawableName", MemorySettings.cTrackSelectedDrawableName);
		editor.putString("pTrackSelectedTXT", MemorySettings.cTrackSelectedTXT);
		editor.putFloat("pEyesZoom", MemorySettings.cEyesZoom);
		editor.putFloat("pEyesHorizontal", MemorySettings.cEyesHorizontal);
		editor.putFloat("pEyesVertical", MemorySettings.cEyesVertical);
		// commit writes synchronously, so the stored values are in place before finish closes the
		// screen.
		editor.commit();
		

		MemorySettings.ShowMemoryIntoLogCat ("Settings--- Save Buttom ----- Memoria Estatica atual e Fisica -------------");

		finish();
	}
	


	/**
	 * Unpacks the objects string into the widgets. Each entry holds seven fields in order:
	 * drawable name, picture path, image view id name, checkbox id name, tick flag (1 ticks the
	 * box), count EditText id name, and count text. mGetIdentifier turns the names into ids, so
	 * every entry must name views that exist in this layout.
	 */
	private void mMostraImageviewCheckBoxeEditTextDosObjetos()
	{
		// split drops the empty piece after the final semicolon, so no empty entry is parsed.
		String [] mparts = MemorySettings.cObjectsToBeDrawn.split(";"); 

		for (int ii = 0; ii < mparts.length; ii++)
		{
			// formato: drawable,path,imageview,checkbox,checado,edittext,qtde
			String [] msubparts = mparts[ii].split(",");

			int mDrawableId = mGetIdentifier(msubparts[0], "drawable");

			String mImagemPath = msubparts[1];

			int mImageviewId = mGetIdentifier(msubparts[2], "id");
			int mCheckboxId = mGetIdentifier(msubparts[3], "id");
			
			int mCheckboxCheck = Integer.parseInt(msubparts[4]);
			
			int mEditextId = mGetIdentifier(msubparts[5], "id");

			String mEditextQtde = msubparts[6];
			
			// An entry whose drawable name finds no resource (id 0, as with the "0" of personal
			// slots) is handled as a personal object. Its picture is loaded from the path, and the
			// path is copied into the matching slot field.
			if (mDrawableId < 1) //bloqueia o objeto que vem nos prefs e so ai tem algo no mObjPersonalPathxx
			{			
				
				if (mImagemPath.equals("nd") )
				{
					ImageView mImageView= (ImageView)findViewById(mImageviewId);
					mImageView.setImageResource(R.drawable.ic_no_object);
				}
				else
				{
					try
					{
						ImageView mImageView= (ImageView)findViewById(mImageviewId);
						
						// tenta ler a imagem do sdcard
						Bitmap bm = BitmapFactory.decodeFile(mImagemPath);
						// Uses the same null-then-throw path as the background, with a 64 x 128
						// preview. An unreadable picture lands in the catch, which clears the path
						// and forces the tick flag to 0, so the box shows unticked.
						bm = Bitmap.createScaledBitmap(bm,64,128, true);
						mImageView.setImageBitmap(bm);
					}
					catch (Exception e)
					{
						ImageView mImageView= (ImageView)findViewById(mImageviewId);
						mImageView.setImageResource(R.drawable.ic_no_object);
						mImagemPath = "nd";
						mCheckboxCheck = 0; //checkbox checked = 0
					}
				}

				// Any image view other than slots 1 and 2 is stored as slot 3.
				if (mImageviewId == R.id.imageViewObjPersonal01) 
				{
					mImageObjPersonalPath01 = mImagemPath;
				} 
				else if (mImageviewId == R.id.imageViewObjPersonal02)
				{
					mImageObjPersonalPath02 = mImagemPath;
				}
				else 
				{
					mImageObjPersonalPath03 = mImagemPath;
				}
			}

			// Ticks and counts are applied to every entry, personal or catalog.
			CheckBox mCheckbox = (CheckBox)findViewById(mCheckboxId);				
			if (mCheckboxCheck == 1) 
			{
				mCheckbox.setChecked(true);
			} 
			else
			{
				mCheckbox.setChecked(false);
			}
			
			EditText mEditText=(EditText)findViewById(mEditextId);
			mEditText.setText(mEditextQtde);
			
		}
	}
	
	
	/**
	 * Rebuilds the objects string from the widgets: the three personal slots first, then each
	 * catalog car in a fixed order, each through mMontaSubstrObjToBeDrawn. Personal slots always
	 * add an entry, so the result is never empty. If no entry is both ticked and counted above 0,
	 * the string is rebuilt from the personal slots plus the first catalog car, ticked with count
	 * 1, and those widgets are updated to match.
	 */
	private String mCriaStrCompletaObjectsToBeDrawn() 
	{

		String mS="";

		// Personal slots pass the literal "0" as drawable name, which is what makes
		// mMontaSubstrObjToBeDrawn run its picture check and always emit an entry.
		mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath01,"imageViewObjPersonal01", "checkBoxObjPersonal01", "editTextObjPersonal01");
		mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath02,"imageViewObjPersonal02", "checkBoxObjPersonal02", "editTextObjPersonal02");
		mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath03,"imageViewObjPersonal03", "checkBoxObjPersonal03", "editTextObjPersonal03");
		
		// Catalog entries use "nd" as path. Their names must match drawable and view names in the
		// resources, because mGetIdentifier looks them up by name.
		mS = mS + mMontaSubstrObjToBeDrawn("carf1ferrari", "nd","imageViewcarf1ferrari", "checkBoxcarf1ferrari","editTextcarf1ferrari");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1honda", "nd","imageViewcarf1honda", "checkBoxcarf1honda", "editTextcarf1honda");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1renault", "nd","imageViewcarf1renault", "checkBoxcarf1renault", "editTextcarf1renault");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1toyota", "nd","imageViewcarf1toyota", "checkBoxcarf1toyota", "editTextcarf1toyota");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1forceindia", "nd","imageViewcarf1forceindia", "checkBoxcarf1forceindia", "editTextcarf1forceindia");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1lotus", "nd","imageViewcarf1lotus", "checkBoxcarf1lotus", "editTextcarf1lotus");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1mclaren", "nd","imageViewcarf1mclaren", "checkBoxcarf1mclaren", "editTextcarf1mclaren");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1bmw", "nd","imageViewcarf1bmw", "checkBoxcarf1bmw", "editTextcarf1bmw");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1redbull", "nd","imageViewcarf1redbull", "checkBoxcarf1redbull", "editTextcarf1redbull");
		mS = mS + mMontaSubstrObjToBeDrawn("carf1williams", "nd","imageViewcarf1williams", "checkBoxcarf1williams", "editTextcarf1williams");
		
		mS = mS + mMontaSubstrObjToBeDrawn("carspaudir8", "nd","imageViewcarspaudir8", "checkBoxcarspspaudir8", "editTextcarspspaudir8");
		mS = mS + mMontaSubstrObjToBeDrawn("carspbmwi8concept", "nd","imageViewcarspbmwi8concept", "checkBoxcarspbmwi8concept", "editTextcarspspbmwi8concept");
		mS = mS + mMontaSubstrObjToBeDrawn("carspcorvette", "nd","imageViewcarspcorvette", "checkBoxcarspcorvette", "editTextcarspcorvette");
		mS = mS + mMontaSubstrObjToBeDrawn("carspdodgevipergrandtouring", "nd","imageViewcarspdodgevipergrandtouring", "checkBoxcarspdodgevipergrandtouring", "editTextcarspdodgevipergrandtouring");
		mS = mS + mMontaSubstrObjToBeDrawn("carspdodgevipergts", "nd","imageViewcarspdodgevipergts", "checkBoxcarspdodgevipergts", "editTextcarspdodgevipergts");
		mS = mS + mMontaSubstrObjToBeDrawn("carspferrari360challenge", "nd","imageViewcarspferrari360challenge", "checkBoxcarspferrari360challenge", "editTextcarspferrari360challenge");
		mS = mS + mMontaSubstrObjToBeDrawn("carspferrarienzo", "nd","imageViewcarspferrarienzo", "checkBoxcarspferrarienzo", "editTextcarspferrarienzo");
		mS = mS + mMontaSubstrObjToBeDrawn("carspferrarif40", "nd","imageViewcarspferrarif40", "checkBoxcarspferrarif40", "editTextcarspferrarif40");
		mS = mS + mMontaSubstrObjToBeDrawn("carsplamborghiniaventador", "nd","imageViewcarsplamborghiniaventador", "checkBoxcarsplamborghiniaventador", "editTextcarsplamborghiniaventador");
		mS = mS + mMontaSubstrObjToBeDrawn("carsplamborghinidiablo", "nd","imageViewcarsplamborghinidiablo", "checkBoxcarsplamborghinidiablo", "editTextcarsplamborghinidiablo");
		mS = mS + mMontaSubstrObjToBeDrawn("carsplamborghinisestoelemento", "nd","imageViewcarsplamborghinisestoelemento", "checkBoxcarsplamborghinisestoelemento", "editTextcarsplamborghinisestoelemento");
		mS = mS + mMontaSubstrObjToBeDrawn("carspmclarenmp412cgtt3", "nd","imageViewcarspmclarenmp412cgtt3", "checkBoxcarspmclarenmp412cgtt3", "editTextcarspmclarenmp412cgtt3");
		mS = mS + mMontaSubstrObjToBeDrawn("carspmercedesslsamg", "nd","imageViewcarspmercedesslsamg", "checkBoxcarspmercedesslsamg", "editTextcarspmercedesslsamg");
		mS = mS + mMontaSubstrObjToBeDrawn("carspporsche911991", "nd","imageViewcarspporsche911991", "checkBoxcarspporsche911991", "editTextcarspporsche911991");
		mS = mS + mMontaSubstrObjToBeDrawn("carspporsche918spyder", "nd","imageViewcarspporsche918spyder", "checkBoxcarspporsche918spyder", "editTextcarspporsche918spyder");
		mS = mS + mMontaSubstrObjToBeDrawn("carsprollsroyce100exconcept", "nd","imageViewcarsprollsroyce100exconcept", "checkBoxcarsprollsroyce100exconcept", "editTextcarsprollsroyce100exconcept");
		mS = mS + mMontaSubstrObjToBeDrawn("carspshootingstar", "nd","imageViewcarspshootingstar", "checkBoxcarspshootingstar", "editTextcarspshootingstar");
		mS = mS + mMontaSubstrObjToBeDrawn("carspmatch5", "nd","imageViewcarspmatch5", "checkBoxcarspmatch5", "editTextcarspmatch5");

		// Example: with every box unticked and every count 0, only the three personal entries
		// exist, all with flag 0, so the check fails and the fallback runs.
		if ( !(mStrObjToBeDrawnChecaSeTemPeloMenosUmParaSerDesenhado(mS)))
		{
			mS="";
			
			mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath01,"imageViewObjPersonal01", "checkBoxObjPersonal01", "editTextObjPersonal01");
			mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath02,"imageViewObjPersonal02", "checkBoxObjPersonal02", "editTextObjPersonal02");
			mS = mS + mMontaSubstrObjToBeDrawn("0", mImageObjPersonalPath03,"imageViewObjPersonal03", "checkBoxObjPersonal03", "editTextObjPersonal03");

			// The widgets are changed before the entry is built because mMontaSubstrObjToBeDrawn
			// reads the tick and the count from them.
			CheckBox ctemp = (CheckBox)findViewById(R.id.checkBoxcarf1ferrari);
			ctemp.setChecked(true);
			EditText mEditText=(EditText)findViewById(R.id.editTextcarf1ferrari);
			mEditText.setText("1");
			mS = mS + mMontaSubstrObjToBeDrawn("carf1ferrari", "nd","imageViewcarf1ferrari", "checkBoxcarf1ferrari","editTextcarf1ferrari");
		
			
		}
				
		return mS;
		
	}
	
	/**
	 * Builds one entry from a slot's widgets, in the seven-field order that
	 * mMostraImageviewCheckBoxeEditTextDosObjetos reads, ending in a semicolon. It also corrects
	 * the count box on screen: empty becomes 0, a ticked slot below 1 becomes 1, and anything
	 * above 100 becomes 100. Example: ticked with an empty box gives count 1; unticked with 150
	 * gives 100.
	 */
	private String mMontaSubstrObjToBeDrawn (String mDrawableObjName, String mObjPersonalPath, String mFormSettingsImageViewName, String mFormSettingsCheckBoxIName, String mFormSettingsEditTextName)
	{
		
		String mPadraoSubstring = "";

		
		/* Checa se CheckBox esta habilitado */
		CheckBox mCheckBox =(CheckBox)findViewById(mGetIdentifier(mFormSettingsCheckBoxIName, "id"));
		
		int mCheckBoxChecked;
		
		if (mCheckBox.isChecked())
		{
			mCheckBoxChecked = 1;
		}
		else
		{
			mCheckBoxChecked = 0;
		}

		// Editext
		// bloqueia entre 0 e 100 cfe.
		EditText mEditText=(EditText)findViewById(mGetIdentifier(mFormSettingsEditTextName, "id"));
		String mStr = String.valueOf(mEditText.getText());
		if (mStr.isEmpty() )
		{
			mStr = "0";
			mEditText.setText("0" );
		}
		// mEditTextValor is the shared scratch field; its value matters only within this call.
		mEditTextValor=Integer.parseInt(mStr);
		if (mEditTextValor <1 && mCheckBoxChecked == 1)
		{
			mEditTextValor = 1;
			mEditText.setText("1" );
		}
		if (mEditTextValor >100)
		{
			mEditTextValor = 100;
			mEditText.setText("100" );
		}

		// Personal slots always produce an entry. A path other than "nd" is test-decoded and the
		// bitmap discarded. If decoding throws, the entry is written with path "nd" and flag 0 but
		// keeps its count.
		if (mDrawableObjName == "0")
		{
			
			/* checa se os arquivos estao ok, senao desabilita checkbox e zera las */
			try
			{
				if (!(mObjPersonalPath.equals("nd")) ) 
				{ 
					// tenta ler a imagem do sdcard
					Bitmap bmbtm = BitmapFactory.decodeFile(mObjPersonalPath);
					bmbtm = Bitmap.createScaledBitmap(bmbtm,64,128, true);
				}
				

				// Example: slot 1 ticked, with a readable picture and count 3, yields
				// "0,<path>,imageViewObjPersonal01,checkBoxObjPersonal01,1,editTextObjPersonal01,3;".
				mPadraoSubstring = mDrawableObjName + "," + mObjPersonalPath + "," +
						mFormSettingsImageViewName + "," + mFormSettingsCheckBoxIName + "," + 
						mCheckBoxChecked + "," + mFormSettingsEditTextName + "," + mEditTextValor + ";" ; 
			}
			catch (Exception e)
			{
				mPadraoSubstring = mDrawableObjName + "," + "nd" + "," +
						mFormSettingsImageViewName + "," + mFormSettingsCheckBoxIName + "," + 0 + "," +
						mFormSettingsEditTextName + "," + mEditTextValor + ";" ; 
			}		
		}
		else
		{
			if ((mEditTextValor > 0) || (mCheckBoxChecked == 1)) 
			{
				mPadraoSubstring = mDrawableObjName + "," + mObjPersonalPath + "," +
						mFormSettingsImageViewName + "," + mFormSettingsCheckBoxIName + "," + 
						mCheckBoxChecked + "," + mFormSettingsEditTextName + "," + mEditTextValor + ";" ; 
			}
		}
		
		return mPadraoSubstring;
	}
	
	
	/**
	 * Returns true when at least one entry has a tick flag above 0 and a count above 0. It expects
	 * a non-empty string of seven-field entries, as mCriaStrCompletaObjectsToBeDrawn produces.
	 */
	private boolean mStrObjToBeDrawnChecaSeTemPeloMenosUmParaSerDesenhado (String mObjectsToBeDrawnTemp)
	{
		boolean mReturn = false;

		String [] mparts = mObjectsToBeDrawnTemp.split(";");

		// There is no early exit: every entry is parsed even after a match, and the result does
		// not depend on entry order.
		for (int ii = 0; ii < mparts.length; ii++)
		{

			String [] msubparts = mparts[ii].split(",");
			
			// Field 4 is the tick flag and field 6 the count, matching the seven-field layout.
			int mCheckboxCheck = Integer.parseInt(msubparts[4]);
			int mEditextQtde=Integer.parseInt(msubparts[6]);
				
			if ((mCheckboxCheck > 0) && (mEditextQtde > 0))
			{
				mReturn = true;
			}
					
		}
		
		
		return mReturn;
	}

	
	/* Button Defaults */
	public void buttonDefaults (View view) {

		// limpas as settings nos preference
		SharedPreferences prefs1 = getSharedPreferences("preferences", MODE_PRIVATE);
		// Reset handler: it first wipes every key in "preferences" and commits. It then writes the
		// static MemorySettings values back under the same twelve keys and closes the screen. The
		// wipe also removes any key not rewritten here.
		SharedPreferences.Editor editor1 = prefs1.edit();
		editor1.clear();
		editor1.commit();
		
		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		
		// The defaults come from MemorySettings.MemorySettingsPersistDefault; this method only
		// stores whatever that call leaves in the static fields.
		MemorySettings.MemorySettingsPersistDefault();

		
		SharedPreferences.Editor editor2 = preferences.edit();
		editor2.putInt("pFPS", MemorySettings.cFPS);
		editor2.putString("pImageBackgroundPath", MemorySettings.cImageBackgroundPath);
		editor2.putBoolean("pSetBackgroundImage", MemorySettings.cSetBackgroundImage);
		editor2.putBoolean("pSetEffects", MemorySettings.cSetEffects);
		editor2.putString("pObjectsToBeDrawn", MemorySettings.cObjectsToBeDrawn);
		editor2.putFloat("pObjectsScale", MemorySettings.cObjectsScale);
		editor2.putInt("pTrackSelectedInt", MemorySettings.cTrackSelectedInt);
		MemorySettings.cTrackSelectedIntOld = 10000;
		editor2.putString("pTrackSelectedDrawableName", MemorySettings.cTrackSelectedDrawableName);
		editor2.putString("pTrackSelectedTXT", MemorySettings.cTrackSelectedTXT);
		editor2.putFloat("pEyesZoom", MemorySettings.cEyesZoom);
		editor2.putFloat("pEyesHorizontal", MemorySettings.cEyesHorizontal);
		editor2.putFloat("pEyesVertical", MemorySettings.cEyesVertical);
		editor2.commit();
		
		MemorySettings.ShowMemoryIntoLogCat ("Settings--- Save Buttom ----- Memoria Estatica atual e Fisica -------------");
	
		finish();
	}
	
	
	/* Button Default EyesZoom */
	public void buttonEyesZoomDefault (View view) {
		
		// Restores zoom 2.6 and moves the bar to match. When the step changes, setProgress calls
		// the zoom listener, which recomputes mEyesZoom from the step and rewrites the label.
		mEyesZoom = (float) 2.6;
		
		DecimalFormat df = new DecimalFormat("#.00");
		TextView textEyesZoom = (TextView) findViewById(R.id.textEyesZoom);
		textEyesZoom.setText(df.format(mEyesZoom));				
		SeekBar seekEyesZoom = (SeekBar) findViewById(R.id.seekBarEyesZoom);
		seekEyesZoom.setProgress( (int)(mEyesZoom * 10) - 14);		
	}	

	/* Button EyesTryou1 */
	public void buttomEyesTry01 (View view) {
		
		// Preset: zoom 1.4, horizontal -0.3 and vertical -0.4, each shown in its label and bar.
		// Moving a bar calls its listener, which recomputes the field from the bar's step, so
		// after this call each field holds its bar's step value.
		mEyesZoom = (float) 1.4;
		
		DecimalFormat df = new DecimalFormat("#.00");
		TextView textEyesZoom = (TextView) findViewById(R.id.textEyesZoom);
		textEyesZoom.setText(df.format(mEyesZoom));				
		SeekBar seekEyesZoom = (SeekBar) findViewById(R.id.seekBarEyesZoom);
		seekEyesZoom.setProgress( (int)(mEyesZoom * 10) - 14);

		mEyesHorizontal = (float) -0.3;
		DecimalFormat dfh = new DecimalFormat("#.00");
		TextView textEyesHorizontal = (TextView) findViewById(R.id.textEyesHorizontal);
		textEyesHorizontal.setText(dfh.format(mEyesHorizontal));				
		SeekBar seekEyesHorizontal = (SeekBar) findViewById(R.id.seekBarEyesHorizontal);
		seekEyesHorizontal.setProgress( (int)(mEyesHorizontal * 10) + 9);

		mEyesVertical = (float) -0.4;
		DecimalFormat dfv = new DecimalFormat("#.00");
		TextView textEyesVertical = (TextView) findViewById(R.id.textEyesVertical);
		textEyesVertical.setText(dfv.format(mEyesVertical));				
		SeekBar seekEyesVertical = (SeekBar) findViewById(R.id.seekBarEyesVertical);
		seekEyesVertical.setProgress( (int)(mEyesVertical * 10) + 13);
	}	

	/* Button Default EyesHorizontal */
	public void buttonEyesHorizontalDefault (View view) {
		
		// With the value at 0, (int)(0 + 9) puts the bar on its middle step 9, which matches the *
		// 10 + 9 mapping used in onCreate.
		mEyesHorizontal = 0;
		
		DecimalFormat df = new DecimalFormat("#.00");
		TextView textEyesHorizontal = (TextView) findViewById(R.id.textEyesHorizontal);
		textEyesHorizontal.setText(df.format(mEyesHorizontal));				
		SeekBar seekEyesHorizontal = (SeekBar) findViewById(R.id.seekBarEyesHorizontal);
		seekEyesHorizontal.setProgress( (int)(mEyesHorizontal + 9));		
	}

	/* Button Default EyesVertical */
	public void buttonEyesVerticalDefault (View view) {
		
		// With the value at 0, (int)(0 + 13) puts the bar on its middle step 13, which matches the
		// * 10 + 13 mapping used in onCreate.
		mEyesVertical = 0;
		
		DecimalFormat df = new DecimalFormat("#.00");
		TextView textEyesVertical = (TextView) findViewById(R.id.textEyesVertical);
		textEyesVertical.setText(df.format(mEyesVertical));				
		SeekBar seekEyesVertical = (SeekBar) findViewById(R.id.seekBarEyesVertical);
		seekEyesVertical.setProgress( (int)(mEyesVertical + 13));		
	}
	
	
	/* Button App Info */
	public void buttonAppInfo (View view) 
	{
		LinearLayout LinearLayoutAppInfo = (LinearLayout) findViewById(R.id.LinearLayoutAppInfo);
	    // isShown is false whenever the panel or a parent is hidden, so a click then opens the
	    // panel; otherwise the click closes it.
	    if (LinearLayoutAppInfo.isShown())
	    {
	    	LinearLayoutAppInfo.setVisibility(View.GONE);
	    }
	    else
	    {
	    	LinearLayoutAppInfo.setVisibility(View.VISIBLE);
			TextView textViewVersionText = (TextView)findViewById(R.id.textViewVersionText);
			textViewVersionText.requestFocus();
	    }

	}
	/* Button checkout fullversion */
	public void buttonCheckOutFullVersion (View view) 
	{
		// Opens the full version's store page, the same link the five hidden-feature labels in
		// onCreate open.
		Intent web = new Intent(Intent.ACTION_VIEW);
        web.setData(Uri.parse(MemorySettings.aVersaoCompletaURLGooglePlay));
        startActivity(Intent.createChooser(web, "Google Play"));
	}
	
	/* Button Close */
	public void buttonClose (View view) {
	// Closes without writing anything, so any unsaved edits are dropped.
	finish();
	}
	
	
	/**
	 * Turns a resource name into its id within MemorySettings.aPACKAGEIDENTIFIER, for a type such
	 * as "id" or "drawable". It returns 0 for the "0" literal passed by callers and, as
	 * getIdentifier does, for a name that has no resource.
	 */
	public int mGetIdentifier(String mNomeObjeto, String mType)
	{
		int resID= 0;
		if (mNomeObjeto != "0") 
		{
			resID = getResources().getIdentifier(mNomeObjeto, mType, MemorySettings.aPACKAGEIDENTIFIER);
		}
		return resID;
	}
	

	/**
	 * Handles the four gallery picks; a branch runs only for its own request code with RESULT_OK
	 * and non-null data. Each branch turns the returned content Uri into a file path by querying
	 * the MediaStore DATA column, then test-decodes the file. The outer catch covers a failed
	 * lookup, such as a null cursor, and the inner one a failed decode; both show the error toast
	 * and reset the slot to "nd".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{

		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == RESULT_LOAD_BACKGROUNDIMAGE && resultCode == RESULT_OK && null != data)
		{
			ImageView imageViewBackgroundImageTemp = (ImageView)findViewById(R.id.imageViewBackgroundImage);
			CheckBox ctempSetBackgroundImage = (CheckBox)findViewById(R.id.checkBoxSetBackgroundImage);
			
			try
			{
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
	
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				mImageBackgroundPath = cursor.getString(columnIndex);
				cursor.close();
	
				// tenta ler a imagem do sdcard
				try
				{
					Bitmap bm = BitmapFactory.decodeFile(mImageBackgroundPath);
					// On success the background box is ticked, so a fresh pick is turned on right
					// away; the preview uses the same 125 x 250 size as onCreate.
					bm = Bitmap.createScaledBitmap(bm,125,250, true);
					imageViewBackgroundImageTemp.setImageBitmap(bm);
					mSetBackgroundImage = true;
					ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
				}
				catch (Exception e)
				{	
					String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
					Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
					mImageBackgroundPath = "nd";
					imageViewBackgroundImageTemp.setImageResource(R.drawable.ic_no_image);
					mSetBackgroundImage = false;
					ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
				}
			}
			catch (Exception e)
			{
				String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
				Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
				mImageBackgroundPath = "nd";
				imageViewBackgroundImageTemp.setImageResource(R.drawable.ic_no_image);
				mSetBackgroundImage = false;
				ctempSetBackgroundImage.setChecked(mSetBackgroundImage);
			}
		}
		
		
		
		/*  Object 01 */
		if (requestCode == RESULT_LOAD_OBJ01IMAGE && resultCode == RESULT_OK && null != data)
		{
			// Object slots work like the background, plus the count box. After a good pick the
			// slot is ticked, an empty count becomes 0 and a count above 100 becomes 100.
			// buttonSave later raises a ticked 0 to 1.
			CheckBox ctempObjectTemp01 = (CheckBox)findViewById(R.id.checkBoxObjPersonal01);
			EditText editTextTemp=(EditText)findViewById(R.id.editTextObjPersonal01);
			ImageView mimageViewTemp = (ImageView)findViewById(R.id.imageViewObjPersonal01);
			
			try
			{
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
	
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				mImageObjPersonalPath01 = cursor.getString(columnIndex);
				cursor.close();
	
				// tenta ler a imagem do sdcard
				try
				{
					Bitmap bm = BitmapFactory.decodeFile(mImageObjPersonalPath01);
					bm = Bitmap.createScaledBitmap(bm,64,128, true);
					mimageViewTemp.setImageBitmap(bm);
					ctempObjectTemp01.setChecked(true);

					// bloqueia entre 0 e 100 cfe.
					String mEditTextStr=String.valueOf(editTextTemp.getText());
					if (mEditTextStr.isEmpty() )
					{
						mEditTextValor = 0;
						editTextTemp.setText("0" );
					}
					// The box text is parsed again after the empty check, so a "0" just written is
					// the value that gets parsed.
					mEditTextValor = Integer.parseInt(String.valueOf(editTextTemp.getText()));
					if (mEditTextValor >100)
					{
						mEditTextValor = 100;
						editTextTemp.setText("100" );
					}
					

				}
				catch (Exception e)
				{	
					String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
					Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
					// Both failure paths leave the slot empty, unticked and with count 0.
					mImageObjPersonalPath01 = "nd";
					mimageViewTemp.setImageResource(R.drawable.ic_no_object);
					ctempObjectTemp01.setChecked(false);
					editTextTemp.setText("0" );
				}
			}
			catch (Exception e)
			{
				String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
				Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
				mImageObjPersonalPath01 = "nd";
				mimageViewTemp.setImageResource(R.drawable.ic_no_object);
				ctempObjectTemp01.setChecked(false);
				editTextTemp.setText("0" );
			}
		}
		
		/*  Object 02 */
		if (requestCode == RESULT_LOAD_OBJ02IMAGE && resultCode == RESULT_OK && null != data)
		{
			// Same steps as slot 1, applied to slot 2 and its own widgets.
			CheckBox ctempObjectTemp02 = (CheckBox)findViewById(R.id.checkBoxObjPersonal02);
			EditText editTextTemp=(EditText)findViewById(R.id.editTextObjPersonal02);
			ImageView mimageViewTemp = (ImageView)findViewById(R.id.imageViewObjPersonal02);
			
			try
			{
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
	
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				mImageObjPersonalPath02 = cursor.getString(columnIndex);
				cursor.close();
	
				// tenta ler a imagem do sdcard
				try
				{
					Bitmap bm = BitmapFactory.decodeFile(mImageObjPersonalPath02);
					bm = Bitmap.createScaledBitmap(bm,64,128, true);
					mimageViewTemp.setImageBitmap(bm);
					ctempObjectTemp02.setChecked(true);
					
					// bloqueia entre 0 e 100 cfe.
					String mEditTextStr=String.valueOf(editTextTemp.getText());
					if (mEditTextStr.isEmpty() )
					{
						mEditTextValor = 0;
						editTextTemp.setText("0" );
					}
					mEditTextValor = Integer.parseInt(String.valueOf(editTextTemp.getText()));
					if (mEditTextValor >100)
					{
						mEditTextValor = 100;
						editTextTemp.setText("100" );
					}
				}
				catch (Exception e)
				{	
					String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
					Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
					mImageObjPersonalPath02 = "nd";
					mimageViewTemp.setImageResource(R.drawable.ic_no_object);
					ctempObjectTemp02.setChecked(false);
					editTextTemp.setText("0" );
				}
			}
			catch (Exception e)
			{
				String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
				Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
				mImageObjPersonalPath02 = "nd";
				mimageViewTemp.setImageResource(R.drawable.ic_no_object);
				ctempObjectTemp02.setChecked(false);
				editTextTemp.setText("0" );
			}
		}


		/*  Object 03 */
		if (requestCode == RESULT_LOAD_OBJ03IMAGE && resultCode == RESULT_OK && null != data)
		{
			// Same steps as slot 1, applied to slot 3 and its own widgets.
			CheckBox ctempObjectTemp03 = (CheckBox)findViewById(R.id.checkBoxObjPersonal03);
			EditText editTextTemp=(EditText)findViewById(R.id.editTextObjPersonal03);
			ImageView mimageViewTemp = (ImageView)findViewById(R.id.imageViewObjPersonal03);
			
			try
			{
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
	
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
	
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				mImageObjPersonalPath03 = cursor.getString(columnIndex);
				cursor.close();
	
				// tenta ler a imagem do sdcard
				try
				{
					Bitmap bm = BitmapFactory.decodeFile(mImageObjPersonalPath03);
					bm = Bitmap.createScaledBitmap(bm,64,128, true);
					mimageViewTemp.setImageBitmap(bm);
					ctempObjectTemp03.setChecked(true);
					
					// bloqueia entre 0 e 100 cfe.
					String mEditTextStr = String.valueOf(editTextTemp.getText());
					if (mEditTextStr.isEmpty() )
					{
						mEditTextValor = 0;
						editTextTemp.setText("0" );
					}
					mEditTextValor = Integer.parseInt(String.valueOf(editTextTemp.getText()));
					if (mEditTextValor >100)
					{
						mEditTextValor = 100;
						editTextTemp.setText("100" );
					}
				}
				catch (Exception e)
				{	
					String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
					Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
					mImageObjPersonalPath03 = "nd";
					mimageViewTemp.setImageResource(R.drawable.ic_no_object);
					ctempObjectTemp03.setChecked(false);
					editTextTemp.setText("0" );
				}
			}
			catch (Exception e)
			{
				String mmess = getResources().getString(R.string.sErrSettingsMyBackgroundImage);
				Toast.makeText(getApplicationContext(), mmess, Toast.LENGTH_LONG).show();
				mImageObjPersonalPath03 = "nd";
				mimageViewTemp.setImageResource(R.drawable.ic_no_object);
				ctempObjectTemp03.setChecked(false);
				editTextTemp.setText("0" );
			}
		}
		
	}

}
