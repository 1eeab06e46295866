// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
// Init answers the server id of assets/juhe_config.xml, sign-in takes a guest of this device with a new token,
// pay answers unpaid, and every report and lifecycle call is logged (tag "JuHeSdk").
// The other answers (init or sign-in fails, a logout in the SDK's own screen, the channel's own exit, paid)
// are set only by a test's own call.
package com.gartavia.juhesdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;
import com.gartavia.utils.JuHeXmlTools;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeSdk {

    private static JuHeSdk instance;

    private Activity activity;
    private OnLoginCallBack loginCallBack;

    private boolean initFails;
    private boolean loginFails;
    private boolean paid;
    private boolean channelExit;

    public static synchronized JuHeSdk getInstance() {
        if (instance == null) {
            instance = new JuHeSdk();
        }
        return instance;
    }

    public void setInitFails(boolean initFails) {
        this.initFails = initFails;
    }

    public void setLoginFails(boolean loginFails) {
        this.loginFails = loginFails;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setChannelExit(boolean channelExit) {
        this.channelExit = channelExit;
    }

    /** The user logs out in the SDK's own screen. */
    public void logoutInSdkScreen() {
        loginCallBack.onLogoutSuccess("logout");
    }

    public void doJuHeInit(Activity activity, OnInitCallBack callBack) {
        this.activity = activity;
        if (initFails) {
            callBack.onInitFailed("-1", "init failed", "");
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("serverid", JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_ServerId"));
        } catch (JSONException e) {
            callBack.onInitFailed("-2", e.toString(), "");
            return;
        }
        Log.d("JuHeSdk", "init " + info);
        callBack.onInitSuccess(info);
    }

    public void doJuHeLogin(OnLoginCallBack callBack) {
        loginCallBack = callBack;
        if (loginFails) {
            callBack.onLoginFailed("-1", "login failed", "");
            return;
        }
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        JuHeUserInfo user = new JuHeUserInfo(deviceId, UUID.randomUUID().toString().replace("-", ""), "guest");
        Log.d("JuHeSdk", "login " + user.getJuhe_userid());
        callBack.onLoginSuccess(user);
    }

    public void doJuHeLogout(OnLogoutCallBack callBack) {
        Log.d("JuHeSdk", "logout");
        callBack.onLogoutSuccess("logout");
    }

    public void doJuHePay(JuHePayInfo payInfo, OnPayCallBack callBack) {
        Log.d("JuHeSdk", "pay " + payInfo);
        if (paid) {
            callBack.onPaySuccess("paid");
        } else {
            callBack.onPayFailed("-1", "unpaid", "");
        }
    }

    public void doJuHeSubmitGameData(JuHeGameData gameData, int type) {
        Log.d("JuHeSdk", "submitGameData " + type + " " + gameData);
    }

    public void doJuHeSendH5LoadingData(Activity activity, String clickId, String first, String second, String third) {
        Log.d("JuHeSdk", "sendH5LoadingData " + clickId + " " + first + " " + second + " " + third);
    }

    public void doJuHeAppExit(OnAppExitCallBack callBack) {
        if (channelExit) {
            callBack.ChannelSDKExit();
        } else {
            callBack.GameExit();
        }
    }

    public void onCreate(Activity activity) {
        Log.d("JuHeSdk", "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d("JuHeSdk", "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d("JuHeSdk", "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d("JuHeSdk", "onResume");
    }

    public void onPause(Activity activity) {
        Log.d("JuHeSdk", "onPause");
    }

    public void onStop(Activity activity) {
        Log.d("JuHeSdk", "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d("JuHeSdk", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d("JuHeSdk", "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("JuHeSdk", "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("JuHeSdk", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
