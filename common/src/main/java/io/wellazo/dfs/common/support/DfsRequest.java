package io.wellazo.dfs.common.support;

import java.io.Serializable;

/**
 * 请求接口
 * 序列化
 */
public interface DfsRequest extends Serializable {
}
