/*
 * Has no fields or methods. Model.MenuModel uses it as its list element type.
 */
package com.obsania.android.model;

public class LiveProgram {

}
