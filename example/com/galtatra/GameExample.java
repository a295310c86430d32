/*
 * Drives one game session from start to end under Robolectric. Analytics are created on the
 * activity, and a generated tone is played through MusicPlayer while an audio data listener counts
 * the bytes that reach the track. The activity is then paused and stopped, and the stored
 * analytics hits are read back. The player is closed and awaited before the hits are polled, so no
 * worker is still writing while they are read.
 */
package com.galtatra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.galtatra.analytics.AnalyticsModule;
import com.galtatra.analytics.AnalyticsModuleTest;
import com.galtatra.stubs.ShadowGooglePlayServicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The game engine's part, which it plays on a device: its activity starts the analytics, it unpacks
 * a sound and plays it, and the activity stops. Robolectric is the Android host here, with Google
 * Play services from stubs/. It asserts nothing: it prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtil.class)
public class GameExample {

	@Test
	public void playOneGameSession() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before createAnalytics runs, so these permissions are already in place when the
		// analytics library starts.
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

		// Only create() has run at this point: createAnalytics gets the activity after create()
		// but before start() and resume().
		ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
		AnalyticsModule.createAnalytics(game.get());
		game.start().resume();
		AnalyticsModule.startActivityTracking();
		AnalyticsModule.adjust_onResume();
		AnalyticsModule.setScreen("Counting level");
		AnalyticsModule.sendEvent("Level", "Started", "Counting");

		// The tone is written to the relative path of sound 235 under the files directory, which
		// is why writeTone makes the parent folders first.
		File wav = new File(app.getFilesDir(), SoundsModel.getSoundPathById(235));
		writeTone(wav, 22050);
		AtomicLong written = new AtomicLong();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));
		MusicPlayer player = new MusicPlayer();
		player.createPlayer();
		player.setData(wav.getPath(), 0, false);
		player.play();
		player.setVolume(80);
		// Polls every 50 ms for at most 5 s until the listener has seen as many bytes as the file
		// holds (44144 for one second of tone), then moves on either way.
		for (int i = 0; i < 100 && written.get() < wav.length(); i++) Thread.sleep(50);
		player.close();
		// Blocks for up to 5 s until the player's worker has ended after close.
		player.get(5, TimeUnit.SECONDS);
		System.out.println("MusicPlayer wrote " + written.get() + " of the " + wav.length() + " bytes of "
				+ SoundsModel.getSoundPathById(235) + " to the audio track");

		AnalyticsModule.adjust_onPause();
		AnalyticsModule.stopActivityTracking();
		game.pause().stop();

		List<String> hits = AnalyticsModuleTest.hits(app);
		// Runs up to 200 rounds of 50 ms, about 10 s, until at least four hits are stored; idling
		// the main looper runs tasks posted to it, and the list is read again each round.
		for (int i = 0; i < 200 && hits.size() < 4; i++, hits = AnalyticsModuleTest.hits(app)) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		System.out.println("Google Analytics stored " + hits.size() + " hits:");
		for (String hit : hits) System.out.println("  " + hit);
	}

	/** A 16-bit mono 22050 Hz WAV file of a 440 Hz tone, as the engine unpacks its sounds. */
	private static void writeTone(File wav, int samples) throws Exception {
		// One second at 22050 Hz is 22050 samples of 2 bytes each, so the buffer is the 44-byte
		// header plus 44100 bytes; WAV fields are little-endian.
		ByteBuffer out = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is the file length minus 8 (36 + data). The fmt chunk is 16 bytes: PCM
		// format 1, one channel, 22050 Hz, a byte rate of 22050 × 2 = 44100, block align 2 and 16
		// bits.
		out.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(22050).putInt(44100)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
		// An amplitude of 8000 stays well inside the 16-bit range up to 32767; sample i falls at
		// time i / 22050 s.
		for (int i = 0; i < samples; i++) out.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 22050)));
		wav.getParentFile().mkdirs();
		try (FileOutputStream file = new FileOutputStream(wav)) {
			file.write(out.array());
		}
	}
}
