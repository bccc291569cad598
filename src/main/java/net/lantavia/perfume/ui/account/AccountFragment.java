/*
 * Shows a ListView whose rows are the seven fixed string resources plus one log in or log out row,
 * chosen from the user id PrefManger stores. The rows are rebuilt in onResume. Clicks are handled
 * by position: rows 0 to 4 go through the NavController, row 5 puts the wishlist fragment into
 * account_container on the child back stack, row 6 starts the profile activity, and the last row
 * logs in or out. A back stack listener hides the list while a child fragment is shown.
 */
package net.lantavia.perfume.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.editProfile.EditProfileActivity;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.wishlist.WishlistActivity;

/**
 * The account tab (item_user): a list leading to the user's addresses, orders, exchange and refund
 * requests, tracking, reward points, wishlist and profile, ending with log in, or log out when a
 * user id is stored. The wishlist, a fragment with no destination of its own, opens as a child of
 * this screen, and back closes it.
 */
public class AccountFragment extends BaseFragment {
    /**
     * Row order must match the case numbers in onItemClicked. Inserting a label shifts every row
     * below it, and the log in or log out row always sits at index ITEMS.length.
     */
    private static final int[] ITEMS = {R.string.title_addresses, R.string.my_orders, R.string.title_exchange_refund,
            R.string.title_tracking, R.string.my_points, R.string.account_wishlist, R.string.account_edit_profile};

    private ListView list;
    private PrefManger prefManger;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        list = view.findViewById(R.id.account_list);
        prefManger = new PrefManger(getActivity());
        // Only the position is passed on, because the row labels are rebuilt on each resume while
        // their positions stay fixed.
        list.setOnItemClickListener((parent, item, position, id) -> onItemClicked(position));
        // With the wishlist pushed, the count is 1 and the list is GONE. Popping it brings the
        // count back to 0, and the list shows again.
        getChildFragmentManager().addOnBackStackChangedListener(() ->
                list.setVisibility(getChildFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        return view;
    }

    /**
     * Built on every resume, so the last row follows a log in or log out made meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        showItems();
    }

    private void showItems() {
        // One slot more than ITEMS, for the log in or log out row. With seven items the array has
        // eight entries, and index 7 is the last.
        String[] labels = new String[ITEMS.length + 1];
        for (int i = 0; i < ITEMS.length; i++)
            labels[i] = getString(ITEMS[i]);
        // A null user id counts as logged out, so the row offers log in.
        labels[ITEMS.length] = getString(prefManger.getUserID() == null ? R.string.account_login : R.string.account_logout);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
    }

    private void onItemClicked(int position) {
        switch (position) {
            case 0:
                NavHostFragment.findNavController(this).navigate(R.id.address);
                break;
            case 1:
                NavHostFragment.findNavController(this).navigate(R.id.orders);
                break;
            case 2:
                NavHostFragment.findNavController(this).navigate(R.id.return_requests);
                break;
            case 3:
                NavHostFragment.findNavController(this).navigate(R.id.tracking);
                break;
            case 4:
                NavHostFragment.findNavController(this).navigate(R.id.navigate_to_wallet);
                break;
            case 5:
                // Replaces whatever sits in account_container. addToBackStack lets back pop the
                // wishlist and fires the listener that restores the list.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.account_container, new WishlistActivity())
                        .addToBackStack(null)
                        .commit();
                break;
            case 6:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            // Any position past 6 lands here, and the only such row is the log in or log out row.
            default:
                if (prefManger.getUserID() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ((BaseActivity) getActivity()).logOut();
                    // Rebuilt at once so the row reads log in, without waiting for the next
                    // resume.
                    showItems();
                }
        }
    }
}
