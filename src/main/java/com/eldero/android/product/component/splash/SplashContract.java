/*
 * Pairs the splash screen view with its presenter: the presenter asks for splash data and copies
 * the picture, and the view is told of a local path, the server entity and the copy result.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.IView;

public class SplashContract {

    public interface View extends IView {
        void showLocalPic(String path);

        void showSplash(SplashEntity entity);

        void downloadSuccess();

        void downloadFailed();
    }

    public interface Presenter {
        void requestSplash();

        void downloadPic();
    }
}
