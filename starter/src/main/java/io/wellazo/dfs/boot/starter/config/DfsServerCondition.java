/*
 * Lets the server configuration load only when the dfs.server.enabled property equals the exact,
 * case-sensitive string "true".
 */
package io.wellazo.dfs.boot.starter.config;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * dfs server 初始化条件
 */
public class DfsServerCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Environment environment = context.getEnvironment();
        String enable = environment.getProperty("dfs.server.enabled");
        // A missing or empty value, or one with different case or wording such as "TRUE" or "yes",
        // falls through to false.
        if(StringUtils.isNotEmpty(enable) && "true".equals(enable)){
            return true;
        }
        return false;
    }
}
