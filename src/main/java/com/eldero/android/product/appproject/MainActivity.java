/*
 * Hosts the home screen by placing HomeCenterFragment in the main frame. It also handles back
 * presses and activity results: a back press first goes to the video player, then needs a quick
 * second press to exit. Any successful result is opened as a scanned URL in a web view.
 */
package com.eldero.android.product.appproject;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void initView() {

        // replace() rather than add(), so if initView runs again the frame still holds a single
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();

    }

    @Override
    public void onBackPressed() {

        // If the video player consumes the press (for example, to leave full screen), nothing else
        // happens here.
        if (!JzvdStd.backPress()) {

            // Two presses within 2000 ms close the activity. A single press only shows the
            // apply_exit hint, and the pending toast is cancelled on exit.
            if (DoubleClickUtils.isDoubleClick(2000)) {

                ToastUtils.cancel();
                finish();

            } else {

                ToastUtils.showShort(R.string.apply_exit);

            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK result is treated as a scan: its
        // SCAN_RESULT extra is shown in a toast and then opened in WebviewActivity.
        if (resultCode == RESULT_OK) {

            ToastUtils.showShort("main:" + data.getStringExtra("SCAN_RESULT"));

            WebviewActivity.intentActivity(this, data.getStringExtra("SCAN_RESULT"), "", "","");

        }

    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getContentViewId() {
        return R.layout.slidingmenu_frame_center;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
