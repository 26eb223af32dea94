/*
 * Checks that createThreadAndStart runs the native body for an id on a new Cocos2dxThread and that
 * joinThread waits for it. Joining the same id again, or an id that was never started, must return
 * within 100 ms.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import net.renrelia.stubs.ShadowCocos2dxThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxThreadTest {
	@Test
	public void joinWaitsForTheNativeBodyOnItsOwnThread() throws Exception {
		Cocos2dxThread.createThreadAndStart(17);
		Cocos2dxThread.joinThread(17);
		Thread ran = ShadowCocos2dxThread.ran.get(17);
		assertNotNull(ran);
		assertNotSame(Thread.currentThread(), ran);
		assertTrue(ran instanceof Cocos2dxThread);

		long start = System.nanoTime();
		Cocos2dxThread.joinThread(17);
		Cocos2dxThread.joinThread(99);
		// 100000000 ns is 100 ms for both joins together.
		assertTrue(System.nanoTime() - start < 100000000L);
	}
}
