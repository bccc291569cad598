/*
 * Shows saved addresses as rows, each with a multi-line text and delete and edit controls. setList
 * swaps the whole backing list and redraws. onBindViewHolder builds each row's text from the
 * address fields and wires the row's three click targets to an mListener supplied by the host. The
 * adapter starts with an empty list, so it shows no rows until setList is called.
 */
package net.lantavia.perfume.ui.account.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.source.PrefManger;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.mViewHolder> {
    private List<GetAddress> addressList;
    private Context context;
    private mListener listener;
    private PrefManger prefManger;


    AddressAdapter(Context context, mListener listener) {
        this.context = context;
        this.addressList = new ArrayList<>();
        this.listener = listener;
        prefManger = new PrefManger(context);
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear only
     * after another notify call.
     */
    public void setList(List<GetAddress> addressList){
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_address_raw, parent, false);
        return new AddressAdapter.mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAdapter.mViewHolder holder, int position) {
        // The text starts with the country name, then ", City" when a city is set. For example,
        // country Country, city City, block 3, building 12 and street Main St give "Country,
        // City", then "<block label>: 3, <building label>: 12", then "Main St". The labels come
        // from block_str and bulding_str.
        GetAddress getAddress = addressList.get(position);
        String address = getAddress.getCountryName();
        if (getAddress.getCity() != null && !getAddress.getCity().isEmpty()) {
            address = address + ", " + getAddress.getCity();
        }
        // A second line is opened only when a block or a building exists, so an address with
        // neither keeps its street right under the country line.
        if((getAddress.getBlock() != null && !getAddress.getBlock().isEmpty()) || (getAddress.getHouseNo() != null && !getAddress.getHouseNo().isEmpty())) {
            address += "\n";
        }

        if (getAddress.getBlock() != null && !getAddress.getBlock().isEmpty()) {
            address += context.getString(R.string.block_str) + ": " + getAddress.getBlock();
        }
        // The separator is added only after a block, so a building alone shows as "Building: 12".
        if (getAddress.getHouseNo() != null && !getAddress.getHouseNo().isEmpty()) {
            address += (address.endsWith("\n") ? "" : ", ") + context.getString(R.string.bulding_str) + ": " + getAddress.getHouseNo();
        }
        // The street and the free-text address1 each get their own line, and each is skipped when
        // null or empty.
        if (getAddress.getStreet() != null && !getAddress.getStreet().isEmpty()) {
            address = address + "\n" + getAddress.getStreet();
        }

        if (getAddress.getAddress1() != null && !getAddress.getAddress1().isEmpty())
            address = address + "\n" + getAddress.getAddress1();


        holder.address_tv.setText(address);
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the address at this position, so a reused row reports its current item. Delete passes
        // only the id, while edit and a tap on the row pass the whole address.
        holder.address_delete.setOnClickListener(view -> {
            listener.onDeleteAddressClicked(getAddress.getId());
        });
        holder.address_edit.setOnClickListener(view -> {
            listener.onEditAddressClicked(getAddress);
        });
        holder.root.setOnClickListener(view -> listener.onSelectAddressClicked(getAddress));
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Caches the lookups of the text, delete, edit and root views from view_address_raw, so
     * binding does not search the row again.
     */
    class mViewHolder extends RecyclerView.ViewHolder {

        TextView address_tv,address_delete,address_edit;
        LinearLayout root;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            address_tv = itemView.findViewById(R.id.TV_address);
            address_delete = itemView.findViewById(R.id.deleteAddress);
            address_edit = itemView.findViewById(R.id.editAddress);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Implemented by the host screen, which decides what delete, edit and a row tap do.
     */
    public interface mListener {
        void onDeleteAddressClicked(String id);

        void onEditAddressClicked(GetAddress getAddress);

        void onSelectAddressClicked(GetAddress address);
    }

}
