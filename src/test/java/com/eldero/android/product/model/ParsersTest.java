/*
 * Feeds the parsers single-quoted JSON strings shaped like portal replies, which org.json accepts,
 * and checks the fields they map, the defaults for missing keys, and what they return for an error
 * reply or unreadable text. Each assertion joins several getters with "|" so one comparison covers
 * a whole row.
 */
package com.eldero.android.product.model;

import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.lightapp.model.AppParser;
import com.eldero.android.product.component.lightapp.model.LightAppBean;
import com.eldero.android.product.component.message.MessageParser;
import com.eldero.android.product.component.search.SearchParser;
import com.eldero.android.product.config.BaseConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parsers against JSON in the shape of the portal's replies, with their error forms (modecode). */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    // Two columns; the second title leaves out every optional key.
    private static final String LIST = "{'flag':'F9','resource':["
            + "{'resourceid':'r1','resname':'要闻','infonum':'2','resourcetitle':[{'titleid':'t1','titletext':'T1',"
            + "'titlesubtext':' a b ','time':'1765000000000','sendtime':'1765000000001','source':'S','orderid':3,'topid':1,"
            + "'iscomment':0,'commentcount':5,'url':'u','imageurl':'i','listtype':'2'},{'titleid':'t2'}]},"
            + "{'resourceid':'r2','resname':'通知','resourcetitle':[]}]}";
    /**
     * An error reply: modecode and message with no resource list.
     */
    private static final String ERROR = "{'modecode':'500','message':'服务器繁忙'}";

    @Test
    public void infoAndMessageLists() {
        List<InfoListEntity> list = new InfoListParser().parserInfo(LIST);
        assertEquals(2, list.size());
        // The top-level flag is copied onto every entity, including the second column.
        assertEquals("F9", list.get(1).getFlag());
        assertEquals("2", list.get(0).getInfonum());
        InfoBean a = list.get(0).getInfo().get(0), b = list.get(0).getInfo().get(1);
        // titlesubtext " a b " comes back as "ab" with every space removed, and list rows are
        // marked "c".
        assertEquals("c|r1|要闻|t1|T1|ab|3|1|0|5|2", a.getMark() + "|" + a.getResourceId() + "|" + a.getResName() + "|"
                + a.getInfoId() + "|" + a.getInfotitle() + "|" + a.getTitleSubtext() + "|" + a.getOrderId() + "|"
                + a.getTopId() + "|" + a.getIscomment() + "|" + a.getCommentcount() + "|" + a.getListType());
        // The second title, with no optional keys, keeps its column's resource id and gets 0 for
        // numbers and an empty time.
        assertEquals("r1|0|0|1|", b.getResourceId() + "|" + b.getOrderId() + "|" + b.getTopId() + "|" + b.getIscomment() + "|" + b.getTime());

        List<InfoListEntity> msgs = new MessageParser().parserInfo(LIST);
        InfoBean m = msgs.get(0).getInfo().get(0);
        // MessageParser reads the same shape but marks rows "m" and keeps sendtime and source.
        assertEquals("m|1765000000001|S|F9", m.getMark() + "|" + m.getSendtime() + "|" + m.getSource() + "|" + msgs.get(0).getFlag());

        // The error form: one entity holding only the message, its list empty (not null).
        for (List<InfoListEntity> e : new List[]{new InfoListParser().parserInfo(ERROR), new MessageParser().parserInfo(ERROR)}) {
            assertEquals(1, e.size());
            assertEquals("服务器繁忙", e.get(0).getMessage());
            assertTrue(e.get(0).getInfo().isEmpty());
        }
        // A success answer with modecode null, and unparsable text.
        assertEquals(2, new MessageParser().parserInfo(LIST.replace("{'flag'", "{'modecode':null,'flag'")).size());
        // Unparsable text gives an empty list rather than null or an exception.
        assertTrue(new InfoListParser().parserInfo("<html>").isEmpty());

        // parserInfodetail reads one title object; its titlesubtext loses the space and no mark is
        // set.
        InfoBean d = new InfoListParser().parserInfodetail("{'titleid':'t1','resourceid':'r1','subtitle':'副','source':'S','titlesubtext':'x y'}");
        assertEquals("t1|r1|副|S|xy|null", d.getInfoId() + "|" + d.getResourceId() + "|" + d.getSubTilte() + "|" + d.getSource() + "|" + d.getTitleSubtext() + "|" + d.getMark());
    }

    @Test
    public void searchResults() {
        // Search flattens the titles of all columns: r1 has two, r2 none, so the second result is
        // r1's second title.
        List<InfoBean> r = new SearchParser().parserInfo(LIST);
        assertEquals(2, r.size());
        assertEquals("c|r1|S", r.get(0).getMark() + "|" + r.get(1).getResourceId() + "|" + r.get(0).getSource());
        // The error reply yields an empty list and posts its message as a toast to the main
        // looper, which must be idled before the toast is seen.
        assertTrue(new SearchParser().parserInfo(ERROR).isEmpty());
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("服务器繁忙"));
        // An empty resource array also gives an empty list.
        assertTrue(new SearchParser().parserInfo("{'resource':[]}").isEmpty());
    }

    @Test
    public void columnsAndApps() throws Exception {
        StringBuilder json = new StringBuilder("{'flag':'cf','resource':[");
        // Builds SHOWCOLUMNNUM + 1 columns, indices 0 to SHOWCOLUMNNUM with orderid equal to the
        // index, one more than the parser marks as shown.
        for (int i = 0; i <= BaseConfig.SHOWCOLUMNNUM; i++) {
            json.append(i == 0 ? "" : ",").append("{'resourceid':'c").append(i).append("','resourcename':'N").append(i)
                    .append("','commontype':'5','orderid':").append(i).append('}');
        }
        json.append("]}");
        // With true the id is stored as the channel id; the false call below stores it as cateid
        // instead.
        ColumnEntity ch = new ColumnParser().parseCol(json.toString(), "ch1", true);
        List<com.eldero.android.product.component.column.ResourceBean> res = ch.getResource();
        assertEquals("cf", ch.getFlag());
        assertEquals(BaseConfig.SHOWCOLUMNNUM + 1, res.size());
        // Defaults for absent keys: isShow "1", iscomment "1", issearch "0".
        assertEquals("c0|N0|5|ch1|false|1|1|0", res.get(0).getResourceId() + "|" + res.get(0).getResourceName() + "|"
                + res.get(0).getCommonType() + "|" + res.get(0).getChannelid() + "|" + "ch1".equals(res.get(0).getCateid()) + "|"
                + res.get(0).getIsShow() + "|" + res.get(0).getIscomment() + "|" + res.get(0).getIssearch());
        // The first SHOWCOLUMNNUM columns are shown; the extra one gets "0".
        assertEquals("1", res.get(BaseConfig.SHOWCOLUMNNUM - 1).getIsShow());
        assertEquals("0", res.get(BaseConfig.SHOWCOLUMNNUM).getIsShow());
        com.eldero.android.product.component.column.ResourceBean cate =
                new ColumnParser().parseCol(json.toString(), "k1", false).getResource().get(0);
        // In category mode the id goes to cateid and even the first column gets isShow "0".
        assertEquals("false|k1|0", "k1".equals(cate.getChannelid()) + "|" + cate.getCateid() + "|" + cate.getIsShow());
        // A reply without resource yields no entity, while the error reply yields one whose
        // resource is null.
        assertNull(new ColumnParser().parseCol("{}", "ch1", true));
        assertNull(new ColumnParser().parseCol(ERROR, "ch1", true).getResource());

        // AppParser reads one JSONObject; an absent iconpath becomes "" and the mark stays null.
        LightAppBean app = AppParser.parserApps(new JSONObject("{'appid':'a1','appname':'社保','url':'http://x','lightapptype':'1'}"));
        assertEquals("a1|社保|http://x|1||null", app.getAppid() + "|" + app.getAppname() + "|" + app.getUrl() + "|"
                + app.getLightapptype() + "|" + app.getIconpath() + "|" + app.getMark());
    }
}
