/*
 * Shows the end-of-game dialog, or the pre-game dialog with the stored best score when no result
 * is passed. The constructor picks the widgets for each mode, and layout places them as fractions
 * of the dialog height. dismiss applies the result's side effects, such as recording the play,
 * adding coins and syncing. It also fills in the progress trophy. onTouch sends each button to a
 * screen or to an account-gated action built from the small listener classes in this package.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.achievement.AchievementListScreen;
import br.com.garbetia.baixarpouinfinito.game.lobby.PouVsPouScreen;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.MessageDialog;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.network2.menu.Coins;
import br.com.garbetia.baixarpouinfinito.game2.GameInfo;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class GameOverDialog extends Dialog2 {

    // Score result
    protected int score;
    // Coins reward
    protected int coinReward;

    protected GameInfo gameData;
    protected GameState game;

    protected TextLabel titleText;
    protected TextLabel newBestLabel;
    protected TextLabel coinRewardText;
    protected WrappedText descriptionText;
    protected WrappedText resultText;

    protected TextLabel scoreLabel;

    protected TextLabel progressText;

    protected Button2 playButton;
    protected Button2 scoresButton;
    protected Button2 shareButton;

    protected Sprite gamesIcon;
    protected Sprite pvpIcon;
    protected Sprite progressIcon;
    protected Sprite homeIcon;
    protected Sprite coinRewardIcon;
    protected Sprite coinIcon;
    protected Sprite videoIcon;
    protected Sprite helpIcon;

    /**
     * hasResult is true only when the constructor got a non-null result, and hasScore comes from
     * gameData.allowsSkip().
     */
    protected boolean hasResult;
    protected boolean hasScore;

    // Touches are ignored until this time
    private long readyTime;

    /**
     * Builds one of two layouts. With a result it shows "game over", the result message, the score
     * with share and scores buttons, and the coin reward. Without one it shows the game title and
     * the stored best score.
     */
    public GameOverDialog(App screen, br.com.garbetia.baixarpouinfinito.config.GameState screen2, AppView view, GameState game, GameResult result) {
        super(screen, screen2, view, null, true);

        this.game = game;
        gameData = game.getGameInfo();
        hasScore = gameData.allowsSkip();

        if (result != null) {
            hasResult = true;

            titleText = new TextLabel(App.getStringById(R.string.game_over), 40, -1, 8, Color.BLACK, screen.typeface, 300 * scale);
            titleText.setAlign(Paint.Align.CENTER);
            // The text colour depends on result.won, and the last argument limits the message to a
            // tenth of the screen height.
            resultText = new WrappedText(result.message, view.screenWidth - 150 * scale, Layout.Alignment.ALIGN_CENTER, 35, result.won ? -8323200 : -32640, 6, Color.BLACK, screen.typeface, view.screenHeight * 0.1f);
            if (result.won == false) {
                helpIcon = new Sprite(Utils.loadImage("icons/help.png"));
            }

            // The video offer is made of two sprites: a coin icon that layout centres on the video
            // icon.
            if (screen.isRewardReady()) {
                videoIcon = new Sprite(Utils.loadImage("icons/video.png"));
                coinIcon = new Sprite(Utils.loadImage("coin/coin_sm.png"));
            }

            // deal with score
            score = result.score;
            // A score is recorded only for games where hasScore is set and the score is positive,
            // and a score of 0 never touches the stored best.
            if (hasScore && score > 0) {
                int bestScore = game.hitScore.get();
                // A new record is written into the game state, and screen2.changed marks that
                // state as modified.
                if (score > bestScore) {
                    game.hitScore.set(score);
                    game.hitStreakRecord.set(218);

                    screen2.changed = true;
                }
                float y0 = 230 * scale;
                scoreLabel = new TextLabel(App.getStringById(R.string.score) + ": " + score, 35, -1, 6, Color.BLACK, screen.typeface, y0);
                scoreLabel.setAlign(Paint.Align.CENTER);

                shareButton = new Button2(App.getStringById(R.string.share), 20, -256, screen.typeface, 100 * scale);
                scoresButton = new Button2(App.getStringById(R.string.scores), 20, -256, screen.typeface, 100 * scale);

                // The "new best" label needs a previous best above 0. Example: best 0 and score 12
                // stores 12 with no label, while best 10 and score 12 stores 12 and shows the
                // label.
                if (bestScore > 0 && score > bestScore) {
                    newBestLabel = new TextLabel(App.getStringById(R.string.new_best_score), 30, -12387537, 5, Color.BLACK, screen.typeface, y0);
                    newBestLabel.setAlign(Paint.Align.CENTER);
                }

                // Send score
                screen.session.leaderboard.submit(this.game, score);
            }

            coinReward = result.coins;
            // Add coins
            if (coinReward > 0) {
                coinRewardText = new TextLabel("+" + coinReward, 30, -1, 6, Color.BLACK, screen.typeface);
                coinRewardIcon = new Sprite(Utils.loadImage("coin/coin.png"));
            }

            // Touches are blocked for one second after a result appears; see onTouch.
            this.readyTime = SystemClock.elapsedRealtime() + 1000;
        } else {
            titleText = new TextLabel(gameData.getTitle(), 40, -1, 8, Color.BLACK, screen.typeface, 300 * scale);
            titleText.setAlign(Paint.Align.CENTER);

            // In this mode newBestLabel holds the stored best number itself, under a "best score:"
            // caption.
            score = game.hitScore.get();
            if (hasScore && score > 0) {
                float y0 = 230 * scale;
                scoreLabel = new TextLabel(App.getStringById(R.string.best_score) + ":", 35, -1, 6, Color.BLACK, screen.typeface, y0);
                scoreLabel.setAlign(Paint.Align.CENTER);
                newBestLabel = new TextLabel(score + "", 40, -1, 6, Color.BLACK, screen.typeface, y0);
                newBestLabel.setAlign(Paint.Align.CENTER);

                shareButton = new Button2(App.getStringById(R.string.share), 20, -256, screen.typeface, 100 * scale);
                scoresButton = new Button2(App.getStringById(R.string.scores), 20, -256, screen.typeface, 100 * scale);
            }
        }

        playButton = new Button2(App.getStringById(hasResult ? R.string.play_again : R.string.play_caps), 30, -16711936, screen.typeface, getPlayButtonY());

        // Game progress
        if (scoreLabel != null) {
            progressIcon = new Sprite(null);
            progressText = new TextLabel("", 20, Color.BLACK, 3, -1, screen.typeface);
            progressText.setAlign(Paint.Align.CENTER);
        }

        // load icons
        if (gameData.isHopGame()) {
            pvpIcon = new Sprite(Utils.loadImage("games/PvP.png"));
        }
        gamesIcon = new Sprite(Utils.loadImage("icons/games.png"));
        // Inside room or outside views the corner icon is a close icon, and onTouch then just
        // clears the screen instead of going home.
        if (view instanceof RoomView || view instanceof OutsideView) {
            homeIcon = new Sprite(Utils.loadImage("dialog/close.png"));
        } else {
            homeIcon = new Sprite(Utils.loadImage("icons/home.png"));
        }
    }

    /**
     * Protected so that subclasses can move the play button.
     */
    protected float getPlayButtonY() {
        return 450 * scale;
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {
    }

    @Override
    public void show() {
    }

    @Override
    public void dismiss() {
        // The close command is sent whenever ads are ready, even on repeated calls, unlike the
        // work inside the dismissed check.
        if (app.isGoogleAdsReady()) {
            app.sendCloseCommand();
        }
        // Guarded by the inherited dismissed flag, so recording the play, adding coins and syncing
        // happen only while it is false.
        if (dismissed == false) {
            if (hasResult) {
                // save result
                screen.achievements.recordPlay(gameData.getCode(), view);
                // award coins
                screen.addCoins(coinReward, view);
                // sync
                app.throttledSync();
            }

            // Add game progress
            if (progressIcon != null) {
                // Picks the first locked achievement in list order, or the last one when all are
                // unlocked. Example: [A unlocked, B locked, C locked] gives B, and an empty list
                // leaves the icon without an image.
                Achievement w = null;
                ArrayList<Achievement> achievements = screen.achievements.forGame(gameData.getCode());
                if (achievements.size() > 0) {
                    for (Achievement achievement : achievements) {
                        if (achievement.unlocked == false) {
                            w = achievement;
                            break;
                        }
                    }
                    if (w == null) {
                        // Just show the last achievement if everything is done
                        w = achievements.get(achievements.size() - 1);
                    }
                }

                if (w != null) {
                    progressIcon.setImage(w.getIcon());
                    // Only a locked achievement is dimmed and shows a percentage. (int)(100 *
                    // 0.374) gives "37%".
                    if (w.unlocked == false) {
                        progressIcon.setAlpha(50);
                        progressText.setText(((int)(100 * w.getProgress(this.screen))) + "%");
                        progressText.setPosition(progressIcon.getCenterX(),
                                progressIcon.y + progressIcon.height * 0.6f);
                    }
                }
            }
        }
        super.dismiss();
    }

    @Override
    public void update(double elapsedTime) {
    }

    /**
     * In the no-result mode descriptionText is created in layout, so layout must run before the
     * first draw.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        gamesIcon.draw(canvas);
        homeIcon.draw(canvas);
        if (helpIcon != null) {
            helpIcon.draw(canvas);
        }
        if (videoIcon != null) {
            videoIcon.draw(canvas);
            coinIcon.draw(canvas);
        }

        titleText.draw(canvas);

        if (hasResult) {
            resultText.draw(canvas);

        } else {
            descriptionText.draw(canvas);
        }

        // The score widgets and the progress trophy are drawn only for a positive score.
        if (score > 0) {
            if (hasScore) {
                scoreLabel.draw(canvas);
                if (newBestLabel != null) {
                    newBestLabel.draw(canvas);
                }
                if (shareButton != null) {
                    shareButton.draw(canvas);
                }
                if (scoresButton != null) {
                    scoresButton.draw(canvas);
                }
            }
            if (progressIcon != null) {
                progressIcon.draw(canvas);
                progressText.draw(canvas);
            }
        }

        if (hasResult && coinReward > 0) {
            coinRewardIcon.draw(canvas);
            coinRewardText.draw(canvas);
        }

        // Offer replay btn
        playButton.draw(canvas);

        if (pvpIcon != null) {
            pvpIcon.draw(canvas);
        }
    }

    @Override
    public void onDrag(float x, float y) {
    }

    @Override
    public boolean onTouch(float x, float y) {
        // if too early, ignore
        if (SystemClock.elapsedRealtime() < this.readyTime) {
            return true;
        }

        if (playButton.isPressed(x, y)) {
            app.musicPlayer.play(SoundIds.CLICK);
            // Energy must be strictly above 30, so exactly 30 opens the too-low dialog instead.
            if (screen.energy > 30) {
                // Multiplayer games go through an account request and then a match load. Score
                // games restart in place, which requires view to be a GameView. Any other game
                // just clears the dialog.
                if (gameData.isMultiplayer()) {
                    queueAction(new ModeSelectListener(this, this));
                } else {
                    if (gameData.showsScore()) {
                        GameView gameView = (GameView) view;
                        gameView.restartGame();
                    } else {
                        view.clearScreen();
                    }
                }
            } else {
                view.setScreen(new StatTooLowDialog(app, screen, view));
            }
            return true;
        }

        if (pvpIcon != null && pvpIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            // The game info builds the helper the PvP screen uses, and this dialog is passed as
            // that screen's parent.
            view.setScreen(new PouVsPouScreen(app, screen, view, this,
                    gameData.createHelper(app, this.screen, this.game)));
            return false;
        }

        if (score > 0 && hasScore) {
            if (shareButton != null && shareButton.isPressed(x, y)) {
                app.musicPlayer.play(SoundIds.CLICK);
                // title
                String title = App.getStringById(R.string.share_game_score_title).replace("#", "" + score).replace("@", gameData.getTitle());
                // message
                String text = App.getStringById(R.string.share_game_score_txt).replace("#", "" + score).replace("@", gameData.getTitle()) + " ^_^ #Pou";
                this.app.shareText(title, text);
                return true;
            }
            // check if scores button was clicked
            if (scoresButton != null && scoresButton.isPressed(x, y)) {
                app.musicPlayer.play(SoundIds.CLICK);
                // The scores screen opens only after the session supplies an account and then
                // loads the scores.
                queueAction(new ScoresListener(this, this));
                return true;
            }
        }

        // check if trophy was clicked
        if (progressIcon != null && progressIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(new AchievementListScreen(app, screen, view, this, gameData.getCode()));
            return true;
        }

        if (helpIcon != null && helpIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(new GameInfoDialog(app, screen, view, this, gameData));
            return true;
        }

        if (videoIcon != null && videoIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(new MessageDialog(app, screen, view, this,
                    App.getStringByName("watch_short_video"),
                    App.getStringByName("N_free_coins").replace("#", "" + Coins.videoRewardAmount()),
                    App.getStringByName("ok") + "!",
                    new VideoRewardAction(this, this)));
            return true;
        }

        if (gamesIcon.isTouched(x, y, false)) {
            app.musicPlayer.play(SoundIds.CLICK);
            view.setScreen(new GameSelectMenu(app, screen, view, this, null));
            return true;
        }

        if (homeIcon.isTouched(x, y, false)) {
            // Exit game
            app.musicPlayer.play(SoundIds.CLICK);
            // Matches the icon choice in the constructor: close inside room or outside views,
            // otherwise switch to the home screen.
            if (view instanceof RoomView || view instanceof OutsideView) {
                view.clearScreen();
            } else {
                app.switchTo(this.screen.getHome(), this.screen, null);
            }
            return true;
        }

        return false;
    }

    /**
     * Wrapping the listener defers the action until the session hands back an account.
     */
    private void queueAction(AccountListener listener) {
        app.session.requestAccount(new ForwardingResultListener(this, listener));
    }

    @Override
    public void fireClose() {
        // The logout command is sent before the inherited close handling runs.
        app.sendLogoutCommand();
        super.fireClose();
    }

    /**
     * Places the share and scores buttons right-aligned, starting four gaps above the score label,
     * with scores stacked under share. The trophy sits at the left edge of the same row. Callers
     * invoke this only when scoreLabel exists.
     */
    private void layoutShareButtons() {
        float y0 = scoreLabel.y - gap * 4;
        if (shareButton != null) {
            shareButton.setPosition(right - padding - shareButton.width, y0);
        }
        if (scoresButton != null) {
            scoresButton.setPosition(right - padding - scoresButton.width, shareButton != null ? y0 + shareButton.height + gap : y0);
        }

        if (progressIcon != null) {
            progressIcon.setPosition(padding, y0);
            // The text stays empty until dismiss has picked a locked achievement, and only then is
            // its position kept under the icon.
            if (progressText.text.equals("") == false) {
                progressText.setPosition(progressIcon.getCenterX(), progressIcon.y
                        + progressIcon.height * 0.6f);
            }
        }
    }

    /**
     * Vertical positions are fractions of the dialog height h, moved up when an ad is ready, so
     * that the lower part stays free.
     */
    @Override
    public void layout() {
        super.layout();

        float w = right - left;
        float h = bottom - top;

        boolean hasAd = app.isGoogleAdsReady();

        titleText.setPosition(centerX, top + gap * 5.5f);
        if (hasResult) {
            resultText.setPosition(padding + 55 * scale, titleText.y + gap * 3.0f);

            if (hasScore && score > 0) {
                // Example with top 100 and h 1000: the score sits at 550 with an ad, otherwise at
                // 580.
                scoreLabel.setPosition(centerX, top + (hasAd ? 0.45f : 0.48f) * h);
                if (newBestLabel != null) {
                    newBestLabel.setPosition(centerX, scoreLabel.y + 35 * scale);
                }
                layoutShareButtons();
            }

            if (coinReward > 0) {
                // The coin row moves down when a "new best" label takes space. The fractions are
                // 0.54 or 0.57 with an ad, and 0.58 or 0.61 without one.
                coinRewardIcon.setPosition(centerX - coinRewardIcon.width - 10 * scale,
                        top + (hasAd ? newBestLabel == null ? 0.54f : 0.57f : newBestLabel == null ? 0.58f : 0.61f) * h);
                coinRewardText.setPosition(centerX, coinRewardIcon.y + coinRewardIcon.height - 5 * scale);
            }
        } else {
            // Rebuilt on every layout from the localized key "game<id>_desc". It is limited to 0.2
            // of the height with an ad or 0.3 without.
            descriptionText = new WrappedText(this.app.getLocalizedName("game" + game.getId() + "_desc"), w - padding * 2, Layout.Alignment.ALIGN_CENTER, 35, -10700, 6, Color.BLACK, app.typeface, (hasAd ? 0.2f : 0.3f) * h);
            descriptionText.setPosition(padding, titleText.y + gap * 2);

            if (hasScore && score > 0) {
                scoreLabel.setPosition(centerX, top + (hasAd ? 0.5f : 0.58f) * h);
                // newBestLabel is always set in this mode whenever the score widgets exist, so it
                // needs no null check here.
                newBestLabel.setPosition(centerX, scoreLabel.y + 50 * scale);
                layoutShareButtons();
            }
        }

        playButton.setPosition(centerX - playButton.width / 2, top + (hasAd ? 0.7f : 0.8f) * h);
        if (pvpIcon != null) {
            // Puts the PvP icon just above the top edge of the play button, 15 * scale in from the
            // right of width w.
            pvpIcon.setPosition(w - 15 * scale - pvpIcon.width, playButton.getTop() - pvpIcon.scaledHeight);
        }

        homeIcon.setPosition(right - padding - homeIcon.width, top + gap);
        gamesIcon.setPosition(padding, homeIcon.y);
        if (helpIcon != null) {
            helpIcon.setPosition(right - padding - helpIcon.width, homeIcon.y + homeIcon.height + gap);
        }
        if (videoIcon != null) {
            videoIcon.setPosition(padding, homeIcon.y + homeIcon.height + gap);
            // The small coin is centred over the video icon so that the two read as one button.
            coinIcon.setCenter(videoIcon.getCenterX(), videoIcon.getCenterY());
        }
    }
}
