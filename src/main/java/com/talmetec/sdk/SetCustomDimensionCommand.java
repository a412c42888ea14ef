/*
 * Stores the value newEvent adds as custom_01 to later events; SdkState turns null into empty,
 * which leaves the field out.
 */
package com.talmetec.sdk;

final class SetCustomDimensionCommand implements Command {

	final String value;

	SetCustomDimensionCommand(String value) {
		this.value = value;
	}

	@Override
	public void execute() {
		SdkState.setCustomDimension(value);
	}

	@Override
	public String getName() {
		return "setCustomDimension";
	}
}
