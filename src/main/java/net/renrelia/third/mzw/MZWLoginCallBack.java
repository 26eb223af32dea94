/*
 * Turns the login SDK's callback into a notification for the game. The result's string form
 * becomes the token of an MZWData object, which RsJson serializes. The JSON is then passed to
 * RsGameThirdSDKNotify with the mapped result code and the current third-party platform. One
 * lazily created instance serves as the login callback.
 */
package net.renrelia.third.mzw;

import android.util.Log;

import com.muzhiwan.sdk.login.MzwApiCallback;

import net.renrelia.third.RsGameThirdSDK;
import net.renrelia.third.RsGameThirdSDKNotify;
import net.renrelia.third.RsJson;

public class MZWLoginCallBack implements MzwApiCallback {

	private static final String TAG = "JNI_LoginResultListener";
	
	private static MZWLoginCallBack _instance = null;
	private static String memberId = "";
	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static MZWLoginCallBack getInstance(){
		if(_instance==null)
			_instance = new MZWLoginCallBack();
		return _instance;
	}
	public static String getSid(){
		return memberId;
	}

	@Override
	public void onResult(int code, Object result) {
		// The SDK's code 1 is reported to the game as a success; every other code as a failure.
		int loginResult = code == 1 ? RsGameThirdSDK.GAME_THIRD_SDK_LOGIN_SUCC : RsGameThirdSDK.GAME_THIRD_SDK_LOGIN_FIAL;
		Log.d(TAG, "MZW login result: code=" + loginResult + ", token=" + result.toString());
		MZWData mzwdata = new MZWData();
		// The token is whatever result.toString() yields; no parsing or validation happens here.
		mzwdata.setToken(result.toString());
		String	mzwdatastr =  RsJson.toJson(mzwdata);
		// Any error thrown while notifying the game is logged here and not passed back into the
		// SDK's callback.
		try {
			Log.e("rsGame===",result.toString());
			RsGameThirdSDKNotify.RsGameThirdSDKLoginCallBack(loginResult, mzwdatastr, RsGameThirdSDK.RsGameGetThirdPlat());
		} 
		catch(Throwable e){
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
}
