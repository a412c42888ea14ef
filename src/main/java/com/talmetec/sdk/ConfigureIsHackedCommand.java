/*
 * Queued command that, when executed, records the boolean hacked flag in DeviceInfo.
 */
package com.talmetec.sdk;

final class ConfigureIsHackedCommand implements Command {

	final boolean value;

	ConfigureIsHackedCommand(boolean value) {
		this.value = value;
	}

	@Override
	public void execute() {
		// Only the datastore has to be ready; otherwise the flag is dropped and an error is
		// logged.
		if(AnalyticsFacade.checkState(false, true))
            DeviceInfo.setIsHacked(value);
		
	}

	@Override
	public String getName() {
		return "configureIsHacked";
	}
}
