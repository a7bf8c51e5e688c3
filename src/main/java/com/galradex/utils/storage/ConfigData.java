/*
 * Gets the device ID from OpenUDID_manager on first use and caches it; both getters share that
 * field.
 */
package com.galradex.utils.storage;

import com.galradex.utils.OpenUDID_manager;

public class ConfigData {
	private String deviceID;
	
	public String getDeviceID() {
		if (deviceID == null)
			deviceID = OpenUDID_manager.getOpenUDID();
		return deviceID;
	}

	public String getOpenUDID() {
		if (deviceID == null)
			deviceID = OpenUDID_manager.getOpenUDID();
		return deviceID;
	}
}
