package com.dalrimex.smokinglog.controllers;

import static com.dalrimex.smokinglog.ui.launcher.AppStarts.await;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.AppTestRunner;
import com.dalrimex.smokinglog.ui.MainActivity;
import com.dalrimex.smokinglog.ui.launcher.AppStarts;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home screen's "today" follows the clock past midnight. */
@RunWith(AppTestRunner.class)
public class TodayControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The time zone shift, in minutes, that makes it 23:00 now. */
    private final int lateEvening = Math.floorMod(23 * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60 + 720, 1440) - 720;

    /** Sets the local clock to the given minute of the day (past 24:00 it is the next day) by the device's time zone. */
    private void clockAt(int minuteOfDay) {
        int shift = lateEvening + minuteOfDay - 23 * 60;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(shift * 60)));
    }

    private void logSmoke() {
        app.sendBroadcast(new Intent("com.dalrimex.SmokingLog.action.ADD_SMOKE").setPackage(app.getPackageName()));
    }

    @Test
    public void afterMidnightYesterdaysSmokeNoLongerCountsAndANewOneCountsForTheNewDay() {
        clockAt(23 * 60);
        MainActivity home = AppStarts.startMainScreen().get();
        TextView count = await(() -> home.findViewById(R.id.text_view_count_value));
        logSmoke();
        await(() -> "1".equals(count.getText().toString()) ? count : null);

        // Two hours on, past midnight; the screen turns on in the new day.
        clockAt(25 * 60);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> "0".equals(count.getText().toString()) ? count : null);
        logSmoke();
        await(() -> "1".equals(count.getText().toString()) ? count : null);
    }
}
