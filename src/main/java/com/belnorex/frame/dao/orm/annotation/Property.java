/*
 * Declares a field annotation kept at runtime, so reflection can read its column and defaultValue
 * strings; both have defaults and may be omitted.
 */
package com.belnorex.frame.dao.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段属性
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD }) // 字段，枚举
public @interface Property {

	String column() default ""; // 类型的成员

	String defaultValue() default ""; // 默认值

}
