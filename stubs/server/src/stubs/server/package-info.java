/** The back end's stand-in: a small HTTP server on loopback that the tests and the start command run. */
package stubs.server;
