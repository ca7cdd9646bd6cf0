/*
 * Builds the two GET requests behind the card screen without sending them; callers pick the
 * lifecycle event and callback when they call execute.
 */
package com.eldero.android.product.appproject.card.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class CardModel {

    /**
     * Parent id of the top-level categories: CardActivity makes one tab from each entry whose
     * parid equals this value.
     */
    public static final String CATE_ID = "2";

    public GetRequest requestCates() {
        return HttpUtils.get("https://portal.example/jmportal_xcx/interfaces/cates.do")
                .addParam("siteid", "3")
                .addParam("cateid", CATE_ID);

    }

    public GetRequest requestAllCols(String cateIds) {
        return HttpUtils.get("https://portal.example/jmportal_xcx/interfaces/getallcols.do")
                .addParam("siteid", "3")
                .addParam("idList", cateIds);
    }
}
