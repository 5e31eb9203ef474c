/*
 * Plays one audio source, prepared synchronously on the calling thread, and releases the player
 * when playback completes or fails.
 */
package com.obnerel.commonsurport.widget;

import android.media.MediaPlayer;

import com.obnerel.commonsurport.MLog;

import java.io.IOException;

public class Mp3Player {
	/**
	 * A released MediaPlayer cannot be reused, so play suits a single call per instance.
	 */
	MediaPlayer player=new MediaPlayer();
	public void play(String source) {
		try {
			player.setDataSource(source);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			// Failures are logged and the player released; the listeners below are still attached.
			MLog.w("", "", e);
			player.release();
		} catch (IllegalStateException e) {
			MLog.w("", "", e);
			player.release();
		} catch (IOException e) {
			MLog.w("", "", e);
			player.release();
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				player.release();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				player.release();
				// Returning false makes MediaPlayer also invoke the completion listener.
				return false;
			}
		});
	}
}
