/*
 * Hosts an HTML5 game in a Crosswalk XWalkView and connects it to the JuHe SDK for init, login,
 * role reporting, payment and exit. onCreate shows a waiting dialog and starts the SDK. Once the
 * XWalk runtime is ready, onXWalkReady sets up the view and runs SDK init, which gathers device
 * and config values and starts login one second later. A successful login builds the game URL from
 * the token, user id and device values and loads it; the page then calls back through the
 * JavaScript object named "android" to report roles and start payments. Fields shared across these
 * callbacks carry login, role and order state between the steps, and any logout hides the page and
 * loops back to login.
 */
package com.zalrodor.gw;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalderel.hywy.R;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;
import com.gartavia.utils.JuHeUtils;
import com.gartavia.utils.JuHeXmlTools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkActivity;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class H5AndroidGameActivity extends XWalkActivity {

    /**
     * Rebuilt on every successful login, so after a logout and re-login the page loads with the
     * new token and user id.
     */
    private String game_url = "";
    private String gamename="";
    /**
     * Device identifier sent as the imei URL parameter. It starts empty, so the first successful
     * init fills it, and later init retries keep any non-empty value.
     */
    private String imei="";
    private String version="";
    private String juhe_channel_id = "";
    private String juhe_appid = "";
    private String juhe_user_id = "";
    private String juhe_accesstoken = "";
    private String juhe_packageid = "";
    /**
     * Filled from the "serverid" key of the init result and sent as the type parameter of the game
     * URL.
     */
    private String juhe_type = "";

    /**
     * Last role reported by the page through startCreate, startLogin or startLevel. startPay
     * copies these into every payment, so they are still empty if the page pays before reporting
     * any role.
     */
    private String roleid = "";
    private String rolename = "";
    private String serverid = "";
    private String servername = "";
    private String rolelevel = "";

    /**
     * Order fields overwritten by each startPay call; they hold only the most recent order.
     */
    private String productname = "";
    private String orderid = "";
    private String price = "";
    private String product_id = "";
    private String product_extends = "";

    /**
     * Links the loading reports together. It is built at login from the user id plus epoch seconds
     * and passed to every doJuHeSendH5LoadingData call.
     */
    private String clickId = "";

    private XWalkView mWebView;
    private ProgressBar myProgressBar;
    private ProgressBar myProgressBar1;
    /**
     * Set false at the start of each init attempt and true just before login is scheduled.
     */
    private boolean isInitSuccess;
    /**
     * Static, so it outlives a single activity instance. startWaiting creates it once and reuses
     * it, and onDestroy dismisses and clears it.
     */
    public static ProgressDialog mAutoLoginWaitingDlg;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onXWalkReady() {
        // The view must exist before init runs, because the init success path ends in login, and
        // login success shows and loads mWebView.
        initWebView();
        doSdkInit();
    }

    /**
     * Picks flags by API level. Levels 12 through 18 only hide the navigation bar; 19 and up also
     * set fullscreen, layout-stable and immersive flags plus translucent navigation; 11 and below
     * are left unchanged. The method is called again after dialogs and on resume, since the user
     * and system dialogs can bring the bars back.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @JavascriptInterface
    public void startClearCahe(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startClearCahe, msg = " + msg);
                mWebView.clearCache(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题栏
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //去除系统通知栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Keeps the keyboard hidden at start and resizes the window when it opens, so game input
        // fields stay visible.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.crosswalk_main);

        // The dialog stays up until init succeeds or fails. Both paths call stopWaiting.
        startWaiting();
        // The SDK is given the activity here, before onXWalkReady and therefore before doJuHeInit.
        JuHeSdk.getInstance().onCreate(this);
        this.hideBottomUIMenu();
    }

    @Override
    public void onBackPressed() {
        // The SDK decides how exit works. GameExit asks the game to show its own confirm dialog;
        // ChannelSDKExit means the channel has already handled confirmation.
        JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {
            @Override
            public void GameExit() {
                Log.d("kxd","GameExit");
                AlertDialog.Builder builder = new AlertDialog.Builder(H5AndroidGameActivity.this);
                builder.setTitle("退出游戏");
                builder.setMessage("确认现在退出游戏吗？");
                // The positive button keeps playing and only re-hides the navigation bar. The
                // negative button finishes the activity and ends the process.
                builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("kxd","quxiaotuichu");
                        H5AndroidGameActivity.this.hideBottomUIMenu();
                    }

                });
                builder.setNegativeButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        H5AndroidGameActivity.this.finish();
                        // killProcess ends the process right after finish, with System.exit as a
                        // second stop, instead of waiting for normal teardown.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                });
                builder.setCancelable(true);
                builder.show();
            }

            @Override
            public void ChannelSDKExit() {
                // Finishes at once and ends the process 1000 ms later on the timer's own thread,
                // which leaves a second for finish and the channel's exit work to run.
                H5AndroidGameActivity.this.finish();
                Timer timer = new Timer ();
                TimerTask task = new TimerTask() {
                    public void run () {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                };
                timer.schedule(task, 1000);
            }
        });
    }

    /**
     * Binds the view and progress bars, installs page-load and progress clients, configures
     * settings and exposes this activity to the page. It leaves everything hidden until login
     * succeeds.
     */
    private void initWebView() {

        mWebView = findViewById(R.id.xWalkWebView);
        myProgressBar = findViewById(R.id.my_progress);
        myProgressBar1 = findViewById(R.id.progressBar1);

        mWebView.setUIClient(new XWalkUIClient(mWebView) {
            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                Log.i("kxd", "setWebViewClient onPageLoadStarted url = " + url);
            }

            @Override
            public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
                super.onPageLoadStopped(view, url, status);
                Log.i("kxd", "setWebViewClient onPageLoadStopped url = " + status + " -> " + url);
                // Only a FINISHED status sends a report, with the current epoch seconds in the
                // third time slot. The login report uses the first slot and OnLoad the second,
                // each with the same clickId.
                if (status == LoadStatus.FINISHED) {
                    JuHeSdk.getInstance().doJuHeSendH5LoadingData(H5AndroidGameActivity.this, clickId, "0", "0", ""+System.currentTimeMillis()/1000);
                }
            }
        });

        mWebView.setResourceClient(new XWalkResourceClient(mWebView) {
            @Override
            public void onProgressChanged(XWalkView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 0 and in-between values show both bars, and 100 hides them. For
                // example, 0, 45, 100 shows, updates, then hides.
                if (newProgress == 100) {
                    // 网页加载完成
                    Log.d("kxd", "网页加载完成" + newProgress);
                    myProgressBar.setProgress(newProgress);
                    myProgressBar.setVisibility(View.INVISIBLE);
                    myProgressBar1.setVisibility(View.INVISIBLE);
                } else if (newProgress == 0) {
                    // 网页开始加载
                    Log.d("kxd", "开始加载" + newProgress);
                    myProgressBar.setProgress(newProgress);
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar1.setVisibility(View.VISIBLE);
                } else {
                    // 加载中
                    Log.d("kxd", "加载中" + newProgress);
                    myProgressBar.setProgress(newProgress);
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar1.setVisibility(View.VISIBLE);
                }
            }
        });

        XWalkSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(XWalkSettings.LOAD_DEFAULT);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(XWalkSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);  //支持缩放，默认为true。是下面那个的前提。
        webSetting.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放

        // These later calls take effect over the earlier ones, so the layout algorithm ends up
        // SINGLE_COLUMN. Changing the NARROW_COLUMNS line alone has no effect.
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(XWalkSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);

        // The page reaches this activity as window.android. Only the methods marked
        // @JavascriptInterface are callable: startClearCahe, OnLoad, startLoginOut, startCreate,
        // startLogin, startLevel, startPay and showAdsense.
        mWebView.addJavascriptInterface(this, "android");

        // Hidden here and shown only in onLoginSuccess, so no page is visible before a login.
        mWebView.setVisibility(View.INVISIBLE);
        myProgressBar.setVisibility(View.INVISIBLE);
        myProgressBar1.setVisibility(View.INVISIBLE);

        // A transparent background lets the window show through before the page paints.
        mWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

    }

    /**
     * Entry point for SDK init. It is called from onXWalkReady and again from the Retry button of
     * the failure dialog.
     */
    private void doSdkInit() {
        isInitSuccess = false;

        JuHeSdk.getInstance().doJuHeInit(H5AndroidGameActivity.this,
                new OnInitCallBack() {
                    @Override
                    public void onInitSuccess(JSONObject info) {
                        Log.d("kxd","onInitSuccess , info = " + info);
                        gamename = H5AndroidGameActivity.this.getPackageName();

                        // Without READ_PHONE_STATE the Android ID is used. With it, the telephony
                        // device id is used, falling back to the Android ID when that is null,
                        // empty or the text "null".
                        if (ContextCompat.checkSelfPermission(
                                H5AndroidGameActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            if (imei == null || imei.equals("") || imei.equals("null")){
                                imei = Settings.System.getString(
                                        H5AndroidGameActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                            }
                        } else {
                            if (imei == null || imei.equals("") || imei.equals("null")){
                                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                imei = tm.getDeviceId();

                                if (imei == null || imei.equals("") || imei.equals("null")){
                                    imei = Settings.System.getString(
                                            H5AndroidGameActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                                }
                            }
                        }

                        try {
                            // On a lookup failure the previous version value stays.
                            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Both values come from juhe_config.xml; juhe_packageid goes into the game
                        // URL as package_id.
                        juhe_appid = JuHeXmlTools.readXmlMsg(H5AndroidGameActivity.this, "juhe_config.xml", "JuHe_AppID");
                        juhe_packageid = JuHeXmlTools.readXmlMsg(H5AndroidGameActivity.this, "juhe_config.xml", "JuHe_Package_Id");

                        try {
                            // If the key is missing, the exception is caught, juhe_type keeps its
                            // previous value and init still counts as a success.
                            juhe_type = info.getString("serverid");
                            Log.d("kxd","juhe_type === " + juhe_type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        isInitSuccess = true;
                        // Login runs 1000 ms later. The timer thread is not the UI thread, so the
                        // task posts stopWaiting and doSdkLogin back to it.
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            public void run() {
                                H5AndroidGameActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        stopWaiting();
                                        doSdkLogin();
                                    }
                                });
                            }
                        };
                        timer.schedule(task, 1000);
                    }

                    @Override
                    public void onInitFailed(final String errorCode, final String errorMsg, final String errorExt) {
                        // showToast and stopWaiting post their own work to the UI thread, so they
                        // are called directly here; only the dialog needs the explicit
                        // runOnUiThread.
                        H5AndroidGameActivity.this.showToast("初始化失败！");
                        stopWaiting();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(H5AndroidGameActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("初始化失败！");
                                builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        doSdkInit();
                                    }

                                });
                                // If the dialog is dismissed without Retry, init is not attempted
                                // again and no further prompt appears.
                                builder.setCancelable(true);
                                builder.show();
                            }
                        });
                    }
                });
    }

    /**
     * Starts the SDK login. It runs after init, after a logout started by the SDK, and after a
     * logout requested by the page.
     */
    private void doSdkLogin() {
        JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {

                    @Override
                    public void onLogoutSuccess(String msg) {
                        H5AndroidGameActivity.this.showToast("退出登录！");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mWebView.setVisibility(View.INVISIBLE);
                                Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    public void run() {
                                        doSdkLogin();
                                    }
                                };
                                timer.schedule(task, 2000);
                            }
                        });
                    }

                    @Override
                    public void onLoginSuccess(JuHeUserInfo juheuserinfo) {
                        // These three values feed the game URL. clickId is derived from the user
                        // id below.
                        juhe_user_id = juheuserinfo.getJuhe_userid();
                        juhe_accesstoken = juheuserinfo.getJuhe_token();
                        juhe_channel_id = juheuserinfo.getChannel_id();

                        // Query parameters in order: package id, token, user id, device id, type,
                        // fixed device type, app build version, version name, bundle id and a
                        // fixed channel type.
                        game_url = "https://h5.example/h5/game/newclient"+"?"+"package_id="+juhe_packageid+"&juhe_token="+juhe_accesstoken+"&juhe_userid="+juhe_user_id+"&imei="+imei+"&type="+juhe_type+"&device_type=android"+"&appBuildVersion="+JuHeUtils.getAppVersionCode(H5AndroidGameActivity.this)+"&appVersion="+JuHeUtils.getAppVersionName(H5AndroidGameActivity.this)+ "&bundleId="+ JuHeUtils.getBundleId(H5AndroidGameActivity.this)+"&channeltype="+"android001";
                        // the access token is masked in the log
                        Log.d("kxd", "game_url = " + game_url.substring("https://h5.example/h5/game/newclient".length()).replaceAll("juhe_token=[^&]*", "juhe_token=***"));
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // View and bars are made visible before loadUrl, so the progress
                                // client's updates appear from the start.
                                mWebView.setVisibility(View.VISIBLE);
                                myProgressBar.setVisibility(View.VISIBLE);
                                myProgressBar1.setVisibility(View.VISIBLE);
                                mWebView.loadUrl(game_url);

                                // For example, user id "1001" and times "1234" give clickId
                                // "10011234". This first report puts the login seconds in the
                                // first time slot.
                                String times = ""+System.currentTimeMillis()/1000;
                                clickId = juhe_user_id + times;
                                JuHeSdk.getInstance().doJuHeSendH5LoadingData(H5AndroidGameActivity.this,clickId,times, "0","0");
                            }
                        });

                    }

                    @Override
                    public void onLoginFailed(String errorCode, String errorMsg, String errorExt) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(H5AndroidGameActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage("登录失败！");
                                builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        doSdkLogin();
                                    }

                                });
                                builder.setCancelable(true);
                                builder.show();
                            }
                        });
                    }
                }
        );
    }

    @JavascriptInterface
    public void OnLoad(String msg) {
        Log.d("kxd", "OnLoad, msg = " + msg);
        JuHeSdk.getInstance().doJuHeSendH5LoadingData(H5AndroidGameActivity.this, clickId,"0", ""+System.currentTimeMillis()/1000,"0");
    }

    @JavascriptInterface
    public void startLoginOut(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startLoginOut, msg = " + msg);
                JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {
                    @Override
                    public void onLogoutSuccess(String msg) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mWebView.setVisibility(View.INVISIBLE);
                                doSdkLogin();
                            }
                        });
                    }

                    @Override
                    public void onLogoutFailed(String msg) {
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void startCreate(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startCreate, msg = " + msg);
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    roleid = jsonobject.getString("role_id");
                    rolename = jsonobject.getString("role_name");
                    rolelevel = jsonobject.getString("role_level");
                    serverid = jsonobject.getString("server_id");
                    servername = jsonobject.getString("server_name");

                    JuHeGameData gamedata = new JuHeGameData();
                    gamedata.setRoleCreateTime(jsonobject.getString("role_create_time"));
                    gamedata.setRoleId(jsonobject.getString("role_id"));
                    gamedata.setRoleLevel(jsonobject.getString("role_level"));
                    gamedata.setRoleName(jsonobject.getString("role_name"));
                    gamedata.setServerId(jsonobject.getString("server_id"));
                    gamedata.setServerName(jsonobject.getString("server_name"));

                    JuHeSdk.getInstance().doJuHeSubmitGameData(gamedata, JuHeConstants.JUHE_DATA_CREATE_ROLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void startLogin(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startLogin, msg = " + msg);
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    roleid = jsonobject.getString("role_id");
                    rolename = jsonobject.getString("role_name");
                    rolelevel = jsonobject.getString("role_level");
                    serverid = jsonobject.getString("server_id");
                    servername = jsonobject.getString("server_name");

                    JuHeGameData gamedata = new JuHeGameData();
                    gamedata.setRoleCreateTime(jsonobject.getString("role_create_time"));
                    gamedata.setRoleId(jsonobject.getString("role_id"));
                    gamedata.setRoleLevel(jsonobject.getString("role_level"));
                    gamedata.setRoleName(jsonobject.getString("role_name"));
                    gamedata.setServerId(jsonobject.getString("server_id"));
                    gamedata.setServerName(jsonobject.getString("server_name"));

                    JuHeSdk.getInstance().doJuHeSubmitGameData(gamedata, JuHeConstants.JUHE_DATA_ROLE_LOGIN);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void startLevel(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startLevel, msg = " + msg);
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    roleid = jsonobject.getString("role_id");
                    rolename = jsonobject.getString("role_name");
                    rolelevel = jsonobject.getString("role_level");
                    serverid = jsonobject.getString("server_id");
                    servername = jsonobject.getString("server_name");

                    JuHeGameData gamedata = new JuHeGameData();
                    gamedata.setRoleCreateTime(jsonobject.getString("role_create_time"));
                    gamedata.setRoleId(jsonobject.getString("role_id"));
                    gamedata.setRoleLevel(jsonobject.getString("role_level"));
                    gamedata.setRoleName(jsonobject.getString("role_name"));
                    gamedata.setServerId(jsonobject.getString("server_id"));
                    gamedata.setServerName(jsonobject.getString("server_name"));

                    JuHeSdk.getInstance().doJuHeSubmitGameData(gamedata, JuHeConstants.JUHE_DATA_ROLE_LEVELUP);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void startPay(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("kxd", "startPay, msg = " + msg);
                try {
                    JSONObject jsonobject = new JSONObject(msg);
                    orderid = jsonobject.getString("game_pay_sn");
                    productname = jsonobject.getString("product_name");
                    price = jsonobject.getString("amount");
                    product_id = jsonobject.getString("product_id");
                    product_extends = jsonobject.getString("sign");

                    // Drops the fraction without rounding. For example, "6.00" becomes "6" and
                    // "12.9" becomes "12"; "30" is unchanged.
                    if(price.contains(".")){
                        price = price.substring(0, price.indexOf("."));
                    }

                    Log.d("kxd", "price = " + price);

                    JuHePayInfo payinfo = new JuHePayInfo();
                    payinfo.setProductName(productname);
                    payinfo.setProductId(product_id);
                    payinfo.setCpOrderId(orderid);
                    payinfo.setProductDesc(productname);
                    payinfo.setProductPrice(price);
                    // Quantity is always 1, and the description reuses the product name.
                    payinfo.setProductNumber("1");
                    payinfo.setExtra(jsonobject.optString("ext", "0"));

                    // Role data comes from the last role report, not from the payment JSON.
                    payinfo.setRoleId(roleid);
                    payinfo.setRoleName(rolename);
                    payinfo.setRoleLevel(rolelevel);
                    payinfo.setServerId(serverid);
                    payinfo.setServerName(servername);
                    // The pay result is only logged; the page is not told whether payment
                    // succeeded.
                    JuHeSdk.getInstance().doJuHePay(payinfo, new OnPayCallBack() {
                        @Override
                        public void onPaySuccess(String msg) {
                            Log.d("kxd", "h5game pay success , msg = " + msg);
                        }

                        @Override
                        public void onPayFailed(String errorcode, String errorMsg, String errorExt) {
                            Log.d("kxd", "h5game pay failed, errorcode = " + errorcode + ", errorMsg = " + errorMsg);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void showAdsense(String msg) {
        Log.d("kxd", "showAdsense, msg = " + msg);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        mWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        JuHeSdk.getInstance().onRestart(H5AndroidGameActivity.this);
    }

    @Override
    protected void onStart(){
        super.onStart();
        JuHeSdk.getInstance().onStart(H5AndroidGameActivity.this);
    }

    @Override
    protected void onResume() {
        Log.d("kxd", "Game onResume");
        super.onResume();
        this.hideBottomUIMenu();

        JuHeSdk.getInstance().onResume(H5AndroidGameActivity.this);

        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onShow();
        }
    }

    @Override
    protected void onPause(){
        Log.d("kxd", "Game onPause");
        super.onPause();
        JuHeSdk.getInstance().onPause(H5AndroidGameActivity.this);
        if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onHide();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        JuHeSdk.getInstance().onStop(H5AndroidGameActivity.this);
    }

    @Override
    protected void onDestroy() {
        Log.d("kxd", "Game onDestroy");
        super.onDestroy();
        JuHeSdk.getInstance().onDestroy(H5AndroidGameActivity.this);
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        if (mAutoLoginWaitingDlg != null) {
            mAutoLoginWaitingDlg.dismiss();
            mAutoLoginWaitingDlg = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JuHeSdk.getInstance().onNewIntent(intent);

        if (mWebView != null) {
            mWebView.onNewIntent(intent);
        }
    }

    /**
     * Shows the init dialog, creating it on first use. stopWaiting runs immediately because
     * runOnUiThread executes at once on the UI thread, so an already showing dialog is dismissed
     * before it is re-titled and shown again.
     */
    public void startWaiting() {
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("kxd", "startWaiting");
                if (mAutoLoginWaitingDlg == null) {
                    mAutoLoginWaitingDlg = new ProgressDialog(H5AndroidGameActivity.this);
                }
                stopWaiting();
                mAutoLoginWaitingDlg.setTitle("提示");
                mAutoLoginWaitingDlg.setMessage("正在初始化...");
                mAutoLoginWaitingDlg.show();
                H5AndroidGameActivity.this.hideBottomUIMenu();
            }
        });
    }

    /**
     * Dismisses only a dialog that is showing, and re-hides the navigation bar only in that case,
     * so repeated calls are harmless.
     */
    public void stopWaiting() {
        runOnUiThread(new Runnable() {
            public void run() {
                Log.d("kxd", "stopWaiting");
                if (mAutoLoginWaitingDlg != null && mAutoLoginWaitingDlg.isShowing()) {
                    mAutoLoginWaitingDlg.dismiss();
                    H5AndroidGameActivity.this.hideBottomUIMenu();
                }
            }
        });
    }

    /**
     * Posts to the UI thread, so SDK callbacks on any thread can call it.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(H5AndroidGameActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

}
