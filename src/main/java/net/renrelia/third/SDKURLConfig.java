/*
 * Server endpoint constants. RsGameThirdSDKBase posts to GET_ORDER_PATH and GET_UID_PATH, each
 * with a single "req" form field that holds JSON.
 */
package net.renrelia.third;

public class SDKURLConfig {
	/** 推送服务器地址 */
	public static final String PUSH_IP_ADDRESS = "http://update.sdkhost.example:8080/push/pushget";
	
	/** access码获取地址 */
	public static final String GET_ORIGIN_CODE_PATH = "http://update.sdkhost.example:8080/NewUpdateServer/UserInforCollector";
	/** QH token获取地址 */
	public static final String GET_QH_TOKEN_PATH = "http://login.sdkhost.example/sdkserver/slltkgt";
	/** 订单信息获取地址 */
	public static final String GET_ORDER_PATH = "http://login.sdkhost.example/sdkserver/odcrat";
	
	/**
	 * Target of NotifyServerGetUID; its reply is parsed into UIDMsg during payment.
	 */
	public static final String GET_UID_PATH = "http://login.sdkhost.example/sdkserver/yhgetplatid";
	
}
