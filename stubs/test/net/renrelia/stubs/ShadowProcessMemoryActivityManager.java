// Stand-in for the device's process memory, which Robolectric does not give: one Debug.MemoryInfo
// per pid, whose PSS is this JVM's used heap in kB.
package net.renrelia.stubs;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Every pid gets the same figure, the JVM's used heap, set only in otherPss, so other fields stay
 * zero.
 */
@Implements(ActivityManager.class)
public class ShadowProcessMemoryActivityManager extends ShadowActivityManager {
	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Runtime runtime = Runtime.getRuntime();
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
			infos[i].otherPss = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
		}
		return infos;
	}
}
