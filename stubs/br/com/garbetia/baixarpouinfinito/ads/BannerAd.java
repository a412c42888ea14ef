package br.com.garbetia.baixarpouinfinito.ads;

/**
 * STAND-IN for the ad network's banner, not the real ad SDK (which is not served here). It has no
 * banner to show and draws nothing: show() leaves it not showing, unless a test has called
 * setAvailable(true); then it counts as showing until hide(), so layouts make room for it.
 */
public class BannerAd {

	private static volatile boolean available;

	private volatile boolean showing;

	/** Test control: whether the network has a banner to give (false at start). */
	public static void setAvailable(boolean isAvailable) {
		available = isAvailable;
	}

	public void show() {
		showing = available;
	}

	public void hide() {
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}

	/** A banner is loaded and can be shown. */
	public boolean isLoaded() {
		return available;
	}
}
