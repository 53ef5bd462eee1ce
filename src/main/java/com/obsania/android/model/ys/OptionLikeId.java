/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.obsania.android.model.ys;

public class OptionLikeId {

}
