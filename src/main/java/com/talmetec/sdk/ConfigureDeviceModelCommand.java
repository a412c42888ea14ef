/*
 * Queued command that, when executed, saves the device model in DeviceInfo.
 */
package com.talmetec.sdk;

final class ConfigureDeviceModelCommand implements Command {
    final String value;

	ConfigureDeviceModelCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		// Needs only a ready datastore; otherwise an error is logged and the model is not stored.
		if(AnalyticsFacade.checkState(false, true))
            DeviceInfo.setDeviceModel(value);
		
	}

	@Override
	public String getName() {
		return "configureDeviceModel";
	}
}
