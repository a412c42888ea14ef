/*
 * Writes a stream's queued messages to its output, blocking in take() between them. After
 * closeWhenDrained, it closes the stream once the queue is empty.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

class WriterTask implements Runnable {
	final StreamThread owner;

	WriterTask(StreamThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// write
		try {
			while (owner.running) {
				String message = owner.outgoing.take();
				owner.output.write(message.getBytes());
				owner.output.flush();

				if (owner.closing && owner.outgoing.isEmpty()) {
					owner.close();
				}
			}
		} catch (Exception e) {
			// When stopWriter interrupts this thread, running is already false, so no error is
			// reported.
			if (owner.running) {
				owner.closeOnError();
			}
		}
	}
}
