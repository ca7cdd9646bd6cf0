/*
 * Serves both the history and the hot keyword rows, inflating one TextView tag for each string in
 * the list it was built with.
 */
package com.eldero.android.product.component.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.flowlayout.FlowLayout;
import com.eldero.android.product.widget.flowlayout.TagAdapter;

import java.util.List;

public class SearchHotAdapter extends TagAdapter<String> {

    public SearchHotAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The tag is inflated against the parent without attaching it, so it gets the parent's
        // layout parameters while the flow layout adds it itself.
        TextView tagTv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_hot_item, parent, false);
        tagTv.setText(s);
        return tagTv;
    }

}
