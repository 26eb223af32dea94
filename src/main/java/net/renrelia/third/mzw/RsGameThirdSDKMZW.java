/*
 * Adapts the game's third-party SDK base to the MzwApiFactory SDK. Init keeps the activity and
 * context in static fields and initializes the SDK. Login and Pay then hand the stored activity to
 * the SDK, with the shared login or pay callback. Init must run before Login or Pay, because both
 * read gameActivity, which starts as null.
 */
package net.renrelia.third.mzw;

import android.app.Activity;
import android.content.Context;

import com.muzhiwan.sdk.login.MzwApiCallback;
import com.muzhiwan.sdk.login.MzwApiFactory;
import com.muzhiwan.sdk.pay.domain.Order;

import net.renrelia.rsgame;
import net.renrelia.third.RsGameThirdSDKBase;

public class RsGameThirdSDKMZW extends RsGameThirdSDKBase {
	//===================== start ============================
	//============ rsGame=游戏===SDK=====子类============
	//============ 子类 必须要有的定义,========start=========
	private static Activity gameActivity = null;
	private static Context gameContext = null;
	public static String gameCordId = null;
	
	//============ 子类 必须要有的定义,==========end=========
	//=====================end============================
	@Override
	public void Init(Activity pActivity, Context pContext,rsgame prsgame) {
				gameActivity = pActivity;
				gameContext = pContext;
				// The init callback only prints the code it gets; its own message reads 1 as
				// success and 0 as failure.
				MzwApiFactory.getInstance().init(gameContext,
						1, 0, new MzwApiCallback() {
							@Override
							public void onResult(int arg0, Object arg1) {
								System.out.println("拇指玩 初始化  1成功  0失败 ："+arg0);
							}
							
						});
	}
	
	@Override
	public void Login() {
		MzwApiFactory.getInstance().doLogin(gameActivity, MZWLoginCallBack.getInstance());
	}

	@Override
	public void Pay(int payId,float money,int serverId,
			String roleId,String roleName,
			String roleGrade,String info,String order) {
		// Only money and order are used. The name and product id are fixed, money is truncated to
		// an int (6.9 becomes 6), and the game's order string is attached as the extern field. The
		// payId, server, role and info arguments are ignored.
		Order mzwOrder = new Order();
		mzwOrder.setProductname("元宝");//支付描述
		mzwOrder.setProductid("1");//商品id 
		mzwOrder.setMoney((int)money);//金额
		mzwOrder.setExtern(order);//额外参数
		MzwApiFactory.getInstance().doPay(gameActivity,mzwOrder,MZWPayCallBack.getInstance());
	}
	
}
