/*
 * Runs real presenters and the application against LocalServer on this machine. Each test restarts
 * the server, which drops answers set by earlier tests, and gives the preferences helper a fresh
 * application. One test changes only the saved login flag between two initSetting calls. The other
 * test drives AddressPresenter through a server refusal and an HTTP 500 status, and reads the
 * results back through a recording view.
 */
package com.tb.m29.user;

import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.mvp.contract.AddressContract;
import com.tb.m29.user.mvp.model.AddressInfoBean;
import com.tb.m29.user.mvp.presenter.AddressPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The presenters through NetUtils, OkHttp and NetCallBack against a server on this machine: the
 * session restored at start, and how failures reach the view.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The path relative to the server's base URL, the same key that LocalServer.answerStatus uses.
     */
    private static final String ADDRESSES = "m29user/mer/getMerShipAddrs";

    @Before
    public void setUp() throws Exception {
        // start keeps the one server of the run but clears every answer set by earlier tests.
        LocalServer.start();
        // The helper keeps its editor across the per-test applications Robolectric makes.
        SharedPreferencesUtil.preferencesUtil = null;
        SharedPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSavedLoginIsRestoredAtStartAndALoggedOutOneIsNot() {
        TBApplication app = (TBApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // The id and token stay stored throughout, so the two initSetting calls below differ only
        // in the login flag.
        prefs.saveParam("userId", "M7");
        prefs.saveParam("token", "tk-7");

        prefs.setLogin(false);
        app.initSetting();
        // When logged out, the restored token is empty text, not the saved one.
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

        // nobody has logged in
        presenter.getMerShipAddrs();
        // waitFor runs the main looper, where the presenter's callback lands, and fails after 10
        // s.
        LocalServer.waitFor(() -> view.error != null);
        // The server's refusal code and message reach the failure callback, joined by the
        // recording view as code:msg.
        assertEquals("100002:登录已失效，请重新登录", view.error);
        assertNull(view.bean);

        view.error = null;
        // The 500 answer has an empty body, so the message asserted below comes from the app, not
        // the server.
        LocalServer.answerStatus(ADDRESSES, 500);
        presenter.getMerShipAddrs();
        LocalServer.waitFor(() -> view.error != null);
        assertEquals("500:系统繁忙，请稍后重试", view.error);
        assertNull(view.bean);
    }

    /**
     * Records only the address-list outcome; the other callbacks do nothing.
     */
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
