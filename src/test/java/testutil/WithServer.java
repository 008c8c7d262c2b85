/*
 * Gives each test its own server in the server field; JUnit runs these before and after the
 * subclass's own methods.
 */
package testutil;

import org.junit.After;
import org.junit.Before;

import server.LocalServer;

/** A test class of the app: the stand-in server runs for each test (AppRun.startServer). */
public abstract class WithServer {
    protected LocalServer server;

    @Before
    public void startServer() {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
