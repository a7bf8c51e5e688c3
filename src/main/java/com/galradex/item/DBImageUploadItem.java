/*
 * Describes one image to upload: a key name, the file path, a maximum resolution and a target
 * resize width and height, all passed to the constructor.
 */
package com.galradex.item;

public class DBImageUploadItem {
    public String keyName;
    public String filePath;
    public int maxResolution;
    public int resizeWidth;
    public int resizeHeight;

    public DBImageUploadItem(String _keyName, String _filePath, int _maxResolution, int _resizeWidth, int _resizeHeight) {
        keyName = _keyName;
        filePath = _filePath;
        maxResolution = _maxResolution;
        resizeWidth = _resizeWidth;
        resizeHeight = _resizeHeight;
    }
}
