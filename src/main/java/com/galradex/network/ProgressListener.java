/*
 * Callback interface that receives a byte count as a transfer progresses.
 */
package com.galradex.network;

public interface ProgressListener {
	abstract void transferred(long progressLen);
}
