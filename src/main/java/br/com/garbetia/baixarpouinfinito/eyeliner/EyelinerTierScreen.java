/*
 * Lists one tier's eyeliners, titled with the tier's thickness label. Building the list also
 * replaces session.items with the matching states in the same order, and the select dialog
 * receives that list as its items.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class EyelinerTierScreen extends ScrollList
{
	private EyelinerTier tier;
	private EyelinerSession session;

	public EyelinerTierScreen(App app, GameState screen, AppView view, Dialog2 parent, EyelinerTier tier,
			EyelinerSession session)
	{
		super(app, screen, view, parent, true, tier.getThicknessLabel());
		this.tier = tier;
		this.session = session;
	}

	@Override
	public ArrayList<Item> createItems()
	{
		ArrayList<Item> items = new ArrayList<Item>();
		session.items = new ArrayList<LockableItem>();
		for (Tile item : tier.getItems())
		{
			// The state comes from the manager and is both recorded in session.items and wrapped
			// in a button.
			LockableItem itemState = session.manager.getOrCreate(item);
			session.items.add(itemState);

			EyelinerItemButton button = new EyelinerItemButton(this, (EyelinerItemState) itemState, session);

			items.add(button);
		}
		return items;
	}

	@Override
	public void dismiss()
	{
		// When dismissed is already set, each button's icon and text are recomputed before the
		// base dismiss so they match the current state; the cast relies on every item being an
		// EyelinerItemButton, as createItems builds them.
		if (dismissed)
		{
			for (Item item : items)
			{
				((EyelinerItemButton) item).updateTexts();
			}
		}
		super.dismiss();
	}

}
