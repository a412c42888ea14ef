/*
 * Runs the update and draw loop on a high-priority thread while running stays true. Each pass
 * first catches the game up in fixed steps toward the clock. It then locks the SurfaceHolder
 * canvas and has AppView draw with an interpolation fraction, posting the canvas back whenever one
 * was locked.
 */
package br.com.garbetia.baixarpouinfinito;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public class GameLoopThread
extends Thread {

	private SurfaceHolder holder;
	private AppView view;
	/**
	 * Must be true before start; clearing it ends the loop after the current pass.
	 */
	public boolean running;

	public GameLoopThread(SurfaceHolder holder, AppView view) {
		try {
			setPriority(Thread.MAX_PRIORITY);
		} catch (Exception ignored) { }
		this.holder = holder;
		this.view = view;
	}

	@Override
	public void run() {
		long t2, t1 = SystemClock.elapsedRealtime();
		Canvas c;
		while (running) {
			t2 = SystemClock.elapsedRealtime();
			int j = 0;
			// fixed 16 ms update steps, at most 100 per drawn frame
			while (t2 > t1 && j < 100) {
				view.updateFrame((double)t2 / 1000);
				t2 = SystemClock.elapsedRealtime();
				t1 += 1000 / 60;
				++j;
			}
			c = null;
			try {
				c = holder.lockCanvas();
				if (c != null)
					view.drawScene(c, (float)(t2 + 1000 / 60 - t1) / (1000 / 60));
			} catch (NullPointerException ignored) { }
			catch (Exception ignored) { }
			finally {
				if (c != null) {
					try {
						holder.unlockCanvasAndPost(c);
					} catch (IllegalMonitorStateException ignored) { }
				}
			}
		}
	}

}
