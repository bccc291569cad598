/*
 * Shows a button labelled with the given text that opens a date picker starting at today. The
 * chosen date replaces the label and is passed to the callback as a year/month/day string.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Calendar;

import net.lantavia.perfume.R;

public class DatePickerView extends CustomView {


    public DatePickerView(Context context, String text, ViewActions<String> actions) {
        super(context, null, actions, text);
        createView();
    }

    @Override
    void createView() {
        Button button = new Button(context);
        button.setText(name);
        button.setTextSize(16f);
        button.setTextColor(context.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.black_solid_roundedbg);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
        // Read once while the view is built, so the picker's initial date and its earliest allowed
        // date are both fixed at construction time.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog mDatePicker = new DatePickerDialog(context, (datepicker, selectedYear, selectedMonth, selectedDay) -> {
            // The picker's month is zero-based, so month index 2 becomes 3, and none of the parts
            // are zero-padded.
            String date = selectedYear + "/" + (selectedMonth + 1) + "/" + selectedDay;
            button.setText(date);
            actions.makeAction(date);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDatePicker.getDatePicker().setMinDate(c.getTimeInMillis());
        button.setOnClickListener(view -> mDatePicker.show());
        view = button;
    }
}
