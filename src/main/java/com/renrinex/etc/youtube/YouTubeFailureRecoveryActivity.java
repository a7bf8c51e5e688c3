/*
 * Base activity that acts as a YouTube player's initialization listener for failures. A
 * recoverable error opens the library's error dialog with request code 1, and that dialog's result
 * triggers a new initialize() on the subclass's provider, with this activity as listener. Other
 * errors show a long toast with the reason.
 */
package com.renrinex.etc.youtube;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * YouTube 플레이어 초기화 실패를 처리하는 바탕 activity: 사용자가 고칠 수 있는 오류면 안내 창을 띄우고
 * (돌아오면 다시 초기화), 아니면 오류를 짧게 알린다. 하위 클래스는 getYouTubePlayerProvider() 를 준다.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError() && errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST) != null) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			Toast.makeText(this, "YouTube player error: " + errorReason.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code of the recovery request retries; other request codes are ignored.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// 오류 안내 뒤 다시 초기화
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
