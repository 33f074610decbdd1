package adapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/** A sectioned list whose rows may hold a SwipeLayout; subclasses name its id for each row. */
public abstract class SectionedSwipeAdapter extends SectionedRecyclerViewAdapter {

    public abstract int getSwipeLayoutResourceId(int position);
}
