/*
 * Action handed to the locked dialog; running it rebuilds the button's status icon and label.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class PhoneRefreshListener implements StageAction {
	final PhoneButton button;
	
	PhoneRefreshListener(PhoneButton button){
		this.button = button;
	}
	
	@Override
	public void run(){
		button.updateStatus();
	}
}
