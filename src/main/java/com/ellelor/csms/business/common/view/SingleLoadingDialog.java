package com.ellelor.csms.business.common.view;

import android.content.Context;

import com.ellelor.csms.model.entity.SelectEntity;

/**
 * SingleDialog shown while its list is still being requested: it opens with the spinner and fills
 * in when setInitSelecList delivers the types. isRepair tells which kind of type the badges show:
 * "1" score types, anything else patrol types; with type "2" there are no badges.
 */
public class SingleLoadingDialog extends SingleDialog {

    private final String mBadgeType;

    public SingleLoadingDialog(Context context, SelectEntity selected, String isRepair, String type,
                               DataBackListener listener) {
        super(context, selected, type, listener);
        if (TYPE_PLAIN.equals(type)) {
            mBadgeType = TYPE_PLAIN;
        } else {
            mBadgeType = "1".equals(isRepair) ? TYPE_SCORE : TYPE_PATROL;
        }
    }

    @Override
    protected String getBadgeType() {
        return mBadgeType;
    }

    public interface DataBackListener extends SingleDialog.DataBackListener {
    }
}
