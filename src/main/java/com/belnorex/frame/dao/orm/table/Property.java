/*
 * Binds one entity field to one column and converts values both ways. getValue reads the field for
 * writing, substituting a non-empty default for null and turning a Boolean into text; setValue
 * copies a cursor column into the field according to the field's declared type.
 */
package com.belnorex.frame.dao.orm.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * 实体字段与表列的映射
 */
public class Property {

	private String column;
	private String defaultValue;
	private Field field;

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setField(Field field) {
		// Made accessible here once, so private entity fields can be read and written.
		field.setAccessible(true);
		this.field = field;
	}

	/** 实体中的值，boolean 以 "true"/"false" 文本存储 */
	public Object getValue(Object entity) {
		try {
			Object value = field.get(entity);
			// The default applies only to a null value, so primitive fields always write their own
			// value.
			if (value == null && defaultValue != null && defaultValue.length() > 0)
				return defaultValue;
			if (value instanceof Boolean)
				return value.toString();
			return value;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** 用游标当前行第 index 列的值给实体赋值 */
	public void setValue(Object entity, Cursor cursor, int index) {
		// A SQL NULL leaves the field at whatever the constructor set.
		if (cursor.isNull(index))
			return;
		Class<?> type = field.getType();
		Object value;
		if (type == String.class) {
			value = cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			value = cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			value = cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			String s = cursor.getString(index);
			// True in any case or 1 counts as true, so the text written by getValue and a numeric
			// 1 both read back as true; anything else is false.
			value = "true".equalsIgnoreCase(s) || "1".equals(s);
		} else if (type == byte.class || type == Byte.class) {
			value = (byte) cursor.getInt(index);
		} else if (type == short.class || type == Short.class) {
			value = cursor.getShort(index);
		} else if (type == float.class || type == Float.class) {
			value = cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			value = cursor.getDouble(index);
		} else {
			// Field types not listed here, such as lists or nested objects, are skipped.
			return;
		}
		try {
			field.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
