/*
 * Runs PushService against GameServers with the clock at a fixed noon and the default zone set to
 * UTC. The tests check that a message due at the current hour and minute is fetched with the
 * device's ANDROID_ID and posted under its level as the notification id, with its title, text,
 * downloaded image and an rsgame intent carrying its key. A second start must add no polling loop.
 * The service works off the main looper, so the tests poll with sleeps instead of idling a looper.
 */
package net.renrelia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;
import java.util.TimeZone;

import net.renrelia.rsgame;
import net.renrelia.stubs.GameServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	/**
	 * A whole minute in epoch milliseconds, so with the zone forced to UTC the service reads
	 * exactly 12:00.
	 */
	private static final long NOON_UTC = 1796126400000L; // 2026-12-01 12:00:00 UTC
	/**
	 * Saved so tearDown can restore the JVM-wide default zone that setUp replaces.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Context context;

	@Before
	public void setUp() throws Exception {
		GameServers.start();
		context = RuntimeEnvironment.getApplication();
		// Unid caches the first ANDROID_ID it reads for the whole JVM, so every test sets this
		// same value.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void tearDown() {
		// GameServers keeps serving between tests and its lists are static, so leftover messages
		// would reach the next test's loop.
		GameServers.pushMessages.clear();
		TimeZone.setDefault(zone);
	}

	/** Hands the push server a message due at 12:mm. */
	private static void addMessage(int minute, String path, String key, String title, String text, int level) {
		PushMes mes = new PushMes();
		mes.setHour(12);
		mes.setMinute(minute);
		mes.setPath(path);
		mes.setKey(key);
		mes.setTitle(title);
		mes.setPushContent(text);
		mes.setLevel(level);
		GameServers.pushMessages.add(mes);
	}

	@Test
	public void postsTheMessageDueAtACheckTime() throws Exception {
		addMessage(0, "http://update.game-host.example:8080/push.png", "gift", "登录有礼", "今日登录领取奖励", 5);
		// Set before the service starts, so its first check already sees 12:00.
		SystemClock.setCurrentTimeMillis(NOON_UTC);
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		// Up to 10 s, 100 rounds of 100 ms, since the post is expected from the service's own work
		// and not from a looper this test idles.
		for (int i = 0; i < 100 && notification == null; i++) {
			Thread.sleep(100);
			notification = shadowOf(nm).getNotification(5);
		}
		SystemClock.setCurrentTimeMillis(NOON_UTC + 30000);
		assertNotNull(notification);
		// The push request carries Unid's bare id, type 0, as its Uid field.
		assertTrue(GameServers.pushUids.contains("device-7"));
		assertEquals("登录有礼", shadowOf(notification).getContentTitle());
		assertEquals("今日登录领取奖励", shadowOf(notification).getContentText());
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(rsgame.class.getName(), intent.getComponent().getClassName());
		assertEquals("gift", intent.getStringExtra("key"));
		// The RemoteViews are inflated into a throwaway parent only to reach the icon view.
		View content = notification.contentView.apply(context, new FrameLayout(context));
		// the first ImageView of the notification's layout holds the downloaded image
		ImageView icon = content.findViewById(content.getResources().getIdentifier("left_icon", "id", "android"));
		// The test expects the bitmap decoded from the image that GameServers serves to be 16
		// pixels wide.
		assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aSecondStartAddsNoLoopAndEachDueMessageIsPostedOnceWithItsOwnKey() throws Exception {
		// a loop left by another test asks again a second after its request; let it go back to sleep
		Thread.sleep(1100);
		// Cleared only after the wait, so a request from an earlier test's loop isn't counted.
		GameServers.pushUids.clear();
		for (int level = 7; level <= 8; level++) {
			// Both messages use one path with a query no other test fetches, so imageGets counts
			// only this test's downloads.
			addMessage(5, "http://update.game-host.example:8080/push.png?at=1205", "key" + level, "title" + level, "text" + level, level);
		}
		SystemClock.setCurrentTimeMillis(NOON_UTC);
		// the game's activity starts the service each time it is created
		Robolectric.buildService(PushService.class).create().startCommand(0, 1).startCommand(0, 2);
		// Waits up to 5 s for the first request, made at 12:00 when nothing is due; moving the
		// clock to 12:05 then makes both messages due at a later check.
		for (int i = 0; i < 500 && GameServers.pushUids.isEmpty(); i++) {
			Thread.sleep(10);
		}
		SystemClock.setCurrentTimeMillis(NOON_UTC + 5 * 60000);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 100 && shadowOf(nm).size() < 2; i++) {
			Thread.sleep(100);
		}
		// The extra 300 ms gives a second loop, if one existed, time to make its own request
		// before counting.
		Thread.sleep(300);
		// The clock moves past 12:05 so that no later check finds the messages due again.
		SystemClock.setCurrentTimeMillis(NOON_UTC + 6 * 60000);

		// One request despite two startCommand calls means the second start added no loop.
		assertEquals(1, GameServers.pushUids.size());
		// Two fetches of the shared path: one for each message, not one for each start.
		assertEquals(2, Collections.frequency(GameServers.imageGets, "/push.png?at=1205"));
		for (int level = 7; level <= 8; level++) {
			// Each notification must keep its own key; two messages sharing one updated
			// PendingIntent would both show the last key.
			Intent intent = shadowOf(shadowOf(nm).getNotification(level).contentIntent).getSavedIntent();
			assertEquals("key" + level, intent.getStringExtra("key"));
		}
	}
}
