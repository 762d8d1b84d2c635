/*
 * Generic response wrapper with a status code, message, typed results and version info.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class ResponseEntity<T> implements Serializable {

    public String category;
    public String code;
    public String message;
    public T results;
    public VersionEntity version;
}
