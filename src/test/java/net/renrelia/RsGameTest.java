/*
 * Launches rsgame and checks that it registers itself as RsGameThirdSDK.gameActivity and starts
 * PushService and then SendLogService.
 */
package net.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import net.renrelia.services.PushService;
import net.renrelia.services.SendLogService;
import net.renrelia.third.RsGameThirdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RsGameTest {
	@Test
	public void launchRegistersTheGameAndStartsItsServices() {
		ActivityController<rsgame> controller = Robolectric.buildActivity(rsgame.class).setup();
		try {
			assertSame(controller.get(), RsGameThirdSDK.gameActivity);
			Application app = RuntimeEnvironment.getApplication();
			// Robolectric records started services in order and each getNextStartedService call
			// consumes one, so these two reads pin both the services and their order.
			Intent first = shadowOf(app).getNextStartedService();
			Intent second = shadowOf(app).getNextStartedService();
			assertEquals(PushService.class.getName(), first.getComponent().getClassName());
			assertEquals(SendLogService.class.getName(), second.getComponent().getClassName());
		} finally {
			// In finally, so the memory-dump thread is stopped even when an assertion fails.
			controller.destroy();
		}
	}
}
