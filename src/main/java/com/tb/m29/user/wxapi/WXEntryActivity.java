/*
 * Receives callbacks that the WeChat SDK sends to this activity and turns a WeChat authorization
 * into an app login. onCreate and onNewIntent pass the intent to the SDK, which calls onReq or
 * onResp; both end with finish(). For an auth response with a non-empty code, userLogin posts the
 * code to the server and, depending on the current user's SOURCEID and the returned phone state,
 * stores the session and opens HomeActivity, opens BindPhoneActivity, or posts an "update" event.
 * The SOURCEID "01" path then registers the push client. Other responses only show toasts for some
 * error codes.
 */
package com.tb.m29.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tb.m29.user.TBApplication;
import com.tb.m29.user.api.callback.NetCallBack;
import com.tb.m29.user.api.net.NetUtils;
import com.tb.m29.user.api.parser.UserParser;
import com.tb.m29.user.ui.guide.BindPhoneActivity;
import com.tb.m29.user.ui.guide.bean.LoginWxBean;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.zxd.weixin.WxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.mivador.luch.tools.show.L;
import com.mivador.luch.tools.show.T;
import com.mivador.luch.tools.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * <p>描述：微信认证回调类</p>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Log tag that MyHandler uses when the auth JSON cannot be parsed.
     */
    private static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Set in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;
    /**
     * Kept for the activity's lifetime; it reaches the activity only through a weak reference.
     */
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WxUtils获取api的实例
        api = new WxUtils().getInstance(this);
        handler = new MyHandler(this);
        // Any exception from the SDK or from EventBus registration is printed and swallowed, so
        // creation still completes; if handleIntent throws, registration is skipped, but onDestroy
        // still unregisters.
        try {
            Intent intent = getIntent();
            // The SDK reads the launching intent and calls back onReq or onResp on this activity.
            api.handleIntent(intent, this);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Get-message requests only close the screen, and show-message requests log the shared
        // content first. Any other type reaches the finish below, so every request type closes the
        // activity.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
        finish();
    }

    //订单查询
    private void getOrder() {
        // Posts the current user's ORDERID to the order query endpoint; both callbacks only defer
        // to the NetCallBack defaults, so the reply is not read here.
        Map<String, Object> map = new HashMap<>();
        map.put("ORDERID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDERID());
        NetUtils.goPost("m29user/order/queryorder", map, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Error codes are handled first and only produce toasts; the type checks below run whatever
     * the code was, and each cast is preceded by its matching COMMAND_* type check.
     */
    @Override
    public void onResp(BaseResp r) {
        switch (r.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (r.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
                    WXOpenBusinessView.Resp okBusinessViewResp = (WXOpenBusinessView.Resp) r;
                    String.format("nextMsg=%snerrStr=%snbusinessType=%s",
                            okBusinessViewResp.extMsg, okBusinessViewResp.errStr,
                            okBusinessViewResp.businessType);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                T.showShort(this, "授权取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                T.showShort(this, "授权被拒绝");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                //不支持错误
                T.showShort(this, "不支持错误");
                break;
            // ERR_COMM and any unknown code show nothing.
            case BaseResp.ErrCode.ERR_COMM:
                break;
            default:
                break;
        }

        if (r.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            // 当前回调消息为用户管理小程序消息的回调
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) r;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId, subscribeMsgResp.templateID,
                    subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved
            );
        }

        if (r.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //当前回调消息为小程序消息的回调
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) r;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
                    launchMiniProgramResp.openId, launchMiniProgramResp.extMsg,
                    launchMiniProgramResp.errStr);
        }

        if (r.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            // 当前回调消息为跳转小程序的回调
            WXOpenBusinessView.Resp openBusinessViewResp = (WXOpenBusinessView.Resp) r;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    openBusinessViewResp.openId, openBusinessViewResp.extMsg,
                    openBusinessViewResp.errStr, openBusinessViewResp.businessType);
        }

        if (r.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            // 当前回调消息为打开微信定义的webview容器的回调
            WXOpenBusinessWebview.Resp openWebViewResp = (WXOpenBusinessWebview.Resp) r;
            String message = String.format("businessType=%d\nresultInfo=%s\nret=%d",
                    openWebViewResp.businessType, openWebViewResp.resultInfo,
                    openWebViewResp.errCode);
        }

        // This check ignores errCode, so only the non-empty test on the code after object2String
        // decides whether userLogin runs.
        if (r.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) r).code;

            L.d("onResp===>");
            if (!StringUtils.object2String(code).equals("")) {
                userLogin(code);
            }

        }
        // Closes the activity after every response type.
        finish();
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // For what == 1, reads the "result" string as JSON; getString throws JSONException if
            // openid, access_token, refresh_token or scope is missing, and the error is only
            // logged.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                //这里强制取出需要的字段，省的根据条件判断
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                    String openid = jsonObject.getString("openid");
                    String access_token = jsonObject.getString("access_token");
                    String refresh_token = jsonObject.getString("refresh_token");
                    String scope = jsonObject.getString("scope");
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 登录接口
     *
     * @param open_id
     */
    private void userLogin(String open_id) {

        // Shows the success toast before the request, sends the code as AUTH_CODE to
        // memberWeichatLogin, and acts on the parsed LoginWxBean in onResult.
        T.showShort(this, "授权成功");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("AUTH_CODE", open_id);
        NetUtils.goPost("m29user/user/memberWeichatLogin", map, new NetCallBack<String>() {
            @Override
            public void onResult(String s) {
                super.onResult(s);
                LoginWxBean userQueryOrderBean = UserParser.INSTANCE.getWxLogin(s);
                // The try covers the whole decision, so a null anywhere in the user, bean or
                // RSPDATA chain throws here and is only printed, and no screen is opened.
                try {

                    // SOURCEID "01" is the login flow and "02" the binding flow; any other value
                    // does nothing.
                    if (TBApplication.App.INSTANCE.getApplication().getUser_2().getSOURCEID().equals("01")) {
                        // Phone state "01" logs the user in; any other value sends them to
                        // BindPhoneActivity with the WeChat nickname, image and OPPENID.
                        if ("01".equals(userQueryOrderBean.getRSPDATA().getUserPhonestate())) {
                            // Token, member id and phone are copied to the in-memory user and to
                            // preferences only when the phone is non-empty; the login flag and the
                            // jump home below happen either way.
                            if (!TextUtils.isEmpty(userQueryOrderBean.getRSPDATA().getUSERPHONE())) {
                                TBApplication.App.INSTANCE.getApplication().getUser_2().setTOKEN(userQueryOrderBean.getRSPDATA().getTOKEN());
                                TBApplication.App.INSTANCE.getApplication().getUser_2().setUserId(userQueryOrderBean.getRSPDATA().getMEMBER_ID());
                                TBApplication.App.INSTANCE.getApplication().getUser_2().setUserMp(userQueryOrderBean.getRSPDATA().getUSERPHONE());

                                SharedPreferencesUtil.getInstance().setLogin(true);
                                SharedPreferencesUtil.getInstance().saveParam("userMp", userQueryOrderBean.getRSPDATA().getUSERPHONE());
                                SharedPreferencesUtil.getInstance().saveParam("userId", userQueryOrderBean.getRSPDATA().getMEMBER_ID());
                                SharedPreferencesUtil.getInstance().saveParam("token", userQueryOrderBean.getRSPDATA().getTOKEN());
                            }
                            SharedPreferencesUtil.getInstance().setLogin(true);
                            Intent intent = new Intent(WXEntryActivity.this, HomeActivity.class);
                            startActivity(intent);
                            // Tells "refreshAllActive" subscribers, with the value false, once the
                            // home screen has been started.
                            EventBus.getDefault().post(false, "refreshAllActive");
                        } else {
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            intent.putExtra("NICKNAME", userQueryOrderBean.getRSPDATA().getNICKNAME());
                            intent.putExtra("IMGURL", userQueryOrderBean.getRSPDATA().getIMGURL());
                            intent.putExtra("OPPENID", userQueryOrderBean.getRSPDATA().getOPPENID());
                            startActivity(intent);
                            // Leaves the login flag false until the phone is bound.
                            SharedPreferencesUtil.getInstance().setLogin(false);
                        }
                        // Runs after both phone-state outcomes of the "01" flow, but not in the
                        // "02" binding flow.
                        relevancePush();
                    } else if (TBApplication.App.INSTANCE.getApplication().getUser_2().getSOURCEID().equals("02")) {
                        // In the binding flow, only subscribers of "update" are told, with the
                        // text 已绑定.
                        EventBus.getDefault().post("已绑定", "update");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Shows the server's message as a long toast; nothing is stored or opened.
                T.showLong(WXEntryActivity.this, msg);
            }
        });
    }

    /**
     * 推送关联
     */
    private void relevancePush() {
        // Posts the JPush registration id, the device model and the user's push type and push id;
        // the null callback means the reply is not handled.
        Map<String, Object> map = new HashMap<>();
        map.put("CLIENTID", JPushInterface.getRegistrationID(this));
        map.put("PHONEMODEL", Build.MODEL);
        map.put("PUSHTYPE", TBApplication.App.INSTANCE.getApplication().getUser_2().getPushType());
        map.put("PUSHID", TBApplication.App.INSTANCE.getApplication().getUser_2().getPushRegId());
        L.d("推送关联：" + map.toString());
        NetUtils.goPost("m29user/user/userGetuiRela", map, null);
    }

    /**
     * A get-message request has nothing to show, so the activity just closes.
     */
    private void goToGetMsg() {
        finish();
    }

    /**
     * Expects the message to carry a WXAppExtendObject; any other media object makes the cast
     * throw. The title and the joined description, extInfo and filePath are only written to the
     * debug log.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        L.d(wxMsg.title);
        L.d(msg.toString());


        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
