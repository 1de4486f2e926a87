package com.selnolin.naibaxiyi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Chat set-up done once the RongIM connection is up (LoginActivity after a fresh login; BaseActivity
 * does the same for a stored token).
 */
public class RongCloudContext {

    private static RongCloudContext instance;

    public synchronized static RongCloudContext getInstance() {
        if (instance == null) {
            instance = new RongCloudContext();
        }
        return instance;
    }

    /**
     * Hands RongIM the current user (id = the login token, the nickname and the head), read from
     * the preferences the login just stored, for that id alone.
     */
    public void connectedListener() {
        final Context context = BaseActivity.baseContext.getApplicationContext();
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Only the current user is known here, so any other id gets null.
                if (!userId.equals(PreferencesUtils.getString(context, "token"))) {
                    return null;
                }
                String userurl = PreferencesUtils.getString(context, "userurl");
                return new UserInfo(PreferencesUtils.getString(context, "token"),
                        PreferencesUtils.getString(context, "username"),
                        TextUtils.isEmpty(userurl) ? null : Uri.parse(userurl));
            }
        }, true);
    }

}
