package com.core.platform.upload

/** A photo to upload: its id (0 when new) and where it is on the device. */
data class PhotoUpload(val id: Long, val uri: String)
