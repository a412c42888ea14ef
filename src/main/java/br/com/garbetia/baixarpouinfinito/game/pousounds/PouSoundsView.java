/*
 * Runs a memory game with four colored buttons: tick plays back a growing random sequence of
 * notes, then handleTap checks the player's taps against it. roundReady picks the phase. While it
 * is true, tick flashes one stored note every stepDelay, then appends and flashes a new note and
 * clears roundReady. While it is false, handleTap compares each tap with the entry of sequence at
 * sequenceIndex. A full correct repeat scores, shortens stepDelay and returns to playback, while a
 * wrong tap ends the game. relayout sets the band bounds that both button placement and tap hit
 * testing use, and resetGame creates sequence and the starting timing.
 */
package br.com.garbetia.baixarpouinfinito.game.pousounds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.ui.paint.tint.TintColor;
import br.com.garbetia.baixarpouinfinito.ui.paint.tint.TintLayer;

import java.util.ArrayList;
import java.util.Timer;

public class PouSoundsView extends GameView {

   // Pou sounds game

   Avatar[] buttons;
   /**
    * Subtracted from the pressed button's y in flashButton to get the offset the other buttons
    * move to.
    */
   private float labelOffset; // measured from the first button at scale 0.7

   private float bandTop; // Y coordinate of top of playable area
   private float bandCenter; // Y coordinate to divide buttons
   private float bandBottom; // Y coordinate of bottom of playable area

   private Paint backgroundPaint6;

   private String roundLabel; // localized 'round' text

   /**
    * Button indices 0-3 in play order; within one game it only grows, one entry per round, and
    * resetGame replaces it.
    */
   private ArrayList<Integer> sequence;

   /**
    * Round number, set to 1 by resetGame; its value before increment is the points paid for
    * finishing that round.
    */
   private EncodedCounter scoreCounter2;
   /**
    * During playback, the next stored note to flash; during input, the next note the player must
    * tap; each phase switch sets it back to 0.
    */
   private int sequenceIndex;
   private boolean roundReady;
   /**
    * Time that tick's et_ must pass before the next note flashes; each flash moves it stepDelay
    * ahead.
    */
   private double nextPlayTime;
   /**
    * Gap between flashed notes; after each completed round it shrinks by delayDecrement while
    * still above minStepDelay.
    */
   private double stepDelay;
   private double minStepDelay;
   private double delayDecrement;

   public PouSoundsView(App app_, GameState gameState_, br.com.garbetia.baixarpouinfinito.game2.GameState state_) {
      super(app_, gameState_, state_);
      // The display settings below go to the object returned by copy(), and only the four buttons
      // are built with it.
      GameState gameState = gameState_.copy();

      gameState.speed = 80;
      gameState.showLabels = false;
      gameState.showShadow = false;
      gameState.showBorder = false;
      gameState.showGlow = false;
      gameState.showIcons = false;
      gameState.showBackground = true;

      buttons = new Avatar[4];
      // Index order matches the quadrants used by relayout and handleTap: 0 top-left, 1 top-right,
      // 2 bottom-left, 3 bottom-right.
      for (int c = 0; c < 4; c++) {
         Avatar button = new Avatar(app_, gameState);
         button.setScale(0.7f);
         int color = 0xff000000;
         switch (c) {
         case 0:
            color = 0xffff3e3e; // red
            break;
         case 1:
            color = 0xff3eff47; // green
            break;
         case 2:
            color = 0xff3eabff; // blue
            break;
         case 3:
            color = 0xfffff43e; // yellow
            break;
         }
         button.setTint(new TintLayer(new TintColor(0x00000000, color), null));
         buttons[c] = button;
      }

      // Measure label offset
      labelOffset = buttons[0].measure(0.7f);

      backgroundPaint6 = new Paint();
      backgroundPaint6.setColor(0xffccffff);

      roundLabel = App.getStringById(R.string.game_round);
      scoreCounter2 = new EncodedCounter();
   }

   // Plays the button's sound and highlights it, moving the other buttons
   private void flashButton(int button_) {
      int sound = SoundIds.NOTE_RED;
      switch (button_) {
      case 1:
         sound = SoundIds.NOTE_GREEN;
         break;
      case 2:
         sound = SoundIds.NOTE_BLUE;
         break;
      case 3:
         sound = SoundIds.NOTE_YELLOW;
         break;
      }

      app.musicPlayer.play(sound);

      Avatar button = buttons[button_];
      // Every button, the pressed one included, gets the same offset toward the pressed button,
      // then the pressed one is set back to 0,0. The timer tasks, finishGame and resetGame clear
      // these offsets again.
      button.body.setScale(0.8f);
      float tx = button.x;
      float ty = button.y - labelOffset;
      for (int c = 0; c < 4; c++) {
         Avatar b = buttons[c];
         b.setOffset(tx, ty);
      }
      button.setOffset(0, 0);
   }

   @Override
   protected void relayout() {
      super.relayout();

      // Example with scale 1 and screenHeight 600: bandCenter = 150 + 225 = 375, so bandBottom
      // would be 605. The clamp then gives bandBottom 600, bandCenter 370 and bandTop 140.
      float bandHeight = 230 * scale; // height of each half of the band
      // Vertical center of band is halfway between 150 scaled pixels from the
      // top and the bottom of the screen
      bandCenter = 150 * scale + (screenHeight - 150 * scale) / 2;
      bandTop = bandCenter - bandHeight;
      bandBottom = bandCenter + bandHeight;
      if (bandBottom > screenHeight) {
         bandBottom = screenHeight;
         bandCenter = bandBottom - bandHeight;
         bandTop = bandCenter - bandHeight;
      }

      // Each button sits at the center of its quadrant: a quarter of the way across (centerX / 2)
      // and half a bandHeight below bandTop, with the others offset by centerX and bandHeight.
      buttons[0].setPosition(centerX / 2, bandTop + bandHeight / 2);
      buttons[1].setPosition(buttons[0].x + centerX, buttons[0].y);
      buttons[2].setPosition(buttons[0].x, bandHeight + buttons[0].y);
      buttons[3].setPosition(buttons[1].x, buttons[2].y);
   }

