/*
 * Defines an achievement that is met once every dish in food category 120 has been eaten at least
 * the quota number of times. isReached and getProgress each rebuild that category's list and read
 * per-dish eatenCount from state.foods. getDescription fills the eat-each-kind template with the
 * desserts name. This goal has no reward and no extra text.
 */
package br.com.garbetia.baixarpouinfinito.achievements.eating.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.food.FoodCategory;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class DessertGoal extends Achievement {

   /**
    * The required eaten count for each dish, read through getValue on every check.
    */
   private EncodedCounter quota;
   
   public DessertGoal (int type, int percentage, int level) {
      super(type, 175, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      int quantity = quota.getValue();
      for ( Tile each : (new FoodCategory(120)).getItems() ) {
         // The first dish below the quota ends the check. An empty category counts as reached.
         if ( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue() < quantity)
            return false;
      }
      return true;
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
      // Only type 176 uses the one-time text, so the '#' quota replacement is skipped for it.
      boolean singular = (type == 176);
      String text = App.getStringById(
               singular ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times )
               .replace("@", App.getStringById(R.string.desserts));
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      int quantity = quota.getValue();
      int progress = 0;
      ArrayList<Tile> items = (new FoodCategory(120)).getItems();
      for ( Tile each : items ) {
         // Each dish adds at most the quota. Quota 2 over 4 dishes with counts 2, 2, 9 and 0 gives
         // 6 of 8, or 0.75.
         progress += Math.min( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue(), quantity );
      }
      return progress / (float) (items.size() * quantity );
   }
}
