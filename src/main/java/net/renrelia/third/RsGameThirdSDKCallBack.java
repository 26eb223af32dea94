/*
 * Static native methods bound through JNI; calling one before the game's library is loaded throws
 * UnsatisfiedLinkError.
 */
package net.renrelia.third;

/** The game's native entry points, called on the GL thread. */
public class RsGameThirdSDKCallBack {
	public static native void RsGameThirdSDKPayCallBack(int code, String orderId, float orderAmount, int payWayId, String payWayName);
	public static native void RsGameThirdSDKLoginCallBack(int result, String msg, int platType);
	public static native void RsGameThirdSDKorderVIPCallBack(int result, String msg, int platType);
}
