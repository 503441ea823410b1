/*
 * Shows the server's ranking page for this device in a WebView, with a progress bar and a button
 * back to the game. The device id is ANDROID_ID passed through main.GetJiaMi, the same value
 * InputName uploads with the score. Links to the ranking page load inside the view, and any other
 * link is handed to another app through ACTION_VIEW. The Resume button changes a GS_OVER game
 * state to GS_LINKBACK before closing.
 */
package gt.llk.majiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class LinkWeb extends Activity {
	
	Button pResume;
	WebView webView;
	WebViewClient wv;
	ProgressBar sbAdjustBar1;
	Dialog dLoadingDialog;
	WebChromeCallback mWebChromeCallback;
		
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.linkweb);
        pResume = findViewById(R.id.Resume);
        
        webView = findViewById(R.id.wv1);
        
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        
        String mid_yuan = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
		String mid = main.GetJiaMi(mid_yuan);
        // The URL carries the game id and the encoded device id.
        String strUrl = "http://game.example:8080/webgame/rank.php?gid=" + CData.GID + "&ttt=self&mid=" + mid;
        
        // ranking pages stay in the view, other links open in the browser
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a plain prefix test, so a URL such as ".../rank.php?gid=..&page=2" stays
                // in the view while any other host or path goes out. Because the method always
                // returns true, the WebView never loads a URL by itself; in-view loads go through
                // view.loadUrl.
                if(url.startsWith("http://game.example:8080/webgame/rank.php")){
                    view.loadUrl(url);
                }else{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app takes this link; the page stays
                    }
                }
                return true;
            }
        });
        
        // loadUrl only starts the load. Progress callbacks arrive after onCreate returns, so the
        // chrome client and sbAdjustBar1 set below are in place when they fire.
        webView.loadUrl(strUrl);
        
        mWebChromeCallback = new WebChromeCallback();
        webView.setWebChromeClient(mWebChromeCallback);
        webView.requestFocus();
        sbAdjustBar1 = findViewById(R.id.loadingbar);
        pResume.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				main.bExitAboveActivity = false;
				// Only GS_OVER is rewritten; any other game state is left as it is before the
				// screen closes.
				if(CGame.gameState == CData.GS_OVER){
					CGame.gameState = CData.GS_LINKBACK;
				}
				finish();
			}
		});
    }
	
	private class WebChromeCallback extends WebChromeClient {	
	
		/**
		 * Each update shows the bar at the current percent, and the bar is hidden again once the
		 * value reaches 100.
		 */
		public void onProgressChanged(WebView view, int newProgress) {
			Log.i("newProgress", "newProgress = " + newProgress);
			LinkWeb.this.sbAdjustBar1.setProgress(newProgress);		
			LinkWeb.this.sbAdjustBar1.setVisibility(View.VISIBLE);
			LinkWeb.this.setProgressBarIndeterminateVisibility(true);
			if (newProgress == 100) {
				Log.i("load over!", "load over!!!");
				LinkWeb.this.sbAdjustBar1.setVisibility(View.GONE);
			}		
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// Uses sbAdjustBar1 as the dialog's view and keeps the dialog in dLoadingDialog. The Ok
		// button adds nothing beyond the default dismissal.
		return (dLoadingDialog = new AlertDialog.Builder(LinkWeb.this)
				.setTitle("Loding")
	            .setView(sbAdjustBar1)
	            .setCancelable(false)
	            .setMessage("Loading the data,this will take a few seconds,please wait...")
	            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    }
	                })
	            .create());
	}
	
	/**
	 * Same key handling as InputName: D-pad keys are consumed, and Menu, Space and Back return
	 * false, with Back clearing main.bExitAboveActivity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
	    boolean flag = true;
	    switch (keyCode)
	    {
		    case KeyEvent.KEYCODE_DPAD_CENTER:
		    case KeyEvent.KEYCODE_DPAD_UP:
		    case KeyEvent.KEYCODE_DPAD_DOWN:
		    case KeyEvent.KEYCODE_DPAD_LEFT:
		    case KeyEvent.KEYCODE_DPAD_RIGHT:
		    	break;
		    case KeyEvent.KEYCODE_MENU:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_SPACE:
		    	flag = false;
		    	break;
		    case KeyEvent.KEYCODE_BACK: 
		    	main.bExitAboveActivity = false;
		    	flag = false;
		    	break;
		    default:
		    	flag = super.onKeyDown(keyCode, msg);
	    }
	    
	    return flag;
	}
	
}
