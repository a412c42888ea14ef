package br.com.garbetia.baixarpouinfinito;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the program in tests as the display and game loop would: start, frames, taps. */
public final class Play {
	public static final int WIDTH = 480, HEIGHT = 800;
	private static Bitmap frame;

	private Play() {
	}

	/** Starts App and lays its first view out on a 480x800 screen. */
	public static App start() {
		App app = Robolectric.buildActivity(App.class).setup().get();
		layout(app.currentView);
		return app;
	}

	/** Lays a view out as surfaceChanged does. */
	public static AppView layout(AppView view) {
		view.setDimensions(WIDTH, HEIGHT);
		view.relayout();
		return view;
	}

	/** Runs n frames of 1/60 s: update, then draw. */
	public static void frames(AppView view, int n) {
		for (int i = 0; i < n; i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			view.updateFrame(SystemClock.elapsedRealtime() / 1000.0);
			// a new bitmap each frame: the default graphics mode records every draw on a bitmap
			if (frame != null)
				frame.recycle();
			frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
			view.drawScene(new Canvas(frame), 1);
		}
	}

	/** Runs the posted messages (view changes) and returns the view then current, laid out. */
	public static AppView current(App app) {
		ShadowLooper.idleMainLooper();
		return layout(app.currentView);
	}

	/** The last frame drawn. */
	public static Bitmap screen() {
		return frame;
	}
}
