/*
 * Models the location screen's two permission requests as objects that a rationale dialog can
 * continue or abandon. proceed asks the system for fine and coarse location under request code 8
 * or 9. cancel runs the caller's onDenied or, without one, the activity's denial message. Only
 * RunWithLocationRequest carries a task, which grant runs, and a static field where it can wait
 * for the answer.
 */
package core.app.presentation.ui.location;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.privalio.presentation.ui.location.LocationActivity;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;

/**
 * The location screen's permission requests (request codes 8: run a task with location, 9: the
 * current location of the map), as PermissionsDispatcher would generate them.
 */
public final class LocationPermissionsDispatcher {

    /**
     * Both requests ask for the same two permissions, fine and coarse together, in one system
     * dialog.
     */
    public static final String[] PERMISSION_RUN_WITH_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_CURRENT_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The task waiting for the answer to request 8. */
    public static RunWithLocationRequest pendingRunWithLocation;

    private LocationPermissionsDispatcher() {
    }

    /** Runs its task once granted; denied, it tells the user (or runs [onDenied] when given). */
    public static final class RunWithLocationRequest implements GrantableRequest {
        private final LocationActivity activity;
        private final Runnable task;
        private final Runnable onDenied;

        public RunWithLocationRequest(LocationActivity activity, Runnable task, Runnable onDenied) {
            this.activity = activity;
            this.task = task;
            this.onDenied = onDenied;
        }

        @Override
        public void proceed() {
            // The system hands code 8 back to the activity's onRequestPermissionsResult, which
            // tells this answer apart.
            ActivityCompat.requestPermissions(activity, PERMISSION_RUN_WITH_LOCATION, 8);
        }

        @Override
        public void cancel() {
            // Clearing the static field releases the waiting request and the activity it holds.
            pendingRunWithLocation = null;
            // A given onDenied replaces the default denial message; the two never both run.
            if (onDenied != null) {
                onDenied.run();
            } else {
                activity.showPermissionDenied();
            }
        }

        @Override
        public void grant() {
            // The task runs directly, on whichever thread calls grant.
            task.run();
        }
    }

    /** Asks for the map's current location (request 9). */
    public static final class CurrentLocationRequest implements PermissionRequest {
        private final LocationActivity activity;
        private final Runnable onDenied;

        public CurrentLocationRequest(LocationActivity activity, Runnable onDenied) {
            this.activity = activity;
            this.onDenied = onDenied;
        }

        @Override
        public void proceed() {
            // Code 9 separates this answer from request 8, although both ask for the same
            // permissions.
            ActivityCompat.requestPermissions(activity, PERMISSION_CURRENT_LOCATION, 9);
        }

        @Override
        public void cancel() {
            if (onDenied != null) {
                onDenied.run();
            } else {
                activity.showPermissionDenied();
            }
        }
    }
}
