/*
 * An immutable description of an offered update: the version, whether it is forced and where to
 * get it.
 */
package app.core.domain.gate;

/**
 * An app version the gate offers to update to; a forced update must be taken before the app opens.
 */
public class AppUpdate {

    private final String version;
    private final boolean forced;
    private final String updateUrl;

    public AppUpdate(String version, boolean forced, String updateUrl) {
        this.version = version;
        this.forced = forced;
        this.updateUrl = updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForced() {
        return forced;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    @Override
    public String toString() {
        // Null fields print as "null" rather than failing.
        return "AppUpdate{version=" + version + ", forced=" + forced + ", updateUrl=" + updateUrl + '}';
    }
}
