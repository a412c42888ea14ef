/*
 * Command that, when executed, switches info logging on or off in Logger using its stored flag.
 */
package com.talmetec.sdk;

final class SetLogEnabledCommand implements Command {

	final boolean enabled;

	SetLogEnabledCommand(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		Logger.setInfoLogEnabled(enabled);
	}

	@Override
	public String getName() {
		return "setLogEnabled";
	}
}
