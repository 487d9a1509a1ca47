/*
 * Shows the result of a WeChat payment by asking the server for the order's state instead of
 * reading the SDK's error code. The SDK delivers its response through initViews and onNewIntent; a
 * pay response and every onResume call getOrder, which queries the current user's ORDER_ID. A
 * pending state re-queries every second through mOutOrderRunnable while flag is true, and failure
 * or success sets the icon and text and shows the button. The button and the hidden back bar both
 * open OrderDetailsActivity, the back key is swallowed, and onDestroy stops the polling.
 */
package com.tb.m29.user.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.api.callback.NetCallBack;
import com.tb.m29.user.api.net.NetUtils;
import com.tb.m29.user.api.parser.OrderParser;
import com.tb.m29.user.ui.active.TimeKillActiveActivity;
import com.tb.m29.user.ui.base.BaseActivity;
import com.tb.m29.user.ui.order.OrderDetailsActivity;
import com.tb.m29.user.ui.order.bean.UserQueryOrderBean;
import com.tb.m29.user.utils.ActivityUtils;
import com.tb.m29.user.utils.statusbar.StatusBarUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivador.luch.tools.utils.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 描述：微信支付之后的操作
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;
    private ImageView image_view;
    private TextView tv_result;
    private Button btn_next;
    private LinearLayout lin_back;
    private TextView tv_title;
    /**
     * Cleared in onDestroy so that callbacks still in flight stop scheduling new polls.
     */
    private boolean flag = true;
    /**
     * Created with the activity and carries the delayed re-queries.
     */
    private Handler handler = new Handler();

    @Override
    protected int attachLayoutRes() {
        StatusBarUtils.initStatusBar(this);

        return R.layout.pay_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        ActivityUtils.getInstance().delActivity("ShoppingOrderActivity");
        tv_title = findViewById(R.id.tv_title);
        lin_back = findViewById(R.id.lin_back);
        btn_next = findViewById(R.id.btn_next);
        image_view = findViewById(R.id.image_view);
        tv_result = findViewById(R.id.tv_result);
        tv_title.setText("立即支付");
        // The back bar is hidden, so the visible way out is btn_next; both listeners do the same
        // thing.
        lin_back.setVisibility(View.INVISIBLE);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the shown text, which reads 交易成功 only after PAY_STATE "03". On
                // success it first removes any open OrderDetailsActivity and passes
                // isShowBackDialog true; otherwise it just opens order details.
                if ("交易成功".equals(tv_result.getText().toString())) {
                    ActivityUtils.getInstance().delActivity("OrderDetailsActivity");
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("ORDER_ID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDER_ID());
                    intent.putExtra("isShowBackDialog", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("ORDER_ID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDER_ID());
                    startActivity(intent);
                    finish();
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("交易成功".equals(tv_result.getText().toString())) {
                    ActivityUtils.getInstance().delActivity("OrderDetailsActivity");
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("ORDER_ID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDER_ID());
                    intent.putExtra("isShowBackDialog", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("ORDER_ID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDER_ID());
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Set up after the views are found, so any getOrder that a response leads to has its views
        // ready.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Only payment responses trigger a query, and errCode is not read; the server's PAY_STATE
        // decides what is shown.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            getOrder();
        }
    }

    //订单查询
    private void getOrder() {
        // The loading dialog stays up across pending polls and is hidden only on a failure or
        // success state.
        showLoading("请稍后...");

        Map<String, Object> map = new HashMap<>();
        map.put("ORDER_ID", TBApplication.App.INSTANCE.getApplication().getUser_2().getORDER_ID());
        NetUtils.goPost("m29user/order/queryorder", map, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserQueryOrderBean userQueryOrderBean = OrderParser.INSTANCE.getUserQueryOrderBean(result);
                // Drops any queued re-query first, so even when onResume, onResp and the runnable
                // overlap, at most one retry stays pending.
                handler.removeCallbacks(mOutOrderRunnable);

                // "01" shows failure and "03" success, while "02" hides the button and asks again
                // in 1000 ms while flag holds; any other state changes nothing on screen and
                // schedules no retry.
                if (userQueryOrderBean.getREP_BODY().getRSPDATA().getPAY_STATE().equals("01")) {
                    hideLoading();
                    btn_next.setVisibility(View.VISIBLE);
                    image_view.setImageDrawable(getResources().getDrawable(R.mipmap.home_inr_ftp_d));
                    tv_result.setText("交易失败");
                } else if (userQueryOrderBean.getREP_BODY().getRSPDATA().getPAY_STATE().equals("02")) {
                    btn_next.setVisibility(View.GONE);
                    if (flag) {
                        handler.postDelayed(mOutOrderRunnable, 1000);
                    }
                } else if (userQueryOrderBean.getREP_BODY().getRSPDATA().getPAY_STATE().equals("03")) {
                    hideLoading();
                    btn_next.setVisibility(View.VISIBLE);
                    image_view.setImageDrawable(getResources().getDrawable(R.mipmap.home_inr_sup_d));
                    tv_result.setText("交易成功");
                }
                //提醒订单界面刷新
                EventBus.getDefault().post("", "refreshList");
                //关闭活动界面
                try {
                    // This and the refreshList post above run after every successful query,
                    // pending ones included, so they repeat with each poll; a failure to close
                    // TimeKillActiveActivity is only printed.
                    AppManager.getAppManager().finishActivity(TimeKillActiveActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Network errors also retry every second while flag holds, with the same
                // single-pending guard as onSuccess.
                handler.removeCallbacks(mOutOrderRunnable);
                if (flag) {
                    handler.postDelayed(mOutOrderRunnable, 1000);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries on every resume as well as on the pay response, so coming back to this screen
        // refreshes the state.
        getOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both steps are needed: the flag stops callbacks that arrive later from posting again,
        // and removeCallbacks drops a retry that is already queued.
        flag = false;
        try {
            handler.removeCallbacks(mOutOrderRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run calls getOrder, whose callback may post this runnable again, giving a one-second
     * loop until a final state or onDestroy.
     */
    private Runnable mOutOrderRunnable = new Runnable() {
        @Override
        public void run() {
            getOrder();
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, so the user leaves through btn_next.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
