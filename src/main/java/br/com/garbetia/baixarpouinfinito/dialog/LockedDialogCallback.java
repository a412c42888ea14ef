/*
 * Action run after a successful unlock from LockedDialog: it runs the dialog's callback, then
 * returns to the parent or clears the screen.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class LockedDialogCallback implements Action
{
	final LockedDialog dialog;
	
	LockedDialogCallback(LockedDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void run()
	{
		dialog.callback.run();
		
		if(dialog.parent != null)
			dialog.view.setScreen(dialog.parent);
		else
			dialog.view.clearScreen();
	}
}
