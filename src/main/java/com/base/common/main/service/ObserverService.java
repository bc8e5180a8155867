/*
 * Process-wide registry that maps a command string to one listener. sendCmd delivers an intent to
 * the listener under that command. Registering a command again replaces the earlier listener, so
 * each command has at most one receiver.
 */
package com.base.common.main.service;

import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ObserverService {

	public static interface ObserverListener {
		public void onReviceObserver(String cmdStr, Intent intent);
	}

	private static ObserverService sObserver = null;

	/**
	 * Public and unsynchronized, so registration and sending are expected on one thread.
	 */
	public Map<String, ObserverListener> map = new HashMap<String, ObserverListener>();

	public static synchronized ObserverService getInstance() {
		if (sObserver == null) {
			sObserver = new ObserverService();
		}
		return sObserver;
	}

	private ObserverService() {
	}

	public void registerObserver(String cmdStr, ObserverListener listener) {
		map.put(cmdStr, listener);
	}

	public void unregisterObserver(String cmdStr) {
		map.remove(cmdStr);
	}

	/** Drops every key bound to this listener; a key another listener has taken since stays. */
	public void unregisterObserver(ObserverListener listener) {
		map.values().removeAll(Collections.singleton(listener));
	}

	public void sendCmd(String cmdStr, Intent intent) {
		for (Map.Entry<String, ObserverListener> entry : map.entrySet()) {
			// Keys are unique, so at most one listener is called. A listener stored under a null
			// key is never reached because of the null check.
			if (entry.getKey() != null && entry.getKey().equals(cmdStr)) {
				entry.getValue().onReviceObserver(cmdStr, intent);
				break;
			}
		}
	}

	public void sendCmd(String cmdStr) {
		// Sends an empty Intent so listeners always get a non-null one.
		sendCmd(cmdStr, new Intent());
	}
}
