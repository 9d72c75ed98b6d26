/*
 * Tests that xCrash Java crash tombstones are uploaded through `XCrashHelper`, and deleted or kept
 * depending on the server's answer. A loopback HTTP server records each request body and answers
 * with the JSON held in `answer`, which the test sets before each crash. Each crash first removes
 * any tombstone, puts the xCrash handler back as the default, and throws on a new thread. So the
 * tombstone count afterwards shows exactly what that one crash left behind.
 */
package com.lanvirix.rayjoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class XCrashHelperTest {
    /** The handler that XCrashHelper.init installed; xCrash puts the earlier one back after each crash. */
    private Thread.UncaughtExceptionHandler xcrashHandler;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String answer;

    @Before
    public void startServer() throws Exception {
        xcrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Port 0 lets the system pick a free port; `url()` reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crash", exchange -> {
            // The server runs this on its own thread while the test reads `received`, hence the
            // copy-on-write list. The body is decoded as UTF-8.
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count of the answer, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static File[] tombstones() {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log")
                .listFiles((dir, name) -> name.endsWith(".java.xcrash"));
        return files == null ? new File[0] : files;
    }

    /** xCrash names its tombstone after the process, so each crash here starts with none on disk. */
    private void crashInAThread() throws InterruptedException {
        for (File tombstone : tombstones()) {
            assertTrue(tombstone.delete());
        }
        Thread.setDefaultUncaughtExceptionHandler(xcrashHandler);
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("test crash: échec 崩溃");
        }, "crasher");
        thread.start();
        thread.join();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
    }

    /** One test: xCrash keeps the log folder of the first test's app for the whole run. */
    @Test
    public void crashIsUploadedAndItsTombstoneDeletedOnlyOnCodeZero() throws Exception {
        answer = "{\"code\":0}";
        // A code 0 answer leads to exactly one upload, and the tombstone is deleted.
        XCrashHelper.initParam(url(), true);
        crashInAThread();
        assertEquals(1, received.size());
        // The body is UTF-8, so a message that is not ASCII arrives whole.
        assertTrue(received.get(0).contains("test crash: échec 崩溃"));
        assertEquals(0, tombstones().length);

        answer = "{\"code\":3}";
        // The URL and the send-immediately switch can also be set one at a time. A code 3 answer
        // still gets the upload, but the tombstone stays.
        XCrashHelper.setUrl(url());
        XCrashHelper.setSendImmediately(true);
        crashInAThread();
        assertEquals(2, received.size());
        assertEquals(1, tombstones().length);

        // With an empty URL nothing is sent; the only tombstone is the one this crash left.
        XCrashHelper.initParam("", true);
        crashInAThread();
        assertEquals(2, received.size());
        assertEquals(1, tombstones().length);
    }
}
