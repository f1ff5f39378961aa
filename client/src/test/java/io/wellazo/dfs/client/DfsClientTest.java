/*
 * Tests a DfsClient against the one real server that TestServer starts. They cover put and find,
 * refusing ids that resolve outside the bucket, deletion, the group and bucket lifecycle, ordered
 * batch lookup, unzipping on bucket creation, and a dynamic client that picks its target by a key
 * bound to the thread. All tests share the server's data directory, so files that one test writes
 * stay there for the others.
 */
package io.wellazo.dfs.client;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.dynamic.DynamicDfsClient;
import io.wellazo.dfs.client.dynamic.determiner.DynamicDfsClientDeterminer;
import io.wellazo.dfs.client.dynamic.holder.DynamicDfsClientKeyHolder;
import io.wellazo.dfs.common.bucket.BucketAction;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.bucket.model.CreateBucketRequest;
import io.wellazo.dfs.common.bucket.model.CreateGroupRequest;
import io.wellazo.dfs.common.bucket.model.DeleteBucketRequest;
import io.wellazo.dfs.common.bucket.model.DeleteGroupRequest;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.PutRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DfsClientTest {

    /**
     * Points at group g, bucket b. TestServer's static block has already started the server by the
     * time this returns, so the client's URL is live.
     */
    DfsClient dfsClient = TestServer.client("b");

    @Test
    void putThenFindAnswersTheBytesAndMeta() {
        // put answers the new object's id, and find hands back the stored name and type in the
        // object's metadata.
        String objectId = dfsClient.put(new PutRequest("hello".getBytes(), "a.txt", "txt"));

        DfsObject dfsObject = dfsClient.find(objectId);
        assertArrayEquals("hello".getBytes(), dfsObject.getContent());
        assertEquals("a.txt", dfsObject.getObjectMeta().getFileName());
        assertEquals("txt", dfsObject.getObjectMeta().getFileType());
    }

    @Test
    void findOfUnknownOrEscapingIdFails() throws IOException {
        // An id with no stored object makes find throw, whereas findList leaves a null in that
        // id's slot.
        assertThrows(SystemException.class, () -> dfsClient.find("unknown"));

        // the id climbs out of the bucket to a file that exists: the in-bucket check refuses it
        dfsClient.put(new PutRequest(new byte[]{1}, "a.bin", "bin"));
        // Both the content and a json meta file sit at the data root, so the lookup cannot fail
        // for lack of a file and fails only because the id leaves the bucket.
        Files.write(TestServer.DATA_PATH.resolve("secret"), new byte[]{2});
        Files.write(TestServer.DATA_PATH.resolve("secret.json"), "{}".getBytes());
        assertThrows(SystemException.class, () -> dfsClient.find("../../../../secret"));
    }

    @Test
    void deleteRemovesTheObjectAndItsMeta() throws IOException {
        String objectId = dfsClient.put(new PutRequest("gone".getBytes(), "gone.txt", "txt"));

        dfsClient.delete(objectId);

        assertThrows(SystemException.class, () -> dfsClient.find(objectId));
        // No file left in the bucket may start with the id, which covers the object and the json
        // meta beside it.
        try (Stream<Path> files = Files.walk(TestServer.DATA_PATH.resolve("g/b"))) {
            assertFalse(files.anyMatch(path -> path.getFileName().toString().startsWith(objectId)));
        }

        // an id that climbs out of the bucket deletes nothing
        Path kept = Files.write(TestServer.DATA_PATH.resolve("kept"), new byte[]{1});
        // An escaping id makes delete throw, and the file at the data root must still exist
        // afterwards.
        assertThrows(SystemException.class, () -> dfsClient.delete("../../../../kept"));
        assertTrue(Files.exists(kept));
    }

    @Test
    void groupsAndBucketsAreCreatedAndDeletedWithWhatTheyHold() throws IOException {
        // DfsManager needs only the server URL, because each group or bucket request names its own
        // group and bucket.
        BucketAction bucketAction = new DfsManager(TestServer.URL).getBucketAction();
        Path group = TestServer.DATA_PATH.resolve("lg");

        // createGroup answers the group's name and makes a directory of that name directly under
        // the data path.
        assertEquals("lg", bucketAction.createGroup(new CreateGroupRequest("lg")).getGroup());
        assertTrue(Files.isDirectory(group));
        bucketAction.createBucket(new CreateBucketRequest("lg", "lb"));
        // A file in the bucket checks that deleteBucket also removes a bucket that is not empty.
        Files.write(group.resolve("lb/held.txt"), new byte[]{1});

        bucketAction.deleteBucket(new DeleteBucketRequest("lg", "lb"));
        assertFalse(Files.exists(group.resolve("lb")));
        assertTrue(Files.isDirectory(group));

        // The bucket is made again, so deleteGroup has to remove a group that still holds a
        // bucket; the group's name comes back through getDbName.
        bucketAction.createBucket(new CreateBucketRequest("lg", "lb"));
        assertEquals("lg", bucketAction.deleteGroup(new DeleteGroupRequest("lg")).getDbName());
        assertFalse(Files.exists(group));
    }

    @Test
    void findListKeepsOrderWithNullForUnknownOrNullIds() {
        String first = dfsClient.put(new PutRequest("1".getBytes(), "1.txt", "txt"));
        String second = dfsClient.put(new PutRequest("2".getBytes(), "2.txt", "txt"));

        // The answer has one slot per input, in input order, with null where nothing was found:
        // [second, unknown, null, first] gives [content 2, null, null, content 1].
        List<DfsObject> objects = dfsClient.findList(Arrays.asList(second, "unknown", null, first));
        assertEquals(4, objects.size());
        assertArrayEquals("2".getBytes(), objects.get(0).getContent());
        assertNull(objects.get(1));
        assertNull(objects.get(2));
        assertArrayEquals("1".getBytes(), objects.get(3).getContent());
    }

    @Test
    void createBucketUnzipsIntoTheBucketAndSkipsEntriesOutside() throws IOException {
        // x/y.txt belongs in the bucket, but the name ../outside.txt leaves it, so that entry must
        // be skipped.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("x/y.txt"));
            out.write("inside".getBytes());
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("outside".getBytes());
        }

        // a cut-off zip fails after its first entry; the next init must not take that entry over
        ByteArrayOutputStream cut = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(cut)) {
            out.putNextEntry(new ZipEntry("stray.txt"));
            out.write("stray".getBytes());
            // Seeded random bytes barely compress and are the same on every run, so noise.bin
            // stays about 20000 bytes long after stray.txt.
            byte[] noise = new byte[20000];
            new Random(1).nextBytes(noise);
            out.putNextEntry(new ZipEntry("noise.bin"));
            out.write(noise);
        }
        // Keeping the first 10000 bytes leaves stray.txt whole but cuts into noise.bin, and the
        // zip's central directory at the end is lost.
        byte[] cutZip = Arrays.copyOf(cut.toByteArray(), 10000);
        assertThrows(SystemException.class, () -> new DfsManager(TestServer.URL).createBucket(
                new BucketConfig("g", "cut"), new InitBucketRequest(cutZip, "cut_1.zip")));

        new DfsManager(TestServer.URL).createBucket(new BucketConfig("g", "init"), new InitBucketRequest(zip.toByteArray(), "init_1.zip"));

        assertEquals("inside", Files.readString(TestServer.DATA_PATH.resolve("g/init/x/y.txt")));
        try (Stream<Path> files = Files.walk(TestServer.DATA_PATH)) {
            // No outside.txt exists anywhere under the data path, so the ../ entry was dropped
            // rather than written one level up.
            assertFalse(files.anyMatch(path -> path.endsWith("outside.txt")));
        }
        // stray.txt, read before the cut zip failed, must not turn up in bucket init, which was
        // filled afterwards.
        assertFalse(Files.exists(TestServer.DATA_PATH.resolve("g/init/stray.txt")));
    }

    @Test
    void dynamicClientCallsTheClientOfTheThreadsKey() {
        // Same server and group but bucket other, so an id stored through this client is unknown
        // in bucket b.
        DfsClient otherClient = TestServer.client("other");
        Map<Object, DfsClient> clients = new HashMap<>();
        clients.put("default", dfsClient);
        clients.put("other", otherClient);
        // Registers the two clients under their keys through a static setter; with no key on the
        // thread, the put below goes to the client under default.
        DynamicDfsClientDeterminer.setDfsClientMap(clients);
        DfsClient dynamicClient = new DynamicDfsClient();

        String defaultId = dynamicClient.put(new PutRequest("d".getBytes(), "d.txt", "txt"));
        assertArrayEquals("d".getBytes(), dfsClient.find(defaultId).getContent());
        try {
            // From here the dynamic client must send calls on this thread to otherClient.
            DynamicDfsClientKeyHolder.setDfsClientKey("other");
            String otherId = dynamicClient.put(new PutRequest("o".getBytes(), "o.txt", "txt"));
            assertArrayEquals("o".getBytes(), otherClient.find(otherId).getContent());
            assertThrows(SystemException.class, () -> dfsClient.find(otherId));

            DynamicDfsClientKeyHolder.setDfsClientKey("missing");
            // A key that has no client in the map makes the call throw instead of falling back to
            // default.
            assertThrows(SystemException.class, () -> dynamicClient.find(otherId));
        } finally {
            // Clearing the key in finally keeps it from reaching later tests that run on the same
            // thread.
            DynamicDfsClientKeyHolder.removeDfsClientKey();
        }
    }
}
