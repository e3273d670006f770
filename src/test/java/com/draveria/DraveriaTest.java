package com.draveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.uc.paysdk.SDKCore;

@RunWith(RobolectricTestRunner.class)
public class DraveriaTest {
    private ActivityController<? extends Activity> controller;

    @Before
    public void launch() throws ClassNotFoundException {
        controller = Launcher.launch().create().start().resume();
    }

    @After
    public void unpay() {
        SDKCore.setPaid(false);
    }

    private static List<String> log(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startInitsSdksAndForwardsLifecycle() {
        assertTrue(controller.get() instanceof Draveria);
        assertTrue(log("UCGameSdk").contains("init answered 0"));
        assertTrue(log("Cocos2dxLuaJavaBridge").isEmpty());
        assertTrue(log("TalkingDataGA").contains("onResume [Draveria]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        controller.newIntent(new Intent()).pause().stop().destroy();
        List<String> uc = log("UCGameSdk");
        uc.removeIf(message -> !message.startsWith("lifeCycle"));
        assertEquals(List.of("CREATE", "START", "RESUME", "NEW_INTENT", "PAUSE", "STOP", "DESTROY").toString(),
                uc.toString().replace("lifeCycle LIFE_ON_", "").replace(" Draveria", ""));
        assertTrue(log("TalkingDataGA").contains("onPause [Draveria]"));
    }

    @Test
    @Config(application = Application.class)
    public void initErrorReachesLuaAsMinusOne() {
        assertTrue(log("Cocos2dxLuaJavaBridge").contains("callLuaFunctionWithString " + Draveria.messagePaySuccessFunctionId + " -1"));
    }

    @Test
    public void unpaidRmbPayAnswersMinusOne() {
        Draveria.showMessagePay("1", "2", 7);
        assertEquals(List.of("callLuaFunctionWithString 7 -1", "releaseLuaFunction 7"), log("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void paidRmbPayAnswersIndexAtItsTierPrice() {
        SDKCore.setPaid(true);
        Draveria.showMessagePay("1", "2", 7);
        assertEquals(List.of("callLuaFunctionWithString 7 2", "releaseLuaFunction 7"), log("Cocos2dxLuaJavaBridge"));
        assertTrue(log("ucPay").toString().contains("\"PAY_MONEY\":\"0.1\""));
    }

    @Test
    public void xyPayAnswersOrderId() {
        Draveria.showXYPay("60", "6", "order-1", "diamond", "60 diamonds", "p1", 8);
        assertEquals(List.of("callLuaFunctionWithString 8 order-1", "releaseLuaFunction 8"), log("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void analyticsReceiveTheirValues() {
        Draveria.addPurchase("sword", 2, 30);
        Draveria.onUse("sword", 1);
        Draveria.onChargeRequest("order-2", "iap", 6, "CNY", 60, "uc");
        Draveria.onChargeSuccess("order-2");
        List<String> events = log("TalkingDataGA");
        assertTrue(events.contains("onPurchase [sword, 2, 30]"));
        assertTrue(events.contains("onUse [sword, 1]"));
        assertTrue(events.contains("onChargeSuccess [order-2, [order-2, iap, 6, CNY, 60, uc]]"));
    }

    @Test
    public void elapsedRealTimeIsSinceBoot() {
        SystemClock.sleep(500);
        assertEquals(SystemClock.elapsedRealtime(), Draveria.getElapsedRealTime());
    }
}
