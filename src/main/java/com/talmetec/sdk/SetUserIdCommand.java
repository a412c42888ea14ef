/*
 * Command that, when executed, stores its user id in the shared SdkState.
 */
package com.talmetec.sdk;

final class SetUserIdCommand implements Command {

	final String userId;

	SetUserIdCommand(String userId) {
		this.userId = userId;
	}

	@Override
	public void execute() {
		SdkState.setUserId(userId);
	}

	@Override
	public String getName() {
		return "setUserId";
	}
}
