/*
 * Pairs the channel view and presenter: one call answers from the local cache, the other from the
 * network; isNet tells which.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class ChannelContract {

    public interface View extends IView {
        void showChannelsList(List<ChannelBean> list, boolean isNet);
    }

    public interface Presenter {
        void getChannelsList();

        void requestChannelsList();
    }
}
