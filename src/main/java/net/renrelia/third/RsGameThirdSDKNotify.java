/*
 * Passes adapter results back to the game engine. Each method posts a Runnable with runOnGLThread,
 * so RsGameThirdSDKCallBack runs later on the GL thread instead of the caller's thread. This needs
 * gameActivity to be a Cocos2dxActivity, set through setCurrentActivity.
 */
package net.renrelia.third;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RsGameThirdSDKNotify {
	/**
	 * Returns true once the callback is queued; it returns false only when the cast or the post
	 * throws.
	 */
	public static  boolean NotifyServerPayResult(final int code,final String info,final String orderId,final float orderAmount,final int payWayId,final String payWayName){
		boolean ret = true;
		System.out.println("RsGameThirdSDKNotify.NotifyServerPayResult()");
		
		OPayResult payresult = new OPayResult();
		payresult.setCode(code);
		payresult.setInfo(info);
		// no server result is fetched here, so it is always null
		String result = null;
		
		try{
			System.out.println("RsGameThirdSDKNotify result = "+result);
			((Cocos2dxActivity)RsGameThirdSDK.gameActivity).runOnGLThread(new Runnable(){
				@Override
				public void run() {
					RsGameThirdSDKCallBack.RsGameThirdSDKPayCallBack(code,orderId,orderAmount,payWayId,payWayName);
				}
			});
		}catch(Exception ex ){
			ex.printStackTrace();
			ret = false;
		}
		return ret;
	}
	/**
	 * Has no try/catch, so a failed cast or post reaches the adapter that called it.
	 */
	public static void RsGameThirdSDKLoginCallBack(final int result,final String msg,final int platType){
		System.out.println("RsGameThirdSDKNotify.NotifyLoginResult()");
		((Cocos2dxActivity)RsGameThirdSDK.gameActivity).runOnGLThread(new Runnable(){
			@Override
			public void run() {
				RsGameThirdSDKCallBack.RsGameThirdSDKLoginCallBack(result,msg,platType);
			}
		});
	}
	public static void RsGameThirdSDKorderVIPCallBack(final int result,final String msg,final int platType){
		System.out.println("RsGameThirdSDKNotify.RsGameThirdSDKorderVIPCallBack()");
		((Cocos2dxActivity)RsGameThirdSDK.gameActivity).runOnGLThread(new Runnable(){
			@Override
			public void run() {
				RsGameThirdSDKCallBack.RsGameThirdSDKorderVIPCallBack(result,msg,platType);
			}
		});
	}
}
