/*
 * Defines an achievement that is met when state.stats.getCleanCount() reaches the quota, and
 * reports that count as a ratio of the quota. Type 201 uses the first-time wording and carries a
 * tutorial text. No reward is applied.
 */
package br.com.garbetia.baixarpouinfinito.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class CleanGoal extends Achievement {

   /**
    * The total clean count needed, read through getValue each time.
    */
   private EncodedCounter quota;
   
   public CleanGoal (int type, int percentage, int level) {
      super(type, 200, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      return (state.stats.getCleanCount() >= quota.getValue());
   }
   
   @Override
   public String getExtraText () {
      String text = null;
      switch (type) {
      case 201:
         // This text is looked up by resource name, whereas the other texts here are looked up by
         // id.
         text = App.getStringByName("tutorial_2");
         break;
      }
      return text;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
   }

   @Override
   public String getDescription () {
      // Type 201 skips the '#' replacement because its first-time string has no count.
      boolean singular = (type == 201);
      String text = App.getStringById(
               singular ? R.string.clean_1st_time : R.string.clean_N_times );
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      // This ratio is not capped, so 6 cleanings against quota 4 give 1.5.
      return (state.stats.getCleanCount() / (float)quota.getValue() );
   }

}
