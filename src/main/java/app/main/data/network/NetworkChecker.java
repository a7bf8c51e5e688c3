/*
 * One-method contract; DefaultNetworkChecker answers it from the system connectivity service.
 */
package app.main.data.network;

/** Tells whether the device is online. */
public interface NetworkChecker {
    boolean isConnected();
}
