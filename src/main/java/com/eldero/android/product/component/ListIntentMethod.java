/*
 * Opens the screen that matches an InfoBean's infoType: photo browsing, an in-app web page, an
 * article, or a topic list inside WrapFragmentActivity. The two methods share every case and
 * differ only in the default, which opens ArticleActivity in one and GnArticleActivity in the
 * other. A change to one case usually belongs in both. The from value is passed through to each
 * target unchanged.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.GnArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

public class ListIntentMethod {

    public static void intentActivity(Context context ,InfoBean bean, String from) {
        String infotype = bean.getInfoType();
       // A null infoType throws NullPointerException in this string switch.
       switch (infotype) {
            case "4":
                PhotoBrowseActivity.intent(context, bean, from);
                break;
            case "5":
                // The web page is configured only through these string extras; no data URI is set
                // on the intent.
                Intent intent = new Intent();
                intent.putExtra("URL", bean.getUrl());
                intent.putExtra("TITLE", bean.getInfotitle());
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.putExtra("from", from);
                intent.setClass(context, WebviewActivity.class);
                // Push launches may start from a context that is not an Activity, which Android
                // allows only with FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP clears the activities above
                // an existing WebviewActivity in that task.
                if ("push".equals(from)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
            case "6":
                // Type "6" uses the longer overload, which passes the type, URL and image URL
                // explicitly.
                ArticleActivity.intentArticle(context, bean, infotype, bean.getUrl(), bean.getImageurl(), from);
                break;
            // Type "7" opens nothing.
            case "7":
                break;
            case "8":
                //专题列表
                WrapFragmentActivity.intent(context, bean.getZtid(), bean.getZname(), 2, from);
                break;
            case "9":
                // Same target as type "8", differing only in passing 1 instead of 2 as the fourth
                // argument.
                WrapFragmentActivity.intent(context, bean.getZtid(), bean.getZname(), 1, from);
                break;
            default:
                // Any other type, including unknown ones, opens an ordinary article.
                ArticleActivity.intentArticle(context, bean, from);
                break;
        }
    }
    /**
     * Mirrors intentActivity case for case.
     */
    public static void GnintentActivity(Context context, InfoBean bean, String from) {
        String infotype = bean.getInfoType();
        switch (infotype) {
            case "4":
                PhotoBrowseActivity.intent(context, bean, from);
                break;
            case "5":
                Intent intent = new Intent();
                intent.putExtra("URL", bean.getUrl());
                intent.putExtra("TITLE", bean.getInfotitle());
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.putExtra("from", from);
                intent.setClass(context, WebviewActivity.class);
                if ("push".equals(from)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
            case "6":
                ArticleActivity.intentArticle(context, bean, infotype, bean.getUrl(), bean.getImageurl(), from);
                break;
            case "7":
                break;
            case "8":
                //专题列表
                WrapFragmentActivity.intent(context, bean.getZtid(), bean.getZname(), 2, from);
                break;
            case "9":
                WrapFragmentActivity.intent(context, bean.getZtid(), bean.getZname(), 1, from);
                break;
            default:
                // The only difference from intentActivity: the fallback opens GnArticleActivity.
                GnArticleActivity.intentArticle(context, bean, from);
                break;
        }
    }


}
