/*
 * Fetches an article body from one of two endpoints with the same signed query and parses the JSON
 * reply into an ArticleEntity. It then gives the view either an empty state or the entity plus a
 * complete HTML page built around the body. Requests are bound to the fragment lifecycle and end
 * at DESTROY, and each callback checks getView() for null because the view may be gone when the
 * reply arrives. Favorite state is read and written synchronously through FavoriteModel. The
 * comment count comes from a separate request through PariseModel.
 */
package com.eldero.android.product.component.article;

import android.text.TextUtils;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.config.BaseConfig;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONObject;

import java.util.Date;

/**
 * Loads an article from infocontent.do ({"title","downurl","content"}), wraps its HTML in a page
 * that defines doZoom(size, lineHeight), and handles the local favorite and the comment count.
 */
public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {

    private final FavoriteModel mFavoriteModel = new FavoriteModel();
    private final PariseModel mPariseModel = new PariseModel();

    @Override
    public void requestArticle(InfoBean info) {
        requestContent(BaseConfig.ARTICLE_API, info);
    }

    @Override
    public void requestGnArticle(InfoBean info) {
        requestContent(BaseConfig.GNARTICLE_API, info);
    }

    /**
     * The query holds fixed client fields plus a per-call millisecond timestamp. That timestamp is
     * sent as uniquecode and is also hashed with MD5 into tokenuuid, after a fixed key string and
     * the device uuid are appended in that order. Both parameters must come from the same time
     * value, so it is read once here.
     */
    private GetRequest buildRequest(String url, InfoBean info) {
        long time = new Date().getTime();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get(url)
                .addParam("siteid", "1")
                .addParam("version", "1.0.5")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", time + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(time + "APP_KEY_PLACEHOLDER" + uuid))
                .addParam("resourceid", info.getResourceId())
                .addParam("titleid", info.getInfoId());
    }

    /**
     * Both public article requests share this path and differ only in the endpoint url.
     */
    private void requestContent(String url, InfoBean info) {
        buildRequest(url, info).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The entity is created before parsing, so a malformed reply leaves its fields
                // unset and still reaches the content check below instead of leaving onSuccess
                // early.
                ArticleEntity entity = new ArticleEntity();
                try {
                    JSONObject object = new JSONObject(result);
                    // When the reply has no "title" key, the title falls back to the list item's
                    // own title; downurl and content default to "".
                    entity.setTitle(object.optString("title", info.getInfotitle()));
                    entity.setDownUrl(object.optString("downurl", ""));
                    entity.setContent(object.optString("content", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getView() == null) {
                    return;
                }
                // A reply with no usable body counts as no article, and the view shows its empty
                // state instead of a blank page.
                if (StringUtils.isEmpty(entity.getContent())) {
                    getView().showEmptyView();
                } else {
                    getView().showArticle(entity, toHtml(entity, info));
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed request shows both the empty state and the message passed to onFail.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }

    /**
     * The title and the time/source line are HTML-escaped because they are placed inside tags as
     * text, while the content goes in unescaped as markup. A null title, time or source becomes
     * "", and trim drops the joining space when a part is missing: time "10:30" with no source
     * gives "10:30 ", trimmed to "10:30". The page starts at BaseConfig's M font size and line
     * height, and doZoom changes only the #content div. A falsy argument leaves that property as
     * it is, so doZoom('18px','') changes only the size.
     */
    private static String toHtml(ArticleEntity entity, InfoBean info) {
        String title = entity.getTitle() == null ? "" : entity.getTitle();
        String date = (info.getTime() == null ? "" : info.getTime()) + " " + (info.getSource() == null ? "" : info.getSource());
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;padding:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";word-wrap:break-word}"
                + "h1{font-size:" + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + "}"
                + ".date{font-size:" + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color:#999}"
                + "#content{font-size:" + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";line-height:" + BaseConfig.GOL_TEXT_LINEHEIGHT_M + "}"
                + "img,video{max-width:100%;height:auto}</style>"
                + "<script>function doZoom(size,lineHeight){var c=document.getElementById('content');"
                + "if(size)c.style.fontSize=size;if(lineHeight)c.style.lineHeight=lineHeight;}</script></head><body>"
                + "<h1>" + TextUtils.htmlEncode(title) + "</h1><p class=\"date\">" + TextUtils.htmlEncode(date.trim()) + "</p>"
                + "<div id=\"content\">" + entity.getContent() + "</div></body></html>";
    }

    /**
     * Reads the favorite flag from the local store on the calling thread and passes it straight to
     * the view.
     */
    @Override
    public void queryIsCollection(String infoId) {
        if (getView() != null) {
            getView().showCollectBtn(mFavoriteModel.isCollection(infoId));
        }
    }

    @Override
    public void collectInfo(InfoBean info) {
        mFavoriteModel.insertCollection(info);
    }

    @Override
    public void cancleCollection(String infoId) {
        mFavoriteModel.deleteCollection(infoId);
    }

    @Override
    public void requestNum(String titleId, String resourceId, int type) {
        // The numeric type is sent as its decimal string. If the reply fails to parse, the
        // exception is swallowed and nothing is shown. A missing, empty or "0" count leaves the
        // view as it was. A failed count request is ignored, so the article page does not depend
        // on it.
        mPariseModel.requestNums(titleId, resourceId, String.valueOf(type)).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    String num = new Gson().fromJson(result, PariseNumBean.class).getCommentnum();
                    if (!StringUtils.isEmpty(num) && !"0".equals(num) && getView() != null) {
                        getView().showCommentNum(num);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }
}
