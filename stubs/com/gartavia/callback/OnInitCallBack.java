// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
package com.gartavia.callback;

import org.json.JSONObject;

public interface OnInitCallBack {

    void onInitSuccess(JSONObject info);

    void onInitFailed(String errorCode, String errorMsg, String errorExt);
}
