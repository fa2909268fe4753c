package com.elmelio.home_module.ui.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.home_module.ui.demo.presenter.IMainContract;
import com.elmelio.home_module.ui.demo.presenter.MainPresenter;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The main presenter's upload, whose answer may come after its screen has closed. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    /** An upload that fails (no server to reach) after its screen closed reaches no view and throws nothing. */
    @Test
    public void aFailedUploadAfterTheScreenClosedReachesNoView() {
        StandInServer.stop();
        List<String> errors = new ArrayList<>();
        IMainContract.View screen = new IMainContract.View() {
            @Override
            public LoadingDialog getDialog() {
                return null;
            }

            @Override
            public LoadingDialog getDialog(boolean isCanceledOnTouchOutside) {
                return null;
            }

            @Override
            public LoadingDialog getDialog(String msg) {
                return null;
            }

            @Override
            public void showError(String errorMsg) {
                errors.add(errorMsg);
            }
        };
        MainPresenter presenter = new MainPresenter();
        presenter.attachView(screen);
        presenter.uploadPhoto(MultipartBody.Part.createFormData("file", "photo.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})), "photo");
        presenter.detachView();
        // the failure is told (a toast) once it comes back, and no view hears of it
        assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        AppDriver.idle(600);
        assertEquals(0, errors.size());
    }
}
