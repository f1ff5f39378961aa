package io.wellazo.dfs.client.initdata;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dfs.client.TestServer;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DfsConnConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DfsDataProcessorTest {

    static final String JDBC_URL = "jdbc:h2:mem:init;DB_CLOSE_DELAY=-1";

    DbConnConfig dbConnConfig = new DbConnConfig("org.h2.Driver", JDBC_URL, "sa", "");

    DfsConnConfig dfsConnConfig = new DfsConnConfig(TestServer.URL, "g", "demo");

    /**
     * data/readme.zip beside data/demo_1.0.zip has no module_version name: the scan skips it.
     */
    @Test
    void loadsEachListedVersionOnceAndFailsOnAMissingZip() throws Exception {
        new DfsDataProcessor(dbConnConfig, dfsConnConfig, new DfsConfig().newVersion("demo_1.0")).process();

        Path loaded = TestServer.DATA_PATH.resolve("g/demo/hello.txt");
        assertEquals("hello", Files.readString(loaded));
        try (Connection connection = DriverManager.getConnection(JDBC_URL, "sa", "")) {
            ResultSet rs = connection.createStatement().executeQuery(
                    "select module_name, module_version, status, count(*) over () as n from pts_dfs_schema_history");
            rs.next();
            assertEquals("demo", rs.getString("module_name"));
            assertEquals("1.0", rs.getString("module_version"));
            assertEquals(1, rs.getInt("status"));
            assertEquals(1, rs.getInt("n"));
        }

        // a new processor finds the table and the history: nothing is loaded again
        Files.delete(loaded);
        new DfsDataProcessor(dbConnConfig, dfsConnConfig, new DfsConfig().newVersion("demo_1.0")).process();
        assertFalse(Files.exists(loaded));

        DfsDataProcessor missing = new DfsDataProcessor(dbConnConfig, dfsConnConfig, new DfsConfig().newVersion("demo_2.0"));
        ApplicationException e = assertThrows(ApplicationException.class, missing::process);
        assertEquals("data file not found,module:demo,version:2.0", e.getMessage());
    }
}
