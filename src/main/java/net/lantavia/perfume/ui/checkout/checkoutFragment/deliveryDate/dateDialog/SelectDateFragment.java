/*
 * Provides a bottom-sheet dialog for choosing a delivery day and time slot. The day can be today,
 * tomorrow or a day picked from a calendar. Every choice is written into the shared field dateStr.
 * The chosen time slot reaches selectTime through the TimeListAdapter callback. The apply button
 * has two roles: while the calendar is open it returns to the main panel and highlights the
 * matching choice, and otherwise it passes dateStr and selectTime to dateAction and dismisses.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.deliveryDate.dateDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lantavia.perfume.R;

public class SelectDateFragment extends BottomSheetDialogFragment {
    private RecyclerView timeList;
    private TextView todayBtn, tomorrowBtn, customDateTxt;
    private TimeListAdapter adapter;
    private LinearLayout selectDateBtn, calenderContainer;
    private Button applyBtn;
    private String selectTime, dateStr;
    private CalendarView calendarView;

    private View mView;

    public static SelectDateFragment newInstance() {
        return new SelectDateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_select_date, container, false);
        timeList = mView.findViewById(R.id.timeList);
        todayBtn = mView.findViewById(R.id.todayBtn);
        tomorrowBtn = mView.findViewById(R.id.tomorrowBtn);
        customDateTxt = mView.findViewById(R.id.customDateTxt);
        selectDateBtn = mView.findViewById(R.id.selectDateBtn);
        calenderContainer = mView.findViewById(R.id.calenderContainer);
        calendarView = mView.findViewById(R.id.calenderView);
        applyBtn = mView.findViewById(R.id.applyBtn);

        // Every dateStr value comes from this one formatter, which is why the apply button can
        // compare a calendar pick with the today and tomorrow strings by plain equality.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");

        Calendar calendar = Calendar.getInstance();
        final Date todayDate = calendar.getTime();
        // Calendar.add carries across month and year ends, so on the last day of a year tomorrow
        // becomes the first day of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        final Date tomorrowDate = calendar.getTime();


        calendarView.setDate(todayDate.getTime());
        // Days before today cannot be selected in the calendar.
        calendarView.setMinDate(todayDate.getTime());
        String today = sdf.format(todayDate);
        String tomorrow = sdf.format(tomorrowDate);
        // Today is the default, so pressing apply with no other input delivers today's date.
        dateStr = today;


        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // The year is parsed too so that 29 Feb is not rolled over to 1 Mar
            SimpleDateFormat formatDate = new SimpleDateFormat("dd MM yyyy");
            try {
                // CalendarView reports months from 0, so one is added before parsing, and a
                // callback month of 0 is parsed as month 1.
                Date date = formatDate.parse(dayOfMonth + " " + (month + 1) + " " + year);
                dateStr = sdf.format(date);
                Log.d("djdjjdjdjdj", dateStr + "");

            } catch (ParseException e) {
                // If parsing fails, dateStr keeps its previous value.
                e.printStackTrace();
            }
        });


        todayBtn.setText(getString(R.string.today) + "\n\n" + today);
        tomorrowBtn.setText(getString(R.string.tomorrow) + "\n\n" + tomorrow);

        // Each day button both highlights itself and overwrites dateStr, so the last tapped choice
        // wins.
        todayBtn.setOnClickListener(view -> {
            setBackGround(todayBtn, tomorrowBtn);
            dateStr = today;
        });


        tomorrowBtn.setOnClickListener(view -> {
            setBackGround(tomorrowBtn, todayBtn);
            dateStr = tomorrow;
        });

        // Opening the calendar resets it and dateStr to today, then swaps the main panel for the
        // calendar panel.
        selectDateBtn.setOnClickListener(view -> {
            calendarView.setDate(todayDate.getTime());
            dateStr = today;
            mView.findViewById(R.id.container_).setVisibility(View.GONE);
            calenderContainer.setVisibility(View.VISIBLE);

        });

        applyBtn.setOnClickListener(view -> {
            // While the calendar panel is visible, apply only confirms the picked day and switches
            // back to the main panel, and nothing is sent to dateAction.
            if (calenderContainer.getVisibility() == View.VISIBLE) {
                // A calendar pick equal to today or tomorrow highlights that button instead of
                // showing it as a custom date.
                if (dateStr.equals(today))
                    setBackGround(todayBtn, tomorrowBtn);
                else if (dateStr.equals(tomorrow))
                    setBackGround(tomorrowBtn, todayBtn);
                else
                    selectCustom();
                calenderContainer.setVisibility(View.GONE);
                mView.findViewById(R.id.container_).setVisibility(View.VISIBLE);

            } else {
                // Delivers the current day and slot; selectTime already holds the first slot
                // because the adapter reports it when it is built.
                if (dateAction != null)
                    dateAction.selectDate(dateStr, selectTime);
                dismiss();
            }

        });

        // The adapter fills the empty list with its slot entries.
        setList(new ArrayList<>());
        return mView;
    }

    /**
     * Highlights the custom-date button, greys both day buttons and shows the picked date as the
     * custom button's label.
     */
    private void selectCustom() {
        selectDateBtn.setBackgroundResource(R.drawable.white_round);
        todayBtn.setBackgroundResource(R.drawable.gray_round);
        tomorrowBtn.setBackgroundResource(R.drawable.gray_round);
        customDateTxt.setText(dateStr);
    }

    /**
     * Highlights v, greys v2 and the custom-date button, and resets the custom label to its
     * default text.
     */
    void setBackGround(View v, View v2) {
        v.setBackgroundResource(R.drawable.white_round);
        v2.setBackgroundResource(R.drawable.gray_round);
        selectDateBtn.setBackgroundResource(R.drawable.gray_round);
        customDateTxt.setText(getString(R.string.selectDate));
    }

    /**
     * Receives the chosen day string and time slot when the user applies from the main panel.
     */
    public interface SelectDateAction {
        public void selectDate(String date, String time);
    }

    /**
     * Set by the host before showing the dialog; when it is null, apply simply dismisses.
     */
    public SelectDateAction dateAction;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each layout pass and forces the sheet fully expanded with no peek height, so it
        // opens at full size rather than half shown.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BottomSheetDialog d = ((BottomSheetDialog) getDialog());
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
    }

    /**
     * Builds a new adapter whose click callback stores the chosen slot in selectTime.
     */
    void setList(List<String> list) {
        timeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TimeListAdapter(list, selectTime -> this.selectTime = selectTime);
        timeList.setAdapter(adapter);
    }
}
