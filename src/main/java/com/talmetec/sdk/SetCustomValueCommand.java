/*
 * Stores the value newEvent adds as custom_02 to later events; SdkState turns null into empty.
 */
package com.talmetec.sdk;

final class SetCustomValueCommand implements Command {

	final String value;

	SetCustomValueCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		SdkState.setCustomValue(value);
	}

	@Override
	public String getName() {
		return "setCustomValue";
	}
}
