/*
 * Rebuilds the rows inside helpScrollView from scratch on each call and then makes shareBar
 * visible; shareBar is the view that shows and closes, while helpScrollView only holds the rows.
 */
package com.valvatec.lock.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The help panel: one row per (icon, 1, text) triple, each an icon and what it does. Tapping the
 * panel closes it.
 */
public class Help {
    public static void show(final View shareBar, ViewGroup helpScrollView, int... triples) {
        helpScrollView.removeAllViews();
        // Reads three values per row and stops before an incomplete trailing group: with seven
        // values, i takes 0 and then 3, and the seventh value is ignored.
        for (int i = 0; i + 2 < triples.length; i += 3) {
            LinearLayout row = new LinearLayout(helpScrollView.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(helpScrollView.getContext());
            icon.setImageResource(triples[i]);
            row.addView(icon);
            TextView text = new TextView(helpScrollView.getContext());
            // The middle value of each triple, triples[i + 1], is never read.
            text.setText(triples[i + 2]);
            text.setTextColor(Color.WHITE);
            row.addView(text);
            helpScrollView.addView(row);
        }
        shareBar.setVisibility(View.VISIBLE);
        shareBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBar.setVisibility(View.GONE);
            }
        });
    }
}
