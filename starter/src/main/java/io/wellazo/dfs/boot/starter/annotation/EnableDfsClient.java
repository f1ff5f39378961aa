package io.wellazo.dfs.boot.starter.annotation;

import io.wellazo.dfs.boot.starter.config.DfsClientAutoConfiguration;
import io.wellazo.dfs.boot.starter.config.DfsInitAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用 dfs client 注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({DfsClientAutoConfiguration.class, DfsInitAutoConfiguration.class})
public @interface EnableDfsClient {
}
