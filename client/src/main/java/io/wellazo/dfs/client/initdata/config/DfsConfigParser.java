/*
 * Resolves each version named in a DfsConfig to a data file found on the classpath. The scanned
 * files are cached in a static set shared by all parser instances; the constructor fills it on
 * first use, or again if it is empty. parse splits each version's file name into module and
 * version, looks up the matching file and copies its path and resource onto the version.
 */
package io.wellazo.dfs.client.initdata.config;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dfs.client.initdata.config.model.DataFile;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.config.model.DfsVersion;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DfsConfigParser {

    private static Logger logger = LoggerFactory.getLogger(DfsConfigParser.class);

    private static Set<DataFile> dataFiles = null;

    private static String SQL_DELIMITER = ";";

    public DfsConfigParser() {
        // An empty result is not cached as final, so a later parser scans the classpath again.
        if(dataFiles == null
                || dataFiles.size()==0){
            dataFiles = DataFileParser.loadDataFiles();
        }
    }


    public DfsConfig parse(DfsConfig dfsConfig) {
        //循环所有的版本
        for (DfsVersion dfsVersion : dfsConfig.getVersionList()) {

            //获取文件名
            String fileName = dfsVersion.getFileName();

            // The configured file name is split as a whole, e.g. "user_1.0" gives module "user"
            // and version "1.0"; no extension is stripped here.
            String[] arr = fileName.split("\\_");
            if (arr.length != 2) {
                logger.warn("data file name invalid,file name:{}", fileName);
                // The first bad name ends parsing with null, and versions before it keep the
                // fields already set on them.
                return null;
            }

            //解析出module和version
            String moduleName = arr[0];
            String moduleVersion = arr[1];

            //根据module和version查找数据文件
            DataFile dataFile = findDataFile(moduleName, moduleVersion);
            // Unlike a bad name, a valid name with no matching archive is an error that stops the
            // caller.
            if (dataFile == null) {
                String errorMsg = String.format("data file not found,module:%s,version:%s", moduleName, moduleVersion);
                throw new ApplicationException(errorMsg);
            }

            dfsVersion.setModuleName(moduleName);
            dfsVersion.setModuleVersion(moduleVersion);
            dfsVersion.setFilePath(dataFile.getFilePath());
            dfsVersion.setResource(dataFile.getResource());

        }
        return dfsConfig;
    }

    DataFile findDataFile(String module, String version) {

        // A linear scan returning the first file whose module and version both match exactly.
        for (DataFile dataFile : dataFiles) {
            if (version.equals(dataFile.getModuleVersion())
                    && module.equals(dataFile.getModuleName())) {
                //匹配到了
                return dataFile;
            }
        }
        return null;
    }

}
