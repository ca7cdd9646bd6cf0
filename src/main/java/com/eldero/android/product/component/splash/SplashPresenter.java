/*
 * Drives the splash screen. requestSplash first gives the view the locally stored picture, then
 * fetches splash data, replaces the stored picture rows, hands the entity to the view and may
 * start a background download. downloadPic copies the splash image and reports success or failure.
 * Both network calls are bound to the activity lifecycle up to DESTROY, and each view call is
 * skipped when the view is already gone.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

/**
 * Shows the stored splash picture, then asks splash.do ({"flag", "pics":[PicsBean]}). A new flag
 * downloads the first picture to splash&lt;flag&gt;.jpg and only then becomes "splash_flag".
 */
public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Presenter {

    private final SplashModel mSplashModel = new SplashModel();

    @Override
    public void requestSplash() {
        if (getView() != null) {
            getView().showLocalPic(mSplashModel.getLocalPic());
        }
        // Bound to the DESTROY event of the activity's lifecycle, like the download below.
        mSplashModel.requestSplash().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                SplashEntity entity;
                try {
                    entity = new Gson().fromJson(result, SplashEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A reply with no pictures leaves the stored rows untouched and does not call
                // showSplash.
                if (entity == null || entity.getPics() == null || entity.getPics().isEmpty()) {
                    return;
                }
                // The old rows are deleted first, so afterwards the table holds only this reply's
                // pictures.
                DbUtils.getInstance().splash().deleteAll();
                DbUtils.getInstance().splash().getAbstractDao().insertOrReplaceInTx(entity.getPics());
                // A missing flag counts as "", which equals the default for "splash_flag", so with
                // no stored flag and no flag in the reply nothing is downloaded.
                String flag = entity.getFlag() == null ? "" : entity.getFlag();
                String url = entity.getPics().get(0).getPicurl();
                // Downloads only when the flag differs from the stored one, the first picture has
                // a URL and the model has a local directory; for example, stored "3" and reply "4"
                // save splash4.jpg.
                if (!flag.equals(SPUtils.init().getString("splash_flag", "")) && !StringUtils.isEmpty(url)
                        && !StringUtils.isEmpty(mSplashModel.localpic)) {
                    download(url, flag);
                }
                if (getView() != null) {
                    getView().showSplash(entity);
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    private void download(String url, String flag) {
        HttpUtils.downLoad(url).setDirName(mSplashModel.localpic).setFileName("splash" + flag + ".jpg")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // The flag is stored only after the file arrives, so a failed download is
                        // tried again on the next reply that carries the same flag.
                        SPUtils.init().put("splash_flag", flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                    }
                });
    }

    @Override
    public void downloadPic() {
        // The boolean from copySplashImg alone decides which view callback runs.
        boolean copied = mSplashModel.copySplashImg();
        if (getView() != null) {
            if (copied) {
                getView().downloadSuccess();
            } else {
                getView().downloadFailed();
            }
        }
    }
}
