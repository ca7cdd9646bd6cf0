/*
 * Lets a page's JavaScript start a payment through the payment SDK's PayTask and receive the
 * outcome. The page calls getResult with a JSON order, and callbackResult then runs PayTask.payV2
 * on a new thread so the calling thread is not held. The result map goes through mHandler to
 * loadJs, which posts to the web view and calls the page's global lookThat function with
 * resultStatus, result and memo.
 */
package com.eldero.android.jssdklib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsObject {
  SystemWebView webView;
  Context context;
  @JavascriptInterface
  public void getResult(String orderInfo) {
    callbackResult(orderInfo);
  }



   /**
    * Leaves webView and context null, so loadJs skips the page callback.
    */
   public  H5JsObject(){

   }
  public  H5JsObject(SystemWebView webView,Context context){
     this.webView = webView;
     this.context = context;

  }

  public void callbackResult(final String orderInfo) {
    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        Log.d("payresult",orderInfo);
        try {
          // orderInfo must be a JSON object with a string "orderStr", such as {"orderStr":"..."};
          // otherwise the JSONException is printed and the page never hears back.
          JSONObject jsons= new JSONObject(orderInfo);
          String orderStr=jsons.getString("orderStr");
          Log.d("payresultstr",orderStr);
          // context must be an Activity for this cast to succeed.
          PayTask alipay = new PayTask((Activity) context);
          Map<String, String> result =  alipay.payV2(orderStr,true);
          Message m = new Message();
          m.obj = result;
          // Sends the result to the thread whose Looper mHandler was bound to.
          mHandler.sendMessage(m);

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();

  }

  //通过handler调用js方法

  private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
          loadJs(msg.obj);
          return false;
        }
      });


    @SuppressLint("SetJavaScriptEnabled")
    public void loadJs(final Object object) {

      if (webView != null) {
          // loadUrl is queued on the view's thread through post rather than called from the
          // handler directly.
          webView.post(new Runnable() {
          @Override
          public void run() {
              try {
                  JSONObject jsonObject = new JSONObject();
                  Map<String, String> map = (Map<String,String>) object;
                  Log.d("payresult", "memo:" + map.get("memo") + " result:" + map.get("result") + " resultStatus:" + map.get("resultStatus"));
                  jsonObject.put("resultStatus", map.get("resultStatus"));
                  jsonObject.put("result", map.get("result"));
                  jsonObject.put("memo", map.get("memo"));
                  // Produces, for example,
                  // javascript:lookThat({"resultStatus":"...","result":"...","memo":"..."});
                  // JSONObject.put with a null value removes the key, so any entry missing from
                  // the map is left out.
                  webView.loadUrl("javascript:lookThat(" + jsonObject.toString() + ")");
              } catch (JSONException e) {
                  e.printStackTrace();
              }

          }
        });
       }
  }

}
