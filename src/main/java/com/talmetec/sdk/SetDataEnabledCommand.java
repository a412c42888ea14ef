/*
 * Switches event recording; while it is off, a session still ends but its session_end event is not
 * stored.
 */
package com.talmetec.sdk;

final class SetDataEnabledCommand implements Command {

	final boolean enabled;

	SetDataEnabledCommand(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		SdkState.setDataEnabled(enabled);
	}

	@Override
	public String getName() {
		return "setDataEnabled";
	}
}
