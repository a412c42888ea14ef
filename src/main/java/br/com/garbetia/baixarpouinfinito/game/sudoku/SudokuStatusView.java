/*
 * Result dialog for Sudoku that shows the finishing time and best time, and lets the player cycle
 * the difficulty with a board button. If this run is faster than the stored time for its
 * difficulty, or no time is stored yet, the constructor saves the run's time as the new best and
 * marks the state as modified. startValue remembers the difficulty that was played. While
 * currentValue still matches it, draw shows this run's time; otherwise it shows only the stored
 * best for the chosen difficulty. layoutShareButtons refreshes the best-time text after each
 * difficulty change.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameOverDialog;
import br.com.garbetia.baixarpouinfinito.game.GameResult;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class SudokuStatusView extends GameOverDialog {
   private Button2 boardButton;
   private TextLabel timeLabel;
   private TextLabel newBestLabel2;
   private TextLabel bestLabel;
   /**
    * Difficulty value at the time of the result; set only when there is a result.
    */
   private int startValue;
   private int bestValue;
   /**
    * Difficulty currently chosen on the board button; starts at the played difficulty.
    */
   private int currentValue;
   private boolean newBest;
   private SudokuGame model;

   public SudokuStatusView(App app, GameState state, AppView view, br.com.garbetia.baixarpouinfinito.game2.GameState info, GameResult result) {
      super(app, state, view, info, result);
      this.model = (SudokuGame)info;
      this.currentValue = this.model.difficulty.getValue();
      this.boardButton = new Button2(this.model.getDifficultyName(), 27, -11602433, app.typeface, this.getPlayButtonY());
      float labelWidth = 230.0F * this.scale;
      if(this.hasResult) {
         this.startValue = this.currentValue;
         // The result score is treated as a duration and formatted by Utils.formatDuration.
         this.bestValue = result.score;
         this.timeLabel = new TextLabel(Utils.formatDuration(this.bestValue), 45.0F, -1, 6.0F, -16777216, app.typeface, labelWidth);
         this.timeLabel.setAlign(Paint.Align.CENTER);
         int bestTime = this.model.getCountForDifficulty();
         // A stored time of 0 means none yet, so the first finish is always saved; lower times are
         // better.
         if(bestTime == 0 || this.bestValue < bestTime) {
            this.model.setCountForDifficulty(this.bestValue);
            state.modified = true;
         }

         // The new-best banner needs an earlier positive time, so a first finish is saved without
         // it. Example: stored 300 and run 250 shows the banner and stores 250.
         if(bestTime > 0 && this.bestValue < bestTime) {
            this.newBest = true;
            this.newBestLabel2 = new TextLabel(App.getStringById(R.string.new_best_time), 30.0F, -12387537, 5.0F, -16777216, app.typeface, labelWidth);
            this.newBestLabel2.setAlign(Paint.Align.CENTER);
         }
      }

      this.bestLabel = new TextLabel("", 30.0F, -1, 6.0F, -16777216, app.typeface, labelWidth);
      this.bestLabel.setAlign(Paint.Align.CENTER);
      this.layoutShareButtons();
   }

   private void layoutShareButtons() {
      int bestTime = this.model.getCountForDifficulty();
      if(this.hasResult && this.currentValue == this.startValue) {
         String text;
         // After a record the stored best equals this run's time, so the text is left empty rather
         // than repeating it.
         if(bestTime != this.bestValue) {
            text = App.getStringById(R.string.best) + ": " + Utils.formatDuration(bestTime);
         } else {
            text = "";
         }

         this.bestLabel.setText(text);
      } else {
         String text;
         // Other difficulties show their stored best only once one exists.
         if(bestTime > 0) {
            text = App.getStringById(R.string.best) + ": " + Utils.formatDuration(bestTime);
         } else {
            text = "";
         }

         this.bestLabel.setText(text);
      }

   }

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      this.boardButton.draw(canvas);
      // The run's time and banner appear only for the played difficulty; the banner takes the best
      // line's place.
      if(this.hasResult && this.currentValue == this.startValue) {
         this.timeLabel.draw(canvas);
         if(this.newBest) {
            this.newBestLabel2.draw(canvas);
         } else {
            this.bestLabel.draw(canvas);
         }
      } else {
         this.bestLabel.draw(canvas);
      }

   }

   @Override
   public boolean onTouch(float x, float y) {
      // The board button is checked only when the base dialog did not handle the tap; each press
      // advances the difficulty and rebuilds the best-time text.
      if(!super.onTouch(x, y) && this.boardButton.contains(x, y)) {
         this.app.musicPlayer.play(SoundIds.CLICK);
         this.currentValue = this.model.nextDifficulty();
         this.boardButton.setText(this.model.getDifficultyName());
         this.layoutShareButtons();
      }

      // Always reports the touch as unhandled.
      return false;
   }

   @Override
   protected float getPlayButtonY() {
      return 210.0F * this.scale;
   }

   @Override
   public void layout() {
      super.layout();
      float height = this.bottom - this.top;
      float factor;
      // Labels sit a little higher, at 55% instead of 58% of the dialog height, when ads are
      // ready.
      if(this.app.isGoogleAdsReady()) {
         factor = 0.55F;
      } else {
         factor = 0.58F;
      }

      float labelY = this.top + factor * height;
      if(this.hasResult) {
         this.timeLabel.setPosition(this.centerX, labelY);
         if(this.newBest) {
            this.newBestLabel2.setPosition(this.centerX, this.timeLabel.y + 35.0F * this.scale);
         }
      }

      this.bestLabel.setPosition(this.centerX, labelY + 50.0F * this.scale);
      if(this.coinReward > 0) {
         // The coin icon ends 10 scaled units left of centre at 34% of the height, and its text is
         // placed at the centre beside it.
         this.coinRewardIcon.setPosition(this.centerX - this.coinRewardIcon.width - 10.0F * this.scale, this.top + height * 0.34F);
         this.coinRewardText.setPosition(this.centerX, this.coinRewardIcon.y + this.coinRewardIcon.height - 5.0F * this.scale);
      }

      this.playButton.setX(this.right - this.padding - this.playButton.width);
      // Play and board buttons share a row: play is aligned to the right padding, the board button
      // to the left, centred vertically on the play button.
      this.boardButton.setPosition(this.padding, this.playButton.getCenterY() - this.boardButton.height / 2.0F);
   }
}
