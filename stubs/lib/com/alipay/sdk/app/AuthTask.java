// Stand-in for the Alipay SDK's AuthTask (a sign-in service; not served by any registry here).
// No sign-in can be made on this machine: every request ends as cancelled by the user
// (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
