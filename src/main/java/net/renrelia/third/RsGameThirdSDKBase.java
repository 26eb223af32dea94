/*
 * Default adapter whose channel hooks only print their own names, plus static helpers the facade
 * uses for server calls. Subclasses override the hooks their channel supports, and the rest keep
 * this logging behaviour. The static uid is shared by all adapters: SetUid writes it, GetUid
 * returns it, and NotifyServerGetOrder reads it back to tag orders. Both server helpers turn a
 * request bean into JSON with RsJson, post it as a form field named "req" through doPost and
 * return the raw reply text.
 */
package net.renrelia.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.renrelia.rsgame;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class RsGameThirdSDKBase {
	/**
	 * The facade calls this once, right after reflection, with the values from setCurrentActivity.
	 */
	public void Init(Activity activity,Context context,rsgame rsgm) {
		System.out.println("RsGameThirdSDKBase.Init()");
	}
	public void Login() {
		System.out.println("RsGameThirdSDKBase.Login()");
	}
	public void Logout() {
		System.out.println("RsGameThirdSDKBase.Logout()");
	}
	public void ExitSDK() {
		System.out.println("RsGameThirdSDKBase.ExitSDK()");
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("RsGameThirdSDKBase.onActivityResult()");
	}
	public void Pause() {
		System.out.println("RsGameThirdSDKBase.Pause()");
	}
	public void Resume() {
		System.out.println("RsGameThirdSDKBase.Resume()");
	}
	/**
	 * Returns the static uid, which starts empty and then holds whatever SetUid last stored.
	 */
	public String GetUid() {
		System.out.println("RsGameThirdSDKBase.GetUid()");
		return uid;
	}
	/**
	 * Static, so the facade can set the uid without an adapter instance; the argument is stored as
	 * given.
	 */
	public static void SetUid(String s){
		uid = s;
		Log.e("RsGameThirdSDKBase", "uid:"+uid);
		System.out.println("RsGameThirdSDKBase.SetUid()");
	}
	public void ShowFloatButton(float x,float y) {
		System.out.println("RsGameThirdSDKBase.ShowFloatButton()");
	}
	public void DestroyFloatButton() {
		System.out.println("RsGameThirdSDKBase.DestroyFloatButton()");
	}
	public void SubmitExtendData(String jdata) {
		System.out.println("RsGameThirdSDKBase.SubmitExtendData()");
	}
	public void SwitchLogin() {
		System.out.println("RsGameThirdSDKBase.SwitchLogin()");
	}

	/**
	 * Sends json URL-encoded as UTF-8 in one form field named key, so key "req" gives a body of
	 * "req=" followed by the encoded JSON. Returns the body only for status 200; any other status
	 * gives the empty string, and exceptions from execute reach the caller.
	 */
	protected static String doPost(String url,String key,String json) throws Exception{  
           //创建httpclient对象  
           HttpClient httpClient = new DefaultHttpClient();  
           String result="";  
           // 要传递的参数.  
           List<NameValuePair> params = new ArrayList<NameValuePair>();  
           params.add(new BasicNameValuePair(key, json)); 
           
           HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8); 
           //创建请求方法的实例,并指定请求URL  
           HttpPost httpPost = new HttpPost(url);  
           //发送post请求  
           httpPost.setEntity(httpentity);
           HttpResponse httpResp = httpClient.execute(httpPost);  
           //如果状态码为200,就是正常返回  
           if(httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK){  
               result = readString(httpResp.getEntity().getContent());  
           }else{  
        	   System.out.println("POST提交失败");
           }  
           httpClient.getConnectionManager().shutdown();
           return result;  
       }  
   
       /**
        * Reads line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n". A read
        * error clears what was gathered and returns "", and the finally block closes the stream in
        * every case.
        */
       private static String readString(InputStream is) {  
           String line = "";  
           StringBuilder total = new StringBuilder();  
           // 用来包装缓冲流  
           BufferedReader rd = new BufferedReader(new InputStreamReader(is));  
           try {  
               while ((line = rd.readLine()) != null) {  
                   total.append(line + "\n");  
               }  
           } catch (IOException e) {  
               e.printStackTrace();  
               total.setLength(0);
           } finally {  
               try {  
                   is.close();  
               } catch (IOException e) {  
                   e.printStackTrace();  
               }  
           }  
           return total.toString();  
       } 
       
       /**
        * The platform id is the shared uid; plat_type is the channel id from RsGameGetThirdPlat,
        * not gameThirdSdkPlatType. Returns the raw reply, or "" when doPost throws.
        */
       public static String NotifyServerGetOrder(int JpayId,float money,int JserverId,int roleid,String JroleName){
    	   String plat_id = RsGameThirdSDK.RsGameThirdSDKGetUid();
			String plat_type = ""+RsGameThirdSDK.RsGameGetThirdPlat();
			String order = "";
			Oreq oreq = new Oreq();
			oreq.setChargeId(JpayId);
			oreq.setAmmount(money);
			oreq.setDesc("");
			oreq.setPlatId(plat_id);
			oreq.setPlatType(plat_type);
			oreq.setPlayerId(roleid);
			oreq.setPlayerName(JroleName);
			oreq.setServerId(JserverId);
			String json = RsJson.toJson(oreq);
			String url = SDKURLConfig.GET_ORDER_PATH ;
			String key = "req";
			try {
				order = RsGameThirdSDKBase.doPost(url, key, json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return order;
       }
       /**
        * plattype goes into the request's channel field. Returns the raw reply, or "" on failure,
        * for the caller to parse into UIDMsg.
        */
       public static String NotifyServerGetUID(String playerId,int serverid,int plattype){
    	   String string = "";
    	   UIDReq req = new UIDReq();
    	   req.setChannel(plattype);
    	   req.setPlayerId(playerId);
    	   req.setServerId(serverid);
    	   String json = RsJson.toJson(req);
    	   String url = SDKURLConfig.GET_UID_PATH;
    	   String key = "req";
    	   try {
			string = RsGameThirdSDKBase.doPost(url, key, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
       }
		public void Pay(int payId, float money, int serverId, String roleId,String roleName, String roleGrade, String info,String order) {
			System.out.println("RsGameThirdSDKBase.Pay()");
		}
		public void orderVIP() {
			System.out.println("RsGameThirdSDKBase.orderVIP()");
		}
		/**
		 * Shared by every adapter and every thread; starts as the empty string.
		 */
		public static String uid = "";
}
