/*
 * Static helpers that read app and user facts: the manifest channel, a comma-joined device string,
 * and the login record kept as JSON in SPUtils. The token and membership flag are derived from
 * that record. The class also formats server dates and forwards analytics events.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elrovan.app.bean.LoginBean;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App and user facts: channel, device, the stored login record, dates and analytics events.
 */
public class AppInfoUtils {

    // The UMENG_CHANNEL meta-data of the manifest, "default" when it is absent.
    public static String getChannel() {
        Context context = Utils.getApp();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString("UMENG_CHANNEL") != null) {
                return metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "default";
    }

    /**
     * Joins the Android ID, manufacturer, model and SDK version name, separated by commas.
     */
    public static String getDeviceInfo() {
        return DeviceUtils.getAndroidID() + "," + DeviceUtils.getManufacturer() + ","
                + DeviceUtils.getModel() + "," + DeviceUtils.getSDKVersionName();
    }

    // The login record the server sent last, stored as JSON under AppConfig.loginInfoKey.
    public static LoginBean getLoginBean() {
        String json = SPUtils.getInstance().getString(AppConfig.loginInfoKey);
        // Never returns null: a missing record, or one Gson parses to null, gives an empty
        // LoginBean, so callers can read its fields directly.
        LoginBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
        return bean == null ? new LoginBean() : bean;
    }

    public static String getAuthToken() {
        String token = getLoginBean().getToken();
        // An absent token comes back as an empty string rather than null.
        return token == null ? "" : token;
    }

    public static boolean isMember2() {
        return getLoginBean().isMember();
    }

    // A server date ("yyyy-MM-dd HH:mm:ss" or epoch millis) as "yyyy-MM-dd".
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(date)) {
            // A digits-only value is taken as epoch milliseconds and formatted in the device's
            // default time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(date)));
        }
        // Otherwise only the first ten characters are kept, which is the date part of "yyyy-MM-dd
        // HH:mm:ss"; shorter text is returned unchanged.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    public static void reportEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
