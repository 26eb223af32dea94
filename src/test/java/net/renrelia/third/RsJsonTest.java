/*
 * Checks that both JSON helpers round-trip a bean and fail softly: an object they can't serialize
 * gives an empty string, and input they can't map gives null rather than an exception.
 */
package net.renrelia.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.renrelia.services.PushJson;
import net.renrelia.services.PushMes;
import net.renrelia.services.PushMsgArr;

import org.junit.Test;

public class RsJsonTest {
	@Test
	public void rsJsonRoundTripsAndFailsSoftly() {
		Oreq oreq = new Oreq();
		oreq.setChargeId(3);
		oreq.setAmmount(6.5f);
		oreq.setPlatId("398_1_7");
		Oreq back = (Oreq) RsJson.toObj(RsJson.toJson(oreq), Oreq.class);
		assertEquals(3, back.getChargeId());
		assertEquals(6.5f, back.getAmmount(), 0f);
		assertEquals("398_1_7", back.getPlatId());

		assertEquals("", RsJson.toJson(new Object()));
		// A single unknown key is enough to give null, so a reply that gains a field would parse
		// as null.
		assertNull(RsJson.toObj("{\"unknown\":1}", Oreq.class));
	}

	@Test
	public void pushJsonRoundTripsAndFailsSoftly() {
		PushMes mes = new PushMes();
		mes.setTitle("标题");
		mes.setHour(12);
		PushMsgArr arr = new PushMsgArr();
		arr.getPushmsg().add(mes);
		// A nested list of beans and non-ASCII text both survive the round trip.
		PushMsgArr back = (PushMsgArr) PushJson.toObj(PushJson.toJson(arr), PushMsgArr.class);
		assertEquals("标题", back.getPushmsg().get(0).getTitle());
		assertEquals(12, back.getPushmsg().get(0).getHour());

		assertEquals("", PushJson.toJson(new Object()));
		assertNull(PushJson.toObj("not json", PushMsgArr.class));
	}
}
