package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in before the first test of the run (surefire's listener), so that its certificate is in the
 * JVM's trust store before any code sets up TLS: under Robolectric the TLS provider keeps the first trust store it reads.
 */
public class StartFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
        // one TLS exchange before any sandbox: the JDK's TLS classes set up their groups with its own EC provider
        // (once Robolectric has put Conscrypt first, that setup fails, and with it every TLS socket of the stand-in)
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://live.renrinex.example/").openConnection();
        c.getResponseCode();
        c.disconnect();
    }
}
