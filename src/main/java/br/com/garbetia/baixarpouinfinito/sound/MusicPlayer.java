/*
 * Plays one looping music resource at a time. play releases any current player before creating the
 * next one, and the stored volume is applied to each new player. pause, resume and stop do nothing
 * while no player exists.
 */
package br.com.garbetia.baixarpouinfinito.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Loops one raw music resource at a time; a volume of 0 keeps it silent.
 */
public class MusicPlayer {

	private final Context context;
	private MediaPlayer player;
	private float volume = 1;

	public MusicPlayer(Context context) {
		this.context = context;
	}

	public void play(int resId) {
		stop();
		// MediaPlayer.create returns null when the resource cannot be prepared; player then stays
		// null and nothing plays.
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(true);
			player.setVolume(volume, volume);
			player.start();
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (player != null)
			player.setVolume(volume, volume);
	}

	public void pause() {
		if (player != null)
			player.pause();
	}

	public void resume() {
		if (player != null)
			player.start();
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
