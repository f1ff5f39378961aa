package io.wellazo.dfs.common.support;

import java.io.Serializable;

/**
 * 响应接口
 * 序列化
 */
public interface DfsResponse extends Serializable {
}
