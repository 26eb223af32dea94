/*
 * Re-encodes a byte array by decoding it into a String and encoding it again. Numeric codes 0 to 3
 * select UTF-16LE, GBK, UTF-8 or UTF-32LE; any other code gives an empty charset name. If the
 * conversion keeps failing, null is returned.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class Cocos2dxStringSupport {

    private static String getCodeType(int code){
    	String ret = "";
    	switch(code){
    	case 0:	ret = "UTF-16LE";break;
    	case 1:	ret = "GBK";	break;
    	case 2:	ret = "UTF-8";	break;
    	case 3:	ret = "UTF-32LE";	break;
    	}
    	return ret;
    }
	public static byte[] convertCharCode(byte[] src , int from , int to){
    	String fromCode = getCodeType(from);
    	String toCode = getCodeType(to);
    	int i = 0;
        // up to three attempts before giving up
        while (true) {
			try {
				String temp = new String(src,fromCode);
				byte[] result  = temp.getBytes(toCode);
				return result;
			} catch (UnsupportedEncodingException e) {
				Log.e("ERROR!Unsupported!", e.getMessage());
			}catch(Exception e){
				Log.e("ERROR!", e.getMessage());
			}
			// i goes 0, 1, 2, so the break happens on the third failure. Each retry uses the same
			// input and charsets.
			if (i++ >= 2) break;
		}
		return null;
    }
}
