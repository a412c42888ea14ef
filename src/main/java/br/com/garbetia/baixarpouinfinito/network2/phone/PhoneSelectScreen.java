/*
 * Phone picker dialog on ItemDialog2 that switches the outside view to each phone whose title is
 * built. It makes the chosen phone the manager's current one. On close it puts the view back to
 * the current phone, so a previewed but unchosen phone does not stay shown.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class PhoneSelectScreen extends ItemDialog2 {

	public PhoneSelectScreen(App context, GameState store, OutsideView view, Dialog2 source, Phone phone) {
		super(context, store, view, source, phone, false);
	}

	@Override
	protected String titleFor(Stage object) {
		Phone o = (Phone)object;
		((OutsideView)view).setPhone(o);
		
		return o.getLabel(app);
	}

	@Override
	protected void onItemChosen(Stage object, boolean best) {
		// The pou refresh runs on every choice, even when the same phone is chosen again.
		if(screen.phoneManager.current!=object) {
			screen.phoneManager.current = (Phone)object;
		}		
		((OutsideView)view).pou.refresh();
		super.onItemChosen(object, best);
	}

	@Override
	public void fireClose(){
		((OutsideView)view).setPhone(screen.phoneManager.current);
		super.fireClose();
	}
	
}
