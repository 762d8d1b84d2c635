package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list result. The server sends the page items as rows.
 */
public class ResponseListEntity<T> implements Serializable {

    public List<T> rows;
}
