/*
 * Holds the device's Bluetooth adapter and the state shared with the discovery receiver, the
 * accept loop and the connect task: the server socket and its listening flag, the client socket,
 * and the list of discovered devices. The adapter is null on devices without Bluetooth, and every
 * method that uses it checks for that first. Server and client modes exclude each other, because
 * starting either one first closes the server and the client socket. Saved devices live in shared
 * preferences as a JSON array under "bluetoothDevices".
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BluetoothController {

	BluetoothAdapter adapter;

	/**
	 * Set by ConnectTask when it creates a client socket, and closed by closeClientSocket.
	 */
	BluetoothSocket socket;
	/**
	 * Set true by the accept loop before it accepts and cleared by closeServer; the loop stops
	 * when it sees the flag cleared.
	 */
	boolean listening;
	BluetoothServerSocket serverSocket;
	/**
	 * The elapsedRealtime of the last discoverability prompt, which makes makeDiscoverable limit
	 * how often it prompts.
	 */
	private long lastDiscoverableTime;
	DeviceFoundListener discoveryListener;
	/**
	 * Holds one entry per address, added by DiscoveryReceiver and searched first by
	 * connectToDevice.
	 */
	ArrayList<BluetoothDevice> foundDevices;
	private App app;

	public BluetoothController(App app) {
		this.app = app;
		adapter = BluetoothAdapter.getDefaultAdapter();
		foundDevices = new ArrayList<BluetoothDevice>();
	}

	
	public IntentFilter createDiscoveryFilter() {
		return new IntentFilter(BluetoothDevice.ACTION_FOUND);
	}

	private final BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
	private boolean receiverRegistered;
	

	
	@SuppressLint("NewApi")
	public void startDiscovery(DeviceFoundListener devices){
		if(adapter != null) {
			// Each call replaces the previous listener, so only the latest one hears about found
			// devices.
			this.discoveryListener = devices;
			
			// Found devices arrive as broadcasts; the receiver is registered once, on the
			// application context so it outlives the activity.
			if (!receiverRegistered) {
				app.getApplicationContext().registerReceiver(discoveryReceiver, createDiscoveryFilter());
				receiverRegistered = true;
			}
			
			adapter.startDiscovery();
		}
	}
	
	public void cancelDiscovery() {
		if(adapter != null) {
			if (adapter.isDiscovering()) {
				adapter.cancelDiscovery();
			}
		}
	}

	
	/**
	 * Looks the address up among the discovered devices, then among the bonded ones, and connects
	 * on a new thread. If neither list knows the address, errorCallback runs at once on the
	 * caller's thread and the address is removed from the saved list.
	 */
	public void connectToDevice(String address, final GameBase game, final PageListener callback, final Action errorCallback) {
		if (adapter != null) {
			// Closes the server and any old client socket first, so that only one Bluetooth
			// session is active.
			closeServer();
			closeClientSocket();
			
			BluetoothDevice device = null;
			
			// look in the discovered devices first, then in the bonded ones
			if(foundDevices != null){
				for (BluetoothDevice d : foundDevices) {
					if(d.getAddress().equals(address)) {
						device = d;
						break;
					}
				}
			}
			
			if(device == null) {
				for (BluetoothDevice d : adapter.getBondedDevices()) {
					if(d.getAddress().equals(address)) {
						device = d;
						break;
					}
				}
			}
			if(device != null) {
				new Thread(new ConnectTask(this, device, game, callback, errorCallback)).start();
			}
			else {
				errorCallback.run();
				
				removeSavedDevice(address);
			}
		}
	}

	/**
	 * Rewrites the saved array, keeping only entries whose "a" field differs from the address. If
	 * any step throws, the exception is swallowed and nothing is written.
	 */
	public void removeSavedDevice(String address) {
		try {
			JSONArray devices = new JSONArray();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
			
			// A missing preference reads as an empty array, so nothing is removed and "[]" is
			// written back.
			JSONArray recent = new JSONArray(prefs.getString("bluetoothDevices", "[]"));
			
			int l = recent.length();
			for (int i = 0; i < l; ++i) {
				JSONObject jo = recent.optJSONObject(i);
				if(!jo.optString("a").equals(address)) {
					devices.put(jo);
				}
			}

			prefs.edit().putString("bluetoothDevices", devices.toString()).commit();
		}
		catch (Exception e) {
			// ignored
		}
	}


	/**
	 * Also cancels discovery before the accept loop opens its server socket on a new thread. The
	 * listening flag becomes true only once that thread runs.
	 */
	public void startServer(GameBase game, PageListener callback) {
		if (adapter != null) {
			closeServer();
			cancelDiscovery();
			
			closeClientSocket();
			
			new Thread(new AcceptLoop(this, game, callback)).start();
		}
	}

	
	@SuppressLint("NewApi")
	public void makeDiscoverable() {
		if (adapter != null) {
			// Prompts when the device is not discoverable, or when more than 300000 ms have passed
			// since the last prompt. Example: after a prompt at 1000 ms while discoverable, a call
			// at 250000 does nothing and a call at 301001 prompts again.
			if ((adapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) || SystemClock.elapsedRealtime() > lastDiscoverableTime + 300000) {
				lastDiscoverableTime = SystemClock.elapsedRealtime();

				Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				// Requests 600 seconds of discoverability.
				intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 600);
				app.startActivity(intent);
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void requestEnable(Action callback) {
		if (adapter != null) {
			if (!adapter.isEnabled()) {
				// The callback is stored on the app instead of being run here, and the enable
				// dialog is started with request code 1.
				app.pendingDialogCallback = callback;
				
				Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				app.startActivityForResult(btIntent, 1);
			}
			else {
				callback.run();
			}
		}
	}
	
	/**
	 * Readiness means only that an adapter exists and is switched on.
	 */
	public boolean isReady() {
		return isAdapterEnabled(); 
	}


	public boolean isSupported() {
		return adapter != null;
	}
	
	public boolean isAdapterEnabled() {
		return adapter != null && adapter.isEnabled();
	}
	
	public boolean isListening() {
		return listening;
	}
	
	public boolean isDiscoverable() {
		return adapter != null && adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
	}

	public String getDeviceName() {
		String name =  "";
		if(adapter != null) {
			// A null name, like a missing adapter, is reported as an empty string.
			name = adapter.getName(); 
			if(name == null) {
				name = "";
			}
		}
		return name;
	}

	
	public void closeClientSocket() {
		try {
			socket.close();
		}
		catch (Exception e) {
			// socket may be missing or already closed
		}
	}

	public BroadcastReceiver getDiscoveryReceiver() {
		return discoveryReceiver;
	}

	public void closeServer() {
		// The check makes repeated calls do nothing. Clearing the flag before closing means that
		// when accept() then throws, the accept loop ends instead of retrying.
		if (listening) {
			listening = false;
			try {
				serverSocket.close();
			}
			catch (Exception e) {
				// ignored
			}
		}
	}

	public void reset() {
		if(adapter != null) {
			closeServer();
			cancelDiscovery();
			
			closeClientSocket();
		}
		
	}

	/**
	 * Only bonded devices count; a device that was only discovered gives false.
	 */
	public boolean isPaired(String address) {
		if(adapter != null) {
			for (BluetoothDevice d : adapter.getBondedDevices()) {
				if(d.getAddress().equals(address)) {
					return true;
				}
			}
		}
		return false;
	}
}
