/*
 * Called for each reply to the Wi-Fi broadcast, with the replying host's address and game text.
 * Hosts are matched by InetAddress: a host that already has a button gets its label replaced, and
 * any other host gets a new WifiHostButton added, so the two-unit broadcasts refresh labels
 * instead of piling up buttons.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import java.net.InetAddress;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network.ReplyListener;

class WifiHostListener implements ReplyListener{
	final MultiplayerSearchScreen searchScreen;
	final ScrollList screen;
	
	WifiHostListener(MultiplayerSearchScreen searchScreen, ScrollList screen){
		this.searchScreen=searchScreen;
		this.screen=screen;
	}

	@Override
	public void onReply(InetAddress address, String game) {
		WifiHostButton button = null;
		
		for(Item i: searchScreen.items){
			// InetAddress.equals compares the IP addresses, so a later reply from the same host
			// matches its earlier button even when it arrives as a different object.
			if(i instanceof WifiHostButton && ((WifiHostButton)i).address.equals(address)){
				button = (WifiHostButton)i;
				break;
			}
		}
		
		if(button!=null)
			button.setText(game);
		
		else
			searchScreen.add(new WifiHostButton(screen, searchScreen.game, address, game));
	}
}
