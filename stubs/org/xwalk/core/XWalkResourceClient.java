// Stand-in for the Crosswalk web runtime (org.xwalk.core), which no registry serves.
package org.xwalk.core;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    public void onProgressChanged(XWalkView view, int progressInPercent) {
    }
}
