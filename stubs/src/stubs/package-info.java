/**
 * Stand-ins for outside SDKs that no package registry serves. Each file under stubs/src says at its
 * top which SDK it stands in for; README.md lists them. They hold only the members that the app calls.
 */
package stubs;
