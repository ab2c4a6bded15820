/*
 * Shows a web page in a dialog. onCreate sizes the window for narrow screens, sets up a WebView
 * with zoom and JavaScript, appends device and build parameters to the url, and loads it. The
 * static dialogHolder is shared with WebProgressClient, which also dismisses it when loading
 * reaches 100.
 */
package com.jallatro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortetra.util.PubUtil;
import com.jallatro.main.GameManager;
import com.jallatro.riskSnipe2.R;
import com.jallatro.tools.GameConfig;

public final class WebActivityDialog extends Dialog {
    /**
     * Static, so every instance and WebProgressClient close the same held dialogs.
     */
    public static DialogHolder dialogHolder = new DialogHolder();
    Context context;
	LinearLayout recordBackground;
    ImageView loginBack;
    View.OnClickListener closeListener;
    View.OnClickListener backListener;
    String url = "http://server.example:86/GameServer/huodong/index.jsp";

    public WebActivityDialog(Context context, int style, String url, View.OnClickListener closeListener, View.OnClickListener backListener) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.context = context;
        this.url = url;
        this.closeListener = closeListener;
        this.backListener = backListener;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	this.setContentView(R.layout.webview);
    	// Screens up to 320 wide get a 300 px window and screens up to 480 get a 500 px one; wider
    	// screens keep the layout's size.
    	if (GameConfig.screenWidth <= 320.0F) {
    		this.getWindow().setLayout(300, LayoutParams.MATCH_PARENT);
    	} else if (GameConfig.screenWidth <= 480.0F) {
			this.getWindow().setLayout(500 , LayoutParams.MATCH_PARENT);
		}
    	
    	this.recordBackground = (LinearLayout) this.findViewById(R.id.online_record_bg);
    	this.loginBack = (ImageView) this.findViewById(R.id.login_back);
    	WebView webView = (WebView) this.findViewById(R.id.web);
    	WebSettings settings = webView.getSettings();
    	settings.setUseWideViewPort(true);
    	settings.setSupportZoom(true);
    	settings.setBuiltInZoomControls(true);
    	settings.setJavaScriptEnabled(true);
    	this.loginBack.setOnClickListener(this.backListener);
    	webView.setWebChromeClient(new WebProgressClient(this));
    	webView.setWebViewClient(new WebLinkClient(this));
    	// clearCache(true) also drops disk files, so the page is fetched fresh each time.
    	webView.clearCache(true);
    	// Each parameter starts with "&", so the url passed in must already hold a query part.
    	// userid and state are sent empty.
    	this.url = this.url + "&mac=" + PubUtil.getImei1(GameManager.getMainActivity());
    	this.url = this.url + "&userid=";
    	this.url = this.url + "&channel=" + GameManager.getAppId();
    	this.url = this.url + "&gameId=" + GameConfig.versionCode;
    	this.url = this.url + "&version=" + GameManager.getVersionName();
    	this.url = this.url + "&state=";
    	webView.loadUrl(this.url);
    	// Closes whatever the holder kept, here before the page has finished loading.
    	dialogHolder.dismiss();
    }
}
