/*
 * Creates bucket directories on disk and can seed a new bucket from a zip archive sent in the
 * request. Seeding writes the archive bytes into a temp folder under the DfsContext data path,
 * unzips it into a "data" subfolder there, copies that tree into dataPath/group/bucket, and
 * deletes the temp folder. writeZipFile must run before unzipFile with the same tempNo, since both
 * rebuild the same temp path from it. Paths built from the file name, group and bucket are checked
 * against their base directory, and zip entries that would land outside the unzip folder are
 * skipped. IO errors are wrapped in SystemException.
 */
package io.wellazo.dfs.server.bucket.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.FileUtils;
import io.wellazo.dfs.common.bucket.model.CreateBucketRequest;
import io.wellazo.dfs.common.bucket.model.CreateBucketResponse;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;
import io.wellazo.dfs.common.context.DfsContext;
import io.wellazo.dfs.server.support.BucketUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * CreateBucketAction
 */
public class CreateBucketAction {

    public CreateBucketResponse execute(CreateBucketRequest createBucketRequest){
        String bucket = createBucketRequest.getBucket();
        String group = createBucketRequest.getGroup();

        // The bucket path comes from BucketUtil from group and bucket, and the directory is
        // created only if it does not already exist.
        String bucketPath = BucketUtil.getBucketPath(group,bucket);

        FileUtils.createDirRecursionIfNotExist(bucketPath);

        return new CreateBucketResponse();
    }

    public CreateBucketResponse execute(CreateBucketRequest createBucketRequest, InitBucketRequest initRequest){
        String group = createBucketRequest.getGroup();
        String bucket = createBucketRequest.getBucket();
        String bucketPath = BucketUtil.getBucketPath(group,bucket);
        FileUtils.createDirRecursionIfNotExist(bucketPath);

        //初始化文件
        initBucket(createBucketRequest,initRequest);
        return new CreateBucketResponse();
    }

    /**
     * Returns nothing and builds no response, unlike the execute methods.
     */
    public void createBucketIfNotExist(String group,String bucket){
        String bucketPath = BucketUtil.getBucketPath(group,bucket);
        FileUtils.createDirRecursionIfNotExist(bucketPath);
    }

    public void initBucket(CreateBucketRequest createBucketRequest, InitBucketRequest initRequest){
        // nextInt may be negative, so a value of -42 gives the folder name "temp-42"; the same
        // number is passed to both steps so they share one folder.
        int tempNo = new Random().nextInt();
        //获取初始化的压缩文件
        writeZipFile(createBucketRequest,initRequest,tempNo);

        //解压并拷贝文件到对应的目录
        unzipFile( createBucketRequest, initRequest,tempNo);

    }

