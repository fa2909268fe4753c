package com.elmelio.home_module.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.more.view.fragments.SecondMenuFragment;
import com.elmelio.home_module.ui.operate1.view.OperateStateActivity;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A second-level menu page: its entries on top, below them the cards of its content codes filled
 * from the server (here the vehicles' attendance today); an entry opens its module and the card
 * opens the operating state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SecondMenuFragmentTest {
    /** Stands for the vehicle operation screen, whose route group isn't in the build yet. */
    public static class Target extends Activity {
    }

    private final AppDriver driver = new AppDriver();
    private FragmentActivity host;

    @Before
    public void setUp() {
        StandInServer.start();
        Activity login = driver.logIn("zhangwei");
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/home/carOperateActivity", RouteMeta.build(RouteType.ACTIVITY, Target.class,
                    "/home/carOperateActivity", "home", null, -1, Integer.MIN_VALUE));
            atlas.put("/home/operateStateActivity", RouteMeta.build(RouteType.ACTIVITY, OperateStateActivity.class,
                    "/home/operateStateActivity", "home", null, -1, Integer.MIN_VALUE));
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    private String nextScreen() {
        String[] found = new String[1];
        AppDriver.waitFor(() -> {
            Intent intent = shadowOf(host).getNextStartedActivity();
            found[0] = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
            return found[0] != null;
        }, 3000);
        return found[0];
    }

    @Test
    public void theMenuShowsItsEntriesAndCardsAndOpensTheirModules() {
        HomePageMenuBean menu = GsonUtils.fromJson("{\"menuCode\":\"APPCGJ01CAR\",\"menuName\":\"车辆\",\"menuLevel\":\"1\","
                + "\"menuList\":[{\"menuCode\":\"APPCGJ0104000\",\"menuName\":\"车辆运营\",\"menuLevel\":\"2\"}],"
                + "\"contentList\":[{\"menuCode\":\"APPCONTENT0001\",\"menuName\":\"车辆出勤\"}]}", HomePageMenuBean.class);
        SecondMenuFragment fragment = new SecondMenuFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("Bean", menu);
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the vehicles' attendance of today in the signed-in project: 1 of its 2 online, by group
        View root = fragment.getView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).contains("50%"), 10000));
        List<String> texts = AppDriver.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("车辆运营", "1/2", "机扫车队")));

        RecyclerView entries = root.findViewById(R.id.topContentRecyclerView);
        entries.getChildAt(0).performClick();
        assertEquals(Target.class.getName(), nextScreen());
        root.findViewById(R.id.tvCarProject).performClick();
        assertEquals(OperateStateActivity.class.getName(), nextScreen());
    }
}
