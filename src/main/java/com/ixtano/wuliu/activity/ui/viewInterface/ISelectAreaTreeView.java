/*
 * Receives one AreaTreeEntity, the root of an area tree.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;

public interface ISelectAreaTreeView {
    void responseAreaTree(AreaTreeEntity areaTreeEntity);
}
