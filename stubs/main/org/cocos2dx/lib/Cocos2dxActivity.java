// Stand-in for the cocos2d-x engine's activity, which this build does not hold: the engine's GL
// thread is played by the UI thread, so each queued event runs there, in order.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
