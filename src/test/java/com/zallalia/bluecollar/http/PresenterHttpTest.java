/*
 * Runs the area and dictionary presenters against a MockWebServer whose address goes into the
 * cdsp.http.base property before each test and is cleared after it. Each test queues canned JSON
 * replies, calls a presenter with a Recorder as its view, and waits until hideProgress marks the
 * request done. While waiting it idles the main looper, so callbacks posted there are delivered.
 * The tests then check what reached the view and what AreaCache holds. They also check what the
 * recorded request carried: its path, method, type query parameter and token header.
 */
package com.zallalia.bluecollar.http;

import android.os.Looper;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.AreaPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presenters and models of the first commit against a local server: what the reply holds reaches the cache and
 * the view, an error reaches showError with the server's message, and the request carries what the model puts.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterHttpTest {

    /**
     * A new server per test, so queued replies and recorded requests never carry over between
     * tests.
     */
    private MockWebServer server;

    /**
     * finished is set by hideProgress; a test that sends two requests clears it between them.
     */
    static class Recorder implements AreaContract.View, QueryDictContract.View {
        final List<String> errors = new ArrayList<>();
        PageInfo<AreaInfo> areas;
        List<DictInfo> dict;
        boolean finished;

        @Override public void showAreaList(PageInfo<AreaInfo> data) { areas = data; }
        @Override public void showDict(List<DictInfo> data) { dict = data; }
        @Override public void showProgress(String msg) { }
        @Override public void hideProgress() { finished = true; }
        @Override public void showError(String msg) { errors.add(msg); }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The property is set after start, so getPort returns the bound port.
        System.setProperty("cdsp.http.base", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests in the run do not send requests to a server that has shut down.
        System.clearProperty("cdsp.http.base");
        server.shutdown();
    }

    static void await(Recorder view) throws InterruptedException {
        // Up to 500 rounds, each a 20 ms sleep and a main-looper idle, about 10 s in all before
        // the assertion fails.
        for (int i = 0; i < 500 && !view.finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply reached the view", view.finished);
    }

    @Test
    public void areaListFillsTheCacheAndTheView() throws Exception {
        // The reply envelope: errcode 200 marks success, and result holds a page with total and
        // list.
        server.enqueue(new MockResponse().setBody("{\"errcode\":200,\"errmsg\":\"\",\"result\":{\"total\":2,\"list\":["
                + "{\"areaid\":\"110000\",\"name\":\"北京\"},{\"areaid\":\"310000\",\"name\":\"上海\"}]}}"));
        Recorder view = new Recorder();
        new AreaPresenter(view, CommonModel.newInstance()).getAreaList();
        await(view);

        assertEquals(2, view.areas.getList().size());
        List<AreaInfo> cached = AreaCache.getAreaList();
        // The cache keeps the reply's order: index 0 is 110000 and index 1 is the second entry.
        assertEquals("上海", cached.get(1).getName());
        assertEquals("110000", cached.get(0).getAreaid());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/city/getCityJson.do"));
    }

    @Test
    public void errorsReachShowErrorAndLeaveTheCache() throws Exception {
        // The first reply is an errcode 500 inside a normal HTTP 200 body, whose errmsg must reach
        // showError as it is; the second is HTTP 503 with a body that is not JSON.
        server.enqueue(new MockResponse().setBody("{\"errcode\":500,\"errmsg\":\"城市数据维护中\",\"result\":null}"));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("unavailable"));
        Recorder view = new Recorder();
        AreaPresenter presenter = new AreaPresenter(view, CommonModel.newInstance());
        presenter.getAreaList();
        await(view);
        // Reset so the second await waits for the second request instead of returning at once.
        view.finished = false;
        presenter.getAreaList();
        await(view);

        assertEquals("城市数据维护中", view.errors.get(0));
        assertEquals(2, view.errors.size());
        // Neither failure may reach showAreaList or add anything to AreaCache.
        assertNull(view.areas);
        assertTrue(AreaCache.getAreaList().isEmpty());
    }

    @Test
    public void dictRequestCarriesTheModelsParamsAndTheToken() throws Exception {
        // Stored before the call so the request carries it as the token header checked below.
        SpUtils.putUserToken("t-123");
        server.enqueue(new MockResponse().setBody("{\"errcode\":200,\"errmsg\":\"\",\"result\":"
                + "[{\"id\":\"1\",\"name\":\"木工\",\"value\":3}]}"));
        Recorder view = new Recorder();
        new QueryDictPresenter(view, CommonModel.newInstance()).queryDict(3);
        await(view);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // queryDict(3) must send a GET with 3 as the type query parameter.
        assertEquals("3", request.getRequestUrl().queryParameter("type"));
        assertEquals("t-123", request.getHeader("token"));
        assertEquals("木工", view.dict.get(0).getName());
    }
}
