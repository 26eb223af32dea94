// Stand-in for the MZW channel SDK's order: what the game asks to be paid, and the id the SDK gives it.
package com.muzhiwan.sdk.pay.domain;

public class Order {
	private String productname;
	private String productid;
	private int money;
	private String extern;
	private String orderid;

	public void setProductname(String productname) {
		this.productname = productname;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setExtern(String extern) {
		this.extern = extern;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getOrderid() {
		return orderid;
	}
	@Override
	public String toString() {
		return "Order[" + orderid + ", " + productname + " #" + productid + ", " + money + ", " + extern + "]";
	}
}
