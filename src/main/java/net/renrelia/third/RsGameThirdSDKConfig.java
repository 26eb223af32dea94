/*
 * Table that maps each numeric channel id to an adapter class name relative to the
 * GAME_THIRD_SDK_S prefix. RsGameThirdSDKGetPlatClass switches on the int constants and joins the
 * prefix with the matching string. A new channel needs an id and name pair here, a case in that
 * switch, and a subclass of RsGameThirdSDKBase at the path that results.
 */
package net.renrelia.third;

public class RsGameThirdSDKConfig {
	/**
	 * Must end with a dot, so that the prefix plus "qh.RsGameThirdSDKQH" forms
	 * net.renrelia.third.qh.RsGameThirdSDKQH.
	 */
	public static final String GAME_THIRD_SDK_S 							= "net.renrelia.third.";
	
	public static final String GAME_THIRD_SDK_AORUAN_S 						= "origin.RsGameThirdSDKOrigin";
	
	/**
	 * The ids are used as switch case labels, so each must be unique or the switch will not
	 * compile.
	 */
	public static final int GAME_THIRD_SDK_ORIGIN 							= 1;
	public static final String GAME_THIRD_SDK_ORIGIN_S 						= "origin.RsGameThirdSDKOrigin";
	
	public static final int GAME_THIRD_SDK_QH 								= 418;
	public static final String GAME_THIRD_SDK_QH_S 							= "qh.RsGameThirdSDKQH";
	
	public static final int GAME_THIRD_SDK_CMCC 							= 405;
	public static final String GAME_THIRD_SDK_CMCC_S 						= "cmcc.RsGameThirdSDKCMCC";
	
	public static final int GAME_THIRD_SDK_DL 								= 402;
	public static final String GAME_THIRD_SDK_DL_S 							= "dl.RsGameThirdSDKDL";
	
	public static final int GAME_THIRD_SDK_JY 								= 404;
	public static final String GAME_THIRD_SDK_JY_S 							= "jy.RsGameThirdSDKJY";
	
	public static final int GAME_THIRD_SDK_BDDK 							= 403;
	public static final String GAME_THIRD_SDK_BDDK_S 						= "bddk.RsGameThirdSDKBDDK";
	
	public static final int GAME_THIRD_SDK_UC 								= 399;
	public static final String GAME_THIRD_SDK_UC_S 							= "uc.RsGameThirdSDKUC";
	
	public static final int GAME_THIRD_SDK_MZW 								= 398;
	public static final String GAME_THIRD_SDK_MZW_S 						= "mzw.RsGameThirdSDKMZW";
	
	public static final int GAME_THIRD_SDK_OPPO 							= 127;
	public static final String GAME_THIRD_SDK_OPPO_S 						= "oppo.RsGameThirdSDKOPPO";
	
	public static final int GAME_THIRD_SDK_MM 								= 350;
	public static final String GAME_THIRD_SDK_MM_S 							= "mm.RsGameThirdSDKMM";
	
	public static final int GAME_THIRD_SDK_JINLI							= 336;
	/**
	 * The package and class names do not always follow the constant's suffix, as here and for
	 * COOL, so search by the string value and not by the suffix.
	 */
	public static final String GAME_THIRD_SDK_JINLI_S 						= "gionee.RsGameThirdSDKGioNee";
	
	public static final int GAME_THIRD_SDK_COOL 							= 23;
	public static final String GAME_THIRD_SDK_COOL_S 						= "cool.RsGameThirdSDKKP";
	
	public static final int GAME_THIRD_SDK_HW 								= 176;
	public static final String GAME_THIRD_SDK_HW_S 							= "hw.RsGameThirdSDKHW";
	
	public static final int GAME_THIRD_SDK_LENOVO 							= 183;
	public static final String GAME_THIRD_SDK_LENOVO_S 						= "lenovo.RsGameThirdSDKLenovo";
	
	/**
	 * This class is also the fallback for any id that has no case.
	 */
	public static final int GAME_THIRD_SDK_OFFICAL 							= 400;
	public static final String GAME_THIRD_SDK_OFFICAL_S 					= "offical.RsGameOfficalSDK";
	
	public static final int GAME_THIRD_SDK_MI 								= 56;
	public static final String GAME_THIRD_SDK_MI_S 							= "mi.RsGameThirdSDKMI";
	
	public static final int GAME_THIRD_SDK_BBG	 							= 337;
	public static final String GAME_THIRD_SDK_BBG_S 						= "bbg.RsGameThirdSDKBBG";
	
	public static final int GAME_THIRD_SDK_WDJ	 							= 419;
	public static final String GAME_THIRD_SDK_WDJ_S 						= "wdj.RsGameThirdSDKWDJ";
}
