/*
 * Choice listener that LockableItem.tryLock passes to NotEnoughCoinsDialog when the balance is
 * below the bonus cost. It ignores which choice was made and simply restores the parent dialog;
 * item is stored but not read.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;

class DialogCloseRetryCallback implements ChoiceListener
{
	final LockableItem item;
	final AppView view;
	final Dialog2 parent;
	
	DialogCloseRetryCallback(LockableItem item, AppView view, Dialog2 parent)
	{
		this.item = item;
		this.view = view;
		this.parent = parent;
	}
	
	@Override
	public void onChoice(int choice)
	{
		view.setScreen(parent);
	}
}
