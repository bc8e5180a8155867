package com.brinonex.books;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Page audio for PictureBookView: one player per page, prepared in the background. play and
 * playNoVoice start the page's player (at full volume or muted); either way the completion
 * listener fires at the end, which drives auto-paging.
 */
public class SoundUtils {

	/** Players whose prepareAsync has finished. */
	private static Set<MediaPlayer> sPrepared = Collections.newSetFromMap(new WeakHashMap<MediaPlayer, Boolean>());
	/** The player last asked to play: one page's clip plays at a time, and a player still
	 * preparing starts only if it is still this one. */
	private static WeakReference<MediaPlayer> sWanted = new WeakReference<MediaPlayer>(null);

	public static MediaPlayer initPlayer(String url, MediaPlayer.OnCompletionListener listener) {
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(listener);
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer p) {
				sPrepared.add(p);
			}
		});
		try {
			mp.setDataSource(url);
			mp.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mp;
	}

	/**
	 * The player was prepared with url by initPlayer, so url is not read again here.
	 */
	public static void play(MediaPlayer mp, String url, Context context,
			MediaPlayer.OnCompletionListener listener) {
		start(mp, 1.0f, listener);
	}

	public static void playNoVoice(MediaPlayer mp, String url, Context context,
			MediaPlayer.OnCompletionListener listener) {
		start(mp, 0.0f, listener);
	}

	/**
	 * Rewinds the clip asked for before if it still plays, then starts at once when prepared,
	 * otherwise as soon as preparing ends unless another page's player has been asked to play since.
	 */
	private static void start(MediaPlayer mp, float volume, MediaPlayer.OnCompletionListener listener) {
		if (mp == null) {
			return;
		}
		try {
			MediaPlayer last = sWanted.get();
			if (last != null && last != mp && last.isPlaying()) {
				last.seekTo(0);
				last.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sWanted = new WeakReference<MediaPlayer>(mp);
			mp.setOnCompletionListener(listener);
			mp.setVolume(volume, volume);
			if (sPrepared.contains(mp)) {
				mp.start();
			} else {
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer p) {
						sPrepared.add(p);
						if (p == sWanted.get()) {
							p.start();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
