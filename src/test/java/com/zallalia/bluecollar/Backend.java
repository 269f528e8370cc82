package com.zallalia.bluecollar;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

import backend.StubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the backend stand-in: starts it, points HttpUtils at it, reads the SMS codes it logs, and makes
 * accounts over plain HTTP the way a second phone would.
 */
public class Backend {

    private static final Pattern SMS = Pattern.compile("SMS to (\\d+): 验证码 (\\d{6})");
    private final OkHttpClient http = new OkHttpClient();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    final StubServer server;
    private String token;

    public Backend() {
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
    }

    public void stop() {
        System.clearProperty("cdsp.http.base");
        server.stop();
        System.setOut(console);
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
        post("user/getSmsCode.do", "mobile", mobile, "type", "2");
        String signUp = post("register/register.do", "mobile", mobile, "code", smsCode(mobile));
        token = new JsonParser().parse(signUp).getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
        post("register/perfect.do", "type", "1", "industry", "1");
        token = null;
        post("user/getSmsCode.do", "mobile", mobile, "type", "4");
        String reply = post("user/fogetPwd.do", "mobile", mobile, "smsCode", smsCode(mobile), "pwd", password,
                "confimePwd", password);
        assertTrue(reply, reply.contains("\"errcode\":200"));
    }

    /** Makes an account for this phone and signs it in, leaving the token where the app keeps it. */
    public com.google.gson.JsonObject signIn(String mobile) throws Exception {
        account(mobile, "pass123");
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
