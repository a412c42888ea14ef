/*
 * Queued command that stores the advertising ID in DeviceInfo and then tells SdkState it has been
 * configured.
 */
package com.talmetec.sdk;

final class ConfigureGoogleAdIdCommand implements Command {

	final String value;
	
	ConfigureGoogleAdIdCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		if(AnalyticsFacade.checkState(false, true))
        {
            // The ID is stored before SdkState is notified; both steps are skipped if the
            // datastore is not ready.
            DeviceInfo.setGoogleAdId(value);
            SdkState.onGoogleAdIdConfigured();
        }
		
	}

	@Override
	public String getName() {
		return "configureGoogleAdId";
	}
}
