package br.com.garbetia.baixarpouinfinito;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.MusicPlayer;
import br.com.garbetia.baixarpouinfinito.sound.SoundPlayer;

/**
 * The main Activity: holds the saved state, the current view, scale, typeface, strings, players and
 * dialogs. Views run on their loop thread and reach the UI thread through MessageHandler.
 */
public class App extends Activity {

	/** Screen width, in pixels, that the layout sizes are written for. */
	private static final float BASE_WIDTH = 480;

	public static App instance;
	public static float scaleX = 1, scaleY = 1, density = 1, aspectRatio, screenRatio;
	public static AssetManager assets;
	private static long pauseUntil;

	public SoundPlayer musicPlayer;
	public MusicPlayer soundPlayer;
	public Typeface typeface;
	public AppView currentView;
	public GameState gameState;
	public String nickname = "";
	public boolean muteSound, muteMusic, disableMicro, disableNotifications, hideSoftFloor, adsDisabled, bluetoothPreferred, resetState;
	public int gameColors, listPageSize = 20, gridSize = 3;
	public String languageCode = "", countryCode = "";
	public long lastStateUploadTime;
	public String packageName;

	private MessageHandler handler;
	private ProgressDialog loadingDialog;
	private long lastSyncTime;

	public static App getInstance() {
		return instance;
	}

	public static Typeface getTypeface() {
		return instance.typeface;
	}

	public static String getStringById(int id) {
		return instance.getString(id);
	}

	public static String loadString(int id) {
		return getStringById(id);
	}

	public static String text(int id) {
		return getStringById(id);
	}

	/** The string resource named {@code name}, or the name itself where none exists. */
	public static String getStringByName(String name) {
		int id = instance.getResources().getIdentifier(name, "string", instance.getPackageName());
		return id == 0 ? name : instance.getString(id);
	}

	public String getLocalizedName(String name) {
		return getStringByName(name);
	}

	/** Keeps the game from pausing for the given time, e.g. while a system screen is shown. */
	public static void extendPauseTime(long millis) {
		pauseUntil = SystemClock.elapsedRealtime() + millis;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		assets = getAssets();
		packageName = getPackageName();
		handler = new MessageHandler(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		scaleX = scaleY = width / BASE_WIDTH;
		density = dm.density;
		aspectRatio = (float) dm.heightPixels / dm.widthPixels;
		screenRatio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
		typeface = Typeface.DEFAULT_BOLD;

		musicPlayer = new SoundPlayer(this);
		soundPlayer = new MusicPlayer(this);

		loadPreferences();
		musicPlayer.setVolume(muteSound ? 0 : 1);
		soundPlayer.setVolume(muteMusic ? 0 : 1);
		startService(new Intent(this, NotificationsService.class));

		showRoomView(gameState.getSection(), gameState);
	}

	/** Reads the settings and the saved state that PreferencesSaver writes; a new game otherwise. */
	void loadPreferences() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		muteSound = sp.getBoolean("muteSound", false);
		muteMusic = sp.getBoolean("muteMusic", false);
		disableMicro = sp.getBoolean("disableMicro", false);
		disableNotifications = sp.getBoolean("disableNotifications", false);
		gameColors = sp.getInt("gameColors", 0);
		listPageSize = sp.getInt("lPS", listPageSize);
		gridSize = sp.getInt("lGS", gridSize);
		hideSoftFloor = sp.getBoolean("hSFLD", false);
		adsDisabled = sp.getBoolean("dA", false);
		languageCode = sp.getString("pL", "");
		countryCode = sp.getString("pLC", "");
		bluetoothPreferred = sp.getBoolean("bluetoothPrefered", false);
		nickname = sp.getString("nickname", "");

		gameState = new GameState(false);
		if (!gameState.load(sp.getString("state", ""), sp.getInt("version", 4), sp.getInt("revision", 218))) {
			gameState = new GameState(false);
			gameState.reset();
			resetState = true;
		}
	}

	/** Signs a text that is saved or sent with the state. */
	public String getSessionToken(String text) {
		return Utils.md5Hex(packageName + text);
	}

