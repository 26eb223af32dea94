/*
 * Wrapper whose pushmsg list is the whole JSON reply; it starts empty and is null only if
 * setPushmsg is given null.
 */
package net.renrelia.services;

import java.util.ArrayList;
import java.util.List;

/** The push server's reply: the messages to post. */
public class PushMsgArr {
	private List<PushMes> pushmsg = new ArrayList<PushMes>();

	public List<PushMes> getPushmsg() {
		return pushmsg;
	}

	public void setPushmsg(List<PushMes> pushmsg) {
		this.pushmsg = pushmsg;
	}
}
