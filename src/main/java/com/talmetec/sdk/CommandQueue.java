package com.talmetec.sdk;

import java.util.ArrayDeque;

/**
 * Runs commands one at a time, in the order they were queued. The thread that finds the queue idle
 * runs it until it is empty, so a command queued while another runs (also by a command itself) runs
 * after it, never inside it.
 */
final class CommandQueue {

	private static final ArrayDeque<Command> queue = new ArrayDeque<>();
	private static boolean running;

	private CommandQueue() {
	}

	static void enqueue(Command command) {
		synchronized (CommandQueue.class) {
			queue.add(command);
			if (running)
				return;
			running = true;
		}
		runQueued();
	}

	private static void runQueued() {
		while (true) {
			Command next;
			synchronized (CommandQueue.class) {
				next = queue.poll();
				if (next == null) {
					running = false;
					return;
				}
			}
			try {
				Logger.info("Running command: " + next.getName());
				next.execute();
			} catch (RuntimeException e) {
				Logger.error("Command " + next.getName() + " failed: " + e);
			}
		}
	}
}
