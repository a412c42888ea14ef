/*
 * Maps each sound effect, and its alternate spellings, to an index into FILES, which SoundPlayer
 * turns into an asset path. Ids run from 0 to 34 with no gaps, so each id must equal the position
 * of its file name in FILES.
 */
package br.com.garbetia.baixarpouinfinito.sound;

/**
 * Ids of the sound effects that SoundPlayer plays. Callers spell some of them several ways; the
 * synonyms share one value.
 */
public final class SoundIds {

	/**
	 * Each alias is defined from the first name on its line, so changing that value moves all of
	 * its synonyms with it.
	 */
	public static final int CLICK = 0, click = CLICK, BUTTON = CLICK, BUTTON_CLICK = CLICK, buttonTap = CLICK, close = CLICK;
	public static final int TAP = 1, tap = TAP, LETTER = TAP, LINK = TAP;
	public static final int COIN = 2, coinSound = COIN;
	public static final int BONUS = 3, bonusSound = BONUS, bounceScore = BONUS;
	public static final int purchase = 4, UPGRADE = purchase;
	public static final int unlock = 5, ACHIEVEMENT = unlock, levelUp = unlock;
	public static final int CAMERA = 6;
	/**
	 * drink is its own id, 8, and not an alias of WASH.
	 */
	public static final int WASH = 7, drink = 8;
	public static final int GAME_START = 9, ROUND_START = GAME_START;
	public static final int JOIN = 10, LEAVE = 11, DOOR_OPEN = 12;
	public static final int ROUND_COMPLETE = 13, SUCCESS = ROUND_COMPLETE, WORD_COMPLETE = ROUND_COMPLETE, WIN = 14, win = WIN;
	public static final int JUMP_1 = 15, jumpSoundA = JUMP_1, JUMP_2 = 16, jumpSoundB = JUMP_2;
	public static final int RAIN = 17, WELCOME = 18, REFUSE = 19, FAILURE = REFUSE, miss = REFUSE, QUAKE = 20;
	/**
	 * LOOP_CLEAR shares CLEAR's value, 22, not LOOP's value, 23.
	 */
	public static final int MATCH = 21, PAIR_CONNECTED = MATCH, CLEAR = 22, LOOP = 23, LOOP_CLEAR = CLEAR;
	public static final int BALL = 24, BEACH_BALL = BALL, swish = 25, throwSound1 = 26, throwSound2 = 27;
	public static final int SPLASH_1 = 28, SPLASH_2 = 29, MUSIC_ON = 30;
	/**
	 * The note ids are the last entries, 31 to 34. A new id must add its file name at the same
	 * index in FILES, because FILES' length sizes SoundPlayer's cache and bounds the ids it
	 * accepts.
	 */
	public static final int NOTE_RED = 31, NOTE_GREEN = 32, NOTE_BLUE = 33, NOTE_YELLOW = 34;

	/** Asset names under sounds/, indexed by id. */
	static final String[] FILES = { "click", "tap", "coin", "bonus", "purchase", "unlock", "camera",
			"wash", "drink", "start", "join", "leave", "door", "complete", "win", "jump1", "jump2",
			"rain", "welcome", "refuse", "quake", "match", "clear", "loop", "ball", "swish", "throw1",
			"throw2", "splash1", "splash2", "music", "note_red", "note_green", "note_blue",
			"note_yellow" };
}
