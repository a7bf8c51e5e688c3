/*
 * Plays one YouTube video. onCreate reads the video key from the launching Intent's "movie_key"
 * extra, starts the player view and reports a screen view. When the player is ready,
 * onInitializationSuccess loads that key, and getYouTubePlayerProvider gives the same view back to
 * the failure-recovery base class.
 */
package com.renrinex.etc.youtube;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.utils.Util;

public class BDYoutube extends YouTubeFailureRecoveryActivity {

	/**
	 * Stays empty until onCreate reads the extra, and becomes null if the Intent has no
	 * "movie_key".
	 */
	private String movie_key = "";
	private GoogleAnalyticsManager gam;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.detail_board_youtube);
		
		movie_key = getIntent().getStringExtra("movie_key"); 
	    Util.QLog(Util.LOG_DEBUG, "movie_key : " +movie_key);

		YouTubePlayerView youTubaPlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubaPlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(this.getClass().getSimpleName());
	}
	
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player is skipped so that loading the key again does not replace its restored
        // playback state.
        if (!wasRestored) {
          player.loadVideo(movie_key);
        }
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {

		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}
}
