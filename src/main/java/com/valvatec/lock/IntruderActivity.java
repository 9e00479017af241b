/*
 * Shows the entries from IntruderApi in a list, or a tip when there are none, beside a switch that
 * toggles the stored feature flag. On create it injects views, makes the title a back control,
 * hides help and search, and wires listeners. The rating header is added only while the
 * "five_r_intrude" preference is false, and the rating listeners later set it. The list, tip and
 * entries are shared with the adapter and listeners, which change visibility after deletions.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applock.security.password.space.R;
import com.valvatec.api.IntruderApi;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.meta.Pref;
import com.valvatec.lock.view.sharedpreferences;

import java.util.ArrayList;

public class IntruderActivity extends BaseActivity {

    @InjectView(R.id.abs_list)
    ListView listView;

    @InjectView(R.id.tip)
    TextView tip;

    @InjectView(R.id.title)
    TextView title;

    /**
     * The rating header, inflated anew on every create.
     */
    View rateView;
    sharedpreferences prefs = new sharedpreferences(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intruder_container);
        // Injection must run after setContentView so the ids resolve, and before title, listView
        // and tip are used, as they are null until then.
        ButterKnife.inject(this);
        rateView = LayoutInflater.from(this).inflate(R.layout.scan_result_it_rate, null);
        title.setText(R.string.intruder);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_action_back_dark), null, null, null);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.help).setVisibility(View.GONE);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        CheckBox intruderSwitch = (CheckBox) this.findViewById(R.id.intruder_switch);
        // The switch takes the stored flag before its listener is attached, so this initial
        // setChecked neither writes the preference nor shows a toast.
        intruderSwitch.setChecked(Pref.isIntruderEnabled());
        intruderSwitch.setOnCheckedChangeListener(new IntruderSwitchListener(this));
        ArrayList entries = IntruderApi.getEntries();
        if (entries.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.GONE);
            // The rating header is shown until the user has rated once
            if (!App.getPrefs().getBoolean("five_r_intrude", false)) {
                // The header is added before setAdapter, since older ListView versions reject
                // headers added once an adapter is set.
                listView.addHeaderView(rateView);
                setupRateButtons(rateView);
            }
            listView.setAdapter(new IntruderListAdapter(this, new CListViewScroller(listView), R.layout.intruder, entries));
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    private void setupRateButtons(View rateContainer) {
        rateContainer.findViewById(R.id.rate_bad).setOnClickListener(new RateBadListener(this));
        rateContainer.findViewById(R.id.rate_good).setOnClickListener(new RateGoodListener(this, rateContainer));

        View btn_close = rateContainer.findViewById(R.id.rate_close);
        btn_close.setVisibility(View.GONE);

    }
}
