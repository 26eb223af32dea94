/*
 * Handles the pay SDK's result. It records a charge with TalkingData on success, takes the order
 * id from the returned Order, and forwards the outcome to
 * RsGameThirdSDKNotify.NotifyServerPayResult. The amount, pay-way id and pay-way name are never
 * set in this class, so they go out as 0.0, 0 and empty.
 */
package net.renrelia.third.mzw;

import android.util.Log;

import com.muzhiwan.sdk.login.MzwApiCallback;
import com.muzhiwan.sdk.pay.domain.Order;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import net.renrelia.third.RsGameThirdSDK;
import net.renrelia.third.RsGameThirdSDKNotify;

public class MZWPayCallBack implements MzwApiCallback {
	
	private static final String TAG = "JNI_PayListener";
	
	private String orderId = "";
	private float orderAmount = 0.0f;
	private int payWayId = 0;
	private String payWayName = "";
	
	private static MZWPayCallBack _instance = null;
	public static MZWPayCallBack getInstance(){
		if(_instance==null)
			_instance = new MZWPayCallBack();
		return _instance;
	}

	@Override
	public void onResult(int code, Object result) {
		String msg = "fail";
		// Any non-zero code counts as success, not just 1. Code 0 leaves msg as "fail" and records
		// no charge.
		if(code != 0){
			TDGAVirtualCurrency.onChargeSuccess(RsGameThirdSDK.order);
			msg = "success";
		}	     
		Log.d(TAG, "Downjoy pay result: code=" + code + ", msg=" + result);    
		// The result must be an Order; any other type throws here, outside the try block.
		orderId = ((Order)result).getOrderid();
		try {
			RsGameThirdSDKNotify.NotifyServerPayResult(code, msg, orderId, orderAmount,
	    			payWayId, payWayName);
		}catch(Throwable e){
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	
}
