/*
 * Defines an achievement that is met when the primary and secondary energize counters in
 * state.stats together reach the quota. getProgress reports the same sum as a ratio of the quota.
 * Type 401 uses the first-time wording. There is no reward and no extra text.
 */
package br.com.garbetia.baixarpouinfinito.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class EnergizeGoal extends Achievement {

   /**
    * The combined energize count needed, read through getValue each time.
    */
   private EncodedCounter quota;
   
   public EnergizeGoal (int type, int percentage, int level) {
      super(type, 400, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      // Both counters are added first, so 3 primary plus 4 secondary against quota 5 gives 7,
      // which counts as reached.
      return ((state.stats.primaryEnergizeCount.getValue()+state.stats.secondaryEnergizeCount.getValue()) >= quota.getValue());
   }
   
   @Override
   public String getExtraText () {
      return null;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
   }

   @Override
   public String getDescription () {
      // Only type 401 skips the '#' quota replacement.
      boolean singular = (type == 401);
      String text = App.getStringById(
               singular ? R.string.energize_1st_time : R.string.energize_N_times );
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      // The same sum is divided by the quota without a cap, so 7 against quota 5 gives 1.4.
      return ( (state.stats.primaryEnergizeCount.getValue()+state.stats.secondaryEnergizeCount.getValue()) / (float)quota.getValue() );
   }

}
