/*
 * Runs the whole SDK path once against GameServers with no assertions, so it fails only when a
 * call throws.
 */
package net.renrelia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import net.renrelia.stubs.GameServers;
import net.renrelia.third.RsGameThirdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches rsgame under Robolectric beside the server stand-ins, then plays the native
 * game's part: init the MZW channel, log in and pay. What the game receives is printed.
 * Run it with: mvn test -Dtest=RsGameStart
 */
@RunWith(RobolectricTestRunner.class)
public class RsGameStart {
	@Test
	public void start() throws Exception {
		// The servers must listen before setup, because the services that the activity starts
		// contact them.
		GameServers.start();
		ActivityController<rsgame> game = Robolectric.buildActivity(rsgame.class).setup();
		// Type 0 here, where RsGameThirdSDKTest passes 2; the printed type simply echoes it.
		RsGameThirdSDK.RsGameThirdSDKInit(398, 0);
		System.out.println("platform " + RsGameThirdSDK.RsGameGetThirdPlat() + ", type " + RsGameThirdSDK.RsGameGetThirdPlatType());
		RsGameThirdSDK.RsGameThirdSDKLogin();
		// chargeId 3, amount 30, serverId 7 and playerId "20001", so the order id should begin
		// 7-3-.
		RsGameThirdSDK.RsGameThirdSDKPay(3, 30f, 7, "20001", "player", "12", "gold");
		// Runs the callbacks that runOnGLThread queued on the main looper, so order is set before
		// it is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("uid " + RsGameThirdSDK.RsGameThirdSDKGetUid() + ", order " + RsGameThirdSDK.order);
		// Destroy also stops the memory-dump thread started in onCreate.
		game.destroy();
	}
}
