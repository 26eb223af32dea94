/*
 * Bean whose platId is read after deserializing the SDK server's reply.
 */
package net.renrelia.third;

/** The SDK server's answer to a UIDReq. */
public class UIDMsg {
	private String platId;

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}
}
