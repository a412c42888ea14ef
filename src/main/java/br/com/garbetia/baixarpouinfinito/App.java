package br.com.garbetia.baixarpouinfinito;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import br.com.garbetia.baixarpouinfinito.ads.BannerAd;
import br.com.garbetia.baixarpouinfinito.ads.RewardedVideoAd;
import br.com.garbetia.baixarpouinfinito.billing.PendingPurchase;
import br.com.garbetia.baixarpouinfinito.billing.SupportCheck;
import br.com.garbetia.baixarpouinfinito.billing.amazon.AmazonPurchaseListener;
import br.com.garbetia.baixarpouinfinito.billing.google.store.BillingClient;
import br.com.garbetia.baixarpouinfinito.billing.google.store.BillingHelper;
import br.com.garbetia.baixarpouinfinito.billing.google.v1.MarketBilling;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.IabBroadcastReceiver;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Inventory;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Purchase;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.PurchaseListener;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.QueryInventoryListener;
import br.com.garbetia.baixarpouinfinito.billing.other.PurchaseService;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import com.amazon.device.iap.PurchasingService;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.AdultPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.BabyPotion;
import br.com.garbetia.baixarpouinfinito.dialogs.ConfirmTexts;
import br.com.garbetia.baixarpouinfinito.dialogs.NoticeTexts;
import br.com.garbetia.baixarpouinfinito.game2.GameInfo;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringPredicate;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth.BluetoothController;
import br.com.garbetia.baixarpouinfinito.network.NetworkManager;
import br.com.garbetia.baixarpouinfinito.network2.menu.Coins;
import br.com.garbetia.baixarpouinfinito.online.ApiClient;
import br.com.garbetia.baixarpouinfinito.outside.FriendOutsideView;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.MicrophoneThread;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.MusicPlayer;
import br.com.garbetia.baixarpouinfinito.sound.SoundPlayer;

/**
 * The main Activity: holds the saved state, the current view, scale, typeface, strings, players and
 * dialogs. Views run on their loop thread and reach the UI thread through MessageHandler.
 */
public class App extends Activity implements SensorEventListener {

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
	public static String packageName;
	public ApiClient session;
	public BluetoothController networkReceiverManager;
	public NetworkManager dataStore;

	// Native dialogs 2-10 and what their buttons hand the text or answer to.
	public StringCallback emailUser, nicknameUser, passwordUser;
	public StringPredicate pendingCallback;
	public ToggleListener confirmCallback;
	public Action pendingListener, pendingDialogCallback;
	public boolean shareFlag;
	public int passwordDialogMode, dialogTitleId, dialogMessageId;
	public String passwordEmail = "";
	private String dialogTitle = "", dialogMessage = "", inputText = "";
	private boolean passwordRetry;
	private int messageId;

	/** Set while a link that pays coins is open; paid when the game comes back. */
	public boolean pendingCoinReward, pendingBonusReward;

	/** Which store takes payments: 0 the platform store (newer API, older one as fallback), 1 the retailer's store, 2 the third service. */
	public static final int STORE_PLATFORM = 0, STORE_RETAILER = 1, STORE_OTHER = 2;
	public static int billingStore = STORE_PLATFORM;
	/** SKU of the purchase waiting for a store's answer; "" when none. */
	public static String pendingItemSku = "";
	/** Delivers the pending purchase once a store reports it paid. */
	public static PendingPurchase pendingPurchaseCallback;
	/** Request code of the last third-service request (PurchaseRunnable pre-increments it). */
	public int pendingPurchaseCode;
	/** Billing API version handed to the store service (PurchaseQueryRunnable). */
	public int billingMode = 3;
	public BillingClient billingClient;
	public BillingHelper billingHelper;
	public PurchaseService purchaseService;
	/** Ends every newer-API purchase flow: checks the SKU, delivers, consumes. */
	public PurchaseListener billingListener;
	public IabBroadcastReceiver billingReceiver;
	/** Set by BillingSetupListener when the newer store API was set up (despite its name); false: the older API (MarketBilling) is used. */
	public boolean useLegacyBilling;
	public RewardedVideoAd rewardedVideoAd;
	private BannerAd bannerAd;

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
		session = new ApiClient(this, PreferenceManager.getDefaultSharedPreferences(this).getString("session", ""));
		networkReceiverManager = new BluetoothController(this);
		dataStore = new NetworkManager(this);
		musicPlayer.setVolume(muteSound ? 0 : 1);
		soundPlayer.setVolume(muteMusic ? 0 : 1);
		startService(new Intent(this, NotificationsService.class));
		setUpBillingAndAds();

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

