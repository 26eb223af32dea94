/*
 * JSON bean asking for a platform id; playerId is a String, channel and serverId ints. In
 * RsGameThirdSDKTest the channel ends up as the platform number given to init.
 */
package net.renrelia.third;

/** The body sent to the SDK server for a player's platform id. */
public class UIDReq {
	private int channel;
	private String playerId;
	private int serverId;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
