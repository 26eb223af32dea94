/*
 * Runs SendLogService while ActivityManager lists only a :push process, the case the test treats
 * as the game being gone. The first test expects rs_log.txt on external storage to be posted once,
 * as an errInfo with a header and the device's Unid, and then deleted, even though the service is
 * started twice. The second points external storage at a directory that doesn't exist and expects
 * no uncaught exception on any thread.
 */
package net.renrelia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.renrelia.stubs.GameServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendLogServiceTest {
	@Test
	public void uploadsAndDeletesTheLogOnceTheGameIsGone() throws Exception {
		GameServers.start();
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 2 is the pid; this one-entry list replaces whatever processes the shadow reported
		// before.
		shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.bf.ldmp:push", 2, null)));
		File log = new File(Environment.getExternalStorageDirectory(), "rs_log.txt");
		log.getParentFile().mkdirs();
		Files.write(log.toPath(), "lua error: attempt to index nil\n".getBytes(StandardCharsets.UTF_8));
		// Cleared after start(), because GameServers' lists outlive each test.
		GameServers.errInfos.clear();

		// the game's activity starts the service each time it is created
		Robolectric.buildService(SendLogService.class).create().startCommand(0, 1).startCommand(0, 2);
		// Polls up to 10 s for the delete, then waits 300 ms more so that a second upload from the
		// repeated start would be seen.
		for (int i = 0; i < 100 && log.exists(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(300);

		assertFalse(log.exists());
		// Exactly one upload, although the service was started twice.
		assertEquals(1, GameServers.errInfos.size());
		String errInfo = GameServers.errInfos.get(0);
		// The header opens with a newline, the tag line and the version line.
		assertTrue(errInfo, errInfo.startsWith("\n[rsgame log]\nversion:0.6.7\n"));
		// The header ends with Unid type 1, the model and id joined by a colon, and the log text
		// follows unchanged.
		assertTrue(errInfo, errInfo.endsWith("Unid:" + Build.MODEL + ":device-7\nlua error: attempt to index nil\n"));
	}

	@Test
	public void unreadableStorageEndsTheUploadWithoutACrash() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.bf.ldmp:push", 2, null)));
		// storage that can't be listed, as when the card is unmounted
		ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sd").resolve("unmounted"));
		// The service fails on a thread of its own, so a crash there reaches the default handler
		// instead of this test; the handler collects it here.
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			Robolectric.buildService(SendLogService.class).create().startCommand(0, 1);
			// Gives the service's work 500 ms to fail.
			Thread.sleep(500);
		} finally {
			// Restored in finally, because the default handler is JVM-wide.
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertTrue(crashes.toString(), crashes.isEmpty());
	}
}
