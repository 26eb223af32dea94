/*
 * Bean for a login token; RsGameThirdSDKTest sees it sent as {"token":...}.
 */
package net.renrelia.third.mzw;

/** What the game receives from an MZW login. */
public class MZWData {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
