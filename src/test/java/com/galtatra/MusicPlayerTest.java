/*
 * Checks MusicPlayer's worker against Robolectric's AudioTrack shadow. Each test hands the player
 * a file, and one audio data listener records the bytes written to the track, the track itself and
 * the time of the first write. The tests poll those fields through waitFor, because the writes
 * come from the player's own thread. The expected stream is the file with its start overwritten,
 * as built by fileAsPlayed.
 */
package com.galtatra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicPlayerTest.RateShadow.class)
public class MusicPlayerTest {

	/** Records the playback rate, which the stock shadow leaves to a native method. */
	@Implements(AudioTrack.class)
	public static class RateShadow extends ShadowAudioTrack {
		/**
		 * Volatile because the player's thread writes it while the test thread polls it.
		 */
		static volatile int rate;

		@Implementation
		protected int native_set_playback_rate(int sampleRate) {
			rate = sampleRate;
			return AudioTrack.SUCCESS;
		}
	}

	private final int intSize = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
	private final MusicPlayer player = new MusicPlayer();
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private volatile long total;
	private volatile long firstWriteAt;
	private volatile AudioTrack track;
	private byte[] wav;
	private String path;

	@Before
	public void writeWavAndListen() throws Exception {
		// Three buffers plus a partial tail, so the file ends partway through a buffer. Because 7
		// is odd, the pattern i * 7 + 3 repeats only every 256 bytes, which makes shifted or
		// repeated data show up.
		wav = new byte[3 * intSize + 100];
		for (int i = 0; i < wav.length; i++) wav[i] = (byte) (i * 7 + 3);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.wav");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(wav);
		}
		path = file.getPath();
		ShadowAudioTrack.addAudioDataListener((audioTrack, data, format) -> {
			synchronized (written) {
				if (firstWriteAt == 0) firstWriteAt = System.nanoTime();
				track = audioTrack;
				// Keeps at most three file lengths, so a looping test cannot grow the buffer
				// without end, while total still counts every byte.
				if (written.size() < 3 * wav.length) written.write(data, 0, data.length);
				total += data.length;
			}
		});
		player.createPlayer();
	}

	@After
	public void closePlayer() throws Exception {
		player.close();
		// Waiting for the worker here means no thread from this test is still writing when the
		// next test begins.
		player.get(5, TimeUnit.SECONDS);
	}

	/**
	 * Polls every 10 ms and fails with "timed out" after 5 s.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private static float left(AudioTrack t) {
		return ReflectionHelpers.getField(t, "mLeftVolume");
	}

	private byte[] fileAsPlayed() {
		byte[] expected = wav.clone();
		// The tests expect the first intSize / 16 bytes to reach the track as 1 instead of the
		// file's own bytes.
		for (int i = 0; i < intSize / 16; i++) expected[i] = 1;
		return expected;
	}

	private byte[] writtenBytes(int from, int length) {
		synchronized (written) {
			byte[] out = new byte[length];
			// Throws if fewer than from + length bytes have been captured.
			System.arraycopy(written.toByteArray(), from, out, 0, length);
			return out;
		}
	}

	@Test
	public void streamsTheWavFileWithItsHeaderBlanked() throws Exception {
		// The requested path ends in .wave while only song.wav exists on disk; the test still
		// expects that file's bytes.
		player.setData(path.replace(".wav", ".wave"), 0, false);
		player.play();
		waitFor(() -> total == wav.length);
		// The extra pause shows that no more bytes follow the single pass.
		Thread.sleep(100);
		assertEquals(wav.length, total);
		assertArrayEquals(fileAsPlayed(), writtenBytes(0, wav.length));
	}

	@Test
	public void waitsForTheDelayBeforeWriting() throws Exception {
		long start = System.nanoTime();
		// There is no play() call here: data are still written, just not before the 400 ms delay
		// has passed.
		player.setData(path, 400, false);
		waitFor(() -> total == wav.length);
		assertTrue(firstWriteAt - start >= TimeUnit.MILLISECONDS.toNanos(400));
	}

	@Test
	public void volumeAndRateArePercentages() throws Exception {
		player.setData(path, 0, false);
		waitFor(() -> total > 0);
		player.play();
		player.setVolume(50);
		player.setRate(50);
		// A volume of 50 must set both channels to 0.5, and a rate of 50 must reach the track as
		// 22000.
		waitFor(() -> left(track) == 0.5f && RateShadow.rate == 22000);
		assertEquals(0.5f, (float) ReflectionHelpers.getField(track, "mRightVolume"), 0f);
	}

	@Test
	public void setDataLoopsUntilSetLoopFalse() throws Exception {
		player.setData(path, 0, true);
		waitFor(() -> total >= 2 * wav.length);
		// The second pass starts at offset wav.length, and its start is overwritten again.
		assertArrayEquals(fileAsPlayed(), writtenBytes(wav.length, wav.length));
		player.setLoop(false);
		// The first sleep lets the pass under way finish; the count must then stay the same for
		// another 200 ms.
		Thread.sleep(200);
		long stopped = total;
		Thread.sleep(200);
		assertEquals(stopped, total);
	}

	@Test
	public void stopMutesWhileDataKeepsComingUntilPlay() throws Exception {
		player.setData(path, 0, true);
		player.play();
		waitFor(() -> track != null && left(track) == 1f);
		player.stop();
		// stop() mutes the track but the looping data keep flowing, as the growing total shows.
		waitFor(() -> left(track) == 0f);
		long muted = total;
		waitFor(() -> total > muted);
		player.play();
		waitFor(() -> left(track) == 1f);
	}

	@Test
	public void aMissingOrShortFileLeavesTheWorkerRunning() throws Exception {
		File shortFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "short.wav");
		try (FileOutputStream out = new FileOutputStream(shortFile)) {
			out.write(wav, 0, intSize / 2);
		}
		player.setData(path + ".missing.wav", 0, true);
		// The flag clears once the worker has taken the missing file, so the next setData is
		// treated as a new request.
		waitFor(() -> !(boolean) ReflectionHelpers.getField(player, "CHANGE_FILE"));
		player.setData(shortFile.getPath(), 0, false);
		waitFor(() -> total == intSize / 2);
		// The short file is shorter than intSize but longer than intSize / 16, so it is played in
		// full with its start overwritten.
		assertArrayEquals(Arrays.copyOf(fileAsPlayed(), intSize / 2), writtenBytes(0, intSize / 2));
	}

	@Test
	public void flushDropsWhatTheTrackHolds() throws Exception {
		player.setData(path, 0, false);
		waitFor(() -> total == wav.length);
		// 16-bit mono uses 2 bytes per frame, so the playback head stands at half the byte count.
		assertEquals(wav.length / 2, track.getPlaybackHeadPosition());
		player.flush();
		waitFor(() -> track.getPlaybackHeadPosition() == 0);
	}

	@Test
	public void closeEndsTheWorkerAndReleasesTheTrack() throws Exception {
		player.setData(path, 0, false);
		waitFor(() -> total == wav.length);
		player.close();
		// get returns the worker's result, which is an empty string once close has ended it.
		assertEquals("", player.get(5, TimeUnit.SECONDS));
		assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
	}

	@Test
	public void closeBeforeTheStartAndAnyFileEndsCleanly() throws Exception {
		MusicPlayer queued = new MusicPlayer();
		queued.createPlayer(); // runs only once the player before it ends
		queued.close();
		player.close();
		// Closing the queued player before it starts, and then the one ahead of it, must still let
		// its result arrive within 5 s.
		assertEquals("", queued.get(5, TimeUnit.SECONDS));
	}
}
