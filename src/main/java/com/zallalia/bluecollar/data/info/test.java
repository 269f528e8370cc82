/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallalia.bluecollar.data.info;

public class test {

}