	/** Saves settings and state in the background, and uploads when asked to. */
	public void startSync(boolean syncNow, boolean uploadState, boolean uploadThumb, boolean unused, Action callback) {
		lastSyncTime = SystemClock.elapsedRealtime();
		new PreferencesSaver(this, syncNow, uploadState, uploadThumb, callback).start();
	}

	public void syncState() {
		startSync(true, true, false, false, null);
	}

	/** Saves at most once every ten seconds. */
	public void throttledSync() {
		if (lastSyncTime == 0 || SystemClock.elapsedRealtime() - lastSyncTime > 10000)
			startSync(false, false, false, false, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gameState != null)
			startSync(false, false, false, false, null);
		if (SystemClock.elapsedRealtime() > pauseUntil && currentView != null)
			currentView.pauseCurrentScreen();
		soundPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundPlayer.resume();
	}

	private void post(int a, Bundle data, Action callback) {
		data.putInt("a", a);
		data.putSerializable("callback", callback);
		Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessage(msg);
	}

	private static boolean onUiThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public void sendSectionCallbackState(int section, GameState state, Action callback) {
		Bundle data = new Bundle();
		data.putInt("section", section);
		data.putSerializable("state", state);
		post(1, data, callback);
	}

	/** Shows the room of the given section, on the UI thread. */
	public void sendSectionState(int section, GameState state) {
		if (!onUiThread()) {
			sendSectionCallbackState(section, state, null);
			return;
		}
		showRoomView(section, state);
	}

	public void showRoomView(int section, GameState state) {
		if (!onUiThread()) {
			Bundle data = new Bundle();
			data.putInt("section", section);
			data.putSerializable("state", state);
			post(2, data, null);
			return;
		}
		setView(new RoomView(this, state, section));
	}

	private void setView(AppView view) {
		if (currentView != null)
			currentView.onHide();
		currentView = view;
		setContentView(view);
		view.requestFocus();
		view.onShow();
	}

	/** Shows or hides the loading spinner; callable from any thread. */
	public void setLoadingDialog(final boolean show) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (show && loadingDialog == null) {
					loadingDialog = ProgressDialog.show(App.this, "", getString(R.string.loading), true);
				} else if (!show && loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		});
	}

	public void showTitledDialog(final String title, final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(App.this).setTitle(title).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	public void sendTextMessage(String text) {
		Bundle data = new Bundle();
		data.putString("text", text);
		post(8, data, null);
	}

	public void openUrl(String url) {
		extendPauseTime(2000);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void shareText(String title, String text) {
		extendPauseTime(2000);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, title));
	}

	/** Applies the language chosen in the settings, or the device's when none is. */
	public void applyLocale() {
		if (languageCode.equals(""))
			return;
		Locale locale = new Locale(languageCode, countryCode);
		Configuration config = getResources().getConfiguration();
		if (!locale.equals(config.locale)) {
			Locale.setDefault(locale);
			config.locale = locale;
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
	}

	public void setProfileLanguage(String language, String country) {
		languageCode = language;
		countryCode = country;
		applyLocale();
		startSync(false, false, false, false, null);
	}

	private static File cacheDir(String dir) {
		return new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/br.com.garbetia.baixarpouinfinito/cache/" + dir);
	}

	public static void saveBitmapAsync(Bitmap bitmap, String dir, String name) {
		new BitmapCacheWriter(bitmap, dir, name).start();
	}

	/** A bitmap that BitmapCacheWriter saved, or null when it is missing or its checksum differs. */
	public static Bitmap loadCachedBitmap(String dir, String name) {
		File file = new File(cacheDir(dir), name);
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap == null)
			return null;
		String check = Utils.readFile(new File(cacheDir(dir), name + ".ch"));
		if (!check.trim().equals(Utils.md5Hex(" chk_" + file.length() + bitmap.getWidth() + bitmap.getHeight())))
			return null;
		return bitmap;
	}

	public void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteRecursively(child);
		file.delete();
	}
}
