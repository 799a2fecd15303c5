/*
 * Application subclass that, after the base startup, turns off logging for the "EasyHttp" tag,
 * reports debug mode off and reports encryption on.
 */
package org.melnodex.audio.changer;

import app.core.main.MainApplication2;

import network.http.core.HttpManager;

public class App extends MainApplication2 {

	private static final String TAG4 = App.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		HttpManager.getInstance().setLogEnabled("EasyHttp", false);
	}

	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isEncryptEnabled() {
		return true;
	}
}
