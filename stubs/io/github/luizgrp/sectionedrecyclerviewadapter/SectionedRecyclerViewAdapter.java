/*
 * Only header and content rows exist here; the luizgrp library also gives sections footers and
 * loading, failed and empty states.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Stand-in for the luizgrp SectionedRecyclerViewAdapter library's adapter (not served on Maven
 * Central): shows its sections one after the other, in the order they were added. A row's view
 * type is its layout id, so rows of one layout share recycled holders.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                return section.hasHeader() && position == 0
                        ? section.parameters.headerResourceId : section.parameters.itemResourceId;
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // View types are layout ids, so when two sections share a layout the first one added
        // builds holders for both; the library gives each section view types of its own.
        for (Section section : sections.values()) {
            if (section.hasHeader() && section.parameters.headerResourceId == viewType) {
                return section.getHeaderViewHolder(view);
            }
            if (section.parameters.itemResourceId == viewType) {
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("No section uses layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                if (section.hasHeader()) {
                    if (position == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    position--;
                }
                section.onBindItemViewHolder(holder, position);
                return;
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
