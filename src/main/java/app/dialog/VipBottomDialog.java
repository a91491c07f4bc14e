/*
 * A full-width dialog anchored to the bottom of the screen that shows a web page in a WebView,
 * with a back control that closes it and a confirm control that calls an OnConfirmListener. All
 * setup, including loading the page, happens in the constructor. The URL is therefore read from
 * KvStore under "hyxy" when the dialog is built, not when it is shown. setListener returns the
 * dialog for chaining. It can be called after construction because the click handler reads the
 * field at tap time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.goface.app.R;

import app.core.KvStore;

public class VipBottomDialog extends Dialog {
    public LinearLayout rightLayout;
    public LinearLayout backLayout;
    public WebView webView;
    public OnConfirmListener listener;

    public VipBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.vip_bottom_dialog);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is set to the display width in pixels so the sheet spans the screen.
        p.width = display.getWidth();
        getWindow().setAttributes(p);

        backLayout = findViewById(R.id.ll_back);
        rightLayout = findViewById(R.id.btn_right);
        webView = findViewById(R.id.web_view);

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);

        // The cast assumes the stored value is a String. A missing key yields the empty default.
        String url = (String) KvStore.getValue("hyxy", "");

        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT lets the WebView use its cache as the HTTP cache headers allow.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //任意比例缩放
        webSettings.setUseWideViewPort(false);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(false);

        // Mixed-content mode only exists from API 21, hence the version check. NEVER_ALLOW blocks
        // insecure subresources on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.loadUrl(url);
        // Without a WebChromeClient, the WebView ignores page UI requests such as JavaScript alert
        // dialogs.
        webView.setWebChromeClient(new WebChromeClient());
    }

    public VipBottomDialog setListener(OnConfirmListener mlistener) {
        this.listener = mlistener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
