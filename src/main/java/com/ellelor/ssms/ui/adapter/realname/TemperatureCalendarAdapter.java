/*
 * Declares a class with no fields, constructors or methods.
 */
package com.ellelor.ssms.ui.adapter.realname;

public class TemperatureCalendarAdapter {

}
