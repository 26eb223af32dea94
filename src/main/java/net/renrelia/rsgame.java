/*
 * Main game activity: each create registers it with RsGameThirdSDK, starts PushService and then
 * SendLogService, and starts a Cocos2dxMemoryDump thread that onDestroy tells to stop. Activity
 * results go on to RsGameThirdSDK after the superclass sees them.
 */
package net.renrelia;

import android.content.Intent;
import android.os.Bundle;

import net.renrelia.services.PushService;
import net.renrelia.services.SendLogService;
import net.renrelia.third.RsGameThirdSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxMemoryDump;

public class rsgame extends Cocos2dxActivity {
	private Cocos2dxMemoryDump memoryDump;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RsGameThirdSDK.setCurrentActivity(this, this, this);
		// RsGameTest pins this order: PushService is the first service started and SendLogService
		// the second.
		startService(new Intent(this, PushService.class));
		startService(new Intent(this, SendLogService.class));
		memoryDump = new Cocos2dxMemoryDump(this);
		memoryDump.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		RsGameThirdSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// memoryDump is assigned only in onCreate, so this relies on onCreate having run.
		memoryDump.setStop(true);
		super.onDestroy();
	}
}
