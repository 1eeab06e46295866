// Stand-in for the Crosswalk web runtime (org.xwalk.core), which no registry serves.
// There is no renderer behind it, so the settings have nothing to act on.
package org.xwalk.core;

public class XWalkSettings {

    public static final int LOAD_DEFAULT = -1;

    public enum LayoutAlgorithm {
        NARROW_COLUMNS, SINGLE_COLUMN
    }

    public void setJavaScriptEnabled(boolean flag) {
    }

    public void setDatabaseEnabled(boolean flag) {
    }

    public void setDomStorageEnabled(boolean flag) {
    }

    public void setCacheMode(int mode) {
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
    }

    public void setUseWideViewPort(boolean use) {
    }

    public void setLoadWithOverviewMode(boolean overview) {
    }

    public void setAllowFileAccess(boolean allow) {
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
    }

    public void setSupportZoom(boolean support) {
    }

    public void setBuiltInZoomControls(boolean enabled) {
    }
}
