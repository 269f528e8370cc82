/*
 * Empty BaseModel subclass that adds no endpoints or state.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.model.BaseModel;

public class SelectWorkTypeSModel extends BaseModel {
}
