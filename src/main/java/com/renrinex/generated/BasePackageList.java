/*
 * Builds a fixed list of nine Expo module packages, each typed as a unimodule Package.
 */
package com.renrinex.generated;

import expo.modules.constants.ConstantsPackage;
import expo.modules.filesystem.FileSystemPackage;
import expo.modules.font.FontLoaderPackage;
import expo.modules.keepawake.KeepAwakePackage;
import expo.modules.lineargradient.LinearGradientPackage;
import expo.modules.location.LocationPackage;
import expo.modules.permissions.PermissionsPackage;
import expo.modules.sqlite.SQLitePackage;
import expo.modules.webbrowser.WebBrowserPackage;

import java.util.Arrays;
import java.util.List;

public class BasePackageList {
    /**
     * Each call creates new package instances, listed in the order of the constructors below.
     */
    public List<org.unimodules.core.interfaces.Package> getPackageList() {
        // The explicit type argument fixes the element type as Package; asList returns a
        // fixed-size list, so add or remove throws UnsupportedOperationException.
        return Arrays.<org.unimodules.core.interfaces.Package>asList(
            new ConstantsPackage(),
            new FileSystemPackage(),
            new FontLoaderPackage(),
            new KeepAwakePackage(),
            new LinearGradientPackage(),
            new LocationPackage(),
            new PermissionsPackage(),
            new SQLitePackage(),
            new WebBrowserPackage()
        );
    }
}
