// Stand-in for com.wanjian.view.ExpandableAdapter, a library no registry here serves: a
// RecyclerView adapter over groups that each expand to show their children. Groups start
// collapsed; a subclass expands or collapses them (for example on a tap) and the list follows.
package com.wanjian.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class ExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final Set<Integer> expandedGroups = new HashSet<>();

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupPosition);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !expandedGroups.add(groupPosition)) {
            return;
        }
        int childCount = getChildCount(groupPosition);
        if (childCount > 0) {
            notifyItemRangeInserted(adapterPositionOf(groupPosition) + 1, childCount);
        }
    }

    public void collapseGroup(int groupPosition) {
        if (!expandedGroups.remove(groupPosition)) {
            return;
        }
        int childCount = getChildCount(groupPosition);
        if (childCount > 0) {
            notifyItemRangeRemoved(adapterPositionOf(groupPosition) + 1, childCount);
        }
    }

    public void expandAllGroup() {
        expandedGroups.clear();
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            expandedGroups.add(group);
        }
        notifyDataSetChanged();
    }

    /** The row count of the groups before this one, each group's children counted when expanded. */
    private int adapterPositionOf(int groupPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition; group++) {
            position += rowsOf(group);
        }
        return position;
    }

    private int rowsOf(int groupPosition) {
        return 1 + (isExpanded(groupPosition) ? getChildCount(groupPosition) : 0);
    }

    /** {group, child} at an adapter position; child is -1 for the group's own row. */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            int rows = rowsOf(group);
            if (position < rows) {
                return new int[]{group, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            count += rowsOf(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder((GVH) holder, location[0]);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], location[1]);
        }
    }
}
