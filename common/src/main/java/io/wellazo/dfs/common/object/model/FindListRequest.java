/*
 * Carries a list of names to look up in one call; the constructor keeps the list it is given, in
 * its order.
 */
package io.wellazo.dfs.common.object.model;

import io.wellazo.dfs.common.support.DfsRequest;

import java.util.List;

/**
 * 批量查找对象请求
 */
public class FindListRequest implements DfsRequest {

    private List<String> fileNameList;

    public FindListRequest(List<String> fileNameList) {
        this.fileNameList = fileNameList;
    }

    public List<String> getFileNameList() {
        return fileNameList;
    }
}
