/*
 * Item dialog for one eye color that previews and confirms a choice. onDone applies the viewed
 * node to the section's avatar. fireClose applies the manager's selected node, so a preview that
 * was never made the selection is undone on close. completeBuy records a newly chosen node as
 * selected and marks the screen changed, and also unlockedChanged for unlocked sections. When not
 * animated, it refreshes the parent list before running the base purchase.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class EyeColorAction extends ItemDialog {

	private EyeColorState state;
	
	public EyeColorAction(App app, GameState z, AppView activity, Dialog2 parent, EyeColorNode item, EyeColorState state) {
		super(app, z, activity, parent, state.items, item, false);
		
		this.state = state;
	}

	@Override
	protected void completeBuy(boolean animated) {
		if(this.state.manager.selected != this.currentItem) {
			this.state.manager.selected = (EyeColorNode) this.currentItem;
			this.screen.changed = true;
			if(this.state.unlocked) this.screen.unlockedChanged = true;
		}
		
		if(!animated && this.state.hasParent()) {
			this.state.parent.refresh();
		}

		super.completeBuy(animated);
	}
	
	@Override
	protected String getTitle() {

		return ((EyeColorNode)this.currentItem).getEyeColor().getName2();
	}
	
	@Override
	public void fireClose() {
		this.state.product.apply(this.state.manager.selected);
		
		super.fireClose();
	}
	
	@Override
	protected void onDone() {
		this.state.product.apply((EyeColorNode) this.currentItem);
	}
}
