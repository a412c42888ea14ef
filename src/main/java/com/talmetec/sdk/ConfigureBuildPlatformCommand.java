/*
 * Queued command that, when the queue runs it, stores the build platform in DeviceInfo.
 */
package com.talmetec.sdk;

final class ConfigureBuildPlatformCommand implements Command {
    
	final String value;

	ConfigureBuildPlatformCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		// Only the datastore must be ready; failures are logged and the value is dropped.
		if(AnalyticsFacade.checkState(false, true))
            DeviceInfo.setBuildPlatform(value);
	}

	@Override
	public String getName() {
		return "configureBuildPlatform";
	}
}
