package com.eldero.android.product.model;

import android.os.Looper;

import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxCountDown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    @Test
    public void countDownEmitsEachSecondOnMainThenCompletes() {
        List<Object> got = new ArrayList<>();
        RxCountDown.countDown(2).subscribe(
                v -> got.add(Looper.myLooper() == Looper.getMainLooper() ? v : "off-main " + v), e -> got.add(e), () -> got.add("done"));
        Drive.until(() -> false, 600);
        assertEquals(Arrays.asList(2), got);
        assertTrue(Drive.until(() -> got.contains("done"), 4000));
        assertEquals(Arrays.asList(2, 1, 0, "done"), got);
    }

    @Test
    public void busDeliversToItsTagOnly() {
        List<String> got = new ArrayList<>();
        RxBus.getInstace().post("msglogin", "early");
        Disposable a = RxBus.getInstace().toObservable("msglogin").subscribe(m -> got.add(m.tag + "=" + m.content));
        Disposable b = RxBus.getInstace().toObservable("other").subscribe(m -> got.add(m.tag + "=" + m.content));
        RxBus.getInstace().post("msglogin", "13800000000");
        RxBus.getInstace().post("third", "x");
        RxBus.getInstace().post("other", 7);
        a.dispose();
        RxBus.getInstace().post("msglogin", "late");
        b.dispose();
        assertEquals(Arrays.asList("msglogin=13800000000", "other=7"), got);
    }
}
