package com.tortarex.main.tortarex.healthTracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.tortarex.main.tortarex.*;
import com.tortarex.main.tortarex.home.HealthTrackFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest {
    @Test
    public void shots() throws Exception {
        AppDriver.server();
        TortarexApplication.clearSession();
        AppDriver.signedInUser("9876512345", "1");
        Activity main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.nav_vitals));
        AppDriver.waitUntil(() -> false, 1500);
        ShowApp.show(main, 1);
        main.findViewById(R.id.weight_layout).performClick();
        Activity members = AppDriver.launch(AppDriver.nextStartedOf(HealthTrackerActivity.class, 5000));
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.tap(AppDriver.row(members, members.findViewById(R.id.rcy_family_members), 0));
        Activity tracker = AppDriver.launch(AppDriver.nextStartedOf(HealthTrackerViewPagerActivity.class, 5000));
        AppDriver.waitUntil(() -> false, 1500);
        ShowApp.show(tracker, 2);
        ((ViewPager) tracker.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppDriver.waitUntil(() -> false, 1500);
        ShowApp.show(tracker, 3);
    }
}
