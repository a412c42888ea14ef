/*
 * Defines an achievement that is met when state.stats.healCount reaches the quota, and reports
 * that count as a ratio of the quota. Type 301 uses the first-time wording. There is no reward and
 * no extra text.
 */
package br.com.garbetia.baixarpouinfinito.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class HealGoal extends Achievement {

   /**
    * The total heal count needed, read through getValue each time.
    */
   private EncodedCounter quota;
   
   public HealGoal (int type, int percentage, int level) {
      super(type, 300, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      return (state.stats.healCount.getValue() >= quota.getValue());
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
      // Only type 301 takes the one-time string, which has no '#' slot for the quota.
      boolean singular = (type == 301);
      String text = App.getStringById(
               singular ? R.string.heal_1st_time : R.string.heal_N_times );
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      // This ratio is not capped, so 2 heals against quota 8 give 0.25, and 10 heals give 1.25.
      return ( state.stats.healCount.getValue() / (float)quota.getValue() );
   }

}
