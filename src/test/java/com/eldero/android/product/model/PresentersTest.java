package com.eldero.android.product.model;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.ChannelContract;
import com.eldero.android.product.component.channel.ChannelPresenter;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Presenters' success and error branches, with the stand-in answering or failing. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @After
    public void restore() {
        Portal.override("infos", null);
        Portal.override("channels", null);
    }

    public static class Host extends RxFragment {
    }

    private static int shown(MessageActivity a) {
        return ((RecyclerView) a.findViewById(R.id.general_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void messages() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(Drive.until(() -> shown(a) == 10, 8000));
        assertEquals("msg-12", SPUtils.init().getString("message"));
        assertEquals(10, DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m")).count());
        assertFalse(Drive.texts(a).contains("暂无消息"));

        // A failing refresh with nothing cached shows the empty view.
        DbUtils.getInstance().info().deleteAll();
        Portal.override("infos", "{}");
        MessageActivity b = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(Drive.until(() -> Drive.texts(b).contains("暂无消息"), 8000));
        assertEquals(0, shown(b));
    }

    @Test
    public void channels() {
        Host host = new Host();
        Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(host, "h").commitNow();
        List<String> log = new ArrayList<>();
        ChannelPresenter p = new ChannelPresenter();
        p.attachView(new ChannelContract.View() {
            @Override
            public void showChannelsList(List<ChannelBean> list, boolean isNet) {
                log.add(list.size() + (isNet ? " net" : " cache") + (list.isEmpty() ? "" : " " + list.get(0).getName()));
            }

            @Override
            public void showEmptyView() {
                log.add("empty");
            }

            @Override
            public void toastMessage(String message) {
                log.add("toast");
            }
        }, host);
        ChannelBean stale = new ChannelBean();
        stale.setId("old");
        stale.setName("旧");
        DbUtils.getInstance().channels().insert(stale);
        p.getChannelsList();
        p.requestChannelsList();
        assertTrue(Drive.until(() -> log.size() == 2, 8000));
        p.getChannelsList();
        String net = log.get(1);
        assertTrue(net, net.endsWith(" net 首页"));
        assertEquals("1 cache 旧", log.get(0));
        assertEquals(net.replace("net", "cache"), log.get(2));

        Portal.override("channels", "{\"flag\":\"1\"}");
        p.requestChannelsList();
        assertTrue(Drive.until(() -> log.size() == 5, 8000));
        assertEquals("[empty, toast]", log.subList(3, 5).toString());
        p.getChannelsList();
        assertEquals(net.replace("net", "cache"), log.get(5));
    }
}
