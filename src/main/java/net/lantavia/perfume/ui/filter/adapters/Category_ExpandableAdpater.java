/*
 * Builds an expandable filter list in which each group is a SiteMenu category with a checkbox and
 * each child is one of its subcategories with its own checkbox. Ticking a group box expands the
 * group and reports its position. Unticking it, or collapsing an expanded group by tapping its
 * row, clears its children's ids from checkedIds and reports the removal. A child shows as ticked
 * when its group's isSelected() is true or its id is in checkedIds, and every child bind and tick
 * reports that child's id and name to the listener.
 */
package net.lantavia.perfume.ui.filter.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wanjian.view.ExpandableAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;

public class Category_ExpandableAdpater extends ExpandableAdapter<Category_ExpandableAdpater.CategoryGroupViewHolder,
        RecyclerView.ViewHolder> {
    /**
     * Groups in display order. getGroupCount reads its size without a null check, so it must be
     * non-null once the list asks for groups. getChildCount tolerates null entries and null
     * subcategory lists.
     */
    private List<SiteMenu> subCategoryList ;

    private Context context;
    OnCategoryClickListner listner;
    /**
     * Overwritten on every group bind, so it holds whichever group row was bound most recently,
     * not any particular group.
     */
    private CategoryGroupViewHolder holder_;
    /**
     * Ids of the subcategories shown ticked, alone or with their group.
     */
    private Set<String> checkedIds = new HashSet<>();

    /**
     * The listener is called from bind and click code without null checks, so it must be non-null
     * before the first child bind or box click.
     */
    public Category_ExpandableAdpater (List<SiteMenu> subCategoryList, Context context, OnCategoryClickListner listner)
    {

        this.subCategoryList = subCategoryList;
        this.context = context;
        this.listner = listner;

    }



    @Override
    protected int getGroupCount() {
        return subCategoryList.size();
    }

    /**
     * Returns the group's subcategory count, or 0 when the list, the group entry or its
     * subcategory list is null; a group with subcategories [a, b] yields 2.
     */
    @Override
    protected int getChildCount(int groupPosition) {
        if (subCategoryList != null)
            if (subCategoryList.get(groupPosition) != null)
        {
            if (subCategoryList.get(groupPosition).getSubCategories() != null)
            return subCategoryList.get(groupPosition).getSubCategories().size();
            else
                return 0;
        }
        else
        {
            return 0;
        }
        else
        {
            return 0;
        }
    }

    @Override
    protected CategoryGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new CategoryGroupViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_category_filter,
                        parent, false));
    }

    /**
     * Any exception while binding is caught and logged, so a failing group leaves its row partly
     * bound rather than stopping the list.
     */
    @Override
    protected void onBindGroupViewHolder(CategoryGroupViewHolder holder, int groupPosition) {
        try
            {

            SiteMenu menu = subCategoryList.get(groupPosition);
            holder_ = holder;
            // The box shows the group's own selection, also on a holder recycled from another group.
            holder.checkBox.setChecked(menu.isSelected());

            // Tapping the row toggles expansion. Collapsing also unticks the box and sends both
            // removal callbacks; expanding leaves the box and the listener untouched.
            holder.root.setOnClickListener(v -> {
                if (isExpanded(groupPosition))
                {
                    collapseGroup(groupPosition);
                    holder.mArrowIV.setImageResource(R.drawable.ic_right_arrow);
                    holder.checkBox.setChecked(false);
                    uncheckChildren(menu);
                    listner.onClickRemoveCat(groupPosition);
                    listner.removeFromCategory(menu.getId(),menu.getName());
                }
                else
                {
                    expandGroup(groupPosition);
                    holder.mArrowIV.setImageResource(R.drawable.ic_down_arrow);
                }
                Log.d("dndndnndndndnd",holder.checkBox.isChecked()+"");
            });



            if (isExpanded(groupPosition)) {
                holder.mArrowIV.setImageResource(R.drawable.ic_down_arrow);
            } else {
                holder.mArrowIV.setImageResource(R.drawable.ic_right_arrow);
            }
            holder.mTitle.setText(menu.getName());
            // The click listener runs after the box has toggled, so isChecked() gives the new
            // state. Ticked expands the group and reports it; unticked sends the same removal as a
            // collapse but leaves the group open.
            holder.checkBox.setOnClickListener(v -> {
                Log.d("dndndnndndndnd",holder.checkBox.isChecked()+"");

                if (holder.checkBox.isChecked())
                {
                    expandGroup(groupPosition);
                    listner.onClickMainCat(groupPosition);
                    Log.d("dndndnndndndnd",groupPosition+ "  "+menu.getId()+"  "+menu.getName() );
                }
                else
                {
                    uncheckChildren(menu);
                    listner.onClickRemoveCat(groupPosition);
                    listner.removeFromCategory(menu.getId(),menu.getName());
                }

            });

        }catch (Exception e)
        {
            Log.d("expandedError",e.getMessage());
        }
    }

    /**
     * Only forgets the ids; visible child boxes change at their next bind, where children of a
     * group whose isSelected() is still true are ticked again.
     */
    private void uncheckChildren(SiteMenu menu) {
        if (menu.getSubCategories() != null)
            for (SiteMenu sub : menu.getSubCategories())
                checkedIds.remove(sub.getId());
    }

    /**
     * Throws a NullPointerException if no group has been bound yet.
     */
    public void setMainCheckBox(boolean b) {
        holder_.checkBox.setChecked(b);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildCategory(LayoutInflater.from(context)
                .inflate(R.layout.view_sub_category_filter, parent, false));

    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition
    ) {

        List<SiteMenu> subCategoryList_ = subCategoryList.get(groupPosition).getSubCategories();
        if (holder instanceof ChildCategory)
        {
            // Each bind reports the child to the listener as added or removed according to its own
            // selection (ticked alone or with its group), so scrolling repeats these callbacks. The
            // previous row's listener is dropped first, so setting the box does not report that row.
            ((ChildCategory) holder).checkBox.setOnCheckedChangeListener(null);
            // Example: with the group selected and child id "7" not yet in checkedIds, the child
            // is ticked, "7" is added and onClickCategory fires; "7" then keeps the child ticked
            // even if isSelected() later turns false.
            if (subCategoryList.get(groupPosition).isSelected() || checkedIds.contains(subCategoryList_.get(childPosition).getId()))
            {
                checkedIds.add(subCategoryList_.get(childPosition).getId());
                ((ChildCategory) holder).checkBox.setChecked(true);
                listner.onClickCategory(subCategoryList_.get(childPosition).getId(),subCategoryList_.get(childPosition).getName());
            }
            else
            {
                ((ChildCategory) holder).checkBox.setChecked(false);
                listner.removeFromCategory(subCategoryList_.get(childPosition).getId(),subCategoryList_.get(childPosition).getName());

            }
            ((ChildCategory) holder).descrirition.setText(subCategoryList_.get(childPosition).getName());

            ((ChildCategory) holder).checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The lambda keeps the positions from this bind, so it acts on the child shown
                // here until the holder is bound again.
                if (isChecked)
                {
                    checkedIds.add(subCategoryList_.get(childPosition).getId());
                    listner.onClickCategory(subCategoryList_.get(childPosition).getId(),subCategoryList_.get(childPosition).getName());
                }
                else
                {
                    checkedIds.remove(subCategoryList_.get(childPosition).getId());
                    listner.removeFromCategory(subCategoryList_.get(childPosition).getId(),subCategoryList_.get(childPosition).getName());

                }
            });
        }
    }


    /**
     * The position callbacks carry group positions; the id-and-name callbacks are used for both
     * groups and subcategories.
     */
    public interface OnCategoryClickListner {
        void onClickMainCat(int pos);

        void onClickRemoveCat(int pos);

        void onClickCategory(String id , String name);

        void removeFromCategory(String id , String name);
    }

    class CategoryGroupViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        ImageView  mArrowIV;
        RelativeLayout root;
        CheckBox checkBox;

        CategoryGroupViewHolder(View itemView) {
            super(itemView);
            mTitle =  itemView.findViewById(R.id.TV_cat_name);
            mArrowIV = itemView.findViewById(R.id.expanded_menu);
            root = itemView.findViewById(R.id.root);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }


    public class ChildCategory extends RecyclerView.ViewHolder {
        TextView descrirition;
        CheckBox checkBox;

        public ChildCategory(View itemView) {
            super(itemView);
            descrirition = itemView.findViewById(R.id.TV_cat_name);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }


}
