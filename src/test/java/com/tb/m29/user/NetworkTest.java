package com.tb.m29.user;

import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.mvp.contract.AddressContract;
import com.tb.m29.user.mvp.contract.LoginContract;
import com.tb.m29.user.mvp.model.AddressInfoBean;
import com.tb.m29.user.mvp.presenter.AddressPresenter;
import com.tb.m29.user.mvp.presenter.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The presenters through NetUtils, OkHttp and NetCallBack against a server on this machine: the
 * session login stores, what each request carries, and how failures reach the view.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static final String ADDRESSES = "m29user/mer/getMerShipAddrs";

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The helper keeps its editor across the per-test applications Robolectric makes.
        SharedPreferencesUtil.preferencesUtil = null;
        SharedPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginStoresTheSessionThatLaterRequestsCarry() throws Exception {
        LocalServer.answer("m29user/user/userLogin", "000000", "登录成功", "{\"MEMBER_ID\":\"M100\",\"TOKEN\":\"tk-1\"}");
        LocalServer.answer(ADDRESSES, "000000", "成功", "{\"SHIPADDRSLIST\":[{\"SHIP_ID\":\"S1\",\"SHIP_NAME\":\"张三\","
                + "\"SHIP_MOBILE\":\"13800000000\",\"SHIP_PLOT\":\"幸福小区\",\"LATITUDE\":\"30.1\",\"LONGITUDE\":\"120.2\"}]}");
        LoginView login = new LoginView();
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.attachView(login);

        loginPresenter.login("13800000000", "123456", "01", RuntimeEnvironment.getApplication());
        LocalServer.waitFor(() -> login.success);

        Map<String, String> form = LocalServer.FORMS.get("m29user/user/userLogin");
        assertEquals("13800000000", form.get("MOBILE"));
        assertEquals("123456", form.get("VERIFYNUM"));
        assertEquals("01", form.get("VER_TYPE"));
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        assertEquals("tk-1", SharedPreferencesUtil.getInstance().getParam("token", ""));

        AddressView addresses = new AddressView();
        AddressPresenter addressPresenter = new AddressPresenter();
        addressPresenter.attachView(addresses);
        addressPresenter.getMerShipAddrs();
        LocalServer.waitFor(() -> addresses.bean != null);

        assertEquals("tk-1", LocalServer.FORMS.get(ADDRESSES).get("TOKEN"));
        assertEquals("M100", LocalServer.FORMS.get(ADDRESSES).get("MEMBER_ID"));
        AddressInfoBean.RSPDATA.SHIPADDRSLIST first = addresses.bean.getRSPDATA().getSHIPADDRSLIST().get(0);
        assertEquals("S1", first.getSHIPID());
        assertEquals("张三", first.getSHIPNAME());
        assertEquals("幸福小区", first.getSHIPPLOT());
    }

    @Test
    public void aSavedLoginIsRestoredAtStartAndALoggedOutOneIsNot() {
        TBApplication app = (TBApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.saveParam("userId", "M7");
        prefs.saveParam("token", "tk-7");

        prefs.setLogin(false);
        app.initSetting();
        assertEquals("", app.getUser().getTOKEN());

        prefs.setLogin(true);
        app.initSetting();
        assertEquals("tk-7", app.getUser().getTOKEN());
        assertEquals("M7", app.getUser().getUserId());
    }

    @Test
    public void aRefusalAndAServerFailureReachTheViewAsErrors() throws Exception {
        AddressView view = new AddressView();
        AddressPresenter presenter = new AddressPresenter();
        presenter.attachView(view);

        LocalServer.answer(ADDRESSES, "100002", "登录已失效", "{}");
        presenter.getMerShipAddrs();
        LocalServer.waitFor(() -> view.error != null);
        assertEquals("100002:登录已失效", view.error);
        assertNull(view.bean);

        view.error = null;
        LocalServer.answerStatus(ADDRESSES, 500);
        presenter.getMerShipAddrs();
        LocalServer.waitFor(() -> view.error != null);
        assertEquals("500:系统繁忙，请稍后重试", view.error);
        assertNull(view.bean);
    }

    static class LoginView implements LoginContract.View {
        boolean success;

        @Override public void loginSuccess() { success = true; }
        @Override public void loginfailure(String code, String msg) { }
        @Override public void wxLoginfailure(String code, String msg) { }
        @Override public void wxLoginSuccess(String id) { }
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
    }

    static class AddressView implements AddressContract.View {
        AddressInfoBean bean;
        String error;

        @Override public void getMerShipAddrsSuccess(AddressInfoBean bean) { this.bean = bean; }
        @Override public void getMerShipAddrsFailure(String code, String msg) { error = code + ":" + msg; }
        @Override public void addMerShipAddrsSuccess() { }
        @Override public void addMerShipAddrsFailure(String code, String msg) { }
        @Override public void upMerShipAddrsSuccess() { }
        @Override public void upMerShipAddrsFailure(String code, String msg) { }
        @Override public void delMerShipAddrsSuccess() { }
        @Override public void delMerShipAddrsFailure(String code, String msg) { }
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
    }
}
