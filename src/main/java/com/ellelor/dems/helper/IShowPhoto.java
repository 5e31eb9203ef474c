/*
 * Declares a method returning a HouseInformation list and two showPhoto variants, one of which
 * takes a position.
 */
package com.ellelor.dems.helper;

import com.ellelor.dems.model.bean.accept.HouseInformation;

import java.util.List;

public interface IShowPhoto {
    List<HouseInformation> creatRectList();
    void showPhoto();
    void showPhoto(final int position);
}
