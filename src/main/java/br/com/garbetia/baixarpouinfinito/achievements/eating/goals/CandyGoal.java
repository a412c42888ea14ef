/*
 * Defines an achievement that is met once every dish in food category 100 has been eaten at least
 * the quota number of times. isReached and getProgress each rebuild the category list and read
 * per-dish eatenCount from state.foods. Type 173 also unlocks a scene and announces it through
 * getExtraText, and the two switches must stay in step.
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

public class CandyGoal extends Achievement {

   /**
    * The required eaten count for each dish, read through getValue on every check.
    */
   private EncodedCounter quota;
   
   public CandyGoal (int type, int percentage, int level) {
      super(type, 170, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      int quantity = quota.getValue();
      for ( Tile each : (new FoodCategory(100)).getItems() ) {
         // Returns false at the first dish below the quota. An empty category passes.
         if ( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue() < quantity)
            return false;
      }
      return true;
   }
   
   @Override
   public String getExtraText () {
      String text = null;
      switch (type) {
      case 173:
         // Only type 173 gets this unlock notice, and every other type returns null.
         text = App.getStringById(R.string.unlocked) + ": "
               + App.getStringById(R.string.scenes) + " > "
               + App.getStringById(R.string.candy) + " !";
         break;
      }
      return text;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
      switch (type) {
      case 173:
         // Clears the lock on the scene with id 401 in state.sceneCatalog. Other types leave state
         // unchanged.
         state.sceneCatalog.findById(401).locked = false;
         break;
      }
   }

   @Override
   public String getDescription () {
      // Type 171 takes the one-time wording and skips the '#' quota substitution.
      boolean singular = (type == 171);
      String text = App.getStringById(
               singular ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times )
               .replace("@", App.getStringById(R.string.candy));
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      int quantity = quota.getValue();
      int progress = 0;
      ArrayList<Tile> items = (new FoodCategory(100)).getItems();
      for ( Tile each : items ) {
         // Counts are capped at the quota. Quota 3 with counts 7, 3 and 0 gives 3+3+0 = 6 of 9,
         // about 0.67.
         progress += Math.min( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue(), quantity );
      }
      return progress / (float) (items.size() * quantity );
   }
}
