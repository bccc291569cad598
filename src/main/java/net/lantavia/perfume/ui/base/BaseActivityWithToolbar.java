/*
 * Toolbar base screen: setViews finds the search, back and title views, makes back act like the
 * system back and makes search open the search screen.
 */
package net.lantavia.perfume.ui.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.search.SearchActivity;

public class BaseActivityWithToolbar extends BaseActivity {

    public ImageView backBtn, search;
    public TextView title;

    /**
     * Call after setContentView with a layout holding these ids; showSearch and hideSearch need it
     * to have run first.
     */
    public void setViews() {
        search = findViewById(R.id.search);
        backBtn = findViewById(R.id.back_btn);
        title = findViewById(R.id.title);

        backBtn.setOnClickListener(view -> onBackPressed());

        search.setOnClickListener(view -> startActivity(new Intent(this, SearchActivity.class)));
    }

    public void showSearch() {
        search.setVisibility(View.VISIBLE);
    }

    public void hideSearch() {
        search.setVisibility(View.GONE);
    }
}
