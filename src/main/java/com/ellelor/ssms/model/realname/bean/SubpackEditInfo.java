/*
 * Declares an empty class with no fields or methods, so it carries no data beyond its type.
 */
package com.ellelor.ssms.model.realname.bean;

public class SubpackEditInfo {
}
