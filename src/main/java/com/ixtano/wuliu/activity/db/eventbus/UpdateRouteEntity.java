package com.ixtano.wuliu.activity.db.eventbus;

import com.ixtano.wuliu.activity.db.entity.RouteListEntity;

import java.io.Serializable;

/**
 * Event payload wrapping the route whose orders are to be shown. It is passed on as an Intent
 * extra, so it is Serializable.
 */
public class UpdateRouteEntity implements Serializable {
    public RouteListEntity route;

    public UpdateRouteEntity(RouteListEntity route) {
        this.route = route;
    }
}
