/*
 * Activity that refreshes the auth token while showing a dialog. RefreshTokenTask runs on the io
 * scheduler and calls back on the main thread. Both outcomes dismiss the dialog, set the activity
 * result, may post a TokenRefreshEvent on the default EventBus, and finish.
 */
package com.privalio.presentation.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.renrinex.BDApplication;
import app.core.data.auth.RefreshTokenException;

import app.core.common.rx.AppSchedulers;
import app.core.domain.event.TokenRefreshEvent;
import app.core.domain.usecase.MainThreadTask;
import app.core.domain.usecase.RefreshTokenTask;
import app.core.presentation.dialog.SearchDialog;
import app.core.presentation.ui.common.view.util.ViewUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class RefreshTokenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling this before super.onCreate with zero resources turns off the enter animation for
        // this activity.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // The dialog has to stay reachable from both callbacks, which is why it is final.
        final SearchDialog searchDialog = new SearchDialog(this, false, false, null);
        searchDialog.show();
        RefreshTokenTask refreshTokenTask = new RefreshTokenTask(AppSchedulers.io,
            AppSchedulers.main, BDApplication.instance.appComponent.getTokenRepository());
        MainThreadTask<Boolean> callback = new MainThreadTask<Boolean>() {
            @Override
            public void onComplete() {
                Dialog dialog = searchDialog;
                // An exception from dismiss is logged and swallowed, so the result, the event and
                // finish still run.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    ViewUtils.log(1, e.getMessage());
                }
                // RESULT_OK tells the caller the refresh succeeded.
                RefreshTokenActivity.this.setResult(Activity.RESULT_OK);
                // Subscribers on the default EventBus learn that the refresh is done.
                EventBus.getDefault().post(new TokenRefreshEvent());
                RefreshTokenActivity.this.finish();
            }

            @Override
            public void onError(Throwable error) {
                Dialog dialog = searchDialog;
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    ViewUtils.log(1, e.getMessage());
                }
                // The refresh event is broadcast only for RefreshTokenException failures.
                RefreshTokenActivity.this.setResult(Activity.RESULT_CANCELED);
                if (error instanceof RefreshTokenException) {
                    EventBus.getDefault().post(new TokenRefreshEvent());
                }
                RefreshTokenActivity.this.finish();
            }
        };
        refreshTokenTask.execute(callback);
    }
}
