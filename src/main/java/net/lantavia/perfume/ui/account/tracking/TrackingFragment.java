/*
 * Shows the signed-in user's shipment tracking list or an empty-state message. onCreateView builds
 * the list with an empty adapter, creates the presenter and requests data at once for the stored
 * user id and language. The presenter then calls showProgress, which lays a skeleton placeholder
 * over the list, and later hideProgress followed by either setupTracking or showError.
 * setupTracking fills the adapter or switches to the empty-state views. onDestroyView detaches the
 * presenter so replies that arrive later do not reach this fragment.
 */
package net.lantavia.perfume.ui.account.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.TrackingResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.utilities.Utiles;

public class TrackingFragment extends BaseFragment implements TrackingContract.TrackingView{

    private SkeletonScreen skelton;
    private ImageView no_data_IV;
    private TextView no_data_TV;
    private PrefManger prefManger;

    private TrackingAdapter trackingAdapter;
    private TrackingPresenter trackingPresenter;
    private RecyclerView trackingRecyclerView;


    public TrackingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);

        View view= inflater.inflate(R.layout.fragment_tracking, container, false);

        no_data_IV=view.findViewById(R.id.no_data);
        no_data_TV=view.findViewById(R.id.no_data_text);
        trackingRecyclerView=view.findViewById(R.id.RV_tracking);
        // Supplies the user id and language id sent with the request.
        prefManger=new PrefManger(getActivity());

        trackingRecyclerView.setVisibility(View.VISIBLE);


        // Starting from an empty list lets the recycler and the skeleton count rows before any
        // data arrives.
        trackingAdapter=new TrackingAdapter(getActivity(),new ArrayList<>());
        trackingRecyclerView.setAdapter(trackingAdapter);
        trackingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        trackingPresenter=new TrackingPresenter(this);


        // Must run after the adapter and presenter are set up, because showProgress runs right
        // away and binds the skeleton to this recycler and adapter.
        trackingPresenter.getTracking(prefManger.getUserID(),prefManger.getLang_id());



        return view;
    }

    @Override
    public void setupTracking(List<TrackingResponse> trackingList) {
        // The reply is asynchronous and may arrive after the fragment has been detached, when its
        // views are no longer shown.
        if (!isAdded()) {
            return;
        }

        // A non-empty list hides the empty-state views and fills the adapter; an empty list shows
        // them and hides the recycler.
        if(!trackingList.isEmpty()){

            no_data_TV.setVisibility(View.GONE);
            no_data_IV.setVisibility(View.GONE);

            if (getActivity() != null) {
                trackingAdapter.setList(trackingList);
            }
        }
        else {
            no_data_TV.setVisibility(View.VISIBLE);
            no_data_IV.setVisibility(View.VISIBLE);
            trackingRecyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    public void showProgress() {

        // Shows four shimmering placeholder rows from skelton_tracking_item in place of the real
        // rows. The returned handle is kept so hideProgress can remove the placeholders.
        skelton = Skeleton.bind(trackingRecyclerView)
                .adapter(trackingAdapter)
                .count(4)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_tracking_item)
                .duration(800)
                .show();
    }

    @Override
    public void hideProgress() {
        // Depends on showProgress having set skelton; the presenter calls showProgress before any
        // hideProgress.
        skelton.hide();

    }

    @Override
    public void showError(String error) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the presenter's view reference, so its callbacks skip this fragment from then on.
        if (trackingPresenter != null)
            trackingPresenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen name "tracking" each time the fragment starts.
        Utiles.setScreenNavigation("tracking");

    }
}
