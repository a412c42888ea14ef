/*
 * Command that, when executed, passes its stored SDK version string to DeviceInfo.setSdkVersion.
 */
package com.talmetec.sdk;

final class SetSdkVersionCommand implements Command {

	final String value;

	SetSdkVersionCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		DeviceInfo.setSdkVersion(value);
	}

	@Override
	public String getName() {
		return "setSdkVersion";
	}
}
