/*
 * Defines an achievement that is met once every dish in food category 300 has been eaten at least
 * the quota number of times. isReached and getProgress each rebuild that category's list and read
 * per-dish eatenCount from state.foods. Type 121 is both the one-time goal and the one with a
 * reward: it creates three food entries and unlocks them, and getExtraText announces the unlock.
 * The switch cases in getExtraText and applyReward must therefore stay matched.
 */
package br.com.garbetia.baixarpouinfinito.achievements.eating.goals;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.food.FoodCategory;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class FruitGoal extends Achievement {

   /**
    * The required eaten count for each dish, read through getValue on every check.
    */
   private EncodedCounter quota;
   
   public FruitGoal (int type, int percentage, int level) {
      super(type, 120, level);
      quota = new EncodedCounter(percentage);
   }
   
   @Override
   public boolean isReached (GameState state) {
      int quantity = quota.getValue();
      // Stops at the first dish below the quota. An empty category is reached.
      for ( Tile each : (new FoodCategory(300)).getItems() ) {
         if ( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue() < quantity)
            return false;
      }
      return true;
   }
   
   @Override
   public String getExtraText () {
      String text = null;
      switch (type) {
      case 121:
         // Type 121 alone gets this notice, and other types return null.
         text = App.getStringById(R.string.unlocked) + ": "
               + App.getStringById(R.string.food) + " > "
               + App.getStringById(R.string.sushi) + " !";
         break;
      }
      return text;
   }

   @Override
   public void applyReward (GameState state, AppView app) {
      switch (type) {
      case 121:
         // unlocks the entries 421 to 423
         SparseArray<ArrayList<Tile>> itemMap = new SparseArray<ArrayList<Tile>>();
         // The same two freshly made SparseArrays are passed to all three createItem calls below.
         SparseArray<ArrayList<Node>> miniMap = new SparseArray<ArrayList<Node>>();
         // Each created item is unlocked right away with the app instance, the state and the view.
         // Entries are handled in order 421, 422, 423.
         state.foods.createItem(421, itemMap, miniMap).unlock(App.getInstance(), state, app);
         state.foods.createItem(422, itemMap, miniMap).unlock(App.getInstance(), state, app);
         state.foods.createItem(423, itemMap, miniMap).unlock(App.getInstance(), state, app);
         break;
      }
   }

   @Override
   public String getDescription () {
      // Type 121 uses the one-time text, so no '#' quota is inserted for it.
      boolean singular = (type == 121);
      String text = App.getStringById(
               singular ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times )
               .replace("@", App.getStringById(R.string.fruits));
      if (!singular) {
         text = text.replace("#",""+quota.getValue());
      }
      return text;
   }

   @Override
   public float getProgress (GameState state) {
      int quantity = quota.getValue();
      int progress = 0;
      ArrayList<Tile> items = (new FoodCategory(300)).getItems();
      for ( Tile each : items ) {
         // Each dish adds at most the quota. Quota 1 over 3 dishes with counts 4, 0 and 1 gives 2
         // of 3, about 0.67.
         progress += Math.min( ((DishRecord)state.foods.getRecord(each)).eatenCount.getValue(), quantity );
      }
      return progress / (float) (items.size() * quantity );
   }
}
