/*
 * Waits in a background thread until the game's main process is no longer running, checking once a
 * minute. It then uploads a log file from the root of external storage to an error server and
 * deletes the file after a 200 reply. The upload is a single form field holding a fixed header,
 * the device id from Unid and the file text. It is tried up to MAX_TIMES times in a row.
 */
package net.renrelia.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.renrelia.CollectData.Unid;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class SendLogService extends Service {

	private final String TAG="SendLogService";
    private final String GAME_PROCESS="com.bf.ldmp";	
    private final String IS_OK_DELETE="isoktodeletelogfile";
    private final String LOG_FILE="rs_log.txt";
    private final long SLEEP_TIME=1*60*1000;
    /**
     * Static, so the attempt count survives across service instances in the same process; it is
     * reset only when the limit is reached, not after a successful upload.
     */
    private static int times=0;
    private static int MAX_TIMES=3;
    private final String ERR_IP_ADDRESS="http://error.game-host.example:8765/logfileprj/servlet/LogFileServlet";
    private boolean ReadyToSend = false;
    private boolean OkToSend = false;
    private boolean DeleteOk = false;
    private Thread killthread = null;
    
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "oncreate()");
		
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onstartcommand");	
		// Starts the watcher only if none is alive, so repeated start commands do not create
		// parallel uploads.
		if(killthread==null || !killthread.isAlive()){
			killthread=new Thread(new KilledAndSendRunnable());
			killthread.start();
		}
		super.onStartCommand(intent, flags, startId);
		return START_REDELIVER_INTENT;
	}
	
	private class KilledAndSendRunnable implements Runnable{
     String errInfo="";
     String logText="";
		@Override
		public void run() {			
			// Interrupts are logged and the wait simply continues.
			while(!iskilled()){
				try {
					Thread.sleep(SLEEP_TIME);					
					Log.i(TAG, "killrunnable is running");
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				} 
			}     
			    ReadyToSend = iskilled();
			    Log.i(TAG,"readytosend:"+ReadyToSend);
			    String logFilePath = isExist();
			    // isExist returns an empty string when no log file is found, so OkToSend is false
			    // and the run ends without sending.
			    OkToSend  = !("".equals(logFilePath));
			    Log.i(TAG,"OkToSend:"+OkToSend);			    
				if(ReadyToSend && OkToSend){
					errInfo+="\n[rsgame log]\nversion:0.6.7\nprovider:Version\nscript:LuaJIT\nUnid:";
					Unid.init(getApplicationContext());
					errInfo += Unid.getUnid(1)+"\n";
						File fle=null;
						while(!DeleteOk){							
							// Checked before incrementing, so with MAX_TIMES of 3 the counts 1, 2
							// and 3 are tried, and the fourth pass resets times and stops.
							if(times>=MAX_TIMES){
							times=0;				
							DeleteOk=true;						
							return;
							}
							times++;
						try {					
							Log.d(TAG, "LogFilePath:"+logFilePath);			
							fle=new File(logFilePath);
							FileInputStream fin=new FileInputStream(fle);			
							int length=fin.available();						
							byte[] buffer=new byte[length];						
							fin.read(buffer);							
							String readContent=EncodingUtils.getString(buffer, "UTF-8");
							fin.close();
							// If reading fails, logText keeps its previous value, which is empty
							// on the first attempt, and the request below is still sent.
							logText=readContent;
							Log.i(TAG, errInfo+logText);

						} catch (IOException e) {						
							Log.e(TAG, e.getMessage()+e.getCause());
							e.printStackTrace();
						}
						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(ERR_IP_ADDRESS);
						List<NameValuePair> nvps = new ArrayList<NameValuePair>();
						nvps.add(new BasicNameValuePair("errInfo", errInfo+logText));
						try {
							httppost.setEntity(new UrlEncodedFormEntity(nvps));
						} catch (UnsupportedEncodingException e1) {						
							e1.printStackTrace();
						}
							Log.i(TAG,"  Delete 0");					
						try {					
							HttpResponse response = httpclient.execute(httppost);
							// Only a 200 reply deletes the file and ends the retry loop; any other
							// status or exception leads straight to the next attempt with no
							// pause.
							if (response.getStatusLine().getStatusCode() == 200) {
								Log.i(TAG,"  Delete 1");				
								fle.delete();						
								DeleteOk = true;							
							} 
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
							Log.i(TAG,"  Delete 2");
					}
						Log.i(TAG,"DeleteOk");						
						return;						
			}
		}
		/**
		 * Looks only at the top level of external storage and returns the absolute path of the
		 * first entry named LOG_FILE, or an empty string when none matches or the directory cannot
		 * be listed.
		 */
		private String isExist(){
			String sdPath = Environment.getExternalStorageDirectory().toString();
			String path = "";
			File file = new File(sdPath);
			File[]files =file.listFiles();
			if(files==null){
				return path;
			}
			for(int i=0;i<files.length;i++ ){
				file = files[i];
				Log.i(TAG," SD = "+ file.getName());
				if((file.getName()).equals(LOG_FILE)){
					path =file.getAbsolutePath();
					return path ;
				}
			}
			return path; 
		}
		// 游戏主进程（不含 :push 进程）不在运行时返回 true
		private boolean iskilled(){	
			ActivityManager activityManager = 
		       (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		 List<ActivityManager.RunningAppProcessInfo> appProcesses = 
		      activityManager.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo procInfo : appProcesses){ 		 
		    // Example: a process named com.bf.ldmp makes this return false, while com.bf.ldmp:push
		    // is skipped.
		    if(procInfo.processName.contains(GAME_PROCESS)){
		    	if(!procInfo.processName.contains(":push")){
					Log.e("runningrpocess","procInfo:" + procInfo.toString()+"\n"
					+"processName:"+procInfo.processName);
					return false;
		    	}
			}
		}
		return true;
	}
	}
	
}
