/*
 * Pairs an object's raw bytes with its metadata; Jackson reads content from JSON input but leaves
 * it out of JSON output.
 */
package io.wellazo.dfs.common.object.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DfsObject implements Serializable {
    /**
     *对象内容，这是一个二进制类型，不会自动转成字符串。如果是文本，需要手动调用方法转化
     * 被@JsonProperty注解的属性，不会被序列化
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private byte[] content;

    /**
     * 对象的元数据
     */
    private DfsObjectMeta objectMeta;

    public DfsObject() {}

    /**
     * Stores the given array reference as is, so later changes to the caller's array show through
     * getContent.
     */
    public DfsObject(byte[] content , DfsObjectMeta objectMeta) {
        this.content = content;
        this.objectMeta = objectMeta;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public DfsObjectMeta getObjectMeta() {
        return objectMeta;
    }

    public void setObjectMeta(DfsObjectMeta objectMeta) {
        this.objectMeta = objectMeta;
    }
}
