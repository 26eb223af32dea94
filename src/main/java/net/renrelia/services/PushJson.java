/*
 * Converts objects to and from JSON text with Jackson. Every failure becomes a plain return value
 * (an empty string or null) instead of an exception, so callers must check the result.
 */
package net.renrelia.services;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

public final class PushJson {

	// 返回指定对象的Json字符串表示，出错时返回“”
	public static String toJson(Object object) {

		MappingJsonFactory jfactory = new MappingJsonFactory();
		StringWriter writer = new StringWriter();

		String str = "";
		try {
			JsonGenerator gen = jfactory.createJsonGenerator(writer);
			gen.writeObject(object);
			// Closing the generator flushes its output into the writer, so the text is read only
			// after this.
			gen.close();
		} catch (Exception e) {
			return str;
		}
		str = writer.toString();
		return str;
	}

	// 返回Json所描述的对象
	public static Object toObj(String content, Class valueType) {
		ObjectMapper mapper = new ObjectMapper();
		Object object = null;
		// JSON to Object
		try {
			object = mapper.readValue(content, valueType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return object;
	}
}
