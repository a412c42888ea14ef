package br.com.garbetia.baixarpouinfinito.room;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import br.com.garbetia.baixarpouinfinito.App;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Listens in the hall and has the pet repeat what it hears in a higher voice. Speech starts when
 * the level passes a threshold and ends after half a second of quiet; the pet then looks at the
 * microphone and plays it back faster. Only one thread records at a time: starting one ends the
 * previous, and stopActive ends the current one. It also ends by itself once the hall is left,
 * the microphone is turned off or the room view is replaced.
 */
public class MicrophoneThread extends Thread {

	private static final int SAMPLE_RATE = 11025;
	// Playback rate relative to the recording; higher raises the voice
	private static final float PITCH = 1.6f;
	// Peak amplitude, out of 32767, that counts as speech
	private static final int THRESHOLD = 2500;
	// Reads of 50 ms: the quiet that ends speech, and the longest speech kept (4 s)
	private static final int CHUNK = SAMPLE_RATE / 20;
	private static final int QUIET_CHUNKS = 10;
	private static final int MAX_SAMPLES = SAMPLE_RATE * 4;

	private static MicrophoneThread active;

	private final RoomView room;
	private volatile boolean running = true;

	public MicrophoneThread(RoomView room) {
		this.room = room;
	}

	/**
	 * Ends the thread that is recording, if any.
	 */
	public static synchronized void stopActive() {
		if (active != null) {
			active.running = false;
			active = null;
		}
	}

	private static synchronized void setActive(MicrophoneThread thread) {
		if (active != null) {
			active.running = false;
		}
		active = thread;
	}

	private boolean isListening() {
		App app = room.app;
		return running && room.section == 6 && !app.disableMicro && app.currentView == room;
	}

	@Override
	public void run() {
		setActive(this);

		AudioRecord recorder;
		try {
			int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			if (minBuffer <= 0) {
				return;
			}
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK * 2 * 4));
		} catch (RuntimeException e) {
			// No microphone, or no permission to use it
			return;
		}
		if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
			recorder.release();
			return;
		}

		short[] chunk = new short[CHUNK];
		short[] speech = new short[MAX_SAMPLES];
		int length = 0;
		int quiet = 0;
		boolean hearing = false;

		try {
			recorder.startRecording();
			while (isListening()) {
				int read = recorder.read(chunk, 0, CHUNK);
				if (read <= 0) {
					break;
				}

				int peak = 0;
				for (int i = 0; i < read; i++) {
					peak = Math.max(peak, Math.abs((int) chunk[i]));
				}

				if (peak > THRESHOLD) {
					if (!hearing) {
						hearing = true;
						// The icon pulses and the pet turns to the microphone while it listens.
						room.microphoneSprite.setVisible(true);
						room.background.moveTo(room.microphoneSprite.getCenterX(), room.microphoneSprite.getCenterY());
					}
					quiet = 0;
				} else if (hearing) {
					quiet++;
				}

				if (hearing) {
					int n = Math.min(read, MAX_SAMPLES - length);
					System.arraycopy(chunk, 0, speech, length, n);
					length += n;

					if (quiet >= QUIET_CHUNKS || length == MAX_SAMPLES) {
						// Recording pauses during playback so the pet does not hear itself.
						recorder.stop();
						room.microphoneSprite.setVisible(false);
						if (isListening() && !room.app.muteSound) {
							repeat(speech, length);
						}
						room.background.moveTo(0, 0);
						hearing = false;
						length = 0;
						quiet = 0;
						if (isListening()) {
							recorder.startRecording();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// The recorder was taken away, e.g. by another app
		} finally {
			if (hearing) {
				room.microphoneSprite.setVisible(false);
			}
			try {
				recorder.stop();
			} catch (RuntimeException e) {
			}
			recorder.release();
			synchronized (MicrophoneThread.class) {
				if (active == this) {
					active = null;
				}
			}
		}
	}

	/**
	 * Plays the first length samples at the raised rate and waits until they are done.
	 */
	private void repeat(short[] samples, int length) {
		int rate = (int) (SAMPLE_RATE * PITCH);
		AudioTrack track = null;
		try {
			// Handed over as 16-bit PCM bytes in the platform's byte order.
			byte[] pcm = new byte[length * 2];
			ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder()).asShortBuffer().put(samples, 0, length);
			track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
			track.write(pcm, 0, pcm.length);
			track.play();
			Thread.sleep(length * 1000L / rate + 100);
		} catch (RuntimeException | InterruptedException e) {
			// Nothing is repeated when the player cannot be set up
		} finally {
			if (track != null) {
				track.release();
			}
		}
	}
}