   @Override
   public void updateFrame(double et_) {
      super.updateFrame(et_);

      for (int c = 0; c < 4; c++) {
         buttons[c].update(et_);
      }
   }

   @Override
   public void drawScene(Canvas canvas_, float panelOffset_) {
      canvas_.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint6);

      for (int c = 0; c < 4; c++) {
         Avatar b = buttons[c];
         b.draw(canvas_);
      }
      super.drawScene(canvas_, panelOffset_);
   }

   @Override
   public void handleSensor(SensorEvent event_) {
      // Ignore tilt
   }

   @Override
   protected void finishGame(boolean win_, String message_) {
      super.finishGame(win_, message_);

      for (int c = 0; c < 4; c++) {
         Avatar b = buttons[c];
         b.setOffset(0, 0);
      }
   }

   @Override
   public void tick(double et_) {
      // Playback phase only; during input, tick does nothing and handleTap drives the game.
      if (roundReady) {
         if (et_ > nextPlayTime) {
            nextPlayTime = et_ + stepDelay;

            // All stored notes have been replayed (immediately on the first round, when sequence
            // is empty), so one new note from 0-3 ends the playback.
            if (sequenceIndex == sequence.size()) {
               // Add a new random note
               int button = (int) (Math.random() * 4);
               sequence.add(button);
               flashButton(button);

               // Hands control to handleTap from the first note, and has SoundResetTask clear the
               // button offsets 700 ms later on the Timer's thread.
               roundReady = false;
               sequenceIndex = 0;
               Timer timer = new Timer();
               timer.schedule(new SoundResetTask(this), 700);
            } else {
               // Play next one
               int button = sequence.get(sequenceIndex);
               flashButton(button);
               sequenceIndex++;
            }
         }
      }
   }

   @Override
   public boolean handleTap(float x_, float y_) {
      if (super.handleTap(x_, y_)) {
         // Handled by the base view
         return true;
      }

      if (screen != null) {
         // Ignore taps while an overlay screen is shown
         return true;
      }

      // Only the input phase inside the band counts; any other tap is still reported as handled by
      // the final return.
      if (!roundReady && y_ > bandTop && y_ < bandBottom) {
         // Determine which quadrant was tapped
         int button = 0;
         // A tap exactly on bandCenter counts as top-left on the left half and as bottom-right on
         // the right half.
         if (x_ < centerX) {
            if (y_ > bandCenter) {
               button = 2; // bottom-left
            } else {
               button = 0; // top-left
            }
         } else {
            if (y_ < bandCenter) {
               button = 1; // top-right
            } else {
               button = 3; // bottom-right
            }
         }

         // The note expected at this position of the sequence, compared with the quadrant just
         // tapped.
         int buttonPressed = sequence.get(sequenceIndex);
         if (buttonPressed != button) {
            // Wrong button pressed, game over
            finishGame(false, app.getResources().getString(R.string.game_wrong_pou));
         } else {
            // Correct button pressed
            flashButton(button);
            sequenceIndex++;
            if (sequenceIndex == sequence.size()) {
               // Pressed the last button, bump the level
               int points = scoreCounter2.getValue();
               addPoints(points);

               // Spawn 1 coin
               spawnCoin(buttons[button].x, buttons[button].y);
               app.musicPlayer.play(SoundIds.COIN);

               // Round complete
               app.musicPlayer.play(SoundIds.ROUND_COMPLETE);
               scoreCounter.add(1);
               scoreCounter2.increment();
               scoreLabel.setText(roundLabel + " " + scoreCounter2.getValue());

               roundReady = true;
               sequenceIndex = 0;
               // Playback of the longer sequence starts 2.0 after the current elapsedTime.
               nextPlayTime = elapsedTime + 1.5 + 0.5;

               // From 1.0 the delay goes 0.9, 0.8, 0.7, 0.6, then one more step to about 0.5,
               // after which the check fails and the delay stays there.
               if (stepDelay > minStepDelay) {
                  stepDelay -= delayDecrement;
               }

               for (int c = 0; c < 4; c++) {
                  buttons[c].resetAnimation();
               }

               // Clears the offsets that flashButton left on the buttons, 700 ms later on the
               // Timer's thread.
               Timer timer = new Timer();
               timer.schedule(new SoundClearTask(this), 700);
            }
         }
      }
      return true;
   }

   @Override
   protected int getNumUiCoins() {
      return 1;
   }

   @Override
   protected String getUiCoinBitmap() {
      return "coin/coin_sm.png";
   }

   @Override
   protected void resetGame() {
      super.resetGame();

      scoreCounter2.setValue(1);
      scoreLabel.setText(roundLabel + " " + 1);

      sequence = new ArrayList<Integer>();
      sequenceIndex = 0;
      roundReady = true;
      // The first note flashes once tick's et_ passes 1.0, with no prior elapsed-time offset
      // added.
      nextPlayTime = 1.0;
      stepDelay = 1.0; // initial delay between notes
      minStepDelay = 0.55; // shortest delay between notes
      delayDecrement = 0.10;

      for (int c = 0; c < 4; c++) {
         buttons[c].setOffset(0, 0);
      }
   }
}
