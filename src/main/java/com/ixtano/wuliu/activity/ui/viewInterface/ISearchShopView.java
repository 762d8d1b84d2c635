/*
 * Both methods take a raw ResponseListEntity, with no element type.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface ISearchShopView {
    void setAdapter(ResponseListEntity orderListEntity);
    void loadMore(ResponseListEntity orderListEntity);
}
