/*
 * Declares an empty type with no fields or behavior of its own.
 */
package com.zallalia.bluecollar.data.info;

public class SelectWorkTypesInfo {
}
