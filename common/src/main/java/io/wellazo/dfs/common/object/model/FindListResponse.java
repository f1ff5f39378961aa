/*
 * Wraps the list of objects returned by a bucket listing; the constructor stores the given list
 * reference directly, and objectList stays null after the no-argument constructor.
 */
package io.wellazo.dfs.common.object.model;

import io.wellazo.dfs.common.support.DfsResponse;

import java.util.List;

public class FindListResponse implements DfsResponse {
    private List<DfsObject> objectList ;

    public FindListResponse() {}

    public FindListResponse(List<DfsObject> dfsFileList) {
        this.objectList = dfsFileList ;
    }

    public List<DfsObject> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<DfsObject> objectList) {
        this.objectList = objectList;
    }
}
