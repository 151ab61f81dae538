package com.selnenor.egecalc;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import egeserver.EgeServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server from stubs/ on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
    protected EgeServer server;
    private HttpServer errors;

    @Before
    public void startServer() throws IOException {
        server = new EgeServer(0);
        System.setProperty("api.url", "http://localhost:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        if (errors != null)
            errors.stop(0);
    }

    /** Points the app at a server with no pages: every request gets HTTP 404 and no body. */
    protected void serveOnlyErrors() throws IOException {
        errors = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        errors.start();
        System.setProperty("api.url", "http://localhost:" + errors.getAddress().getPort() + "/");
    }

    /** Runs the main looper, where the app's answers come, until the condition holds: five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
