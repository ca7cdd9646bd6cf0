// Plain stand-in for the XG push service (com.tencent.android.tpush): the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
