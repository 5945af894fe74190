package de.BELTETOR.wettagent.TEST;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.BELTETOR.wettagent.R;

public class Rechts extends Fragment {
	private static WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_right, container, false);
		mWebView = (WebView) view.findViewById(R.id.wv_frag_webseite);
		/* Webview konfigurieren */
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebView.setWebViewClient(new MyWebViewClient());
		/*
		 * Da der Fragment erstellt wird wenn die Anwendung die Startseite zeigen
		 * soll muss die URL auf die Index Seite gesetzt werden
		 */

		mWebView.loadUrl("http://sportportal.example/App/updateNews.php");
		return view;
	}

	public static void loadWebpage(int value) {
		String url = "";
		switch (value) {
		case 0:
			url = "http://sportportal.example/App/updateNews.php";
			break;
		case 1:
			url = "http://sportportal.example/App/mobileTipps.php";
			break;
		case 2:
			url = "http://sportportal.example/App/mobileUSTipps.php";
			break;
		case 3:
			url = "http://www.sportportal.example/App/Anbieter.php";
			break;
		case 4:
			url = "http://sportportal.example/App/BonusAnbieter.php";
			break;
		}
		/* Seite wird nun geladen */
		mWebView.loadUrl(url);
	}

	public static void refreshWebpage(int value) {
		mWebView.clearCache(true);
		loadWebpage(value);
	}

	/*
	 * Cache der WebView leeren und die WebView freigeben
	 */
	public static void destroyFragment() {
		if (mWebView != null) {
			mWebView.clearCache(true);
			mWebView = null;
		}
	}

	public static boolean onBackButton(int key_code) {
		/* Nur zurück, wenn es eine URL Historie gibt */
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			/*
			 * Jeder Link wird extern geöffnet
			 */
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				/* Keine App kann den Link öffnen */
			}
			return true;

		}
	}

}
