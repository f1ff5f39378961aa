/*
 * Holds the ordered list of DfsVersion entries; newVersion wraps a file name in a DfsVersion,
 * appends it and returns this same config so that calls can be chained.
 */
package io.wellazo.dfs.client.initdata.config.model;

import java.util.ArrayList;
import java.util.List;

public class DfsConfig {
    private List<DfsVersion> versionList = new ArrayList<>();

    public DfsConfig newVersion(String fileName){
        addVersion(new DfsVersion(fileName));
        return this;
    }

    public List<DfsVersion> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<DfsVersion> versionList) {
        this.versionList = versionList;
    }

    public void addVersion(DfsVersion dfsVersion) {
        this.getVersionList().add(dfsVersion);
    }
}
