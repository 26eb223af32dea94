// Stand-in for the native game's side of RsGameThirdSDKCallBack: it keeps and prints each call
// that the game receives.
package net.renrelia.stubs;

import java.util.ArrayList;
import java.util.List;

import net.renrelia.third.RsGameThirdSDKCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Only prints and keeps each call as text; an orderAmount of 6 shows as 6.0, Java's float form.
 */
@Implements(RsGameThirdSDKCallBack.class)
public class ShadowRsGameThirdSDKCallBack {
	/** Each call as "name(arguments)", in the order received. */
	public static final List<String> calls = new ArrayList<String>();

	private static void receive(String call) {
		System.out.println("game received " + call);
		calls.add(call);
	}

	@Implementation
	protected static void RsGameThirdSDKPayCallBack(int code, String orderId, float orderAmount, int payWayId, String payWayName) {
		receive("pay(" + code + ", " + orderId + ", " + orderAmount + ", " + payWayId + ", " + payWayName + ")");
	}

	@Implementation
	protected static void RsGameThirdSDKLoginCallBack(int result, String msg, int platType) {
		receive("login(" + result + ", " + msg + ", " + platType + ")");
	}

	@Implementation
	protected static void RsGameThirdSDKorderVIPCallBack(int result, String msg, int platType) {
		receive("orderVIP(" + result + ", " + msg + ", " + platType + ")");
	}
}
