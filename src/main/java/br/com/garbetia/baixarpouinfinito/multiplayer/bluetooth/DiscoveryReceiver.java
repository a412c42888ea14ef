/*
 * Handles ACTION_FOUND broadcasts for the controller. A device whose address is not yet in
 * foundDevices is added to it. The listener is told about every report, repeats included, and
 * nothing happens until startDiscovery has set a listener.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiscoveryReceiver extends BroadcastReceiver {

	final BluetoothController controller;

	DiscoveryReceiver(BluetoothController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			if(controller.foundDevices != null && controller.discoveryListener != null) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				
				boolean exists = false;
				for (BluetoothDevice d : controller.foundDevices) {
					// Devices are matched by address, because the same device can be reported more
					// than once.
					exists |= (d.getAddress().equals(device.getAddress()));
				}
				if(!exists) {
					controller.foundDevices.add(device);
				}
				
				controller.discoveryListener.onDeviceFound(device.getAddress(), device.getName());
			}
		}
		
	}

}
