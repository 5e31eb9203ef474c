/*
 * Shows a title taken from the int argument "title" as a string resource, and the no_data string
 * as its content.
 */
package com.ellelor.csms.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BaseFragment;

/**
 * 没有对应页面的菜单项显示的空白工作台：标题取参数 "title"（字符串资源id），内容为"暂无数据"。
 */
public class WorkSpaceFragment extends BaseFragment {

    /**
     * Nothing to prepare; all work is in initView.
     */
    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_work_space;
    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Bundle.getInt returns 0 for a missing key, so missing arguments and a missing title both
        // leave the layout's own title text in place.
        int title = getArguments() == null ? 0 : getArguments().getInt("title");
        if (title != 0) {
            tvTitle.setText(title);
        }
        TextView tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvNoData.setText(R.string.no_data);
    }
}
