package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the daimajia AndroidSwipeLayout library's recycler item manager (not served on Maven
 * Central). It remembers which adapter positions are open, so a recycled row shows its own position's
 * state, and it closes every open row on request.
 */
public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> layouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Ties the row's swipe layout to its position and shows that position open or closed. */
    public void bindView(View view, int position) {
        View found = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (!(found instanceof SwipeLayout)) return;
        SwipeLayout layout = (SwipeLayout) found;
        layout.setTag(position);
        if (layouts.add(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout l) {
                    if (l.getTag() instanceof Integer) openPositions.add((Integer) l.getTag());
                }

                @Override
                public void onClose(SwipeLayout l) {
                    openPositions.remove(l.getTag());
                }
            });
        }
        if (openPositions.contains(position)) layout.open(false);
        else layout.close(false);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : getOpenLayouts()) layout.close();
        openPositions.clear();
    }

    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : layouts) {
            if (layout.isOpen()) open.add(layout);
        }
        return open;
    }
}
