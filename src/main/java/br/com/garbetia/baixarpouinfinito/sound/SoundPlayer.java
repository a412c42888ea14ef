package br.com.garbetia.baixarpouinfinito.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the short sound effects named by SoundIds, from assets/sounds/. Each effect is loaded on
 * its first use; a volume of 0 mutes every effect.
 */
public class SoundPlayer {

	private final Context context;
	private final SoundPool pool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
	private final int[] loaded = new int[SoundIds.FILES.length];
	private float volume = 1;

	public SoundPlayer(Context context) {
		this.context = context;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void play(int id) {
		play(id, 1);
	}

	public void playSound(int id) {
		play(id, 1);
	}

	public void playSound(int id, float v) {
		play(id, v);
	}

	public void playWithVolume(int id, float v) {
		play(id, v);
	}

	public void play(int id, float v) {
		if (volume == 0 || id < 0 || id >= loaded.length)
			return;
		try {
			if (loaded[id] == 0)
				loaded[id] = pool.load(context.getAssets().openFd("sounds/" + SoundIds.FILES[id] + ".wav"), 1);
			pool.play(loaded[id], v * volume, v * volume, 1, 0, 1);
		} catch (Exception ignored) {
		}
	}
}
