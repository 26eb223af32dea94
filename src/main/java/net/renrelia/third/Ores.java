/*
 * Bean with one order string, filled by deserializing the SDK server's JSON answer.
 */
package net.renrelia.third;

/** The SDK server's answer to an Oreq: the order id, empty when refused. */
public class Ores {
	private String order;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
