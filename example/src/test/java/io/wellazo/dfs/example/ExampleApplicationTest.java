/*
 * Boots the example application on a random web port, with its dfs server on a free port and a
 * temporary data path, then checks it over HTTP and JDBC. One test uploads a file and reads it
 * back through /image/, checking the content type and response headers, and shows that a name
 * without an extension is rejected. The other test shows that the shipped zip was loaded once at
 * startup and recorded in the history table.
 */
package io.wellazo.dfs.example;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleApplicationTest {

    /** the image that data/example_1.0.0.zip ships */
    static final String SHIPPED_IMAGE_ID = "702e8e8064d94f24aa2ae0d4d3698a40";

    @Autowired
    TestRestTemplate rest;

    /**
     * Read from the application's own properties, so the test queries the same database that the
     * history was written to.
     */
    @Value("${jdbc.url}")
    String jdbcUrl;

    /**
     * Runs before the context starts, so the data path and port it registers replace the
     * configured ones for this context.
     */
    @DynamicPropertySource
    static void serverOnAFreePortAndATemporaryDataPath(DynamicPropertyRegistry registry) throws IOException {
        String dataPath = Files.createTempDirectory("dfs-example").toString();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        registry.add("dfs.server.datapath", () -> dataPath);
        registry.add("dfs.server.port", () -> port);
    }

    @Test
    void uploadAnswersAnIdThatTheImageServletServes() {
        byte[] content = {1, 2, 3};
        // The file goes in the part uploadFile, and the JSON answer is read as a Map holding
        // success and data, where data is the new object's id.
        ResponseEntity<Map> upload = rest.postForEntity("/dfs/upload", multipart(content, "a.png"), Map.class);
        assertThat(upload.getBody()).containsEntry("success", true);
        String objectId = (String) upload.getBody().get("data");

        ResponseEntity<byte[]> image = rest.getForEntity("/image/" + objectId, byte[].class);
        assertThat(image.getBody()).isEqualTo(content);
        // The bytes 1, 2, 3 are no image, so image/png can only come from the .png name given at
        // upload.
        assertThat(image.getHeaders().getFirst(HttpHeaders.CONTENT_TYPE)).isEqualTo("image/png");
        assertThat(image.getHeaders().getFirst("X-Content-Type-Options")).isEqualTo("nosniff");
        assertThat(image.getHeaders().getFirst("Content-Security-Policy")).isEqualTo("sandbox");

        // A file name with no extension makes the upload answer with a server error.
        ResponseEntity<String> noType = rest.postForEntity("/dfs/upload", multipart(content, "noType"), String.class);
        assertThat(noType.getStatusCode().is5xxServerError()).isTrue();
    }

    @Test
    void startLoadsTheShippedZipOnce() throws Exception {
        ResponseEntity<byte[]> image = rest.getForEntity("/image/" + SHIPPED_IMAGE_ID, byte[].class);
        assertThat(image.getHeaders().getFirst(HttpHeaders.CONTENT_TYPE)).isEqualTo("image/png");
        // 0x89 followed by P, N and G opens the PNG signature, so the shipped file really is a
        // PNG.
        assertThat(image.getBody()).startsWith(0x89, 'P', 'N', 'G');

        try (Connection connection = DriverManager.getConnection(jdbcUrl, "sa", "")) {
            ResultSet rs = connection.createStatement().executeQuery(
                    "select module_name, module_version from pts_dfs_schema_history");
            assertThat(rs.next()).isTrue();
            // Exactly one row, whose module and version joined by _ give back the version that the
            // application lists.
            assertThat(rs.getString(1) + "_" + rs.getString(2)).isEqualTo("example_1.0.0");
            assertThat(rs.next()).isFalse();
        }
    }

    static HttpEntity<LinkedMultiValueMap<String, Object>> multipart(byte[] content, String fileName) {
        LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // Overrides getFilename so the part carries a file name, from which the file type is
        // derived as the upload test shows.
        body.add("uploadFile", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        return new HttpEntity<>(body);
    }
}
