/*
 * Declares a type-level annotation kept at runtime so reflection can read it.
 */
package com.belnorex.frame.dao.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ORM实体类标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE }) // 接口、类、枚举、注释
public @interface Table {
	// Has no default, so each use of @Table must supply a value.
	String value(); // 类型的成员
}
