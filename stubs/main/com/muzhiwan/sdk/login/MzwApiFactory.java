// Stand-in for the MZW channel SDK (sign-in and billing), which no registry serves and which is
// not rebuilt here. Init and sign-in succeed (code 1, a token made here); billing answers unpaid
// (code 0) unless a test's own call to setPaid(true) says otherwise (code 1).
package com.muzhiwan.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.muzhiwan.sdk.pay.domain.Order;

import java.util.UUID;

public class MzwApiFactory {
	private static final String TAG = "MzwApiFactory";
	private static final MzwApiFactory instance = new MzwApiFactory();
	private static boolean paid = false;
	private int orderCount = 0;

	public static MzwApiFactory getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(Context context, int orientation, int mode, MzwApiCallback callback) {
		Log.i(TAG, "init " + context.getPackageName());
		callback.onResult(1, "init");
	}

	public void doLogin(Activity activity, MzwApiCallback callback) {
		callback.onResult(1, UUID.randomUUID().toString());
	}

	public void doPay(Activity activity, Order order, MzwApiCallback callback) {
		order.setOrderid("mzw" + (++orderCount));
		Log.i(TAG, "pay " + order + (paid ? " paid" : " unpaid"));
		callback.onResult(paid ? 1 : 0, order);
	}
}
