// Stand-in for the native game's thread body behind Cocos2dxThread.nativeExecute: it records the
// handle and the thread that ran it.
package net.renrelia.stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.lib.Cocos2dxThread;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Sleeps 200 ms and then records the thread for the handle; no game code runs.
 */
@Implements(Cocos2dxThread.class)
public class ShadowCocos2dxThread {
	/** The thread that ran the body of each handle. */
	public static final Map<Integer, Thread> ran = new ConcurrentHashMap<Integer, Thread>();

	@Implementation
	protected static void nativeExecute(int threadEnv) throws InterruptedException {
		// the body takes a moment, as a native one does, so that a join has something to wait for
		Thread.sleep(200);
		ran.put(threadEnv, Thread.currentThread());
	}
}
