/*
 * Inflates a file-upload row for a product attribute and turns its buttons into callback events:
 * the upload button reports uploadAction, and the remove button reports removeAction and clears
 * the row. The owner does the actual file work and then updates the row through setFileName and
 * setViewVisibility, using getProductAttrId to match the row to its attribute.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;

public class UploadFiles extends CustomView {
    private TextView fileName;
    private ImageView removeFileBtn;
    private SpinKitView loader;

    public UploadFiles(Context context, ProductAttribute productAttribute, ViewActions<UploadFilesActions> actions) {
        super(context, productAttribute, actions);
        createView();
    }

    @Override
    void createView() {
        // The context is cast to Activity, so this view can only be built from an Activity
        // context.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View upload_file_layout = inflater.inflate(R.layout.upload_file_layout,
                ((Activity) context).findViewById(R.id.container), false);
        Button uploadBtn = upload_file_layout.findViewById(R.id.uploadBtn);
        fileName = upload_file_layout.findViewById(R.id.fileName);
        loader = upload_file_layout.findViewById(R.id.loader);
        removeFileBtn = upload_file_layout.findViewById(R.id.removeFileBtn);
        fileName.setTag(productAttribute.getId());
        uploadBtn.setOnClickListener(view -> actions.makeAction(UploadFilesActions.uploadAction));
        removeFileBtn.setOnClickListener(view -> {
            actions.makeAction(UploadFilesActions.removeAction);
            // The row resets itself right after reporting the removal: the name is cleared and the
            // remove button hidden, while the loader's visibility is left as it is.
            fileName.setText(null);
            removeFileBtn.setVisibility(View.GONE);
        });
        view = upload_file_layout;
    }

    public void setFileName(String file_name) {
        fileName.setText(file_name);
    }

    public String getProductAttrId() {
        return productAttribute.getId();
    }


    /**
     * Takes View visibility constants such as View.VISIBLE or View.GONE, applied to the loader and
     * the remove button in that order.
     */
    public void setViewVisibility(int loaderVisibility, int removeButtonVisibility) {
        loader.setVisibility(loaderVisibility);
        removeFileBtn.setVisibility(removeButtonVisibility);

    }

    public enum UploadFilesActions {
        removeAction,
        uploadAction
    }
}
