/*
 * Reads ANDROID_ID into a static cache on the first init only; getUnid just reads that cache, so
 * before init it returns null, or "MODEL:null" for type 1.
 */
package net.renrelia.CollectData;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device's id: 0 gives ANDROID_ID, 1 gives the model and that id for the log's header. */
public class Unid {
	private static String androidId = null;

	public static void init(Context context) {
		if (androidId == null) {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}

	public static String getUnid(int type) {
		// Any type other than 1, not only 0, gives the bare id.
		if (type == 1) {
			return Build.MODEL + ":" + androidId;
		}
		return androidId;
	}
}
