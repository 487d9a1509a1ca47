package com.mivador.luch.tools.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Device identity, keyboard, process and download helpers.
 */
public class AppUtils {

    /** ANDROID_ID value that many devices of one old release share, so it identifies nothing. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    /** Name of the downloaded update package. */
    private static final String APK_NAME = "update.apk";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private AppUtils() {
    }

    /**
     * A 15-digit id built from build properties alone, so it needs no permission: "35" followed by
     * the last digit of the length of each of 13 Build fields. Devices of the same model and
     * build give the same id.
     */
    public static String getPesudoUniqueID() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                ? Build.SUPPORTED_ABIS[0] : "";
        String[] fields = {Build.BOARD, Build.BRAND, abi, Build.DEVICE, Build.DISPLAY, Build.HOST,
                Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE,
                Build.USER};
        StringBuilder id = new StringBuilder("35");
        for (String field : fields) {
            id.append((field == null ? 0 : field.length()) % 10);
        }
        return id.toString();
    }

    /** Hides the soft keyboard shown for view's window. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The device's ANDROID_ID, or getPesudoUniqueID() when it is missing or the shared value.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty() || SHARED_ANDROID_ID.equals(androidId)) {
            return getPesudoUniqueID();
        }
        return androidId;
    }

    /**
     * Name of the process with this pid, read from /proc/pid/cmdline, or null when it can't be
     * read.
     */
    public static String getProcessName(int pid) {
        try (InputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            while (length < buffer.length
                    && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
            // The name ends at the first NUL; arguments, if any, follow it.
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            String name = new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
            return name.isEmpty() ? null : name;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The IMEI, or "" when it can't be read: without READ_PHONE_STATE, on devices without
     * telephony, and from Android 10 on, where ordinary apps may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Downloads url into the app's external Download folder (the cache folder when external
     * storage is unavailable) as update.apk, replacing an earlier download, and returns the file.
     * Progress goes to pd in KB when the server sends a length. Call it off the main thread; a
     * failed request or a status outside 2xx throws IOException.
     */
    public static File getFileFromServer(String url, ProgressDialog pd) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
        conn.setReadTimeout(READ_TIMEOUT_MS);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            int length = conn.getContentLength();
            if (length > 0) {
                pd.setMax(length / 1024);
            }
            Context context = pd.getContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(dir, APK_NAME);
            try (InputStream in = new BufferedInputStream(conn.getInputStream());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        pd.setProgress((int) (total / 1024));
                    }
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
