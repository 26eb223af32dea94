/*
 * Checks that convertCharCode turns GBK bytes into UTF-8 when given codes 1 and 2, and returns
 * null when the target code is 4.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxStringSupportTest {
	@Test
	public void convertsGbkToUtf8AndRefusesUnknownCodes() {
		byte[] gbk = "拇指玩".getBytes(Charset.forName("GBK"));
		assertArrayEquals("拇指玩".getBytes(StandardCharsets.UTF_8), Cocos2dxStringSupport.convertCharCode(gbk, 1, 2));
		assertNull(Cocos2dxStringSupport.convertCharCode(gbk, 1, 4));
	}
}
