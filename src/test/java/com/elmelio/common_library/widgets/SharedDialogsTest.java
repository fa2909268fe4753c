package com.elmelio.common_library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The shared pickers and viewers of common_library, each through a screen that opens it: what is
 * picked fills the screen's field and is what the screen sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @After
    public void tearDown() {
        driver.close();
    }

    /** Signs in the seed user of this index (0 zhangwei, 1 lina) and returns a screen to navigate from. */
    private Activity signedIn(int user) throws Exception {
        server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(user), LoginBean.class));
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The last shown dialog that is still showing and holds this text; null if none. */
    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aDriverWithoutAVehicleIsBoundToTheOnePickedInTheVehicleDialog() throws Exception {
        Activity orders = driver.navigate(signedIn(1), "/home/orderManagerActivity");
        // lina drives no vehicle yet: the picker opens by itself with her project's vehicles
        assertTrue(AppDriver.waitFor(() -> dialogWith("京A67890") != null, 10000));
        assertTrue(AppDriver.click(dialogWith("京A67890").getWindow().getDecorView(), "京A67890"));

        TextView license = orders.findViewById(R.id.licenseTextView);
        assertTrue(AppDriver.waitFor(() -> "【京A67890】".contentEquals(license.getText()), 10000));
        assertEquals("96002", server.store().find("users", "loginName", "lina").get("bindVehId").getAsString());
    }

    @Test
    public void theCarPickedInTheCarDialogIsTheOneWhoseTrackIsAsked() throws Exception {
        Activity track = driver.navigate(signedIn(0), "/contacts/carTrackActivityTo");
        track.findViewById(R.id.layout_search).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        Dialog cars = AppDriver.dialog();
        ((EditText) cars.findViewById(R.id.edt_no)).setText("A678");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(cars.getWindow().getDecorView()).contains("SS-02(京A67890)"), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(cars.getWindow().getDecorView(), "SS-02(京A67890)"));
        assertEquals("SS-02(京A67890)", ((TextView) track.findViewById(R.id.text_car_name)).getText().toString());

        int before = server.calls().size();
        AppDriver.idle(1100);
        track.findViewById(R.id.text_search).performClick();
        assertTrue(AppDriver.waitFor(() -> server.calls().subList(before, server.calls().size()).stream()
                .anyMatch(call -> "96002".equals(call.text("vbiId"))), 10000));
    }

    @Test
    public void aSealToDoGoesToTheColleaguePickedInThePeopleDialog() throws Exception {
        Activity list = driver.navigate(signedIn(0), "/home/sealActivity");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("业务管理室审核"), 10000));
        assertTrue(AppDriver.click(rows, "业务管理室审核"));
        Activity detail = driver.nextStarted(list, 5000);
        assertNotNull(detail);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("保险公司"), 10000));

        AppDriver.idle(1100);
        detail.findViewById(R.id.text_22).performClick();
        AppDriver.idle(1100);
        detail.findViewById(R.id.lin_transfer).performClick();
        assertTrue(AppDriver.waitFor(() -> dialogWith("王芳") != null, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(dialogWith("王芳").getWindow().getDecorView(), "王芳"));
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.text_transfer)).getText().toString());

        ((EditText) detail.findViewById(R.id.et_remark)).setText("请王芳审核");
        AppDriver.idle(1100);
        detail.findViewById(R.id.btn_add).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertEquals("20006", server.store().find("sealWorkitems", "workItemID", "99101").get("ownerEmpId").getAsString());
        // no longer zhangwei's to-do
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("业务管理室审核"), 10000));
    }
}
