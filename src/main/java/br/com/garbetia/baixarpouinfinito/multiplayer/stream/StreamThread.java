package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class StreamThread extends Thread {
	public String name;
	public PageItem session;
	public SparseArray<ResponseListener> handlers;

	LinkedBlockingQueue<String> outgoing;

	protected InputStream input;
	protected OutputStream output;

	public StreamThread(PageItem session) {
		this.name = "MP IO " + session.index;
		this.session = session;

		handlers = new SparseArray<ResponseListener>();
		outgoing = new LinkedBlockingQueue<String>();
	}

	protected boolean closing;
	protected boolean closed;
	public PageListener listener;
	boolean running;

	private Thread writerThread;

	private void stopWriter() {
		if (running) {
			running = false;

			writerThread.interrupt();
		}
	}

	final void closeOnError() {
		if (!closed) {
			closed = true;
			
			if(listener != null) {
				listener.onPageLoaded(session);
				listener = null;
			}
		}

		stopWriter();
	}

	public void close() {
		closed = true;
		stopWriter();
	}

	public void registerHandler(int command, ResponseListener listener) {
		handlers.put(command, listener);
	}

	public void send(int command, String data) {
		try {
			// Queued until the writer starts, so a message sent right after start() is not lost.
			if (!closed) {
				outgoing.add(command + "|" + data + "#");
			}
		} catch (Exception e) {
			closeOnError();
		}
	}

	public void clearHandlers() {
		handlers.clear();
	}
	

	public void closeWhenDrained() {
		closing = true;
		// Wakes the writer, which closes once everything queued is written.
		outgoing.add("");
	}

	@Override
	public void run() {
		running = true;

		writerThread = new Thread(new WriterTask(this));
		writerThread.start();

		StringBuilder sb = new StringBuilder();
		// read messages terminated by '#'
		try {
			for (;;) {
				int b = input.read();
				if (b == -1) {
					break;
				} else if (b == '#') {
					// handled here, in the order read, before the next message or the end of the stream
					new MessageDispatcher(this, sb.toString()).run();
					sb.setLength(0);

				} else {
					sb.append((char) b);
				}
			}
			// The other end closed the connection.
			closeOnError();
		} catch (Exception e) {
			closeOnError();
		}
		

	}
	
}
