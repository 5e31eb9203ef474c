/*
 * Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.IndicatorViewPager): the code only
 * declares a field of this type and never creates or calls one, so nothing of it is written.
 */
package com.shizhefei.view.indicator;

public class IndicatorViewPager {
}
