/*
 * Mutable bean for one push message, carried as JSON inside PushMsgArr; unset ints stay 0 and
 * strings null. In PushServiceTest, hour and minute are matched against the local clock, level
 * becomes the notification id, key rides in the notification's intent, and path is the image
 * fetched for it.
 */
package net.renrelia.services;

/** One message of the push server: when to post it, its image, key, title, text and level. */
public class PushMes {
	private int hour;
	private int minute;
	private String path;
	private String key;
	private String title;
	private String pushContent;
	private int level;

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
