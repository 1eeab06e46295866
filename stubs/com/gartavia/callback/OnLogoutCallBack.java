// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
package com.gartavia.callback;

public interface OnLogoutCallBack {

    void onLogoutSuccess(String msg);

    void onLogoutFailed(String msg);
}
