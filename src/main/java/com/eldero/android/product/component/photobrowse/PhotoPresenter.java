/*
 * Drives a photo-browsing screen by loading an article's pictures, tracking its favorite state,
 * showing its comment count and saving images. The photo and count requests come back as JSON that
 * Gson turns into beans before the results reach the view. The favorite calls go straight to
 * FavoriteModel and return at once. Every network call is tied to the activity lifecycle until
 * ActivityEvent.DESTROY, and each callback checks getView() for null before touching the view.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {
    /**
     * All three models are created in the constructor and never replaced, so every method can use
     * them without null checks.
     */
    private PhotoModel mPhotoModel;
    private FavoriteModel mFavoriteModel;
    private PariseModel mPariseModel;

    public PhotoPresenter(){
        mPhotoModel = new PhotoModel();
        mFavoriteModel = new FavoriteModel();
        mPariseModel = new PariseModel();
    }

    @Override
    public void requestArticle(String resourceId, String infoId) {
        // The request is executed against this presenter's lifecycle and ends at DESTROY, so its
        // callbacks are meant to stop once the activity is destroyed.
        mPhotoModel.requestPic(resourceId, infoId).execute(this.getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                PhotoEntity photoBean = new Gson().fromJson(response, PhotoEntity.class);
                ArrayList<String> imgs = new ArrayList<>();
                // The URLs are copied in the order of getPics(), so three pictures give a
                // three-entry list whose indices match the entity's picture list.
                for(PhotoEntity.PicsBean picsBean : photoBean.getPics()){
                    imgs.add(picsBean.getPicurl());
                }
                if(getView()!=null){getView().showPhoto(photoBean,imgs);}
            }

            @Override
            public void onFail(int errorNo, String msg) {
                // On failure the empty view is shown before the server's message is toasted.
                if(getView()!=null){
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }
        });
    }

    @Override
    public void queryIsCollection(String id) {
        // isCollection runs on the calling thread, and its result sets the button state directly.
        if(getView()!=null){getView().showCollectBtn(mFavoriteModel.isCollection(id));}
    }

    @Override
    public void collectInfo(InfoBean infoBean){ mFavoriteModel.insertCollection(infoBean); }

    @Override
    public void cancleCollection(String id){
        // The view is not refreshed after the delete, so the caller must switch the button state
        // itself.
        mFavoriteModel.deleteCollection(id);
    }

    @Override
    public void requestNum(String titleid,String resourceid,int type){
        // The int type is passed on as text, so type 2 is sent as "2".
        mPariseModel.requestNums(titleid,resourceid,String.valueOf(type)).execute(this.getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                PariseNumBean parise = new Gson().fromJson(response,PariseNumBean.class);
                String commentnum = parise.getCommentnum();
                // The count is shown only when it is non-empty and not "0". For "12" the view gets
                // "12", while for "0" or an empty value the view is left untouched.
                if(!StringUtils.isEmpty(commentnum)&&!"0".equals(commentnum)&&getView()!=null){getView().showCommentNum(commentnum);}
            }

            // A failure is ignored, so whatever count the view already shows stays in place.
            @Override
            public void onFail(int errorNo, String msg) {}
        });
    }

    @Override
    public void savaSharePic(String infoid, String url) {
        //缓存目录 /share/infoid.png，已存在则不再下载
        String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)+"/share/";
        // The cache file is named from the info id, so infoid "abc" gives dir + "abc.png".
        String path =dir+infoid+".png";
        File file = FileUtils.getFileByPath(path);
        // If the cached file already exists the method returns early, so repeated shares of the
        // same info reuse that file without downloading it again.
        if(FileUtils.isFileExists(file)){return;}
        // All callbacks are empty and nothing reports back, so callers can only look for the file
        // at the path built above.
        HttpUtils.downLoad(url).setDirName(dir).setFileName(infoid+".png").execute(getLifecycle(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
            @Override
            public void onSuccess(File file) {}
            @Override
            public void onFail(int errorNo, String msg) {}
            @Override
            public void onProgress(int progress, long total) { }
        });
    }

    @Override
    public void downPic(String url) {
        //路径 /Pictures/packagename(/时间.jpg)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The files go to the external storage root under Pictures and a folder named after the
        // app's package.
        final String dir = android.os.Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/"+UtilsInit.getApp().getPackageName()+"/";
        final String fileName = dateFormat.format(new Date())+".jpg";
        // The full path is kept final so the success callback can use it for the media scan and
        // the toast.
        final String path = dir + fileName;
        HttpUtils.downLoad(url).setDirName(dir).setFileName(fileName).execute(getLifecycle(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                // The broadcast is wrapped so that any exception it throws is only printed, and
                // the path toast below still runs.
                try {
                    //广播通知文件存储位置
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On KITKAT and later only the single saved file is sent to the media
                        // scanner.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File fileTxt = new File(path);
                        Uri uri = Uri.fromFile(fileTxt);
                        intent.setData(uri);
                        UtilsInit.getApp().sendBroadcast(intent);
                    } else {
                        // Before KITKAT a media-mounted broadcast for the whole external storage
                        // root is sent instead.
                        UtilsInit.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                Uri.parse("file://" + android.os.Environment.getExternalStorageDirectory())));
                    }
                }catch (Exception e){e.printStackTrace();}
                if(getView()!=null){getView().toastMessage("保存路径为："+path);}
            }

            @Override
            public void onFail(int errorNo, String msg) {
                // The server's message is dropped and only a fixed text is shown.
                if(getView()!=null){getView().toastMessage("保存失败");}
            }

            @Override
            public void onProgress(int progress, long total) {

            }
        });
    }
}
