/*
 * Lazily builds one detail page whose layout is chosen from the type argument (0, 2, 3 or 4),
 * after reading the position, total and type from its arguments. Once inflated, it hides the
 * progress bar and shows the info area at once, then again one second later.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.shizhefei.fragment.LazyFragment;

public class DustDetailFragment extends LazyFragment {
    public static final String INTENT_INT_POSITION = "intent_int_position";
    public static final String INTENT_INT_ALL = "intent_int_all";
    public static final String INTENT_STRING_ID = "intent_int_id";
    public static final String INTENT_INT_TYPE = "intent_int_type";

    private int position;
    private int all;
    private int mType;
    private String id;
    private LinearLayout rlInfo;
    private TextView textView;
    private ProgressBar progressBar;
    private ImageView ivPerson;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Arguments must be set with these keys before the fragment is shown; missing ints read as
        // 0, which selects the dust layout.
        position = getArguments().getInt(INTENT_INT_POSITION);
        all = getArguments().getInt(INTENT_INT_ALL);
        mType = getArguments().getInt(INTENT_INT_TYPE);
        if (mType == 0) {
            setContentView(R.layout.item_dust_detail);
        } else if (mType == 2) {
            setContentView(R.layout.item_power_detail);
        } else if (mType == 3) {
            setContentView(R.layout.item_crane_detail);
        } else if (mType == 4) {
            setContentView(R.layout.item_elev_detail);
        }
        rlInfo = (LinearLayout) findViewById(R.id.rl_info);
        progressBar = (ProgressBar) findViewById(R.id.fragment_mainTab_item_progressBar);
        ivPerson = (ImageView) findViewById(R.id.ivPerson);
        ivPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        progressBar.setVisibility(View.GONE);
        rlInfo.setVisibility(View.VISIBLE);
        // Repeats the visibility change after 1000 ms, so the info area ends up visible and the
        // progress bar hidden even if they were changed in between.
        rlInfo.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlInfo.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 1000);


    }
}