		// Images cached by another build are made again.
		if (sp.getInt("revision", 218) != 218)
			new ExternalCacheCleaner(this).start();

		// A state that does not match its check (PreferencesSaver) is taken as damaged.
		String state = sp.getString("state", "");
		int version = sp.getInt("version", 4);
		gameState = new GameState(false);
		if (!getSessionToken(version + state + sp.getString("session", "")).equals(sp.getString("check", ""))
				|| !gameState.load(state, version, sp.getInt("revision", 218))) {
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

	/** After the last sync of an account: logs out and starts a new game. */
	public void syncState() {
		session.logout(new NewGameCallback(this));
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

	/** The menu key opens the current view's settings, or the pause menu in a game. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && currentView != null) {
			currentView.initScene();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The back key goes to the current view: it closes a dialog or leaves the screen. */
	@Override
	public void onBackPressed() {
		if (currentView != null)
			currentView.pauseCurrentScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundPlayer.resume();
		if (pendingCoinReward) {
			pendingCoinReward = false;
			gameState.addCoins(Coins.getFacebookCoins() - gameState.rewards.facebook.get(), currentView);
			gameState.rewards.facebook.set(Coins.getFacebookCoins());
		}
		if (pendingBonusReward) {
			pendingBonusReward = false;
			gameState.addCoins(Coins.getAppCoins() - gameState.rewards.app.get(), currentView);
			gameState.rewards.app.set(Coins.getAppCoins());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tearDownBilling();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && pendingDialogCallback != null)
			pendingDialogCallback.run();
		pendingDialogCallback = null;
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

	public void sendSubsectionCallbackState(int section, int subsection, GameState state, Action callback) {
		Bundle data = new Bundle();
		data.putInt("section", section);
		data.putInt("subsection", subsection);
		data.putSerializable("state", state);
		post(3, data, callback);
	}

	/** Shows the outside at the given section and spot, on the UI thread. */
	public void sendSubsectionState(int section, int subsection, GameState state) {
		if (!onUiThread()) {
			sendSubsectionCallbackState(section, subsection, state, null);
			return;
		}
		setView(new OutsideView(this, state, section, subsection));
	}

	public void goOutside(int section, int subsection, GameState state, Action callback) {
		sendSubsectionCallbackState(section, subsection, state, callback);
	}

	/** Shows another player's home, loaded read-only from the server. */
	public void showSubsectionState(int section, int subsection, GameState state) {
		Bundle data = new Bundle();
		data.putInt("section", section);
		data.putInt("subsection", subsection);
		data.putSerializable("state", state);
		post(4, data, null);
	}

	public void showFriendOutsideView(int section, int subsection, GameState state) {
		setView(new FriendOutsideView(this, state, section, subsection));
	}

	/** Back to the home of the given state: its room. */
	public void switchTo(int section, GameState state, Action callback) {
		sendSectionCallbackState(section, state, callback);
	}

	/** Starts a mini game, on the UI thread. */
	public void sendGameState(br.com.garbetia.baixarpouinfinito.game2.GameState game, GameState state) {
		if (!onUiThread()) {
			Bundle data = new Bundle();
			data.putSerializable("game", game);
			data.putSerializable("state", state);
			post(5, data, null);
			return;
		}
		GameInfo info = game.getGameInfo();
		setView(info.createView(this, state, game));
	}

	private void setView(AppView view) {
		if (currentView != null)
			currentView.onPanelClosed();
		currentView = view;
		setContentView(view);
		view.requestFocus();
		view.onShow();
	}

	private void show(final int id) {
		runOnUiThread(new Runnable() {
			public void run() {
				removeDialog(id);
				showDialog(id);
			}
		});
	}

	/** The navigable tips of the house: dialog 7, whose buttons turn to the next or previous tip. */
	public void showConfirmDialog(int titleId, int messageId, boolean navigable) {
		dialogTitleId = titleId;
		dialogMessageId = messageId;
		show(7);
	}

	/** The navigable tips of the outside: dialog 8. */
	public void showNoticeDialog(int titleId, int messageId, boolean navigable) {
		dialogTitleId = titleId;
		dialogMessageId = messageId;
		show(8);
	}

	/** A yes/no question: dialog 6 hands the answer to the listener. */
	public void showConfirmDialog(String title, String message, ToggleListener listener) {
		dialogTitle = title == null ? "" : title;
		dialogMessage = message;
		confirmCallback = listener;
		show(6);
	}

	/** A question whose OK runs the action: dialog 9. */
	public void showConfirmDialog(String message, GameState state, Action action) {
		dialogTitle = "";
		dialogMessage = message;
		pendingListener = action;
		show(9);
	}

	/** Server and account messages: dialog 5. */
	public void showMessageDialog(int id, boolean flag) {
		messageId = id;
		show(5);
	}

	/** Email entry (dialog 3): only a valid address is handed on. */
	public void showEmailDialog(StringCallback callback, String email) {
		nicknameUser = callback;
		inputText = email;
		dialogMessage = "";
		show(3);
	}

	public void showNicknameDialog(StringCallback callback) {
		showEmailDialog(callback, "");
	}

	public void showEmailUsedDialog(StringCallback callback, String email, boolean used) {
		nicknameUser = callback;
		inputText = email;
		dialogMessage = used ? getString(R.string.email_used) : "";
		show(3);
	}

	/** Nickname entry (dialog 2): "@" is taken out of it. */
	public void showPasswordDialogFor(StringCallback callback) {
		showNicknameStateDialog(callback, "", false, false);
	}

	public void showNicknameStateDialog(StringCallback callback, String nickname, boolean badFormat, boolean taken) {
		emailUser = callback;
		inputText = nickname;
		dialogMessage = taken ? getString(R.string.nickname_taken) : badFormat ? getString(R.string.nickname_format) : "";
		show(2);
	}

	/** Password entry (dialog 4); its second button sends a new password to the email. */
	public void showPasswordDialog(int mode, StringCallback callback, String email, boolean passwordSent, boolean retry) {
		passwordDialogMode = mode;
		passwordUser = callback;
		passwordEmail = email;
		passwordRetry = retry;
		show(4);
	}

	public void showNewPasswordDialog(StringCallback callback) {
		showPasswordDialog(0, callback, passwordEmail, false, false);
	}

	/** Free text entry (dialog 10), e.g. the pet's name. */
	public void showInput(StringPredicate callback, String text) {
		pendingCallback = callback;
		inputText = text;
		dialogTitle = "";
		dialogMessage = "";
		shareFlag = false;
		show(10);
	}

	public void showInputDialog(String title, String message, boolean allowEmpty, String text, boolean unused, StringPredicate callback) {
		pendingCallback = callback;
		inputText = text;
		dialogTitle = title == null ? "" : title;
		dialogMessage = message == null ? "" : message;
		shareFlag = allowEmpty;
		show(10);
	}

	private EditText input(int type) {
		EditText edit = new EditText(this);
		edit.setInputType(type);
		edit.setText(inputText);
		return edit;
	}

	private Dialog inputDialog(String title, String message, EditText edit, View.OnClickListener ok, View.OnClickListener cancel, View.OnClickListener extra) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(title);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (!message.equals("")) {
			TextView text = new TextView(this);
			text.setText(message);
			layout.addView(text);
		}
		layout.addView(edit);
		View.OnClickListener[] listeners = { ok, cancel, extra };
		int[] labels = { R.string.ok, R.string.cancel, R.string.forgot_password };
		for (int i = 0; i < 3; i++) {
			if (listeners[i] != null) {
				Button button = new Button(this);
				button.setText(labels[i]);
				button.setOnClickListener(listeners[i]);
				layout.addView(button);
			}
		}
		dialog.setContentView(layout);
		return dialog;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		EditText edit;
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		switch (id) {
		case 2:
			edit = input(InputType.TYPE_CLASS_TEXT);
			return inputDialog(getString(R.string.nickname), dialogMessage, edit, new CodeSubmitListener(this, edit), new DismissDialog2Listener(this), null);
		case 3:
			edit = input(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			return inputDialog(getString(R.string.email), dialogMessage, edit, new NameInputConfirmListener(this, edit), new DismissDialog3Listener(this), null);
		case 4:
			edit = input(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			edit.setText("");
			return inputDialog(getString(R.string.password), passwordRetry ? getString(R.string.wrong_password) : passwordEmail, edit,
					new NameInputConfirmListener2(this, edit), new DismissDialog4Listener(this), passwordEmail.equals("") ? null : new PurchaseClickListener(this));
		case 5:
			return b.setMessage(getString(messageId == 1 ? R.string.client_outdated : messageId == 3 ? R.string.password_changed : messageId == 4 ? R.string.wrong_password : R.string.user_not_found))
					.setPositiveButton(R.string.ok, new DismissDialog5Listener(this)).create();
		case 6:
			return b.setTitle(dialogTitle).setMessage(dialogMessage).setPositiveButton(R.string.yes, new EnableDialog6Listener(this))
					.setNegativeButton(R.string.no, new DisableDialog6Listener(this)).create();
		case 7:
			return b.setTitle(dialogTitleId).setMessage(dialogMessageId).setPositiveButton(R.string.next, new ConfirmDialog7Listener(this))
					.setNeutralButton(R.string.ok, new DismissDialog7Listener(this)).setNegativeButton(R.string.previous, new ConfirmDialog7AltListener(this)).create();
		case 8:
			return b.setTitle(dialogTitleId).setMessage(dialogMessageId).setPositiveButton(R.string.next, new ConfirmDialog8Listener(this))
					.setNeutralButton(R.string.ok, new DismissDialog8Listener(this)).setNegativeButton(R.string.previous, new ConfirmDialog8AltListener(this)).create();
		case 9:
			return b.setMessage(dialogMessage).setPositiveButton(R.string.ok, new ConfirmDialog9Listener(this))
					.setNegativeButton(R.string.cancel, null).create();
		case 10:
			edit = input(InputType.TYPE_CLASS_TEXT);
			return inputDialog(dialogTitle.equals("") ? getString(R.string.name) : dialogTitle, dialogMessage, edit, new NameInputDialogListener(this, edit), new DismissDialog10Listener(this), null);
		}
		return null;
	}

	public boolean isNetworkReceiverActive() {
		return networkReceiverManager.isSupported();
	}

	private SensorManager sensors;

	/** Sends the accelerometer to the current view while a game that tilts runs. */
	public void startSensors() {
		sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stopSensors() {
		if (sensors != null)
			sensors.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		if (currentView != null)
			currentView.handleSensor(event);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public boolean isMicrophoneAvailable() {
		return AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) > 0;
	}

	public void stopRecording() {
		MicrophoneThread.stopActive();
	}

	/** Screenshots that the photo screen saved, newest first. */
	public ArrayList<String> listScreenshots() {
		ArrayList<String> paths = new ArrayList<String>();
		File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "Pourra").listFiles(new PngFilter(this));
		if (files != null) {
			Arrays.sort(files);
			for (int i = files.length - 1; i >= 0; i--)
				paths.add(files[i].getPath());
		}
		return paths;
	}

	public Bitmap decodeBitmapFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public void saveBitmapWithCallback(Bitmap bitmap, String name, StringConsumer callback) {
		new BitmapSaver(this, bitmap, name, callback).start();
	}

	public void startBackgroundTask(String path, ToggleListener callback) {
		new FileDeleter(this, path, callback).start();
	}

	public void shareImage(String path) {
		extendPauseTime(2000);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	private View helpView;

	/** Frames a part of the screen that a tip talks about. */
	public void showHelpView(float x, float y, float width, float height) {
		removeHelpView();
		helpView = new View(this);
		android.graphics.drawable.GradientDrawable frame = new android.graphics.drawable.GradientDrawable();
		frame.setStroke((int) (4 * scaleX), 0xffffd600);
		helpView.setBackground(frame);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams((int) width, (int) height);
		params.leftMargin = (int) x;
		params.topMargin = (int) y;
		addContentView(helpView, params);
	}

	public void removeHelpView() {
		if (helpView != null && helpView.getParent() != null)
			((android.view.ViewGroup) helpView.getParent()).removeView(helpView);
		helpView = null;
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
		Bitmap bitmap;
		try {
			bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		} catch (RuntimeException stillBeingWritten) {
			return null;
		}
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

	void setUpBillingAndAds() {
		billingListener = new PurchaseVerifyListener(this);
		billingHelper = new BillingHelper();
		purchaseService = new PurchaseService(new PurchaseService.Listener() {
			@Override
			public void onPurchaseResult(int requestCode, String itemId, boolean purchased) {
				if (purchased && requestCode == pendingPurchaseCode && itemId.equals(pendingItemSku) && pendingPurchaseCallback != null) {
					pendingPurchaseCallback.run();
					pendingItemSku = "";
				}
			}
		});
		PurchasingService.registerListener(this, new AmazonPurchaseListener(new PurchaseResponseHandler(this)));
		billingClient = new BillingClient(this);
		billingClient.startSetup(new BillingSetupListener(this, this));

		rewardedVideoAd = new RewardedVideoAd(new Runnable() {
			@Override
			public void run() {
				gameState.addCoins(Coins.videoRewardAmount(), currentView);
				throttledSync();
			}
		});
		bannerAd = new BannerAd();
		loadRewardedVideo();
	}

	void tearDownBilling() {
		if (billingReceiver != null) {
			unregisterReceiver(billingReceiver);
			billingReceiver = null;
		}
		if (billingClient != null)
			billingClient.dispose();
	}

	/** Buys a paid item: productId is the store SKU; callback delivers the item once the store reports it paid. */
	public void purchaseItem(String productId, String price, String title, SupportCheck callback) {
		pendingItemSku = productId;
		pendingPurchaseCallback = new PendingPurchase(callback);
		switch (billingStore) {
			case STORE_RETAILER:
				PurchasingService.purchase(productId);
				break;
			case STORE_OTHER:
				runOnUiThread(new PurchaseRunnable(this, productId));
				break;
			default:
				if (useLegacyBilling) {
					setLoadingDialog(true);
					billingClient.queryInventoryAsync(new InventoryQueryListener(this, this, productId));
				} else {
					MarketBilling.requestPurchase(this, productId);
				}
		}
	}

	/** After a state is loaded: paid ad-removing potions turn ads off; a paid purchase the store still holds for the pending SKU is delivered and consumed. */
	public void checkPurchases() {
		for (Stage potion : gameState.potions)
			if ((potion instanceof AdultPotion || potion instanceof BabyPotion) && potion.bought.getValue() > 0)
				adsDisabled = true;
		if (useLegacyBilling) {
			billingClient.queryInventoryAsync(new QueryInventoryListener() {
				@Override
				public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
					if (result.isSuccess())
						for (Purchase p : inventory.getPurchases())
							billingListener.onPurchaseFinished(result, p);
				}
			});
		}
	}

	/** MessageHandler command 11: the store service reports sku bought; consume it so it can be bought again. */
	public void verifyBillingItem(String sku) {
		if (sku != null && sku.equals(pendingItemSku))
			new Thread(new PurchaseQueryRunnable(this)).start();
	}

	public void loadRewardedVideo() {
		rewardedVideoAd.load();
	}

	/** Plays a rewarded video if one is ready (the reward adds Coins.videoRewardAmount() coins); otherwise does nothing. */
	public void showRewardVideo() {
		runOnUiThread(new ShowDialogRefreshRunnable(this));
	}

	public boolean isRewardReady() {
		return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
	}

	/** Ads are on and a banner is loaded (layouts make room for it). */
	public boolean isGoogleAdsReady() {
		return !adsDisabled && bannerAd != null && bannerAd.isLoaded();
	}

	public void showBannerAd() {
		if (!adsDisabled)
			bannerAd.show();
	}

	public void removeBannerAd() {
		bannerAd.hide();
	}

	/** The game-over dialog shows a banner (MessageHandler command 12)... */
	public void sendCloseCommand() {
		post(12, new Bundle(), null);
	}

	/** ...and removes it when it closes (command 13). */
	public void sendLogoutCommand() {
		post(13, new Bundle(), null);
	}
}
