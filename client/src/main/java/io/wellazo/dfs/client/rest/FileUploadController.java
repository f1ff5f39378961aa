/*
 * Accepts a multipart upload at POST /dfs/upload, takes the file type from the original file
 * name's extension, reads the whole upload into memory and stores it through the DfsClient. The
 * returned object id is wrapped in a Result.
 */
package io.wellazo.dfs.client.rest;

import io.wellazo.core.Result;
import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.DfsClient;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.dfs.common.support.StreamConvert;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传接口
 */
@RestController
@RequestMapping("/dfs")
public class FileUploadController {
    private static Logger logger = LoggerFactory.getLogger(FileUploadController.class);

    @Autowired
    DfsClient dfsClient;

    @RequestMapping(path="/upload",method = RequestMethod.POST)
    public Result<String> upload(@RequestParam("uploadFile") MultipartFile uploadFile){

        // A missing file is rejected before any name or stream is read.
        if(uploadFile == null){
            throw new SystemException("uploadFile must not be null.");
        }

        try {
            String fileName = uploadFile.getOriginalFilename();
            // The last dot decides the type, so "photo.tar.gz" gives "gz"; a name with no dot is
            // rejected.
            int lastIndex = fileName.lastIndexOf(".");
            if(lastIndex == -1 ){
                throw new SystemException("invalid file type,fileName:"+fileName);
            }
            String fileType = fileName.substring(lastIndex+1,fileName.length());
            InputStream stream = uploadFile.getInputStream();
            // The full content becomes one byte array, so memory use grows with file size.
            byte[] content = StreamConvert.toByteArray(stream);

            String objectId = dfsClient.put(new PutRequest(content,fileName,fileType));
            return Result.ok(objectId);
        } catch (IOException e) {
            // SystemException must be unchecked, since upload declares no checked exceptions.
            throw new SystemException(e);
        }
    }
}
