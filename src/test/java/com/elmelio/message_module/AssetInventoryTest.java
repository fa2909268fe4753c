package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.message_module.ui.assetInventory.view.AssetInventoryActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The asset stock-take from 更多: a plan's assets and counts; an asset counted; one that needs a vehicle first is refused, its 关联 lists the project's vehicles and links the one kept of them (全选 more than the asset's count is refused). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetInventoryTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void anAssetOfThePlanIsCountedAndOneNeedingAVehicleIsRefused() {
        Activity plans = MessagePath.open(driver, "更多", "公司盘点计划");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(plans), "2026年度车辆资产盘点"), 10000));
        Activity plan = driver.nextStarted(plans, 5000);
        assertTrue(plan instanceof AssetInventoryActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(plan)).contains("扫路车"), 10000));
        // the other plan's asset is not listed
        assertTrue(!AppDriver.texts(AppDriver.screen(plan)).contains("垃圾压缩机"));

        AppDriver.settle(); // the row drops a tap within a second of the plan's
        AppDriver.click(AppDriver.screen(plan), "洒水车");
        assertEquals("请关联后再进行盘点操作！", ShadowToast.getTextOfLatestToast());
        // its 关联 lists the project's vehicles to link (京B24680 is of another project)
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(plan), "关联"));
        Activity link = driver.nextStarted(plan, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(link)).containsAll(java.util.List.of("京A12345", "京A67890")), 10000));
        assertTrue(!AppDriver.texts(AppDriver.screen(link)).contains("京B24680"));
        // 全选 picks both, more than the asset's system count of 1: 确定 refuses
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(link), "全选"));
        assertEquals("2", ((android.widget.TextView) link.findViewById(R.id.checkNumTextView)).getText().toString());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(link), "确定"));
        assertEquals("选中车辆数不能超过系统数", ShadowToast.getTextOfLatestToast());
        // one taken off again, 确定 links the other to the asset
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(link), "京A67890"));
        AppDriver.idle(1100); // 确定's own guard (real time)
        assertTrue(AppDriver.click(AppDriver.screen(link), "确定"));
        assertTrue(AppDriver.waitFor(link::isFinishing, 5000));
        assertEquals("关联车辆成功", ShadowToast.getTextOfLatestToast());
        JsonObject linked = server.store().find("checkAssets", "id", "94201");
        assertEquals("0", linked.get("isJoin").getAsString());
        assertTrue(linked.get("baseInfoVos").toString(), linked.get("baseInfoVos").toString().contains("京A12345")
                && !linked.get("baseInfoVos").toString().contains("京A67890"));
        driver.returnTo(plan);

        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(plan), "扫路车");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        ((EditText) AppDriver.dialog().findViewById(R.id.numEditText)).setText("1");
        ((EditText) AppDriver.dialog().findViewById(R.id.addressEditText)).setText("东城车库");
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("checkAssets", "id", "94202").get("isCheck").getAsString()), 10000));
        JsonObject asset = server.store().find("checkAssets", "id", "94202");
        assertEquals("东城车库", asset.get("assetSaveAdd").getAsString());
        assertEquals("1", asset.get("assetChekNum").getAsString());

        // 结束盘点: its 确定 waits out a countdown; the stand-in refuses while 洒水车 is not counted
        AppDriver.idle(1100);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(plan), "结束盘点"), 5000));
        AppDriver.idle(6100);
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "还有未盘点的资产".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
