package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload carrying the id of the route to be deleted.
 */
public class DeleteRouteEntity {
    public String routeId;

    public DeleteRouteEntity(String routeId) {
        this.routeId = routeId;
    }
}
