/*
 * Called for each Bluetooth device that discovery finds. Devices are matched by address: a device
 * that already has a button gets its label replaced with the new game info, and any other device
 * gets a new BluetoothDeviceButton added to the search screen.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth.DeviceFoundListener;

class BluetoothHostListener implements DeviceFoundListener{
	final MultiplayerSearchScreen searchScreen;
	final ScrollList screen;
	
	BluetoothHostListener(MultiplayerSearchScreen searchScreen, ScrollList screen){
		this.searchScreen=searchScreen;
		this.screen=screen;
	}
	
	@Override
	public void onDeviceFound(String address, String gameInfo){
		BluetoothDeviceButton button = null;
		
		// Linear scan over the screen's items; only BluetoothDeviceButton entries are compared, so
		// a Wi-Fi host button never matches.
		for(Item i: searchScreen.items){
			if(i instanceof BluetoothDeviceButton && ((BluetoothDeviceButton)i).address.equals(address)){
				button = (BluetoothDeviceButton)i;
				break;
			}
		}
		
		if(button!=null)
			button.setText(gameInfo);
		
		else
			searchScreen.add(new BluetoothDeviceButton(screen, searchScreen.game, address, gameInfo));
	}
}
