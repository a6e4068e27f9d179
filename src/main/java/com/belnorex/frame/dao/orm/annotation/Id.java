/*
 * Declares a field annotation kept at runtime so reflection can read it, carrying an optional
 * column string.
 */
package com.belnorex.frame.dao.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD }) // 字段，枚举
public @interface Id {

	// The default lets users write a bare @Id when no column name is given.
	String column() default ""; // 类型的成员

}
