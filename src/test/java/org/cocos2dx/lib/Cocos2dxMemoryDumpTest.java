/*
 * Checks that the Cocos2dxMemoryDump thread rsgame starts reports memory through the GL thread and
 * ends after destroy. The thread is found by comparing thread sets from before and after setup;
 * ActivityManager is given fixed MemoryInfo, and the test waits for a report recorded by
 * ShadowCocos2dxMemoryDump.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import java.util.Set;

import net.renrelia.rsgame;
import net.renrelia.stubs.ShadowCocos2dxMemoryDump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxMemoryDumpTest {
	@Test
	public void dumpStartedByTheGameReportsOnTheGlThreadUntilStopped() throws Exception {
		// Taken before setup, so only the dump thread started by this activity is picked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<rsgame> game = Robolectric.buildActivity(rsgame.class).setup();
		ActivityManager am = (ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 2 GiB, one more than Integer.MAX_VALUE, so it must be scaled before it fits an int:
		// 2147483648 / 1024 = 2097152, the KiB value checked below.
		info.availMem = 2147483648L;
		// Reported as 1 in the third slot.
		info.lowMemory = true;
		shadowOf(am).setMemoryInfo(info);
		ShadowCocos2dxMemoryDump.updates.clear();
		ShadowCocos2dxMemoryDump.threads.clear();
		Cocos2dxMemoryDump dump = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof Cocos2dxMemoryDump && !before.contains(t)) {
				dump = (Cocos2dxMemoryDump) t;
			}
		}
		// Idles the main looper each round, because runOnGLThread runs the report there.
		for (int i = 0; i < 50 && ShadowCocos2dxMemoryDump.updates.isEmpty(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		int[] update = ShadowCocos2dxMemoryDump.updates.get(0);
		assertEquals(2097152, update[0]);
		assertTrue(update[1] > 0);
		assertEquals(1, update[2]);
		assertSame(Looper.getMainLooper().getThread(), ShadowCocos2dxMemoryDump.threads.get(0));

		game.destroy();
		// A bounded join, so a thread that never stops fails the assertion instead of hanging the
		// run.
		dump.join(3000);
		assertFalse(dump.isAlive());
	}
}
