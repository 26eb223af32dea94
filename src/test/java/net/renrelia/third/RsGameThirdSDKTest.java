/*
 * Tests RsGameThirdSDK on the MZW channel against GameServers. Init with platform 398 picks the
 * MZW adapter, login hands the token JSON to the login callback, and pay fetches an order id,
 * reports it to TDGAVirtualCurrency and ends in the pay callback with code 0 or 1, or with a toast
 * when refused. The native callbacks are recorded as strings by ShadowRsGameThirdSDKCallBack and
 * run on the main looper, so each test idles it before checking.
 */
package net.renrelia.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.muzhiwan.sdk.login.MzwApiFactory;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import net.renrelia.rsgame;
import net.renrelia.stubs.GameServers;
import net.renrelia.stubs.ShadowRsGameThirdSDKCallBack;
import net.renrelia.third.mzw.MZWLoginCallBack;
import net.renrelia.third.mzw.RsGameThirdSDKMZW;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RsGameThirdSDKTest {
	private ActivityController<rsgame> game;

	@Before
	public void launchAndInit() throws Exception {
		GameServers.start();
		// These recorders are static and shared by all tests, so they are cleared before each
		// launch.
		ShadowRsGameThirdSDKCallBack.calls.clear();
		TDGAVirtualCurrency.chargeRequests.clear();
		TDGAVirtualCurrency.chargeSuccesses.clear();
		game = Robolectric.buildActivity(rsgame.class).setup();
		RsGameThirdSDK.RsGameThirdSDKInit(398, 2);
	}

	@After
	public void destroy() {
		// paid is static in MzwApiFactory, so it is reset for the next test.
		MzwApiFactory.setPaid(false);
		game.destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initCreatesTheMzwAdapterAndKeepsPlatform() throws Exception {
		// sdkPlat is private, so it is read through reflection.
		Field sdkPlat = RsGameThirdSDK.class.getDeclaredField("sdkPlat");
		sdkPlat.setAccessible(true);
		assertTrue(sdkPlat.get(null) instanceof RsGameThirdSDKMZW);
		assertEquals(398, RsGameThirdSDK.RsGameGetThirdPlat());
		assertEquals(2, RsGameThirdSDK.RsGameGetThirdPlatType());
	}

	@Test
	public void loginReportsTheTokenAndSdkFailure() {
		RsGameThirdSDK.RsGameThirdSDKLogin();
		idle();
		String call = ShadowRsGameThirdSDKCallBack.calls.get(0);
		// The SDK's success code 1 reaches the game as 0, with the random UUID from doLogin as the
		// token.
		assertTrue(call, call.matches("login\\(0, \\{\"token\":\"[-0-9a-f]{36}\"\\}, 398\\)"));

		// A failing SDK code reaches the game as 1, with the SDK's message placed in the token
		// field.
		MZWLoginCallBack.getInstance().onResult(0, "cancelled");
		idle();
		assertEquals("login(1, {\"token\":\"cancelled\"}, 398)", ShadowRsGameThirdSDKCallBack.calls.get(1));
	}

	@Test
	public void unpaidOrderReportsCodeZero() {
		RsGameThirdSDK.RsGameThirdSDKPay(2, 6f, 5, "10001", "hero", "10", "gem");
		idle();
		// The uid is channel, serverId and playerId joined by underscores: 398, 5 and 10001.
		assertEquals("398_5_10001", RsGameThirdSDK.RsGameThirdSDKGetUid());
		// serverId 5 and chargeId 2 lead the order id, and the server's counter follows them.
		assertTrue(RsGameThirdSDK.order.startsWith("5-2-"));
		assertEquals(Arrays.asList(RsGameThirdSDK.order), TDGAVirtualCurrency.chargeRequests);
		assertEquals(Collections.emptyList(), TDGAVirtualCurrency.chargeSuccesses);
		// Unpaid: code 0, the SDK's own order id, amount 0.0, pay way 0 and an empty name.
		assertTrue(ShadowRsGameThirdSDKCallBack.calls.toString(),
				ShadowRsGameThirdSDKCallBack.calls.get(0).matches("pay\\(0, mzw\\d+, 0.0, 0, \\)"));
	}

	@Test
	public void paidOrderRecordsChargeSuccessAndReportsCodeOne() {
		MzwApiFactory.setPaid(true);
		RsGameThirdSDK.RsGameThirdSDKPay(2, 6f, 5, "10001", "hero", "10", "gem");
		idle();
		assertEquals(Arrays.asList(RsGameThirdSDK.order), TDGAVirtualCurrency.chargeSuccesses);
		assertTrue(ShadowRsGameThirdSDKCallBack.calls.get(0).startsWith("pay(1, mzw"));
	}

	@Test
	public void refusedOrderShowsToastAndStartsNoPayment() {
		// Amount 0 makes GameServers return an empty order id.
		RsGameThirdSDK.RsGameThirdSDKPay(2, 0f, 5, "10001", "hero", "10", "gem");
		idle();
		assertEquals("获取订单号失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), TDGAVirtualCurrency.chargeRequests);
		// A refused order reaches neither TalkingData nor the game's pay callback.
		assertEquals(Collections.emptyList(), ShadowRsGameThirdSDKCallBack.calls);
	}

	@Test
	public void uidSetByTheGameComesBackThroughTheAdapter() {
		RsGameThirdSDK.RsGameThirdSDKUID("u-42");
		assertEquals("u-42", RsGameThirdSDK.RsGameThirdSDKGetUid());
	}
}
