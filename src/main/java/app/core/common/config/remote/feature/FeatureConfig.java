/*
 * A holder for one switch fixed at construction. The no-argument constructor turns contact saving
 * on, and the other constructor sets it as given.
 */
package app.core.common.config.remote.feature;

/**
 * Feature switches of the remote configuration. No remote configuration is fetched here, so each
 * switch keeps its default: the dialled shop's number is saved as a contact, as the older call
 * code always did.
 */
public class FeatureConfig {

    private final boolean contactSaveEnabled;

    public FeatureConfig() {
        this(true);
    }

    public FeatureConfig(boolean contactSaveEnabled) {
        this.contactSaveEnabled = contactSaveEnabled;
    }

    /** Whether a dialled shop's number may be saved as a contact. */
    public boolean isContactSaveEnabled() {
        return contactSaveEnabled;
    }
}
