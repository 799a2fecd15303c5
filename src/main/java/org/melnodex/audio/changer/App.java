package org.melnodex.audio.changer;

import SolroVik.Catalog.base.MainApplication2;

import net.http.config.HttpConfig;

public class App extends MainApplication2 {

	private static final String TAG4 = App.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		HttpConfig.getInstance().setLogEnabled("EasyHttp", false);
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isEncryptEnabled() {
		return true;
	}
}
