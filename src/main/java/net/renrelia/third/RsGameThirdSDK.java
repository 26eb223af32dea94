/*
 * Static facade that lets the game drive one channel SDK adapter chosen at runtime.
 * setCurrentActivity must run first to store the activity, context and rsgame handle.
 * RsGameThirdSDKInit then turns the channel id into a class name, creates that class by reflection
 * into sdkPlat and calls its Init with the three stored values. Later entry points forward to
 * sdkPlat, most of them posted to the UI thread through gameActivity, so both must be set before
 * any other call. Payment first asks the game server, through RsGameThirdSDKBase, for the player's
 * platform uid and an order number, and only then hands the order to the adapter.
 */
package net.renrelia.third;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tendcloud.tenddata.TDGAVirtualCurrency;

import net.renrelia.rsgame;

public class RsGameThirdSDK {
	/**
	 * Login result codes 0 to 3; the VIP order codes further down reuse 0, 1 and 2.
	 */
	public static final int GAME_THIRD_SDK_LOGIN_SUCC = 0;
	public static final int GAME_THIRD_SDK_LOGIN_FIAL = 1;
	public static final int GAME_THIRD_SDK_LOGIN_NOINIT = 2;
	public static final int GAME_THIRD_SDK_LOGIN_UNDEF = 3;
	/**
	 * Shared static handles, written only by setCurrentActivity and read by Init, the UI-thread
	 * posts and the payment toast.
	 */
	private static rsgame rsg;
	public static Activity gameActivity = null;
	private static Context gameContext = null;
	public static void setCurrentActivity(Activity gameact,Context gamecon,rsgame rsgm){
		gameActivity = gameact;
		gameContext = gamecon;
		rsg = rsgm;
	}
	// config data
	public static int gameThirdSdk = 0;
	/**
	 * gameThirdSdk is the channel id that RsGameGetThirdPlat returns and that both server requests
	 * send as the channel; gameThirdSdkPlatType is only stored and returned by
	 * RsGameGetThirdPlatType.
	 */
	public static int gameThirdSdkPlatType = 0;
	/**
	 * The one adapter instance; it is null until RsGameThirdSDKInit has created it.
	 */
	private static RsGameThirdSDKBase sdkPlat; 
	/**
	 * Both ids are stored before reflection because RsGameThirdSDKGetPlatClass reads gameThirdSdk;
	 * newInstance needs the adapter class to have an accessible no-arg constructor.
	 */
	public static void RsGameThirdSDKInit(int platVersionId,int platType){
		gameThirdSdk = platVersionId;
		gameThirdSdkPlatType = platType;
		
		try {
			// For id 56 the name is "net.renrelia.third." + "mi.RsGameThirdSDKMI"; the class must
			// extend RsGameThirdSDKBase, because a ClassCastException from the cast is not among
			// the caught exceptions.
			sdkPlat = (RsGameThirdSDKBase)Class.forName(RsGameThirdSDKGetPlatClass(gameThirdSdk)).newInstance();
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		// Init receives the values stored by setCurrentActivity, so that call has to come first.
		sdkPlat.Init(gameActivity,gameContext,rsg);
	}
	/**
	 * Picks a relative class name by channel id and prefixes it with the package string.
	 */
	private static String RsGameThirdSDKGetPlatClass(int _platID){
		String strPlatClass;
		switch(_platID){
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_ORIGIN:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_ORIGIN_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_BBG:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_BBG_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_BDDK:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_BDDK_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_CMCC:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_CMCC_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_COOL:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_COOL_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_DL:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_DL_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_HW:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_HW_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_JINLI:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_JINLI_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_JY:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_JY_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_LENOVO:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_LENOVO_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_MI:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_MI_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_MM:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_MM_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_MZW:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_MZW_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_OFFICAL:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_OFFICAL_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_OPPO:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_OPPO_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_QH:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_QH_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_UC:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_UC_S;
			break;
		}
		case RsGameThirdSDKConfig.GAME_THIRD_SDK_WDJ:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_WDJ_S;
			break;
		}
		// Any id without a case, e.g. 0 or 999, loads the same class as GAME_THIRD_SDK_OFFICAL
		// (400).
		default:{
			strPlatClass = RsGameThirdSDKConfig.GAME_THIRD_SDK_OFFICAL_S;
			break;
		}
		}
		// GAME_THIRD_SDK_ORIGIN (1) yields net.renrelia.third.origin.RsGameThirdSDKOrigin.
		return RsGameThirdSDKConfig.GAME_THIRD_SDK_S + strPlatClass;
	}
	
	public static int RsGameGetThirdPlat(){
		return gameThirdSdk;
	}
	public static int RsGameGetThirdPlatType(){
		return gameThirdSdkPlatType;
	}
	/**
	 * runOnUiThread only queues the call, so this returns at once and the adapter's Login runs
	 * later on the UI thread; the other lifecycle wrappers behave the same way.
	 */
	public static void RsGameThirdSDKLogin(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.Login();
			}
		});
	}
	public static void RsGameThirdSDKLogout(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.Logout();
			}
		});
	}
	public static void RsGameThirdSDKPause(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.Pause();
			}
		});
	}
	public static void RsGameThirdSDKResume(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.Resume();
			}
		});
	}
	public static void RsGameThirdSDKExitSDK(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.ExitSDK();
			}
		});
	}
	/**
	 * Forwarded at once on the caller's thread, unlike the UI-thread wrappers.
	 */
	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		sdkPlat.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Also synchronous; returns the shared static uid unless the adapter overrides GetUid.
	 */
	public static String RsGameThirdSDKGetUid(){
		
		return sdkPlat.GetUid();
	}
	public static void RsGameThirdSDKShowFloatButton(final float x,final float y){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.ShowFloatButton(x, y);
			}
		});
	}
	public static void RsGameThirdSDKDestroyFloatButton(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.DestroyFloatButton();
			}
		});
	}
	public static void RsGameThirdSDKSubmitExtendData(final String Jdata){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.SubmitExtendData(Jdata);
			}
		});
	}
	public static void RsGameThirdSDKSwitchLogin(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.SwitchLogin();
			}
		});
	}
	/**
	 * Holds whatever getOrder returned on the last payment, possibly null or empty; each payment
	 * overwrites it.
	 */
	public static String order = "";
	/**
	 * Runs entirely inside one UI-thread Runnable: fetch and store the uid for JroleId/JserverId,
	 * then request an order that NotifyServerGetOrder tags with that new uid. Only a non-empty
	 * order reaches the charge record and sdkPlat.Pay.
	 */
	public static void RsGameThirdSDKPay(final int JpayId,final float Jmoney, final int JserverId,final String JroleId, final String JroleName, final String JroleGrade, final String Jinfo){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Indeterminate and not cancelable, so the user cannot dismiss it while the two
				// server requests run.
				ProgressDialog pdPay = ProgressDialog.show(gameActivity, "", "请等候...", true,false);
				// Both server requests are blocking HTTP posts made here on the UI thread.
				String uidresult = RsGameThirdSDKBase.NotifyServerGetUID(JroleId, JserverId, gameThirdSdk);
				Log.i("UIDresult", "uidresult:"+uidresult);
				UIDMsg msg = (UIDMsg)RsJson.toObj(uidresult, UIDMsg.class);
				// This must come before the order request, because NotifyServerGetOrder reads the
				// uid back through RsGameThirdSDKGetUid.
				RsGameThirdSDKBase.SetUid(msg.getPlatId());		
				
				// JroleId must parse as an int here; a non-numeric id makes Integer.valueOf throw
				// NumberFormatException.
				order = ((Ores)RsJson.toObj(RsGameThirdSDKBase.NotifyServerGetOrder(JpayId, Jmoney, JserverId, Integer.valueOf(JroleId), JroleName), Ores.class)).getOrder();
				Log.e("payinfo", "order :" + order);							
				pdPay.dismiss();
				// A null or empty order ends the payment with a toast, and the adapter is never
				// called.
				if(order==null || order.isEmpty()){
					Toast.makeText(gameContext, "获取订单号失败", Toast.LENGTH_LONG).show();
					return;
				}
				// Records a charge request in CNY with virtual currency Jmoney*10, so a Jmoney of
				// 6.0 gives 60.0.
				TDGAVirtualCurrency.onChargeRequest(order, ""+JpayId, Jmoney, "CNY",
						Jmoney*10, "thirdSDK");
				sdkPlat.Pay(JpayId, Jmoney, JserverId, JroleId, JroleName, JroleGrade, Jinfo,order);
			}
		});
	}
	/**
	 * Sets the shared uid directly, without the server lookup that payment does.
	 */
	public static void RsGameThirdSDKUID(String uid){
		RsGameThirdSDKBase.SetUid(uid);
	}
	public static final int GAME_THIRD_SDK_ORDERVIP_SUCC = 0;		
	public static final int GAME_THIRD_SDK_ORDERVIP_FAIL = 1;
	public static final int GAME_THIRD_SDK_ORDERVIP_NOINIT = 2;
	public static void RsGameThirdSDKorderVIP(){
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPlat.orderVIP();
			}
		});
	}
}
