// Plain stand-in for the XG push service (com.tencent.android.tpush): the answer to registerPush.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
