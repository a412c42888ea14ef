/*
 * List entry for one discovered Bluetooth device, labelled with the game info that device
 * advertised. A tap plays a click and asks for Bluetooth to be enabled, passing a connect action
 * that runs afterwards; that action and its handlers read this button's address and game.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class BluetoothDeviceButton extends TextItem{
	BaseGame game;
	/**
	 * BluetoothHostListener matches on this address to find the button again and relabel it.
	 */
	public String address;
	
	public BluetoothDeviceButton(ScrollList screen, BaseGame game, String address, String label){
		super(screen, 440, 100, label, Utils.loadImage("icons/multiplayer/bluetooth.png"), true);
		
		this.address=address;
		this.game=game;
	}
	
	@Override
	public void onTouch(float x, float y){
		app.musicPlayer.play(SoundIds.CLICK);
		
		app.networkReceiverManager.requestEnable(new BluetoothConnectAction(this));
	}
}
