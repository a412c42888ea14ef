/*
 * Queued command that, when executed, stores the OS version string in DeviceInfo.
 */
package com.talmetec.sdk;

final class ConfigureOsVersionCommand implements Command {

	final String value;
	
	ConfigureOsVersionCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		// Requires only a ready datastore, so this works before SDK initialization; otherwise the
		// value is discarded.
		if(AnalyticsFacade.checkState(false, true))
            DeviceInfo.setOsVersion(value);
		
	}

	@Override
	public String getName() {
		return "configureOSVersion";
	}	
}
