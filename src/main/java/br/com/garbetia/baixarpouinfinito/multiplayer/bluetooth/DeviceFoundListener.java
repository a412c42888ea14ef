/*
 * Receives the address and name of each device reported during discovery.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

public interface DeviceFoundListener{
	void onDeviceFound(String address, String name);
}
