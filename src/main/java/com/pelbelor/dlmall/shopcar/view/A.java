/*
 * Declares an empty public class A with no fields or methods.
 */
package com.pelbelor.dlmall.shopcar.view;

public class A {

}
