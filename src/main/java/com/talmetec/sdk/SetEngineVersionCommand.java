/*
 * Command that, when executed, passes its stored engine version string to
 * DeviceInfo.setEngineVersion.
 */
package com.talmetec.sdk;

final class SetEngineVersionCommand implements Command {

	final String value;

	SetEngineVersionCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		DeviceInfo.setEngineVersion(value);
	}

	@Override
	public String getName() {
		return "setEngineVersion";
	}
}
