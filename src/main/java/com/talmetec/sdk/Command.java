package com.talmetec.sdk;

/**
 * One step of work for the SDK; CommandQueue runs commands one at a time, in the order queued.
 */
interface Command {

	void execute();

	/** A short name for logs. */
	String getName();
}
