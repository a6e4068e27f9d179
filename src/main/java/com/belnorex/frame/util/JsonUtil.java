/*
 * fastjson wrappers. Serialization turns off circular-reference detection, so an object that
 * appears twice is written out in full each time rather than as a $ref. Parsing returns null for
 * blank input and for any parse error, logging the message through LogUtil.
 */
package com.belnorex.frame.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 转换（fastjson），解析失败返回 null
 */
public class JsonUtil {

	public static <T> T Json2T(String json, Class<T> clazz) {
		return parse(json, clazz);
	}

	public static <T> List<T> Json2List(String json, Class<T> clazz) {
		// Builds the type List<clazz>, so the elements are decoded as clazz instances rather than
		// generic JSON objects.
		return parse(json, new ParameterizedTypeImpl(new Type[]{clazz}, null, List.class));
	}

	public static String Object2Json(Object obj) {
		return JSON.toJSONString(obj, SerializerFeature.DisableCircularReferenceDetect);
	}

	public static String list2JsonSerial(List<?> list) {
		return Object2Json(list);
	}

	private static <T> T parse(String json, Type type) {
		if (StringUtil.isBlank(json)) {
			return null;
		}
		try {
			// SupportNonPublicField lets fastjson fill fields that are not public.
			return JSON.parseObject(json, type, Feature.SupportNonPublicField);
		} catch (Exception e) {
			LogUtil.d("Json parse error: " + e.getMessage());
			return null;
		}
	}
}
