// Stand-in for the WheelView of the maker's separate resource module (not served): a vertical list that shows
// the selected item with `offset` items on either side of it; tapping a shown item selects it.
package com.cdfdfsr.reslibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelection;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        show();
    }

    public void setSeletion(int position) {
        mSelection = position;
        show();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mSelection = Math.max(0, Math.min(mSelection, mItems.size() - 1));
        show();
    }

    public String getSeletedItem() {
        return mItems.get(mSelection);
    }

    private void show() {
        removeAllViews();
        for (int i = mSelection - mOffset; i <= mSelection + mOffset; i++) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 12, 0, 12);
            if (i >= 0 && i < mItems.size()) {
                final int position = i;
                item.setText(mItems.get(i));
                item.setTextColor(i == mSelection ? Color.WHITE : Color.GRAY);
                item.setOnClickListener(v -> setSeletion(position));
            }
            addView(item);
        }
    }
}
