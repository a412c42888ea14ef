/*
 * Item dialog for one eyeliner state over the session's current item list. Completing a buy makes
 * the current item the selection, marks the game state dirty and, when the session is unlocked,
 * flags a sync. onDone previews the current item on the product, and closing restores the product
 * to the saved selection.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class EyelinerSelectScreen extends ItemDialog
{
	private EyelinerSession session;

	public EyelinerSelectScreen(App app, GameState screen, AppView view, Dialog2 parent, EyelinerItemState item,
			EyelinerSession session)
	{
		super(app, screen, view, parent, session.items, item, false);
		this.session = session;
	}

	@Override
	protected void completeBuy(boolean purchase)
	{
		// Reselecting the same state skips the dirty and sync flags.
		if (session.manager.selected != currentItem)
		{
			session.manager.selected = (EyelinerItemState) currentItem;
			screen.dirty = true;
			if (session.unlocked)
				screen.needsSync = true;
		}
		if (!purchase && session.hasParent())
			session.parent.refresh();
		super.completeBuy(purchase);
	}

	@Override
	protected String getTitle()
	{
		return ((EyelinerItemState) currentItem).getItem().getDisplayName();
	}

	@Override
	public void fireClose()
	{
		session.product.select(session.manager.selected);
		super.fireClose();
	}

	@Override
	protected void onDone()
	{
		session.product.select((EyelinerItemState) currentItem);
	}

}
