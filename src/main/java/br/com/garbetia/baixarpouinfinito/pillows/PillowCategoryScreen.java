/*
 * Lists the pillows of one colour pair as PillowSlotView rows. createItems() turns each tile into
 * a slot through the shared PillowsState, records the slots in context.items for
 * PillowSelectAction to page through, and starts a CategoryLoader to render the rows in the
 * background.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class PillowCategoryScreen extends ScrollList {

	private PillowItem pillow;
	private PillowsContext context;

	public PillowCategoryScreen(App a, GameState s, AppView v, Dialog2 p, PillowItem _pillow,
	        PillowsContext context) {
		super(a, s, v, p, true, _pillow.getTitle());
		pillow = _pillow;
		this.context = context;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// Replaced on every build, so the select dialog only ever sees the slots of the category
		// currently shown.
		context.items = new ArrayList<LockableItem>();
		// Only reached for codes with both colour parts set and part 3 zero; for any other code
		// getItems() returns null and the loop would throw.
		for (Tile li : pillow.getItems()) {
			LockableItem calc = context.screen.getOrCreate(li);
			context.items.add(calc);
			PillowSlotView con = new PillowSlotView(this, (PillowSlot) calc, context);
			items.add(con);
		}
		CategoryLoader loader = new CategoryLoader(this, items);
		// Rows start unloaded and draw nothing until the loader has refreshed them.
		loader.start();
		return items;
	}

	@Override
	public void dismiss() {
		// Only when the inherited dismissed flag is already set are the cost labels recomputed
		// before the superclass handles the dismissal. The cast holds because createItems() adds
		// only PillowSlotView rows.
		if (dismissed) {
			for (Item button : items) {
				PillowSlotView con = (PillowSlotView) button;
				con.updateLabels();
			}
		}
		super.dismiss();
	}
}
