package com.belnorex.frame.dao.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记不映射到数据库的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD }) // 字段，枚举
public @interface Transient {

}
