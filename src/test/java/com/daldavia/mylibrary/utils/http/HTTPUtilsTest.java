package com.daldavia.mylibrary.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.personal.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * How HTTPUtils hands the backend's answers to a screen: result 1 with the whole body, another
 * result with its message, an HTTP error with the error body's status and message.
 */
@RunWith(RobolectricTestRunner.class)
public class HTTPUtilsTest {
    private final Map<String, Object> got = new HashMap<>();

    private HTTPUtils.MyHttpCallback record() {
        return new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                got.put("code", code);
                got.put("text", result);
            }

            @Override
            public void onError(int code, String error) {
                got.put("error", code);
                got.put("text", error);
            }
        };
    }

    @Test
    public void answersReachTheScreenByResult() {
        BaseActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestApp.settle();

        HTTPUtils.getInstance().get(screen, MyUrl.CITY_LOCATION, new HashMap<>(), record());
        TestApp.settle();
        assertEquals(1, got.get("code"));
        assertTrue(((String) got.get("text")).contains("\"result\":1"));

        // A personal endpoint without a login: another result, with the message to show.
        HTTPUtils.getInstance().get(screen, MyUrl.PERSONAL_CENTER, new HashMap<>(), record());
        TestApp.settle();
        assertEquals(0, got.get("code"));
        assertEquals("登录已失效，请重新登录", got.get("text"));

        // An HTTP error: the status and message of its body.
        HTTPUtils.getInstance().get(screen, MyUrl.BASE_URL + "none", new HashMap<>(), record());
        TestApp.settle();
        assertEquals(404, got.get("error"));
    }
}
