/*
 * Defines an achievement that is met when state.stats.getWateredFlowersCount() reaches the quota,
 * and reports that count as a ratio of the quota. Types 802 through 806 each unlock a block of
 * three entries in state.flowers. getExtraText announces a flower unlock for exactly those types,
 * so the two switches must cover the same cases.
 */
package br.com.garbetia.baixarpouinfinito.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class WaterFlowersGoal extends Achievement {

   /**
    * The total watering count needed, read through getValue each time.
    */
   private EncodedCounter quota;
   
   public WaterFlowersGoal (int type, int percentage, int level) {
      super(type, 800, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      return (state.stats.getWateredFlowersCount() >= quota.getValue());
   }
   
   @Override
   public String getExtraText () {
      String text = null;
      switch (type) {
      // These five types share one unlock notice, while type 801 and any others return null.
      case 802:
      case 803:
      case 804:
      case 805:
      case 806:
         text = App.getStringById(R.string.unlocked) + ": "
               + App.getStringById(R.string.flowers) + " !";
         break;
      }
      return text;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
      switch (type) {
      // Each case unlocks three consecutive indices, with the first at 3*(type-802)+2. For
      // example, type 805 gives 3*3+2 = 11, which unlocks 11, 12 and 13.
      case 802:
         state.flowers.get(2).locked = false;
         state.flowers.get(3).locked = false;
         state.flowers.get(4).locked = false;
         break;
      case 803:
         state.flowers.get(5).locked = false;
         state.flowers.get(6).locked = false;
         state.flowers.get(7).locked = false;
         break;
      case 804:
         state.flowers.get(8).locked = false;
         state.flowers.get(9).locked = false;
         state.flowers.get(10).locked = false;
         break;
      case 805:
         state.flowers.get(11).locked = false;
         state.flowers.get(12).locked = false;
         state.flowers.get(13).locked = false;
         break;
      case 806:
         state.flowers.get(14).locked = false;
         state.flowers.get(15).locked = false;
         state.flowers.get(16).locked = false;
         break;
      }
   }

   @Override
   public String getDescription () {
      // Type 801 uses the one-time wording and gets no '#' quota inserted.
      boolean singular = (type == 801);
      String text = App.getStringById(
               singular ? R.string.water_flowers_1_time : R.string.water_flowers_N_times );
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      // This ratio is not capped, so 12 waterings against quota 10 give 1.2.
      return ( state.stats.getWateredFlowersCount() / (float)quota.getValue() );
   }

}
