package br.com.garbetia.baixarpouinfinito.graphics;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

/**
 * Uma Thread que executa uma tarefa por meio de um <code>Action</code> fornecido.
 */
final class CallbackThread extends Thread {
	/**
	 * A tarefa a ser executada quando iniciada esta thread.
	 */
	final Action task;
	
	/**
	 * Cria uma nova thread com o callback fornecido. Inicie-a chamando o método <code>start()</code> /
	 * <code>run()</code>.
	 * 
	 * @param c
	 *            Uma tarefa para ser executada pelo método <code>run()</code>.
	 */
	CallbackThread(Action c) {
		// The task is not checked here; a null task fails only when run executes.
		task = c;
	}
	
	/**
	 * @see Thread#run()
	 */
	@Override
	public void run() {
		// Calling run() directly executes on the caller's thread; only start() runs it in the
		// background.
		task.run();
	}
}
