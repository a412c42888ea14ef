/*
 * Defines an achievement that is met when the overall eat counter in state.stats reaches the
 * quota, and reports the same comparison as a ratio. Type 101 uses the first-time wording and also
 * carries a tutorial text. Type 104 unlocks an entry in state.items when rewarded.
 */
package br.com.garbetia.baixarpouinfinito.achievements.eating.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class EatTutorialGoal extends Achievement {

   /**
    * The total eat count needed, read through getValue each time.
    */
   private EncodedCounter quota;
   
   public EatTutorialGoal (int type, int percentage, int level) {
      super(type, 100, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      return state.stats.eatCount.getValue() >= quota.getValue();
   }
   
   @Override
   public String getExtraText () {
      String text = null;
      switch (type) {
      case 101:
         // Only type 101 carries tutorial text, and other types return null.
         text = App.getStringById(R.string.tutorial_1);
         break;
      }
      return text;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
      switch (type) {
      case 104:
         // Clears the lock on the entry at index 128 of state.items. Every other type gets no
         // reward.
         state.items.get(128).locked = false;
         break;
      }
   }

   @Override
   public String getDescription () {
      // Type 101 skips the '#' replacement because its first-time string has no count.
      boolean singular = (type == 101);
      String text = App.getStringById(
               singular ? R.string.eat_1st_time : R.string.eat_N_times );
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      // This ratio is not capped, so eatCount 15 against quota 10 yields 1.5.
      return ( state.stats.eatCount.getValue() / (float)quota.getValue() );
   }

}
