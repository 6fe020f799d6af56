/*
 * Shows a web page in a WebView and reports its loading progress in a progress bar. The address
 * comes from the static weburl field, which the caller sets before starting this activity. The
 * view client keeps link clicks inside the same WebView, and the chrome client drives the bar.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8641.R;

public class DetailsWebActivity extends BaseActivity {
    private WebView webv;
	private ProgressBar pbar;
	private  TextView fhbnt;
	
	/**
	 * Read only once, in onCreate, so it must hold the address before the activity is created.
	 */
	public static String weburl;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailswebactivity);
		webv = (WebView) findViewById(R.id.jcweb);
		pbar = (ProgressBar) findViewById(R.id.pbar);
		webv.loadUrl(weburl);
		MyWebViewClient mvc = new MyWebViewClient();
		MyWebChromeClient mwcc =new MyWebChromeClient ();
		webv.setWebViewClient(mvc);
		webv.setWebChromeClient(mwcc);
		WebSettings wset = webv.getSettings();
		wset.setJavaScriptEnabled(true);
		wset.setBuiltInZoomControls(true);
	}
	private class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loads every clicked link in this WebView; returning true tells the WebView the
			// navigation was handled here.
			view.loadUrl(url);
			return true;
		}
	}
	private class MyWebChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			
			// At 100 the bar is hidden; a later page's progress shows it again.
			if(newProgress>=100){
				pbar.setVisibility(View.GONE);

			}else{
				pbar.setVisibility(View.VISIBLE);
				pbar.setProgress(newProgress);
			}
			
		
			
		}

	}
}
