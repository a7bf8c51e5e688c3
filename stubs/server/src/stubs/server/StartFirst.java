package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in before the first test of the run (surefire's listener), so that its certificate is in the
 * JVM's trust store before any code sets up TLS: under Robolectric the TLS provider keeps the first trust store it reads.
 */
public class StartFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}
