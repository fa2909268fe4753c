package com.elmelio.common_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import picker.widget.DatePicker;

import android.Manifest;
import android.content.Intent;

import com.obravik.photo.view.ImageSelectorActivity;
import com.obravik.photo.view.SelectPhotoDialogActivity;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules the menu dispatch, the date filters and the photo attachments rest on: role and menu codes of
 * the login, picked dates, and album picks reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpersRulesTest {

    private static LoginBean seedUser(int index) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        return new Gson().fromJson(JsonParser.parseString(json).getAsJsonArray().get(index), LoginBean.class);
    }

    @Test
    public void roleAndMenuCodesComeFromTheStoredLogin() throws Exception {
        LoginMsgUtils.saveMsg(seedUser(0));

        assertTrue(PermissionCodeUtils.checkRoleCode("10001"));
        assertFalse(PermissionCodeUtils.checkRoleCode("10002"));
        assertTrue(PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150000"));
        assertFalse(PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150005"));
        assertTrue(PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM02001000"));
        assertFalse(PermissionCodeUtils.checkBottomMenuCode("APPBOTTOM01003000"));
    }

    @Test
    public void pickedDateIsClampedIntoTheRangeAndPadded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[3];
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(2020, 3, 5);
        picker.setRangeEnd(2020, 4, 10);
        picker.setSelectedItem(2019, 1, 1);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.picker_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2020", picked[0]);
        assertEquals("03", picked[1]);
        assertEquals("05", picked[2]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void albumPickReachesTheCallerUnderOutputList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectPhotoDialogActivity dialog = Robolectric.buildActivity(SelectPhotoDialogActivity.class).setup().get();
        dialog.findViewById(R.id.photoTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(dialog);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/DCIM/a.jpg");
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<String> returned = (List<String>) shadow.getResultIntent().getSerializableExtra("outputList");
        assertEquals(picked, returned);
        assertTrue(dialog.isFinishing());
    }
}
