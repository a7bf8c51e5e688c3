/*
 * Describes one movie to upload, with the same shape as the image item: key name, file path,
 * maximum resolution, and resize width and height.
 */
package com.galradex.item;

public class DBMovieUploadItem {
    public String keyName;
    public String filePath;
    public int maxResolution;
    public int resizeWidth;
    public int resizeHeight;

    public DBMovieUploadItem(String _keyName, String _filePath, int _maxResolution, int _resizeWidth, int _resizeHeight) {
        keyName = _keyName;
        filePath = _filePath;
        maxResolution = _maxResolution;
        resizeWidth = _resizeWidth;
        resizeHeight = _resizeHeight;
    }
}
