// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
package com.gartavia.callback;

public interface OnAppExitCallBack {

    void GameExit();

    void ChannelSDKExit();
}
