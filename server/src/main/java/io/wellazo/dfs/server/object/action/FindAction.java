/*
 * Builds a stored object for an id by reading its raw bytes through FindObjectProcessor and then
 * its JSON metadata through FindMetaProcessor, both under the configured bucket; any
 * SystemException from either read reaches the caller.
 */
package io.wellazo.dfs.server.object.action;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.DfsObjectMeta;
import io.wellazo.dfs.common.support.FileIdUtils;

public class FindAction {

    BucketConfig bucketContext;

    private FindObjectProcessor findObjectProcessor = new FindObjectProcessor();

    private FindMetaProcessor findMetaProcessor = new FindMetaProcessor();

    /**
     * 构造函数
     * @param bucketConfig bucket上下文
     */
    public FindAction( BucketConfig bucketConfig){
        this.bucketContext = bucketConfig;
    }

    /**
     * Content is read before metadata, so a missing data file fails before the .json file is
     * opened.
     */
    public DfsObject execute(String objectId) {
        // 读取数据
        byte[] content = findObjectProcessor.readObject(bucketContext,objectId);

        // 读取文件参数
        DfsObjectMeta objectMeta = findMetaProcessor.readMeta(bucketContext,objectId);

        DfsObject dfsObject = new DfsObject(content,objectMeta);

        return dfsObject;
    }

    String getFileId(String fileName){
        DfsObjectMeta dfsFileMeta = parseFileMeta(fileName);
        // Joins a random UUID-based id with the extension parsed from the given name, for example
        // "<id>.jpg" for "photo.jpg".
        return FileIdUtils.getRandomIdByUUID() + "." + dfsFileMeta.getFileType();
    }

    DfsObjectMeta parseFileMeta(String fileName){
        DfsObjectMeta dfsFileMeta = new DfsObjectMeta();
        // Takes everything after the last dot: "a.tar.gz" gives "gz". With no dot, lastIndexOf
        // returns -1, so the whole name becomes the type.
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1,fileName.length());
        dfsFileMeta.setFileType(fileType);

        return dfsFileMeta;
    }
}
