/*
 * Runs the data loader end to end against the shared test server and an in-memory H2 database. The
 * processor takes the listed versions, unzips each version's zip into bucket demo of group g, and
 * writes a row to pts_dfs_schema_history. The first test checks the load, the skip on a rerun, the
 * error for a version with no zip, and that every connection is closed. The second calls the
 * executer directly on a zip read out of a jar.
 */
package io.wellazo.dfs.client.initdata;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dfs.client.TestServer;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.config.model.DfsVersion;
import io.wellazo.dfs.client.initdata.executer.DfsDataExecuter;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DfsConnConfig;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.UrlResource;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DfsDataProcessorTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes,
     * so history written by one processor is still there for the next one and for the test's own
     * queries.
     */
    static final String JDBC_URL = "jdbc:h2:mem:init;DB_CLOSE_DELAY=-1";

    DbConnConfig dbConnConfig = new DbConnConfig("org.h2.Driver", JDBC_URL, "sa", "");

    DfsConnConfig dfsConnConfig = new DfsConnConfig(TestServer.URL, "g", "demo");

    /**
     * data/readme.zip beside data/demo_1.0.zip has no module_version name: the scan skips it.
     */
    @Test
    void loadsEachListedVersionOnceAndFailsOnAMissingZip() throws Exception {
        // demo_1.0 splits into module demo and version 1.0, as the row read below shows.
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
        // The loaded file was deleted first, so its absence after this run shows that nothing was
        // unzipped again.
        new DfsDataProcessor(dbConnConfig, dfsConnConfig, new DfsConfig().newVersion("demo_1.0")).process();
        assertFalse(Files.exists(loaded));

        DfsDataProcessor missing = new DfsDataProcessor(dbConnConfig, dfsConnConfig, new DfsConfig().newVersion("demo_2.0"));
        ApplicationException e = assertThrows(ApplicationException.class, missing::process);
        // The message carries the module and version split from demo_2.0.
        assertEquals("data file not found,module:demo,version:2.0", e.getMessage());

        // every connection that the job opened is closed: only this test's own session is left
        try (Connection connection = DriverManager.getConnection(JDBC_URL, "sa", "")) {
            // H2 lists open sessions here. A count of 1 means only this connection remains, so the
            // runs above closed theirs, the failed run included.
            ResultSet rs = connection.createStatement().executeQuery("select count(*) from information_schema.sessions");
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
    }

    /**
     * Inside a jar the zip is read through an inflating stream: it must still arrive whole.
     */
    @Test
    void loadsAZipReadFromAJarWhole(@TempDir Path dir) throws Exception {
        byte[] noise = new byte[100000];
        // Random bytes barely compress, so the inner zip stays about 100000 bytes and has to be
        // read from the jar in many chunks.
        new Random(1).nextBytes(noise);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("noise.bin"));
            out.write(noise);
        }
        Path jar = dir.resolve("data.jar");
        // ZipOutputStream deflates entries by default, so reading data/jar_1.0.zip back out of the
        // jar goes through an inflater.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("data/jar_1.0.zip"));
            out.write(zip.toByteArray());
        }
        // The separate in-memory database jar keeps this test's history apart from the first
        // test's.
        DbConnConfig jarDb = new DbConnConfig("org.h2.Driver", "jdbc:h2:mem:jar;DB_CLOSE_DELAY=-1", "sa", "");
        // the processor creates the history table that the executer writes to
        new DfsDataProcessor(jarDb, dfsConnConfig, new DfsConfig());
        DfsVersion version = new DfsVersion("jar_1.0");
        // Sets by hand what the executer reads from the version: the module name, the version and
        // the Resource.
        version.setModuleName("jar");
        version.setModuleVersion("1.0");
        // A jar: URL with !/ names an entry inside the jar file, so this Resource streams that
        // entry out of the archive.
        version.setResource(new UrlResource("jar:" + jar.toUri() + "!/data/jar_1.0.zip"));

        new DfsDataExecuter(jarDb, new DfsConnConfig(TestServer.URL, "g", "jar"), null).execute(version);

        // Every byte must match, which shows that the zip arrived whole.
        assertArrayEquals(noise, Files.readAllBytes(TestServer.DATA_PATH.resolve("g/jar/noise.bin")));
    }
}
