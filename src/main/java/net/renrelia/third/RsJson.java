/*
 * Jackson wrapper for the server helpers: toJson turns a request bean into JSON and toObj parses a
 * reply into a given class. Both catch their errors, so toJson returns "" and toObj returns null,
 * and callers must check for these.
 */
package net.renrelia.third;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON对象转换类<br>
 * 
 * 
 */
public final class RsJson {
	/**
	 * 把java对象生成json字串
	 * 
	 * @param obj 生成对象字串的对象
	 * 
	 * @return 成功：json字串 失败：空字符串
	 */
	public static String toJson(Object obj) {
		MappingJsonFactory f = new MappingJsonFactory();
		StringWriter writer = new StringWriter();
		String json = "";
		JsonGenerator gen;
		try {
			gen = f.createJsonGenerator(writer);
			gen.writeObject(obj);
			// Closing flushes the generator into writer, so the string is read only after close.
			gen.close();
			json = writer.toString();
		} catch (Exception e) {
			return json;
		}
		return json;
	}

	/**
	 * 把json字串转成Java对象
	 * 
	 * @param strJson 要转成对象的json字串
	 * @param cls 要生成的对象的class
	 * @return 转化成的Java对象，如果失败则是null
	 */
	public static Object toObj(String strJson, Class cls) {
		ObjectMapper mapper = new ObjectMapper();
		Object obj = null;
		try {
			// An empty reply, which doPost returns for a non-200 status, makes readValue throw, so
			// the result here is null.
			obj = mapper.readValue(strJson, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
