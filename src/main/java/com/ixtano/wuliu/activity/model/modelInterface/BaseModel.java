package com.ixtano.wuliu.activity.model.modelInterface;

/**
 * Marker for the model interfaces.
 */
public interface BaseModel {
}
