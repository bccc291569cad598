/*
 * Shows a translucent full-screen dialog with a title and an HTML body. One constructor fills the
 * text directly. The other asks a topic presenter for the menu entry whose id matches, and fills
 * the text when getMenuSuccess is called back. setView must run first in both constructors,
 * because it builds the dialog and looks up the views that setData and show use. Cancelling slides
 * the panel down by its own height and dismisses the dialog when that animation ends.
 */
package net.lantavia.perfume.ui.menuTopic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;

public class FragmentDialog implements TopicMenuContract.TopicContract {
    /**
     * Package-private so DialogDismissListener can dismiss it from the cancel animation.
     */
    Dialog dialog;
    private LinearLayout container;
    private Button cancel;
    private TextView bodytxt, titletxt;

    /**
     * The text is set only when the presenter finds a menu message whose id equals topic_id; if
     * none matches, no text is set.
     */
    public FragmentDialog(Context context, String topic_id) {
        setView(context);
        TopicMenuContract.TopicPresenter menuPresenter = new TopicPresenterImpl(this);
        menuPresenter.getMenuInfo(new PrefManger(context).getLang_id(), topic_id);
    }

    private void setView(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // The window covers the whole screen while gravity keeps the panel at the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        container = dialog.findViewById(R.id.container);
        titletxt = dialog.findViewById(R.id.title);
        bodytxt = dialog.findViewById(R.id.body);
        cancel = dialog.findViewById(R.id.cancel);
        // container.getHeight() is read at click time, after layout, so the slide distance is the
        // panel's measured height.
        cancel.setOnClickListener(view ->
                container.animate()
                        .translationY(container.getHeight())
                        .setListener(new DialogDismissListener(this))
        );
    }

    public FragmentDialog(Context context, String title, String body) {
        setView(context);
        setData(title, body);
    }

    private void setData(String title, String body) {
        titletxt.setText(title);
        // A null body leaves the body view untouched; any other body is parsed as HTML markup.
        if (body != null)
            bodytxt.setText(Html.fromHtml(body));
    }

    public void show() {
        dialog.show();
        container.setVisibility(View.VISIBLE);
        container.animate()
                .translationY(container.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
    }

    @Override
    public void getMenuSuccess(String body, String title) {
        setData(title, body);
    }


}
