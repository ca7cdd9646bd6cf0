/*
 * Checks that InfoBean rows stored through DBManager are read back by InfoListModel, MessageModel
 * and FavoriteModel according to their mark, with ordering and limits, and that running the
 * upgrade path leaves a saved user readable. Rows are inserted directly, then each model's
 * Observable is reduced by ids to a compact string compared against the expected order.
 */
package com.eldero.android.product.model;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.message.MessageModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The InfoBean cache through DBManager and the models: marks "c", "m" and "f" stay apart; a schema upgrade keeps the rows. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /**
     * Builds a row whose title equals its info id; sendtime stays null for rows not read as
     * messages.
     */
    private static InfoBean bean(String mark, String res, String id, int top, int order, String sendtime) {
        InfoBean b = new InfoBean();
        b.setMark(mark);
        b.setResourceId(res);
        b.setInfoId(id);
        b.setInfotitle(id);
        b.setTopId(top);
        b.setOrderId(order);
        b.setSendtime(sendtime);
        return b;
    }

    /**
     * Renders each row as info id then mark, e.g. row "b" marked "c" gives "bc", joined by spaces;
     * the one-element array lets the lambda set the flag, and the assert makes a five-second
     * timeout fail instead of returning an empty string.
     */
    private static String ids(Observable<List<InfoBean>> o) {
        StringBuilder sb = new StringBuilder();
        boolean[] done = new boolean[1];
        o.subscribe(l -> {
            for (InfoBean b : l) sb.append(b.getInfoId()).append(b.getMark()).append(' ');
            done[0] = true;
        });
        Drive.until(() -> done[0], 5000);
        assertTrue(done[0]);
        return sb.toString().trim();
    }

    @Test
    public void marksStayApartAndQueriesSortAndLimit() {
        DBManager<InfoBean, Long> info = DbUtils.getInstance().info();
        // Clears the table so the counts below see only these seven rows.
        info.deleteAll();
        info.insertInTx(Arrays.asList(bean("c", "r1", "a", 0, 2, null), bean("c", "r1", "b", 1, 9, null),
                bean("c", "r1", "c", 0, 1, null), bean("c", "r2", "d", 0, 0, null),
                bean("m", "r1", "a", 5, 0, "100"), bean("m", "msg", "e", 0, 0, "300"), bean("f", "r1", "a", 9, 0, null)));
        // Three "c" rows belong to r1: a, b and c.
        assertEquals(3, info.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq("r1"), InfoBeanDao.Properties.Mark.eq("c")).count());

        InfoListModel list = new InfoListModel();
        // Sorted by topId descending, then orderId ascending: b (top 1) first, then c (order 1)
        // and a (order 2); a limit of 2 keeps the first two.
        assertEquals("bc cc ac", ids(list.queryInfoList("r1", 10)));
        assertEquals("bc cc", ids(list.queryInfoList("r1", 2)));
        // Rows follow the order of the id list, so r2's d precedes the sorted r1 rows.
        assertEquals("dc bc cc ac", ids(list.queryInfoListByIds("r2,r1")));
        // Messages are the "m" rows by sendtime descending: e (300) before a (100).
        assertEquals("em am", ids(new MessageModel().queryInfoList()));

        FavoriteModel fav = new FavoriteModel();
        assertEquals("af", ids(fav.queryInfoList()));
        assertTrue(fav.isCollection("a"));
        assertFalse(fav.isCollection("b"));
        // The inserted "c" bean is read back with mark "f", so a favourite is stored as its own
        // row.
        fav.insertCollection(bean("c", "r1", "b", 0, 0, null));
        assertTrue(Drive.until(() -> fav.isCollection("b"), 5000));
        fav.deleteCollection("a");
        assertTrue(Drive.until(() -> !fav.isCollection("a"), 5000));
        assertEquals("bf", ids(fav.queryInfoList()));
        // The cached copies of "a" and "b" remain.
        assertEquals("bc cc ac", ids(list.queryInfoList("r1", 10)));
        assertEquals("em am", ids(new MessageModel().queryInfoList()));
        // deleteAll reports success and leaves the table empty.
        assertTrue(info.deleteAll());
        assertEquals(new ArrayList<InfoBean>(), info.queryBuilder().list());
    }

    @Test
    public void schemaUpgradeKeepsStoredRows() throws Exception {
        UserInfoBean u = new UserInfoBean();
        u.setId("u1");
        new UserModel().saveUserInfo(u);
        // Reflection reaches the private helper so onUpgrade can run on the live database from
        // version 1 to 2.
        Field helper = DbUtils.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        ((DaoMaster.OpenHelper) helper.get(DbUtils.getInstance())).onUpgrade(DbUtils.getInstance().getDaoMaster().getDatabase(), 1, 2);
        assertEquals("u1", new UserModel().getUserInfo().getId());
    }
}
