/*
 * Full-screen image pager. It reads a list of image links and a start index from the intent, shows
 * the images in a horizontal RecyclerView that snaps one page per swipe, and drives a dot
 * indicator from the same snap helper. The pager opens at the given position.
 */
package net.lantavia.perfume.ui.productDetails;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.productDetails.adapters.GalleryImagesAdapter;

public class GalleryActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private CircleIndicator2 mIndicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The caller must put a serializable List<String> under "images" and an int under
        // "position"; a missing position reads as 0.
        List<String> sliders = (List<String>) getIntent().getExtras().getSerializable("images");
        int position = getIntent().getExtras().getInt("position");
        GalleryImagesAdapter adapter = new GalleryImagesAdapter(this,sliders);
        mRecyclerView = findViewById(R.id.imageSlider);
        mIndicator = findViewById(R.id.home_fragment_tab_indicator);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // attachToRecyclerView throws if an OnFlingListener is already set, so it is cleared
        // first.
        mRecyclerView.setOnFlingListener(null);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mIndicator.attachToRecyclerView(mRecyclerView, snapHelper);
        mRecyclerView.scrollToPosition(position);


    }


    /**
     * Takes a View so it can serve as a layout click handler; it behaves like the back button.
     */
    public void onCloseClick(View view) {
        onBackPressed();
    }
}
