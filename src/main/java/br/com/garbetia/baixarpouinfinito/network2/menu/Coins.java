package br.com.garbetia.baixarpouinfinito.network2.menu;

/**
 * Coin amounts given as rewards: for following each link of the get-coins list, and for
 * watching a short video after a game.
 */
public final class Coins {

	private static final int FACEBOOK = 500;
	private static final int APP = 500;
	private static final int DEVELOPER = 500;
	private static final int VIDEO_LINK = 500;
	private static final int VIDEO_REWARD = 50;

	private Coins() {
	}

	/** For following the social page. */
	public static int getFacebookCoins() {
		return FACEBOOK;
	}

	/** For opening the app page. */
	public static int getAppCoins() {
		return APP;
	}

	/** For opening the developer page. */
	public static int lannovel() {
		return DEVELOPER;
	}

	/** For opening the video page. */
	public static int baixarpouinfinito() {
		return VIDEO_LINK;
	}

	/** For each rewarded video watched. */
	public static int videoRewardAmount() {
		return VIDEO_REWARD;
	}
}
