package br.com.garbetia.baixarpouinfinito.ads;

/**
 * STAND-IN for the ad network's rewarded video (App.rewardedVideoAd), not the real ad SDK (which is
 * not served here). It has no video to show: load() finds none and show() does nothing, unless a
 * test has called setVideoAvailable(true); then load() makes a video ready and show() "plays" it
 * at once and gives the reward. One load gives one video.
 */
public class RewardedVideoAd {

	private static volatile boolean videoAvailable;

	private final Runnable onRewarded;
	private volatile boolean loaded;

	/** onRewarded runs (on the thread that calls show) when a video was watched to the end. */
	public RewardedVideoAd(Runnable onRewarded) {
		this.onRewarded = onRewarded;
	}

	/** Test control: whether the network has a video to give (false at start). */
	public static void setVideoAvailable(boolean available) {
		videoAvailable = available;
	}

	public void load() {
		if (!loaded)
			loaded = videoAvailable;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		onRewarded.run();
	}
}
