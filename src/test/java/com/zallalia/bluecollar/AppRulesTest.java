/*
 * Robolectric tests of two app rules. Place names fall back to the whole country and lose their
 * suffix once a location arrives. A login started from the training-exam source opens nothing,
 * while other sources open the main screen.
 */
package com.zallalia.bluecollar;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.util.LocationUtil;
import com.zallalia.bluecollar.util.LoginUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the jobs rest on: the place names the home screen and the filters use, and the login sources that do not go
 * on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    @After
    public void tearDown() {
        // Removes the place properties so they do not carry over into later tests in the same JVM.
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.province");
    }

    @Test
    public void placeNamesFallBackToTheWholeCountryAndDropTheirSuffix() {
        MyApplication app = MyApplication.getInstance();
        // With no location yet, the city name is 全国 and the address is empty.
        assertEquals("全国", app.getCityName());
        assertEquals("", app.getLocationAddress());

        // The properties give the located city and province; after the looper delivers the result,
        // 昆明市 reads as 昆明 and 云南省 as 云南.
        System.setProperty("baidu.location.city", "昆明市");
        System.setProperty("baidu.location.province", "云南省");
        LocationUtil.startLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昆明", app.getCityName());
        assertEquals("云南", app.getProvinceName());
    }

    @Test
    public void aFilteredLoginSourceStaysWhereItIs() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUtil loginUtil = new LoginUtil(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Drops the activities started while the login screen was set up, so the checks see only
        // the starts made by startMainActivity.
        shadowOf(app).clearNextStartedActivities();

        // This source starts no activity at all.
        loginUtil.startMainActivity("TrainExaminationFragment");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Any other source, such as this one, opens MainActivity.
        loginUtil.startMainActivity("RecruitDatabaseActivity");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
