package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

/**
 * Latest app version sent with every response. is_force 1 means the update may not be skipped.
 */
public class VersionEntity implements Serializable {

    public String version;
    public int is_force;
    public String download;//安装包下载地址
}
