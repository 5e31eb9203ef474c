/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.ellelor.dems.ui.fragment.accept;

public class QualityAginAcceptFragment {

}
