/*
 * Clears the offset of every button in the view's buttons array; tick schedules it 700 ms after
 * flashing a newly added note.
 */
package br.com.garbetia.baixarpouinfinito.game.pousounds;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.util.TimerTask;

// Moves the buttons back to their original position
class SoundResetTask extends TimerTask {
   private final PouSoundsView view;

   SoundResetTask(PouSoundsView view_) {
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
