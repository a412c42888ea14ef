/*
 * Searches for games to join over Wi-Fi and Bluetooth at the same time. Each update runs three
 * separate timers: a Wi-Fi broadcast every 2 units of elapsed, Bluetooth discovery every 10, and
 * an icon refresh every 1. Replies go to WifiHostListener and BluetoothHostListener, which add
 * host buttons to the list or relabel them. Two status icons are drawn under the list and explain
 * connectivity when tapped, and closing the screen stops both searches.
 */
package br.com.garbetia.baixarpouinfinito.game.multiplayer.connect;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network.ReplyListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth.DeviceFoundListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows network icons and list of games.
 */
public class MultiplayerSearchScreen extends ScrollList{
	BaseGame game;
	/**
	 * Package-visible so the reset actions can set it to 0, which forces an icon refresh on the
	 * next update.
	 */
	double iconRefreshTime;
	
	private ReplyListener wifiListener;
	private DeviceFoundListener bluetoothListener;
	
	private Sprite wifiIcon;
	private Sprite bluetoothIcon;
	
	/**
	 * Both retry times start at 0, so the first update with a positive elapsed broadcasts and
	 * starts discovery at once.
	 */
	private double wifiRetryTime;
	private double bluetoothRetryTime;

	public MultiplayerSearchScreen(App app, GameState screen, AppView view, Dialog2 parent, BaseGame game) {
		super(app, screen, view, parent, true, app.getString(R.string.searching));
		
		this.game=game;
		
		// Reserves 70 scaled units under the list; layout puts the icons 10 scaled units above the
		// bottom edge.
		bottomPadding = 70 * scale;
		
		wifiIcon = new Sprite(null);
		updateVisible();
		
		bluetoothIcon = new Sprite(null);
		updateBluetoothIcon();
	}
	
	private void updateVisible(){
		// Wi-Fi counts as available only when the game is open and an SSID is known, so a hotspot
		// with no SSID shows the off icon.
		boolean avail = game.isOpen() && app.dataStore.getWifiSsid()!=null;
		
		String name = "icons/multiplayer/wifi_o"+(avail?"n":"ff")+".png";
		
		wifiIcon.setImage(Utils.loadImage(name));
	}
	
	private void updateBluetoothIcon(){
		// The adapter is queried only when the network receiver is active, because the first
		// operand is checked first.
		boolean avail = app.isNetworkReceiverActive() && app.networkReceiverManager.isAdapterEnabled();
		
		bluetoothIcon.setImage(Utils.loadImage("icons/multiplayer/bluetooth_"+(avail?"on":"off")+".png"));
	}
	
	@Override
	protected ArrayList<Item> createItems(){
		// The list starts empty; the two listeners add buttons later as hosts reply or devices are
		// found.
		wifiListener = new WifiHostListener(this, this);
		
		bluetoothListener = new BluetoothHostListener(this, this);
		
		ArrayList<Item> items = new ArrayList<Item>();
		
		return items;
	}
	
	@Override
	public void update(double elapsed){
		super.update(elapsed);
		
		// Example: with elapsed 3.5 and wifiRetryTime 0, the broadcast runs and wifiRetryTime
		// becomes 5.5, and there is no broadcast again until elapsed is above 5.5.
		if(elapsed>wifiRetryTime){
			wifiRetryTime = elapsed+2;
			
			// The broadcast carries the game id under key gI and is skipped when the game is not
			// open; a JSONException while building it is dropped, and the next retry builds the
			// message again.
			if(game.isOpen())
				try{
					app.dataStore.broadcast(new JSONObject().put("gI", game.infoProvider.getGameId()), wifiListener);
				}
				catch(JSONException ex){}
		}
		
		if(elapsed>bluetoothRetryTime){
			bluetoothRetryTime = elapsed+10;
			
			// Discovery starts only when the receiver is active, but the retry time moves forward
			// in either case.
			if(app.isNetworkReceiverActive()){
				app.networkReceiverManager.startDiscovery(bluetoothListener);
			}
		}
		
		if(elapsed>iconRefreshTime){
			iconRefreshTime = elapsed+1;
			
			updateVisible();
			updateBluetoothIcon();
		}
	}
	
	@Override
	public boolean onTouch(float tx, float ty){
		// The icons are tested only when the list did not handle the touch; the method returns
		// true in every case, so every touch is consumed.
		if(!super.onTouch(tx, ty)){
			if(wifiIcon.contains(tx, ty, false)){
				app.musicPlayer.play(SoundIds.CLICK);
				
				String toastMessage = null;
				
				// When the game is not open, the cannot-play text is shown; otherwise a known SSID
				// replaces # in the connected text, and without an SSID the hotspot or the
				// disconnected text is chosen.
				if(game.isOpen()){
					String ssid = app.dataStore.getWifiSsid();

					if(ssid!=null)
						toastMessage = app.getString(R.string.wifi_connected).replace("#", ssid)+" "+app.getString(R.string.wifi_connected_searching);

					else{
						if(app.dataStore.isHotspotEnabled()) //hotspot on
							toastMessage = app.getString(R.string.wifi_hotspot)+" "+app.getString(R.string.wifi_hotspot_searching);
						else
							toastMessage = app.getString(R.string.wifi_disconnected)+" "+app.getString(R.string.wifi_disconnected_searching);
					}
				}
				else
					toastMessage=app.getString(R.string.wifi_cannot_play);

				app.showTitledDialog(null, toastMessage);
			}
			
			else if(bluetoothIcon.contains(tx, ty, false)){
				app.musicPlayer.play(SoundIds.CLICK);
				
				// With an active receiver, the enable request runs BluetoothEnableAction
				// afterwards to report the adapter state; without one, only a no-support dialog is
				// shown.
				if(app.isNetworkReceiverActive()){
					app.networkReceiverManager.requestEnable(new BluetoothEnableAction(this));
				}
				else{
					app.showTitledDialog(null, app.getString(R.string.no_bluetooth_support));
				}
			}
		}
		
		return true;
	}
	
	@Override
	public void dismiss(){
		// The dismissed flag makes repeat calls do nothing. When the game is not open, the icon
		// timer reset is routed through requestEnable before closing.
		if(!dismissed){
			if(app.isNetworkReceiverActive() && !game.isOpen())
				app.networkReceiverManager.requestEnable(new ResetSearchTimerAction(this));
			
			super.dismiss();
		}
	}
	
	@Override
	public void fireClose(){
		super.fireClose();
		
		// Stops both searches that update starts; discovery is cancelled only when the receiver is
		// active, the same check that guards starting it.
		app.dataStore.stopBroadcast();
		
		if(app.isNetworkReceiverActive())
			app.networkReceiverManager.cancelDiscovery();
	}
	
	@Override
	public void draw(Canvas canvas){
		super.draw(canvas);
		
		wifiIcon.draw(canvas);
		bluetoothIcon.draw(canvas);
	}
	
	@Override
	public void layout(){
		super.layout();
		
		// Example: centerX 500, padding 20 and icon width 64 put the Wi-Fi icon at x 426 and the
		// Bluetooth icon at x 510, both on the same row.
		wifiIcon.setPosition(centerX - padding/2 - wifiIcon.width, bottom - 10*scale - wifiIcon.height);
		bluetoothIcon.setPosition(centerX + padding/2, wifiIcon.y);
	}
}
