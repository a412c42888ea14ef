/*
 * List entry for one host that answered the Wi-Fi broadcast, labelled with the game text it sent
 * back. A tap plays a click, shows the loading dialog and connects to the stored address;
 * WifiConnectedHandler carries on if the connect succeeds and WifiConnectFailureAction if it
 * fails.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import java.net.InetAddress;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class WifiHostButton extends TextItem{
	BaseGame game;
	public InetAddress address;
	
	public WifiHostButton(ScrollList screen, BaseGame game, InetAddress address, String label){
		super(screen, 440, 100, label, Utils.loadImage("icons/multiplayer/wifi.png"), true);
		
		this.game = game;
		this.address=address;
	}
	
	@Override
	public void onTouch(float x, float y){
		app.musicPlayer.play(SoundIds.CLICK);
		
		// The dialog goes up before connecting; the failure action, the join handler and the error
		// handler each hide it again.
		app.setLoadingDialog(true);
		
		app.dataStore.connectTo(address, game, new WifiConnectedHandler(this), new WifiConnectFailureAction(this));
	}
}
