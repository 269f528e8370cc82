package com.zallalia.bluecollar;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.AreaPresenter;
import com.zallalia.bluecollar.util.AreaUtils;

import backend.StubServer;
import com.lzy.okgo.OkGo;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the backend stand-in, a rule around each test: starts it, points HttpUtils at it, reads the SMS
 * codes it logs, and makes accounts over plain HTTP the way a second phone would.
 */
public class Backend extends ExternalResource {

    private static final Pattern SMS = Pattern.compile("SMS to (\\d+): 验证码 (\\d{6})");
    private final OkHttpClient http = new OkHttpClient();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    StubServer server;
    private String token;

    @Override
    protected void before() {
        System.setOut(new PrintStream(log, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                console.write(buf, off, len);
            }
        });
        server = StubServer.start();
        System.setProperty("cdsp.http.base", server.baseUrl());
        // A phone's screen is touched, so its windows are in touch mode and no list row holds focus; Robolectric's are
        // not, and a focused grid row that a relayout recycles leaves its ScrollView a focus outside it.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Each test starts the app anew, but the JVM keeps its statics: the area lookups are built again from this
        // start's own areas, not from those of an earlier test, which may have had none, and no post on a project
        // opened in an earlier test is held.
        ReflectionHelpers.setStaticField(AreaUtils.class, "instance", null);
        MyApplication.job = null;
    }

    @Override
    protected void after() {
        // the replies to this test's requests are handled in it, not on the main thread of the next test's start
        try {
            do {
                waitFor(() -> OkGo.getClient().dispatcher().runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } while (OkGo.getClient().dispatcher().runningCallsCount() > 0);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("cdsp.http.base");
        server.stop();
        System.setOut(console);
    }

    /** Fills the app's area cache through its own presenter, as the app does before a place is picked. */
    public static void loadAreas() throws InterruptedException {
        new AreaPresenter(new AreaContract.View() {
            public void showAreaList(PageInfo<AreaInfo> data) { }
            public void showProgress(String msg) { }
            public void hideProgress() { }
            public void showError(String msg) { }
        }, CommonModel.newInstance()).getAreaList();
        waitFor(() -> !AreaCache.getAreaList().isEmpty());
    }

    /** The last SMS code the server sent to this phone. */
    public String smsCode(String mobile) {
        Matcher m = SMS.matcher(log.toString());
        String code = null;
        while (m.find()) {
            if (m.group(1).equals(mobile)) {
                code = m.group(2);
            }
        }
        return code;
    }

    /** Signs a phone up as a worker and gives it a password, as another device would. */
    public void account(String mobile, String password) throws Exception {
        account(mobile, password, 1, 1);
    }

    /** Signs a phone up with the user type and identity (role) picked, and gives it a password. */
    private void account(String mobile, String password, int type, int role) throws Exception {
        post("user/getSmsCode.do", "mobile", mobile, "type", "2");
        String signUp = post("register/register.do", "mobile", mobile, "code", smsCode(mobile));
        token = new JsonParser().parse(signUp).getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
        post("register/perfect.do", "type", String.valueOf(type), "industry", String.valueOf(role));
        token = null;
        post("user/getSmsCode.do", "mobile", mobile, "type", "4");
        String reply = post("user/fogetPwd.do", "mobile", mobile, "smsCode", smsCode(mobile), "pwd", password,
                "confimePwd", password);
        assertTrue(reply, reply.contains("\"errcode\":200"));
    }

    /** Makes an account for this phone and signs it in, leaving the token where the app keeps it. */
    public com.google.gson.JsonObject signIn(String mobile) throws Exception {
        return signIn(mobile, 1, 1);
    }

    /** As signIn, for an account of this user type and role. */
    public com.google.gson.JsonObject signIn(String mobile, int type, int role) throws Exception {
        account(mobile, "pass123", type, role);
        return logIn(mobile);
    }

    /** Signs an account made by signIn in again, leaving its token where the app keeps it. */
    public com.google.gson.JsonObject logIn(String mobile) throws Exception {
        String login = post("user/login.do", "loginName", mobile, "password", "pass123", "type", "1");
        com.google.gson.JsonObject me = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("result");
        cdsp.android.util.SpUtils.putUserToken(me.get("token").getAsString());
        com.zallalia.bluecollar.data.cache.UserInfoCache.saveUserPhone(mobile);
        com.zallalia.bluecollar.data.cache.UserInfoCache.saveUserAccount(mobile);
        return me;
    }

    public String post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/" + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Runs the main looper while the replies of the background calls arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }
}
