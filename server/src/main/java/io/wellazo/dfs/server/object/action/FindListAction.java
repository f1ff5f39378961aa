/*
 * Looks up a batch of object ids with one shared FindAction and returns one entry per requested
 * id, in request order.
 */
package io.wellazo.dfs.server.object.action;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.FindListRequest;
import io.wellazo.dfs.common.object.model.FindListResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindListAction {

    private static Logger logger = LoggerFactory.getLogger(FindListAction.class);


    BucketConfig bucketConfig;

    public FindListAction(BucketConfig bucketConfig){
        this.bucketConfig = bucketConfig;
    }

    public FindListResponse execute(FindListRequest findListRequest) {

        FindAction findAction = new FindAction(bucketConfig);

        List<DfsObject> fileList = new ArrayList<>();

        // A null id, or one whose lookup throws, adds a null slot instead of aborting, so
        // positions keep matching the request. Lookup failures are logged with the id.
        for(String fileName:findListRequest.getFileNameList()){
            if(fileName == null){
                fileList.add(null);
                continue;
            }

            try{
                DfsObject dfsObject = findAction.execute(fileName);
                fileList.add(dfsObject);
            }catch (Exception e){
                logger.error("find file failed,fileName:"+fileName,e);
                fileList.add(null);
            }
        }

        FindListResponse findListResponse = new FindListResponse(fileList);
        return findListResponse;
    }
}
