/*
 * JSON bean posted for a new order. RsGameThirdSDKTest expects an order with ammount 0 to be
 * refused, and a granted order id to begin with serverId and chargeId, as in 5-2- for server 5 and
 * charge 2.
 */
package net.renrelia.third;

/** The body sent to the SDK server for a new order. */
public class Oreq {
	private int chargeId;
	/**
	 * A float: 6.5 round-trips exactly in RsJsonTest, while amounts with no exact binary form,
	 * such as 0.1, are held only approximately.
	 */
	private float ammount;
	private String desc;
	private String platId;
	private String platType;
	private int playerId;
	private String playerName;
	private int serverId;

	public int getChargeId() {
		return chargeId;
	}

	public void setChargeId(int chargeId) {
		this.chargeId = chargeId;
	}

	public float getAmmount() {
		return ammount;
	}

	public void setAmmount(float ammount) {
		this.ammount = ammount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}

	public String getPlatType() {
		return platType;
	}

	public void setPlatType(String platType) {
		this.platType = platType;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
