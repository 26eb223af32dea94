// Stand-in for TalkingData's game analytics, which no registry serves: it keeps and logs the
// charges that it is told of instead of reporting them.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TDGAVirtualCurrency {
	public static final List<String> chargeRequests = new ArrayList<String>();
	public static final List<String> chargeSuccesses = new ArrayList<String>();

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		chargeRequests.add(orderId);
		Log.i("TalkingData", "charge request " + orderId + " " + iapId + " " + currencyAmount + " "
				+ currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		chargeSuccesses.add(orderId);
		Log.i("TalkingData", "charge success " + orderId);
	}
}
