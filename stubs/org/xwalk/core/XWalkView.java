// Stand-in for the Crosswalk web runtime (org.xwalk.core), which no registry serves; it is a renderer, not rebuilt.
// It fetches nothing: loadUrl reports a load to the clients on the main thread over 200 ms, as a renderer would,
// and every other call is logged (tag "XWalkView").
package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Imitates a web view whose loads always end FINISHED; both clients start as base instances, so
 * callbacks never meet null before a setter runs.
 */
public class XWalkView extends FrameLayout {

    private final XWalkSettings settings = new XWalkSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private XWalkUIClient uiClient = new XWalkUIClient(this);
    private XWalkResourceClient resourceClient = new XWalkResourceClient(this);

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void addJavascriptInterface(Object object, String name) {
        Log.d("XWalkView", "addJavascriptInterface " + name + " -> " + object.getClass().getName());
    }

    /**
     * Runnables read the client fields when they run, so a client set within 200 ms gets the
     * remaining callbacks.
     */
    public void loadUrl(final String url) {
        handler.post(new Runnable() {
            public void run() {
                uiClient.onPageLoadStarted(XWalkView.this, url);
                resourceClient.onProgressChanged(XWalkView.this, 0);
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                resourceClient.onProgressChanged(XWalkView.this, 50);
            }
        }, 100);
        handler.postDelayed(new Runnable() {
            public void run() {
                resourceClient.onProgressChanged(XWalkView.this, 100);
                uiClient.onPageLoadStopped(XWalkView.this, url, XWalkUIClient.LoadStatus.FINISHED);
            }
        }, 200);
    }

    public void clearCache(boolean includeDiskFiles) {
        Log.d("XWalkView", "clearCache " + includeDiskFiles);
    }

    public void resumeTimers() {
        Log.d("XWalkView", "resumeTimers");
    }

    public void pauseTimers() {
        Log.d("XWalkView", "pauseTimers");
    }

    public void onShow() {
        Log.d("XWalkView", "onShow");
    }

    public void onHide() {
        Log.d("XWalkView", "onHide");
    }

    public void onDestroy() {
        Log.d("XWalkView", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d("XWalkView", "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("XWalkView", "onActivityResult " + requestCode + " " + resultCode);
    }
}
