package io.wellazo.dfs.boot.starter.annotation;

import io.wellazo.dfs.boot.starter.config.DfsServerAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用 dfs server 注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(DfsServerAutoConfiguration.class)
public @interface EnableDfsServer {
}
