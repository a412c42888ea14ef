/*
 * Clears the offset of every button in the view's buttons array; handleTap schedules it 700 ms
 * after a completed round.
 */
package br.com.garbetia.baixarpouinfinito.game.pousounds;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.TimerTask;

// Moves the buttons back to their original position
class SoundClearTask extends TimerTask {
   private final PouSoundsView view;

   SoundClearTask(PouSoundsView view_) {
      view = view_;
   }

   @Override
   public void run() {
      for (int c = 0; c < 4; c++) {
         Avatar b = view.buttons[c];
         b.setOffset(0, 0);
      }
   }
}
