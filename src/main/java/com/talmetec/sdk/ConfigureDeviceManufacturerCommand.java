/*
 * Queued command that, when executed, records the device manufacturer in DeviceInfo.
 */
package com.talmetec.sdk;

final class ConfigureDeviceManufacturerCommand implements Command {

	final String value;
	
	ConfigureDeviceManufacturerCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		// keyNeeded is false, so this can run before SDK initialization; if the datastore is not
		// ready, the value is lost.
		if(AnalyticsFacade.checkState(false, true))
            DeviceInfo.setDeviceManufacturer(value);
		
	}

	@Override
	public String getName() {
		return "configureDeviceManufacturer";
	}

}
