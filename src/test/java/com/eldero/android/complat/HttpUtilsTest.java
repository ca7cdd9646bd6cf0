/*
 * Exercises the HTTP helper against an in-process JDK HttpServer on a free loopback port. For most
 * paths the handler echoes method, path, raw query and body, so each assertion spells out exactly
 * what the request carried. One test checks URL joining with a base, parameter encoding, and that
 * both an HTTP error and a refused connection reach onFail. The other downloads a file with
 * progress and shows that destroying the bound activity stops a slow request's callback. Results
 * are polled on the test thread with Drive.until.
 */
package com.eldero.android.complat;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.testutil.Drive;
import com.sun.net.httpserver.HttpServer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** HttpUtils against a local server: /fail answers 503, /file.bin 3000 bytes, /slow after 1.5 s, others echo. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private static HttpServer server;
    /**
     * Replaced before each slow request; the handler counts it down when that request arrives, so
     * the test knows the call is in flight.
     */
    private static CountDownLatch slowArrived;
    /**
     * Counts slow responses already sent, so the test can wait until the server has answered after
     * cancelling.
     */
    private static final AtomicInteger slowServed = new AtomicInteger();

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            int code = path.endsWith("/fail") ? 503 : 200;
            byte[] b;
            if (path.endsWith("/file.bin")) {
                b = new byte[3000];
            } else {
                if (path.endsWith("/slow")) {
                    slowArrived.countDown();
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException ignored) {
                    }
                    slowServed.incrementAndGet();
                }
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                InputStream is = x.getRequestBody();
                for (int c; (c = is.read()) >= 0; ) in.write(c);
                // getRawQuery is null when there is no query, which the echo writes as the word
                // null.
                b = (x.getRequestMethod() + " " + path + " " + x.getRequestURI().getRawQuery() + " " + in).getBytes(StandardCharsets.UTF_8);
            }
            // The exact length goes out before the body, so the client reads a fixed-size
            // response.
            x.sendResponseHeaders(code, b.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(b);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    public static class Host extends RxAppCompatActivity {
    }

    private static RequestCallBack<String> into(String[] got) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Results delivered off the main thread get a marker, so the exact-string
                // assertions also check that onSuccess runs on the main looper.
                got[0] = (Looper.myLooper() == Looper.getMainLooper() ? "" : "OFF-MAIN ") + result;
            }

            @Override
            public void onFail(int code, String message) {
                // Records only whether a message was given, since its text may vary.
                got[0] = "fail " + code + " " + (message != null);
            }
        };
    }

    private static String call(com.eldero.android.complat.http.request.BaseRequest r) {
        String[] got = new String[1];
        r.execute(into(got));
        // Waits up to 5 seconds; if nothing arrives, null is returned and the assertion fails.
        Drive.until(() -> got[0] != null, 5000);
        return got[0];
    }

    @Test
    public void requestsResolveAndCarryParamsAndFailures() {
        HttpUtils.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ctx/");
        // The relative path joins onto the base's /ctx/, the non-ASCII value is sent UTF-8
        // percent-encoded, a null param becomes an empty value, and the trailing space is the
        // empty GET body.
        assertEquals("GET /ctx/interfaces/a.do x=1&y=%E4%B8%AD&n= ",
                call(HttpUtils.get("interfaces/a.do").addParam("x", "1").addParam("y", "中").addParam("n", null)));
        // The POST has no query, so the echo shows null there, and the form fields make up the
        // body.
        assertEquals("POST /ctx/b.do null a=1&b=",
                call(HttpUtils.post("b.do").upForms("a", "1").upForms("b", null)));
        // An absolute URL ignores the base; a 503 reaches onFail.
        assertEquals("fail 503 true", call(HttpUtils.get("http://127.0.0.1:" + server.getAddress().getPort() + "/other/fail")));
        // A refused connection (transport error) reaches onFail too.
        assertTrue(call(HttpUtils.get("http://127.0.0.1:1/x")).startsWith("fail "));
    }

    @Test
    public void downloadWritesFileAndDestroyCancels() throws Exception {
        HttpUtils.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        Object[] done = new Object[2];
        // The download is bound to the activity's DESTROY event through its lifecycle provider.
        HttpUtils.downLoad("file.bin").setDirName(dir.getPath()).setFileName("a.bin")
                .execute(c.get(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        done[0] = file;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        done[0] = msg;
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        done[1] = progress;
                    }
                });
        Drive.until(() -> done[0] != null, 5000);
        assertEquals(new File(dir, "a.bin"), done[0]);
        assertEquals(3000, ((File) done[0]).length());
        // The last progress reported is 100 once all 3000 bytes are written.
        assertEquals(100, done[1]);

        slowArrived = new CountDownLatch(1);
        String[] got = new String[1];
        HttpUtils.get("slow").execute(c.get(), ActivityEvent.DESTROY, into(got));
        // Destroying only after the request reaches the server makes this a test of cancelling a
        // live call.
        assertTrue(slowArrived.await(5, TimeUnit.SECONDS));
        // Snapshot taken before destroy, so the wait below ends only once this request's response
        // has been sent.
        int served = slowServed.get();
        c.pause().stop().destroy();
        Drive.until(() -> slowServed.get() > served, 5000);
        // Drive.run(500) gives any late callback time to arrive; got[0] staying null shows the
        // destroyed activity dropped the result.
        Drive.run(500);
        assertNull(got[0]);
    }
}
