/*
 * Item dialog over state.items, opened at one slot, that commits an eyeshadow on purchase. onDone
 * puts the current shade on the avatar, and fireClose puts back the committed one.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;

public class ShadeEditView extends ItemDialog {
	
	private EyeshadowState state;
	
	public ShadeEditView(App aApp, GameState aScreen, AppView aView,
			Dialog2 aParent, EyeshadowSlot aSlot, EyeshadowState aState) {
		super(aApp, aScreen, aView, aParent, aState.items, aSlot, false);
		
		state = aState;
	}
	
	@Override
	protected void completeBuy(boolean demo) {
		// Only a real change marks the screen changed, and a save is requested only when the state
		// is unlocked.
		if(state.catalog.selected != currentItem) {
			state.catalog.selected = (EyeshadowSlot) currentItem;
			screen.changed = true;
			if(state.unlocked) {
				screen.pendingSave = true;
			}
		}
		
		// Demo purchases do not refresh the parent.
		if(!demo && state.hasParent()) {
			state.parent.refresh();
		}
		
		super.completeBuy(demo);
	}

	@Override
	protected String getTitle() {
		return ((EyeshadowSlot)currentItem).getShade().getLabel();
	}

	@Override
	public void fireClose() {
		// Restores the committed shade, possibly null, so a shade set by onDone but not bought
		// does not stay on the avatar.
		state.product.setEyeshadow(state.catalog.selected);
		super.fireClose();
	}

	@Override
	protected void onDone() {
		state.product.setEyeshadow((EyeshadowSlot) currentItem);
	}

}
