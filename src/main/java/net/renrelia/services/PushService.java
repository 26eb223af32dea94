/*
 * Runs a polling loop that fetches scheduled push messages from a server at fixed times of day and
 * shows each one as a notification when its hour and minute arrive. Each pass sleeps until the
 * sooner of the next server check and the next pending message. A check replaces msgArr with the
 * parsed server reply, and shown messages are removed from it. Showing a message downloads its
 * image on a separate thread before posting the notification.
 */
package net.renrelia.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.renrelia.CollectData.Unid;
import net.renrelia.rsgame;
import net.renrelia.third.RsJson;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PushService extends Service {

	private final String TAG="PushService";

	private Context context;

	/**
	 * Replaced on each server check; a message is removed once shown, so it fires at most once per
	 * fetched list.
	 */
	private PushMsgArr msgArr = null;
	/**
	 * Set when a server request was made in this pass, so the loop sleeps one second instead of
	 * the computed time.
	 */
	private boolean isReqed = false;
	private boolean isReqTime = false;
	private Thread thread = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		Log.i("PushService", "onCreate()");
		context = getApplicationContext();
		super.onCreate();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Only one polling thread runs per service instance; later start commands leave a live
		// thread alone.
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new PullNotify());
			thread.start();
		}

		super.onStartCommand(intent, flags, startId);
		return START_REDELIVER_INTENT;
	}

	class PullNotify implements Runnable {

		@Override
		public void run() {

			while (true) {
				long sleepTime = (pushTimeStill()) * 1000L;
				Time time = new Time();
				time.setToNow();
				System.out.println("PullNotify sleepTime = " + sleepTime);

				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();

				if (isReqTime && netInfo != null  && netInfo.isAvailable()) {
					isReqed = true;
					checkServer();
				}

				if (msgArr != null) {
					if (msgArr.getPushmsg().size() >= 0) {
						// Iterates over a copy because matched messages are removed from the live
						// list inside the loop.
						for (PushMes pushMes : new ArrayList<PushMes>(msgArr.getPushmsg())) {
							if (pushMes.getHour() == time.hour
									&& pushMes.getMinute() == time.minute) {
								NotifyMSg(pushMes);
								msgArr.getPushmsg().remove(pushMes);
							}
						}
					}
				}

				if(isReqed){
					isReqed = false;
					// At a check time the computed sleep is 0, so without this the next pass would
					// fall in the same second and request again.
					sleepTime = 1000L;
				}
				
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// 距下一个检查时刻（12:00、18:00、19:30）的秒数，正好到点时为0
		private long CheckServerTime() {
			Time time = new Time();
			time.setToNow();
			long timestamp = time.hour * 3600 + time.minute * 60 + time.second;

			long stilltime = 0;
			// Example: at 13:00:00 the timestamp is 46800, which falls in the second branch and
			// gives 64800 - 46800 = 18000 seconds; at 20:00:00 (72000) the last branch gives 86400
			// + 43200 - 72000 = 57600.
			if (timestamp < 43200) {
				stilltime = 43200 - timestamp;
			} else if (43200 < timestamp && timestamp < 64800) {
				stilltime = 64800 - timestamp;
			} else if (64800 < timestamp && timestamp < 70200) {
				stilltime = 70200 - timestamp;
			} else if (70200 < timestamp) {
				stilltime = 86400 + (43200 - timestamp);
			}
			return stilltime;
		}

		/**
		 * Returns the seconds until the sooner of the next server check and the next message time
		 * still ahead today, and sets isReqTime when a check is due now. Messages whose time has
		 * passed are skipped; with none ahead, minTime stays 86400, so the wait ends by midnight.
		 * Example: at 10:00:00 (36000) the check is 7200 s away, and a message at 10:30 gives
		 * 37800 - 36000 = 1800, which is returned.
		 */
		private long pushTimeStill() {

			long stillTime = CheckServerTime();
			if (stillTime == 0) {
				isReqTime = true;
			} else {
				isReqTime = false;
			}

			if (msgArr != null) {
				Time time = new Time();
				time.setToNow();

				long timestamp = time.hour * 3600 + time.minute * 60 + time.second;

				int minTime = 24 * 60 * 60;
				for (int i = 0; i < msgArr.getPushmsg().size(); i++) {
					PushMes pushMes = msgArr.getPushmsg().get(i);
					int pushTime = pushMes.getHour() * 3600 + pushMes.getMinute() * 60;
					if (minTime > pushTime && timestamp <= pushTime) {
						minTime = pushTime;
					}
				}

				long solveTime = minTime - timestamp;

				if (solveTime < stillTime) {
					stillTime = solveTime;
				}
			}

			
			return stillTime;
		}

		/**
		 * Downloads off the polling thread so a slow fetch does not hold up the loop; a failed
		 * download leaves the bitmap null and the notification is still posted.
		 */
		private void NotifyMSg(final PushMes pushMes) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = null;
					try {
						bitmap = BitmapFactory.decodeStream(getImageStream(pushMes.getPath()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					setImage(pushMes, bitmap);
				}
			}).start();
		}

		/**
		 * Gives the response stream only for status 200 and null otherwise; connection errors are
		 * thrown to the caller.
		 */
		public InputStream getImageStream(String path) throws Exception {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();
			if (conn.getResponseCode() == 200) {
				return conn.getInputStream();
			}
			return null;
		}

		private void setImage(PushMes pushMes, Bitmap bitmap) {
			
			Intent intent = new Intent(context, rsgame.class);
			intent.putExtra("key", pushMes.getKey());
			// The message level serves as both request code and notification id, so a newer
			// message with the same level replaces the earlier notification and, through
			// FLAG_UPDATE_CURRENT, its key extra.
			PendingIntent pi = PendingIntent.getActivity(context, pushMes.getLevel(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification noti_notify = new Notification();
			noti_notify.defaults = Notification.DEFAULT_SOUND;
			noti_notify.setLatestEventInfo(context, pushMes.getTitle(),
					pushMes.getPushContent(), pi);

			// 在通知默认布局中找到图标的ImageView，换成下载的图片
			LayoutInflater inflater = LayoutInflater
					.from(context.getApplicationContext());
			// The layout is inflated locally only to find the icon view's id, which the
			// notification's RemoteViews then uses to swap in the bitmap.
			View v = inflater.inflate(noti_notify.contentView.getLayoutId(), null);
			ImageView imageView = GetImageView(v);
			noti_notify.contentView.setImageViewBitmap(imageView.getId(),bitmap);
			nm.notify(pushMes.getLevel(),noti_notify);
		}

		/**
		 * Searches depth-first: it returns the first direct ImageView child, but on meeting a
		 * child ViewGroup first it returns that subtree's result, even null, without looking at
		 * later siblings.
		 */
		protected ImageView GetImageView(View v) 
		{  
		    ImageView imageView = null;  
		    if (v instanceof ImageView) 
		    {  
		        imageView = (ImageView) v;  
		    } else if (v instanceof ViewGroup) 
		    {  
		        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) 
		        {  
		            View tmpV = ((ViewGroup) v).getChildAt(i);  
		            if (tmpV instanceof ImageView) 
		            {  
		                imageView = (ImageView) tmpV;  
		                break;  
		            }  
		            if (tmpV instanceof ViewGroup) 
		            {  
		                return GetImageView(tmpV);  
		            }
		        }  
		    }  
		    return imageView;  
		}  
		
		private void checkServer() {
			String msgStr = checkServerMSG();
			System.out.println("checkServer  msgStr = " + msgStr);
			// checkServerMSG gives an empty string, not null, when the request fails, so this
			// branch runs after every request and msgArr becomes whatever RsJson.toObj returns.
			if (msgStr != null) {
				msgArr = (PushMsgArr) RsJson.toObj(msgStr, PushMsgArr.class);
			}
		}

		private String checkServerMSG() {
			String str = "";
			Unid.init(context);
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://update.game-host.example:8080/push/pushget");
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("Uid", Unid.getUnid(0)));
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nvps));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			BufferedReader reader = null;
			try {
				HttpResponse response = httpclient.execute(httppost);
				if (response.getStatusLine().getStatusCode() == 200) {
					reader = new BufferedReader(new InputStreamReader(response
							.getEntity().getContent()));
					StringBuffer strBuffer = new StringBuffer("");
					String line = null;
					while ((line = reader.readLine()) != null) {
						strBuffer.append(line);
					}
					reader.close();
					str = strBuffer.toString();
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return str;
		}
	}
}