    void writeZipFile(CreateBucketRequest createBucketRequest, InitBucketRequest initRequest,int tempNo){
        try{
            String dataPath = DfsContext.getDataPath();

            byte[] content = initRequest.getData();
            String fileName = initRequest.getFileName();

            // Must match the naming in unzipFile exactly, or the unzip step will not find the
            // archive.
            String tempDir = "temp"+tempNo;
            //创建tempDir目录
            String  tempPath =  dataPath+"/"+ tempDir; // 临时目录
            FileUtils.createDirRecursionIfNotExist(tempPath);

            //创建压缩文件
            String filePath = tempPath+"/"+fileName;
            // Rejects a file name that resolves outside the temp folder, such as "../x.zip",
            // before anything is written; the IOException becomes a SystemException.
            checkInside(new File(tempPath), new File(filePath));
            FileUtils.createFileIfNotExist(filePath);


            // FileOutputStream truncates the file created above, and the whole byte array is
            // written in one call.
            try (BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(new File(filePath)))) {
                buff.write(content);

                buff.flush();
            }

        } catch (IOException e) {
            throw new SystemException(e);
        }
    }

    void unzipFile(CreateBucketRequest createBucketRequest, InitBucketRequest initRequest,int tempNo) {
        String group = createBucketRequest.getGroup();
        String bucket = createBucketRequest.getBucket();

        String dataPath = DfsContext.getDataPath();


        String fileName = initRequest.getFileName();

        String tempDir = "temp"+tempNo;
        String  tempPath =  dataPath+"/"+ tempDir; // 临时目录
        // Unpacked entries go into this subfolder, so the archive file itself, which sits one
        // level up, is not copied into the bucket.
        String tempDataPath = dataPath+"/"+ tempDir + "/data";

        // Built directly from the data path, group and bucket rather than through BucketUtil;
        // checkInside below rejects a group or bucket that resolves outside the data path.
        File targetDir = new File(dataPath+"/"+ group+"/"+bucket);
        try {
            checkInside(new File(dataPath), targetDir);
            checkInside(new File(tempPath), new File(tempPath+"/"+fileName));
        } catch (IOException e) {
            throw new SystemException(e);
        }

        FileUtils.createDirRecursionIfNotExist(tempDataPath);

        //解压
        doUnzipFile(new File(tempPath+"/"+fileName),new File(tempDataPath));

        //拷贝
        File sourceDir = new File(tempDataPath);

        // Files already in the bucket with the same relative path are replaced; other existing
        // files are left in place.
        copyFolder(sourceDir,targetDir);

        //删除临时目录
        try {
            // Removes the archive and the unpacked copy once copying has finished.
            org.apache.commons.io.FileUtils.deleteDirectory(new File(tempPath));
        } catch (IOException e) {
            throw new SystemException(e);
        }
    }

    /**
     * Compares canonical paths with a trailing separator. With base /d, /d/a passes, while /d
     * itself and /dx/a fail. The separator keeps a sibling such as /dx from matching on the prefix
     * /d.
     */
    private static void checkInside(File baseDir, File target) throws IOException {
        String basePrefix = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePrefix)) {
            throw new IOException("Path is outside of " + baseDir.getPath() + ": " + target.getPath());
        }
    }

    void doUnzipFile(File zipFile, File destDir){
        byte[] buffer = new byte[1024];

        try(ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            entry = zis.getNextEntry();

            // Computed once so each entry's canonical path can be tested against it; an entry such
            // as "../../etc/x" fails the test and is skipped without error.
            String destPrefix = destDir.getCanonicalPath() + File.separator;

            while (entry != null) {
                File file = new File(destDir, entry.getName());

                // 跳过会解压到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(destPrefix)) {
                    entry = zis.getNextEntry();
                    continue;
                }

                if (entry.isDirectory()) {
                    // mkdirs also creates missing parents, so directory entries may arrive in any
                    // order.
                    file.mkdirs();
                } else {
                    // 确保父目录存在
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    try(FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        // read on ZipInputStream stops at the end of the current entry, so this
                        // loop copies one entry's bytes in chunks of up to 1024.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }

                entry = zis.getNextEntry();
            }

        } catch (IOException e) {
            throw new SystemException(e);
        }
    }

    /**
     * Recursively mirrors a file or directory tree. A directory is created if missing and each
     * child is copied into it; a plain file is copied with replacement.
     */
    void copyFolder(File sourceFolder, File destinationFolder)  {
        try{
            if (sourceFolder.isDirectory()) {
                if (!destinationFolder.exists()) {
                    // mkdir creates one level only, so the parent must already exist. During
                    // recursion each parent is made before its children are visited.
                    destinationFolder.mkdir();
                }
                // list returns only names, which are resolved against both the source and
                // destination folders.
                String[] files = sourceFolder.list();
                for (String file : files) {
                    File srcFile = new File(sourceFolder, file);
                    File destFile = new File(destinationFolder, file);

                    // 递归拷贝子文件夹
                    copyFolder(srcFile, destFile);
                }
            } else {
                // 拷贝文件
                Files.copy(sourceFolder.toPath(), destinationFolder.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }catch (IOException e){
            throw new SystemException(e);
        }
    }
}
