/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.ellelor.dems.model.bean.offline.parse;

public class ChartAreaTypes {
}
