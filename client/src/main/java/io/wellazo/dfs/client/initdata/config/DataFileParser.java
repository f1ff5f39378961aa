/*
 * Finds the packaged data archives on the classpath and turns each into a DataFile. Every resource
 * is parsed from its file name, which must be module and version joined by one underscore;
 * archives with other names are logged and left out of the result.
 */
package io.wellazo.dfs.client.initdata.config;

import io.wellazo.dfs.client.initdata.config.model.DataFile;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class DataFileParser {

    private static Logger logger = LoggerFactory.getLogger(DataFileParser.class);

    /**
     * Created once and reused for every scan.
     */
    private final static PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();

    /**
     * 加载所有的数据文件
     */
    public static Set<DataFile> loadDataFiles(){

        try{
            //用于返回的hashset
            Set<DataFile> dataFiles = new HashSet<>();

            //定义资源路径表达式
            String resourcePath = "classpath*:/**/data/*.zip";
            Resource[] resources = resolver.getResources(resourcePath);

            //解析文件
            for (int i=0; i<resources.length; i++) {
                Resource resource = resources[i];
                DataFile dataFile = parseDataFile(resource);
                if(dataFile!=null){
                    dataFiles.add(dataFile);
                }
            }

            return dataFiles;

        }catch (Exception ex){
            // Any failure while scanning, such as an I/O error, stops the whole load as an
            // unchecked exception.
            throw new RuntimeException(ex);
        }

    }

    /**
     * 根据资源文件解析数据文件对象
     */
    static DataFile parseDataFile(Resource resource){

        DataFile dataFile = new DataFile();
        //文件名和resource
        dataFile.setFileName(resource.getFilename());
        dataFile.setResource(resource);

        //解析module和version
        String fileName = dataFile.getFileName();
        int lastIndexOf = fileName.lastIndexOf(".");

        // The extension is cut at the last dot only, e.g. "user_1.0.zip" becomes "user_1.0" and
        // then module "user", version "1.0".
        fileName = fileName.substring(0,lastIndexOf);
        String[] arr = fileName.split("\\_");
        // Exactly one underscore is required: "user.zip" gives one part and "user_core_1.zip"
        // gives three, and both are rejected.
        if(arr.length!=2){
            logger.warn("data file name invalid,file name:{}",resource.getFilename());
            return null;
        }
        String moduleName = arr[0];
        String moduleVersion = arr[1];

        dataFile.setModuleName(moduleName);
        dataFile.setModuleVersion(moduleVersion);

        return dataFile;
    }


}
