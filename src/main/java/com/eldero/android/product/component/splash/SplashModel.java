/*
 * Manages the splash picture's local cache and its network request: it resolves the cached file
 * name from the stored "splash_flag" preference, builds the splash GET request with a
 * timestamp-based token, and copies the cached picture into the public Pictures folder so the user
 * can keep it.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashModel {

  /**
   * Directory "splash/" inside the pictures cache; it stays empty when no cache path is available,
   * and the file paths built below then become bare relative names.
   */
  public String localpic = "";
  public SplashModel(){
    String path = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES);
    if(!StringUtils.isEmpty(path)){
      localpic = path + "/splash/";
    }
  }

  public String getLocalPic(){
    // The flag picks which cached file is current, so flag "2" gives ".../splash/splash2.jpg"; an
    // empty string comes back when that file does not exist.
    String splash_flag = SPUtils.init().getString("splash_flag", "");
    String path = localpic + "splash"+splash_flag+".jpg";
    if(FileUtils.isFileExists(path)){
      return path;
    }
    return "";
  }

  public GetRequest requestSplash() {
    // One Date instance feeds both "uniquecode" and the MD5 input, so both use the same
    // millisecond value.
    Date nowdate = new Date();
    String uuid = BaseConfig.getUUID();
    return HttpUtils.get("interfaces/splash.do")
        .addParam("siteid", "1")
        .addParam("version", "1.0.5")
        .addParam("clienttype","3")
        .addParam("uuid",uuid)
        .addParam("uniquecode",nowdate.getTime()+"")
        .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(nowdate.getTime()+"318qwe"+uuid));
  }

  public boolean copySplashImg(){
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
    // The copy is named after the current time in yyyy-MM-dd_HH-mm-ss form, so saves made in
    // different seconds do not overwrite each other.
    String path = Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" + sdf.format(new Date()) + ".jpg";
    String splash_flag = SPUtils.init().getString("splash_flag", "");
    boolean copied = FileUtils.copyFile(localpic + "splash" + splash_flag + ".jpg", path);
    try {
      // The broadcast asks the media scanner to index the new file; before API 19 a media-mounted
      // broadcast for the whole storage root is sent instead. Broadcast errors are only printed
      // and do not change the returned copy result.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        UtilsInit.getApp().sendBroadcast(intent);
      } else {
        UtilsInit.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return copied;
  }

}
