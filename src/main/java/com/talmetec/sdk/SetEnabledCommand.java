package com.talmetec.sdk;

final class SetEnabledCommand implements Command {

	final boolean enabled;

	SetEnabledCommand(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		// Turning off ends the running session first, while the SDK still may.
		if (!enabled && SdkState.isEnabled())
			new EndSessionCommand().execute();
		boolean wasEnabled = SdkState.isEnabled();
		SdkState.setEnabled(enabled);
		if (enabled && !wasEnabled && SdkState.isInitialized())
			AnalyticsFacade.startSession();
	}

	@Override
	public String getName() {
		return "setEnabled";
	}
}
