package br.com.garbetia.baixarpouinfinito.achievement;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

/**
 * An achievement is a task that the player can do to get a reward.
 * Achievements contain a progress getter and a coin reward given when the achievement is claimed.
 */
public abstract class Achievement {

	/**
	 * Category id.
	 */
	public int type;

	/**
	 * Level id.
	 */
	public int level;

	/**
	 * Indicates whether the achievement has been unlocked.
	 */
	public boolean unlocked;

	/**
	 * Reward count.
	 */
	public EncodedCounter counter;

	/**
	 * Constructor.
	 * @param type category id
	 * @param level level id
	 * @param reward reward count
	 */
	public Achievement(int type, int level, int reward) {
		// The type selects both the icon file and the category name.
		this.type = type;
		this.level = level;
		this.counter = new EncodedCounter(reward);
	}

	/**
	 * Gets the icon of the achievement.
	 *
	 * @return Image.
	 */
	public Bitmap getIcon() {
		// Category icons are looked up by numeric type, e.g. type 120 loads
		// "achievements/120.png".
		Bitmap image = Utils.loadImage("achievements/" + type + ".png");
		return image == null ? defaultIcon() : image;
	}

	/**
	 * Gets a description of the achievement.
	 *
	 * @return Text
	 */
	public abstract String getDescription();

	/**
	 * Gets the extra detail description of the achievement. This is showed in the achievement view dialog.
	 *
	 * @return Text
	 */
	public abstract String getExtraText();

	/**
	 * Checks if the achievement has been reached.
	 *
	 * @param state Game state.
	 * @return Condition.
	 */
	public abstract boolean isReached(GameState state);

	/**
	 * Gets the achievement progress.
	 *
	 * @param state Game state.
	 * @return Progress as a fraction between 0.0 and 1.0.
	 */
	public abstract float getProgress(GameState state);

	/**
	 * Applies the rewards to the user.
	 *
	 * @param state   Game state of the player
	 * @param appView View will be used to display information to the user.
	 */
	public abstract void applyReward(GameState state, AppView appView);

	/**
	 * Gives the coin reward, if any, and then applies the achievement's own reward.
	 */
	public final void claim(GameState state, AppView view) {
		// A zero or negative reward pays no coins, but applyReward below still runs.
		if (this.counter.getValue() > 0) {
			state.player.coins.add(this.counter.getValue());
			// The view may be null, e.g. when claiming with no UI, so only the balance refresh is
			// skipped.
			if (view != null) view.refreshBalance();
		}

		// Runs after the coins are added, so subclasses see the updated balance.
		applyReward(state, view);
	}

	/**
	 * Gets the default achievement icon.
	 *
	 * @return Image.
	 */
	public static Bitmap defaultIcon() {
		return Utils.loadImage("achievements/Level.png");
	}

	/**
	 * Gets the category translation name.
	 *
	 * @param type Category id.
	 * @return Translation key.
	 */
	public static String categoryName(int type) {
		// Ids 1000 and 5000 are group ids that open a TaskGroup. Some cases return translation
		// keys and others return game titles as they are.
		switch (type) {
			case 1000:
				return "food";
			case 100:
				return "eat";
			case 110:
				return "eat_all";
			case 120:
				return "fruits";
			case 125:
				return "vegetables";
			case 130:
				return "fast_food";
			case 140:
				return "sushi";
			case 145:
				return "sea_food";
			case 150:
				return "drinks";
			case 160:
				return "breakfast";
			case 170:
				return "candy";
			case 175:
				return "desserts";
			case 180:
				return "snacks";
			case 190:
				return "soups";
			case 800:
				return "flowers";
			case 200:
				return "clean";
			case 300:
				return "heal";
			case 400:
				return "energize";
			case 5000:
				return "games";
			case 510:
				return "Food Drop";
			case 520:
				return "Sky Jump";
			case 530:
				return "Color Match";
			case 540:
				return "Free Fall";
			case 550:
				return "Sad Tap";
			case 560:
				return "Pou Sounds";
			case 570:
				return "Pou Popper";
			case 580:
				return "Find Pou";
			case 590:
				return "Match Tap";
			case 600:
				return "Color Tap";
			case 610:
				return "Memory";
			case 620:
				return "Connect";
			case 630:
				return "Goal";
			case 640:
				return "Cloud Pass";
			case 650:
				return "Cliff Jump";
			case 660:
				return "Pool";
			case 670:
				return "Water Hop";
			case 680:
				return "Sky Hop";
			case 690:
				return "Hill Drive";
			case 700:
				return "Cliff Dash";
			case 710:
				return "Pou Words";
			case 720:
				return "Pet Walk";
			case 730:
				return "Jet Pou";
			case 740:
				return "Hoops";
			case 750:
				return "Tumble";
			case 760:
				return "Star Popper";
			case 770:
				return "Food Swap";
			case 780:
				return "Connect 2";
			// Unknown ids fall back to the generic "achievements" key.
			default:
				return "achievements";
		}
	}
}
