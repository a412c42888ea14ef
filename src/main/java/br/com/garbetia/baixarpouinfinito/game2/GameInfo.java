/*
 * Describes one game by its rank, the only value each instance holds, and answers every per-game
 * question through switches on that rank: scores, flags, titles, music, codes and which classes to
 * build. When a game's tile is tapped, GameTapListener reads isMultiplayer and showsScore to pick
 * a route. The ranks that are neither multiplayer nor score-showing reach launch, which opens the
 * controller directly or through LaunchCallback or ViewCallback after a section switch. The
 * factory methods pair up by rank, so a new game needs matching cases in createView and
 * createController, and in createState or createHelper where it uses them. Unknown ranks fall to
 * the defaults: 0, false, true, null or an empty title.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.game.GameResult;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.beachvolley.BeachVolleyGame;
import br.com.garbetia.baixarpouinfinito.game.beachvolley.BeachVolleyMode;
import br.com.garbetia.baixarpouinfinito.game.beachvolley.BeachVolleyOptions;
import br.com.garbetia.baixarpouinfinito.game.beachvolley.BeachVolleyView;
import br.com.garbetia.baixarpouinfinito.game.board.BaseMultiplayerGame;
import br.com.garbetia.baixarpouinfinito.game.cliffdash.CliffDashView;
import br.com.garbetia.baixarpouinfinito.game.cliffjump.CliffJumpScene;
import br.com.garbetia.baixarpouinfinito.game.cliffjump.CliffJumpView;
import br.com.garbetia.baixarpouinfinito.game.cloudpass.CloudPassView;
import br.com.garbetia.baixarpouinfinito.game.colormatch.ColorMatchView;
import br.com.garbetia.baixarpouinfinito.game.colortap.ColorTapView;
import br.com.garbetia.baixarpouinfinito.game.connect.ConnectView;
import br.com.garbetia.baixarpouinfinito.game.connect2.Connect2View;
import br.com.garbetia.baixarpouinfinito.game.findpou.FindPouView;
import br.com.garbetia.baixarpouinfinito.game.fooddrop.FoodDropView;
import br.com.garbetia.baixarpouinfinito.game.foodswap.FoodSwapView;
import br.com.garbetia.baixarpouinfinito.game.fourpous.FourPousGame;
import br.com.garbetia.baixarpouinfinito.game.freefall.FreeFallView;
import br.com.garbetia.baixarpouinfinito.game.hilldrive.HillDriveScene;
import br.com.garbetia.baixarpouinfinito.game.hilldrive.HillDriveView;
import br.com.garbetia.baixarpouinfinito.game.hoops.HoopsView;
import br.com.garbetia.baixarpouinfinito.game.jetpou.JetPouView;
import br.com.garbetia.baixarpouinfinito.game.matchtap.MatchTapView;
import br.com.garbetia.baixarpouinfinito.game.memory.MemoryView;
import br.com.garbetia.baixarpouinfinito.game.petwalk.PetWalkGame;
import br.com.garbetia.baixarpouinfinito.game.petwalk.PetWalkView;
import br.com.garbetia.baixarpouinfinito.game.poupopper.PouPopperView;
import br.com.garbetia.baixarpouinfinito.game.pousounds.PouSoundsView;
import br.com.garbetia.baixarpouinfinito.game.pouwords.PouWordsView;
import br.com.garbetia.baixarpouinfinito.game.sadtap.SadTapView;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game.skyhop.SkyHopGame;
import br.com.garbetia.baixarpouinfinito.game.skyhop.SkyHopGameView;
import br.com.garbetia.baixarpouinfinito.game.skyjump.SkyJumpView;
import br.com.garbetia.baixarpouinfinito.game.starpopper.StarPopperView;
import br.com.garbetia.baixarpouinfinito.game.sudoku.SudokuGame;
import br.com.garbetia.baixarpouinfinito.game.sudoku.SudokuStatusView;
import br.com.garbetia.baixarpouinfinito.game.sudoku.SudokuView;
import br.com.garbetia.baixarpouinfinito.game.tumble.TumbleView;
import br.com.garbetia.baixarpouinfinito.game.waterhop.WaterHopGame;
import br.com.garbetia.baixarpouinfinito.game.waterhop.WaterHopGameView;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class GameInfo extends Tile {
	/**
	 * Passes a null first argument and the rank to Tile; the rank is all that tells one game from
	 * another in every method below.
	 */
	public GameInfo(int rank) {
		super(null, rank);
	}
	
	@Override
	public int getType() {
		// Returns the same constant for every game, whatever its rank.
		return 9;
	}
	
	public int getTargetScore() {
		// Ranks 8, 9, 28 and 31, and any unknown rank, get 0. For example, rank 13 returns 1500,
		// and ranks 1, 2, 3 and 27 share 50.
		switch (getRank()) {
		case 1:
		case 2:
		case 3:
		case 27:
			return 50;
		case 4:
			return 150;
		case 5:
			return 25;
		case 6:
			return 10;
		case 7:
			return 500;
		case 10:
			return 10;
		case 11:
			return 500;
		case 12:
			return 75;
		case 13:
			return 1500;
		case 14:
			return 20;
		case 15:
			return 10;
		case 16:
			return 100;
		case 17:
			return 200;
		case 18:
			return 10;
		case 19:
			return 100;
		case 20:
			return 100;
		case 21:
			return 75;
		case 22:
			return 200;
		case 23:
			return 20;
		case 24:
			return 100;
		case 25:
			return 30;
		case 26:
			return 40;
		case 29:
			return 600;
		case 30:
			return 25;
		case 32:
			return 200;
		default:
			return 0;
		}
	}
	
	@Override
	public int getPrice(LockableItem buyer) {
		// Every game costs 1 and, in getBonus, gives 0, whatever buyer is passed in.
		return 1;
	}
	
	@Override
	public int getBonus(LockableItem buyer) {
		return 0;
	}
	
	public boolean allowsSkip() {
		// False only for ranks 8, 9, 28 and 31, the same four that get a target score of 0 and a
		// code of 0.
		switch (getRank()) {
		case 8:
		case 9:
		case 28:
		case 31:
			return false;
		default:
			return true;
		}
	}
	
	public boolean showsScore() {
		// GameTapListener sends non-multiplayer ranks where this is true to the app's game state
		// screen. Of the false ranks, 8 and 9 are multiplayer, and 15 and 18 go through launch.
		switch (getRank()) {
		case 8:
		case 9:
		case 15:
		case 18:
			return false;
		default:
			return true;
		}
	}
	
	public int getDifficulty() {
		return 1;
	}
	
	public GameState createState(GameProgress gameProgress) {
		// Ranks 28 and 31 get their own GameState subclasses; all others share the base class,
		// whose createItems adds a TerrainProgress only for rank 21.
		switch (getRank()) {
		case 28:
			return new SudokuGame(this, gameProgress);
		case 31:
			return new BeachVolleyOptions(this, gameProgress);
		default:
			return new GameState(this, gameProgress);
		}
	}
	
	public Dialog2 createController(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, AppView parentView, GameState gameState, GameResult gameController) {
		// Ranks 17 and 22 share one scene class even though createView gives them different views.
		// Every unlisted rank, including 15 and 18 opened by launch and the callbacks, gets the
		// game over dialog.
		switch (getRank()) {
		case 17:
		case 22:
			return new CliffJumpScene(app, config, parentView, gameState, gameController);
		case 21:
			return new HillDriveScene(app, config, parentView, gameState, gameController);
		case 28:
			return new SudokuStatusView(app, config, parentView, gameState, gameController);
		case 31:
			return new BeachVolleyGame(app, config, parentView, gameState, gameController);
		default:
			return new GameOverDialog(app, config, parentView, gameState, gameController);
		}
	}
	
	public Dialog2 createScreen(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, AppView parentView, GameState gameState, GameResult gameController) {
		// Gives the same result as createController for every rank.
		return createController(app, config, parentView, gameState, gameController);
	}
	
	/**
	 * The game's id is its rank; the server and the multiplayer messages ("gI") name games by it.
	 */
	public int getGameId() {
		return getRank();
	}
	
	/**
	 * Version of the match format that online matches are saved in. It is sent with every match
	 * request so the server can keep games of other formats apart; every game is at version 1.
	 */
	public int getVersion() {
		return 1;
	}
	
	public GameView createView(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
		// Returns null for ranks 8, 9, 15 and 18 and for unknown ranks, so the multiplayer and
		// launch-driven games have no view from here.
		switch (getRank()) {
		case 1:
			return new FoodDropView(app, config, gameState);
		case 2:
			return new SkyJumpView(app, config, gameState);
		case 3:
			return new FreeFallView(app, config, gameState);
		case 4:
			return new ColorMatchView(app, config, gameState);
		case 5:
			return new SadTapView(app, config, gameState);
		case 6:
			return new PouSoundsView(app, config, gameState);
		case 7:
			return new PouPopperView(app, config, gameState);
		case 10:
			return new FindPouView(app, config, gameState);
		case 11:
			return new MatchTapView(app, config, gameState);
		case 12:
			return new ColorTapView(app, config, gameState);
		case 13:
			return new MemoryView(app, config, gameState);
		case 14:
			return new ConnectView(app, config, gameState);
		case 16:
			return new CloudPassView(app, config, gameState);
		case 17:
			return new CliffJumpView(app, config, gameState);
		case 19:
			return new WaterHopGameView(app, config, gameState);	
		case 20:
			return new SkyHopGameView(app, config, gameState);
		case 21:
			return new HillDriveView(app, config, gameState);
		case 22:
			return new CliffDashView(app, config, gameState);
		case 23:
			return new PouWordsView(app, config, gameState);
		case 24:
			return new PetWalkView(app, config, gameState);
		case 25:
			return new JetPouView(app, config, gameState);
		case 26:
			return new HoopsView(app, config, gameState);	
		case 27:
			return new TumbleView(app, config, gameState);	
		case 28:
			return new SudokuView(app, config, gameState);
		case 29:
			return new StarPopperView(app, config, gameState);
		case 30:
			return new FoodSwapView(app, config, gameState);
		case 31:
			return new BeachVolleyView(app, config, gameState);
		case 32:
			return new Connect2View(app, config, gameState);
		default:
			return null;
		}
	}
	
	public boolean hasSpecialMode() {
		// Ten ranks return true. GameTapListener reads this only for multiplayer games, where true
		// opens the controller at once instead of going through the section step.
		switch (getRank()) {
		case 16:
		case 17:
		case 19:
		case 20:
		case 21:
		case 22:
		case 24:
		case 25:
		case 26:
		case 31:
			return true;
		default:
			return false;
		}
	}
	
	public boolean isMultiplayer() {
		// Ranks 8 and 9, the same two for which createMinigame builds a game. GameTapListener
		// checks this before showsScore, so these ranks never reach the score route.
		switch (getRank()) {
		case 8:
		case 9:
			return true;
		default:
			return false;
		}
	}
	
	public boolean hasTimer() {
		// False for the nine listed ranks; every other rank, unknown ones included, reports a
		// timer.
		switch (getRank()) {
		case 4:
		case 5:
		case 11:
		case 12:
		case 13:
		case 14:
		case 23:
		case 30:
		case 32:
			return false;
		default:
			return true;
		}
	}
	
	public boolean isHopGame() {
		// These are exactly the ranks for which createHelper returns a helper, so true here means
		// createHelper gives a non-null result.
		switch (getRank()) {
		case 19:
		case 20:
		case 24:
		case 31:
			return true;
		default:
			return false;
		}
	}
	
	public boolean isRunnerGame() {
		// Ranks 2, 3 and 27, which also share a target score of 50 with rank 1.
		switch (getRank()) {
		case 2:
		case 3:
		case 27:
			return true;
		default:
			return false;
		}
	}
	
	public BaseGame createHelper(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
		// Non-null only for the four ranks isHopGame reports, so adding a hop game means adding a
		// case in both switches.
		switch (getRank()) {
		case 19:
			return new WaterHopGame(app, config, gameState);
		case 20:
			return new SkyHopGame(app, config, gameState);
		case 24:
			return new PetWalkGame(app, config, gameState);
		case 31:
			return new BeachVolleyMode(app, config, gameState);
		default:
			return null;
		}
	}
	
	public Dialog2 createMinigame(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, AppView parentView, Dialog2 parentScreen, Score score) {
		// Rank 8 builds a generic multiplayer board from its title and fixed numeric arguments,
		// and rank 9 has its own class; every other rank returns null.
		switch (getRank()) {
		case 8:
			return new BaseMultiplayerGame(app, config, parentView, parentScreen, "Tic Tac Pou", 3, 3, 3, 20, score);
		case 9:
			return new FourPousGame(app, config, parentView, parentScreen, score);
		default:
			return null;
		}		
	}
	
	public boolean isPaid() {
		// No game is marked paid, whatever its rank.
		return false;
	}
	
	public String getTitle() {
		// The title is also the icon file name used by getIcon2, so changing a title changes which
		// image is loaded. Unknown ranks get an empty string.
		switch (getRank()) {
		case 1:
			return "Food Drop";
		case 2:
			return "Sky Jump";
		case 3:
			return "Free Fall";
		case 4:
			return "Color Match";
		case 5:
			return "Sad Tap";
		case 6:
			return "Pou Sounds";
		case 7:
			return "Pou Popper";
		case 8:
			return "Tic Tac Pou";
		case 9:
			return "Four Pous";
		case 10:
			return "Find Pou";
		case 11:
			return "Match Tap";
		case 12:
			return "Color Tap";
		case 13:
			return "Memory";
		case 14:
			return "Connect";
		case 15:
			return "Goal";
		case 16:
			return "Cloud Pass";
		case 17:
			return "Cliff Jump";
		case 18:
			return "Pool";
		case 19:
			return "Water Hop";	
		case 20:
			return "Sky Hop";
		case 21:
			return "Hill Drive";
		case 22:
			return "Cliff Dash";
		case 23:
			return "Pou Words";
		case 24:
			return "Pet Walk";
		case 25:
			return "Jet Pou";
		case 26:
			return "Hoops";	
		case 27:
			return "Tumble";	
		case 28:
			return "Sudoku";
		case 29:
			return "Star Popper";
		case 30:
			return "Food Swap";
		case 31:
			return "Beach Volley";
		case 32:
			return "Connect 2";	
		default:
			return "";
		}
	}
	
	public int getMusicRes() {
		// Ranks 6, 8, 9, 15 and 18 have no case and get 0. Several games share one track; for
		// example, 3, 16 and 27 all get the fall music.
		switch (getRank()) {
		case 1:
			return R.raw.music_food;
		case 2:
			return R.raw.music_jump;
		case 3:
		case 16:
		case 27:
			return R.raw.music_fall;
		case 4:
		case 5:
			return R.raw.music_match;
		case 7:
		case 26:
		case 29:
			return R.raw.music_popper;
		case 10:
		case 13:
			return R.raw.music_guess;
		case 11:
		case 12:
			return R.raw.music_jolly;
		case 14:
		case 17:
		case 22:
		case 25:
			return R.raw.music_morning;
		case 19:
		case 20:
			return R.raw.music_hop;
		case 21:
		case 24:
			return R.raw.music_hills;			
		case 23:
		case 28:
		case 32:
			return R.raw.music_soft;
		case 30:
			return R.raw.music_swap;
		case 31:
			return R.raw.music_country;
		default:
			return 0;
		}
	}
	
	public int getCode() {
		// Codes rise in steps of 10 from 510 but follow no formula from the rank. Ranks 3 and 4
		// give 540 and 530, rank 10 gives 580 after the gap at 8 and 9, and rank 29 gives 760.
		// Ranks 8, 9, 28 and 31 get 0.
		switch (getRank()) {
		case 1:
			return 510;
		case 2:
			return 520;
		case 3:
			return 540;
		case 4:
			return 530;
		case 5:
			return 550;
		case 6:
			return 560;
		case 7:
			return 570;
		case 10:
			return 580;
		case 11:
			return 590;
		case 12:
			return 600;
		case 13:
			return 610;
		case 14:
			return 620;
		case 15:
			return 630;
		case 16:
			return 640;
		case 17:
			return 650;
		case 18:
			return 660;
		case 19:
			return 670;	
		case 20:
			return 680;
		case 21:
			return 690;
		case 22:
			return 700;
		case 23:
			return 710;
		case 24:
			return 720;
		case 25:
			return 730;	
		case 26:
			return 740;	
		case 27:
			return 750;	
		case 29:
			return 760;	
		case 30:
			return 770;
		case 32:
			return 780;
		default:
			return 0;
		}
	}
	
	public Bitmap getIcon2() {
		// Rank 13, for example, loads icons/games/Memory.png.
		return Utils.loadImage("icons/games/" + getTitle() + ".png");
	}

	public void launch(App app, br.com.garbetia.baixarpouinfinito.config.GameState defaultState, GameState gameState) {
		// Only ranks 15 and 18 act here. GameTapListener calls this only for ranks that are
		// neither multiplayer nor score-showing, which are exactly those two.
		switch (getRank()) {
		case 15:
			// When the outside view is already showing, its section is switched in place and the
			// controller is opened at once.
			if (app.currentView instanceof OutsideView) {
				((OutsideView) app.currentView).setSection(4, 1);
				app.currentView.setScreen(createController(app, defaultState, app.currentView, gameState, null));
			} else {
				// Otherwise the app is asked to move to the subsection first and runs the callback
				// afterwards. The callback opens the same controller on whatever view is current
				// by then.
				app.sendSubsectionCallbackState(4, 1, defaultState, new LaunchCallback(this, app, defaultState, gameState));
			}				
			break;
		case 18:
			if (app.currentView instanceof OutsideView) {
				((OutsideView) app.currentView).setSection(4, 2);
				app.currentView.setScreen(createController(app, defaultState, app.currentView, gameState, null));
			} else {
				// Same as rank 15 but with the other subsection and ViewCallback, whose run does
				// the same thing as LaunchCallback's.
				app.sendSubsectionCallbackState(4, 2, defaultState, new ViewCallback(this, app, defaultState, gameState));
			}				
			break;
		default:
			// Every other rank is a no-op.
			break;
		}	
	}
}
