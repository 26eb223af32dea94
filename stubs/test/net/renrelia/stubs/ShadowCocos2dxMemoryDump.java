// Stand-in for the native game's side of Cocos2dxMemoryDump: it keeps the figures it is given and
// the thread they came on.
package net.renrelia.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxMemoryDump;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records each native memory update rather than running game code; copy-on-write lists let a test
 * read them while another thread appends.
 */
@Implements(Cocos2dxMemoryDump.class)
public class ShadowCocos2dxMemoryDump {
	/** Each update as { free kB, used kB, low (1 or 0) }. */
	public static final List<int[]> updates = new CopyOnWriteArrayList<int[]>();
	public static final List<Thread> threads = new CopyOnWriteArrayList<Thread>();

	@Implementation
	protected static void nativeMemoryUpdate(int restMemory, int usedMemory, boolean lowMemory) {
		updates.add(new int[] { restMemory, usedMemory, lowMemory ? 1 : 0 });
		threads.add(Thread.currentThread());
	}
}
