package com.daldavia.secondary;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;

import com.daldavia.secondary.base.MyApp;

import com.daldavia.secondary.ui.login.AccountLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import backend.ApiServer;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app as the tests run it: the backend stand-in is started (once per JVM) and the app pointed
 * at it before MyApp sets up its HTTP client; the permissions the launcher asks for are granted.
 */
public class TestApp extends MyApp {
    /** RxJava io tasks (the app's requests) not yet finished. */
    private static final AtomicInteger IO_TASKS = new AtomicInteger();
    private static final Executor POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler IO = Schedulers.from(r -> {
        IO_TASKS.incrementAndGet();
        POOL.execute(() -> {
            try {
                r.run();
            } finally {
                IO_TASKS.decrementAndGet();
            }
        });
    });

    @Override
    public void onCreate() {
        // Requests run on this io scheduler, so settle() also waits for those not yet at the backend.
        RxJavaPlugins.setIoSchedulerHandler(s -> IO);
        System.setProperty("api.base.url", ApiServer.start());
        System.setProperty("oss.url", ApiServer.ossUrl());
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        super.onCreate();
        // Each test gets new app directories, but FileProvider keeps the roots it resolved in a
        // static cache.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric calls this at the end of each test: the app's loading dialog is a JVM-wide
     * singleton, so one left showing would be dismissed in the next test's environment and fail.
     */
    @Override
    public void onTerminate() {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        super.onTerminate();
    }

    /** The seeded member's phone and password in the backend stand-in. */
    public static final String PHONE = "13800138000", PASSWORD = "123456";

    /**
     * Logs in as the seeded member the way a user does: through the password login screen.
     */
    public static void logIn() {
        logIn(PHONE, PASSWORD);
    }

    /** Logs in as this member through the password login screen. */
    public static void logIn(String phone, String password) {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.account_login_code_et)).setText(password);
        login.findViewById(R.id.account_login_login_btn).performClick();
        settle();
    }

    /**
     * Runs the main looper until the backend stand-in has answered every request and the answers
     * have been handled (bounded to about ten seconds).
     */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            boolean busy = IO_TASKS.get() > 0 || ApiServer.busy() || !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
