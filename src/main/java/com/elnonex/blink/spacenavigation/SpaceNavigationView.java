package com.elnonex.blink.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnonex.blink.R;
import com.elnonex.blink.databinding.SpaceItemViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of the main screens: the added items (icon and label, from space_item_view) with a
 * round "+" centre button after the first two. The current item is drawn in colorPrimary, the
 * others in darkgrey. Tapping another item makes it current and calls onItemClick; tapping the
 * current one calls onItemReselected.
 */
public class SpaceNavigationView extends LinearLayout {

    private static final int ITEMS_BEFORE_CENTRE = 2;

    private final List<SpaceItem> spaceItems = new ArrayList<>();
    private final List<SpaceItemViewBinding> itemViews = new ArrayList<>();
    private TextView centreButton;
    private int currentItem = -1;
    private SpaceOnClickListener spaceOnClickListener;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Starts the bar afresh: removes any items and puts the centre button in. The saved state is
     * not read, because every caller sets the current item itself with changeCurrentItem.
     */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        removeAllViews();
        spaceItems.clear();
        itemViews.clear();
        currentItem = -1;
        centreButton = createCentreButton();
        addView(centreButton);
    }

    public void addSpaceItem(SpaceItem spaceItem) {
        final int index = spaceItems.size();
        spaceItems.add(spaceItem);

        SpaceItemViewBinding binding = SpaceItemViewBinding.inflate(LayoutInflater.from(getContext()), this, false);
        binding.spaceIcon.setImageResource(spaceItem.getItemIcon());
        binding.spaceText.setText(spaceItem.getItemName());
        binding.badgeContainer.setVisibility(View.GONE);
        OnClickListener tap = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTapped(index);
            }
        };
        // main_content is clickable in the layout and takes the touches, so it gets the listener
        // as well as the root.
        binding.getRoot().setOnClickListener(tap);
        binding.mainContent.setOnClickListener(tap);
        itemViews.add(binding);

        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        // Items 0 and 1 go before the centre button, the rest after it.
        int position = index < ITEMS_BEFORE_CENTRE ? index : getChildCount();
        addView(binding.getRoot(), position, params);
        paintItem(index);
    }

    public void changeCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < itemViews.size(); i++) {
            paintItem(i);
        }
    }

    public void setSpaceOnClickListener(SpaceOnClickListener spaceOnClickListener) {
        this.spaceOnClickListener = spaceOnClickListener;
    }

    private void onItemTapped(int index) {
        String name = spaceItems.get(index).getItemName();
        if (index == currentItem) {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onItemReselected(index, name);
            }
            return;
        }
        changeCurrentItem(index);
        if (spaceOnClickListener != null) {
            spaceOnClickListener.onItemClick(index, name);
        }
    }

    private void paintItem(int index) {
        int color = ContextCompat.getColor(getContext(),
                index == currentItem ? R.color.colorPrimary : R.color.darkgrey);
        SpaceItemViewBinding binding = itemViews.get(index);
        binding.spaceIcon.setColorFilter(color);
        binding.spaceText.setTextColor(color);
    }

    private TextView createCentreButton() {
        TextView button = new TextView(getContext());
        button.setText("+");
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        button.setGravity(Gravity.CENTER);
        button.setContentDescription("Add");
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        button.setBackground(circle);
        button.setElevation(dp(4));
        int size = dp(52);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(dp(8), 0, dp(8), 0);
        button.setLayoutParams(params);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceOnClickListener != null) {
                    spaceOnClickListener.onCentreButtonClick();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
