/*
 * Abstract fragment base that holds a selected date and group for attendance screens and calls the
 * subclass's refreshUI when either changes. A subclass must call initCalendar first, because it
 * creates the group presenter and the day adapter, starts loading the project's groups and shows
 * the week around today. The calendar has a week mode and a month mode, held in isCalendarAll.
 * Vertical swipes switch between the modes, and horizontal swipes page by week or by month.
 * Subclasses read dateTime in yyyy-MM-dd form and groupId when they refresh.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.manager.adapter.CalendarDayAdapter;
import com.zallalia.bluecollar.util.CalendarUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 带日历和班组选择的考勤基类
 */

public abstract class AttendanceCalendarFragment extends BaseFragment implements ProjectGroupContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_select)
    TextView tvGroupSelect;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.rl_calendar_day)
    ScrollRecycleView rlCalendarDay;
    /**
     * Shown again on tvGroupSelect in onResume, so the chosen group's name survives the fragment
     * being resumed.
     */
    public String groupName = "";

    public CalendarDayAdapter dayAdapter;
    public Date selectDate;
    public ProjectGroupPresenter groupPresenter;
    public List<GGroupLibraryInfo> groupData = new ArrayList<>();
    /**
     * Set by a tap on the group label, so a group list response opens the popup only when the user
     * asked for it.
     */
    public boolean isSelectGroup = false;
    /**
     * False means one week row is shown, and true means the whole month grid is shown.
     */
    private boolean isCalendarAll = false;
    public String dateTime;
    public String groupId;
    private int startHeight;
    private int endHeight;
    private boolean isAnimating = false;
    private MyScrollListener mScrollListener;

    public void initCalendar() {
        Calendar currentDate = Calendar.getInstance();
        selectDate = currentDate.getTime();
        groupPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(groupPresenter);
        groupPresenter.getProjectAllGroupList(MyApplication.projectId);

        // Seven columns make each row one week.
        rlCalendarDay.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rlCalendarDay.setAdapter(dayAdapter = new CalendarDayAdapter(getContext()));
        dayAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                Date itemDate = dayAdapter.getItem(position);
                // In month mode, a tap on a day from another month reloads the grid for that
                // month, and a tap inside the shown month only moves the selection. For example,
                // with 2023-12 selected, a tap on 2024-01-02 fails month >= 11, takes the outer
                // else branch and reloads.
                if (isCalendarAll) {
                    if (itemDate.getYear() >= selectDate.getYear() && itemDate.getMonth() >= selectDate.getMonth()) {
                        if (itemDate.getYear() > selectDate.getYear() || itemDate.getMonth() > selectDate.getMonth()) {
                            selectDate = itemDate;
                            setSelectDate(selectDate);
                        } else {
                            selectDate = itemDate;
                        }
                    } else {
                        selectDate = itemDate;
                        setSelectDate(selectDate);
                    }
                } else {
                    // In week mode the row stays as it is, even when the tapped day falls in
                    // another month.
                    selectDate = itemDate;
                }
                // dateTime and the month header are refreshed before refreshUI so that the
                // subclass reads the new date.
                dateTime = DateUtils.date2str(selectDate, "yyyy-MM-dd");
                tvDate.setText(DateUtils.date2str(selectDate, "yyyy年MM月"));
                dayAdapter.setSelectDay(selectDate);
                refreshUI();
            }
        });
        setSelectDate(selectDate);
        rlCalendarDay.setScrollListener(mScrollListener = new MyScrollListener());
    }

    public void selectDate() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(selectDate);
        Calendar startDate = Calendar.getInstance();
        // The picker runs from 1970-01-01 up to the current moment, starting at the selected date.
        startDate.set(1970, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(getContext(), currentDate, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setSelectDate(date);
            }
        });
    }

    /**
     * This is the common path for the picker, today and paging. It rebuilds the grid for the
     * current mode, marks the day and calls refreshUI.
     */
    public void setSelectDate(Date date) {
        selectDate = date;
        tvDate.setText(DateUtils.date2str(selectDate, "yyyy年MM月"));
        dateTime = DateUtils.date2str(selectDate, "yyyy-MM-dd");
        if (isCalendarAll) {
            dayAdapter.loadData(CalendarUtil.newInstance().getCalendarData(selectDate));
        } else {
            dayAdapter.loadData(CalendarUtil.newInstance().getCalendarWeekData(selectDate));

        }
        dayAdapter.setSelectDay(selectDate);
        refreshUI();
    }

    protected abstract void refreshUI();

    public void setToday() {
        Calendar currentDate = Calendar.getInstance();
        setSelectDate(currentDate.getTime());

    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        groupData = data;
        // The flag is cleared at once, so the response to the initial load in initCalendar does
        // not open the popup.
        if (isSelectGroup) {
            isSelectGroup = false;
            PopupWindowUtils.newInstance(getContext()).showPickGroupBottom(tvGroupSelect,
                    groupData,
                    new PickGroupAdapter.OnItemPickListener() {
                        @Override
                        public void onItemPick(int position) {
                            groupName = groupData.get(position).getName();
                            tvGroupSelect.setText(groupName);
                            groupId = groupData.get(position).getId();
                            refreshUI();
                        }
                    });
        }
    }

    public class MyScrollListener implements ScrollRecycleView.ScrollListener {
        @Override
        public void scrollToLeft() {
            Calendar currentDate = Calendar.getInstance();
            if (isCalendarAll) {
                // In month mode, paging forward stops at the current month.
                if (currentDate.getTime().getYear() != selectDate.getYear() || currentDate.getTime().getMonth() != selectDate.getMonth()) {
                    setSelectDate(CalendarUtil.newInstance().getCalendarNextData(selectDate));
                }
            } else {
                // In week mode, paging forward stops at the current week, and otherwise moves the
                // date seven days ahead.
                if (!CalendarUtil.newInstance().isCurrentWeek(selectDate)) {
                    setSelectDate(CalendarUtil.newInstance().getCalendarNextWeekData(selectDate, 7));
                }
            }
        }

        @Override
        public void scrollToRight() {
            if (isCalendarAll) {
                // Paging back has no lower limit in either mode.
                setSelectDate(CalendarUtil.newInstance().getCalendarLastData(selectDate));
            } else {
                setSelectDate(CalendarUtil.newInstance().getCalendarNextWeekData(selectDate, -7));
            }
        }

        @Override
        public void scrollToTop() {
            if (isCalendarAll) {
                // Switching mode only reloads the grid. The selected date stays the same, and
                // refreshUI is not called.
                isCalendarAll = false;
                dayAdapter.loadData(CalendarUtil.newInstance().getCalendarWeekData(selectDate));
            }
        }

        @Override
        public void scrollToBottom() {
            if (!isCalendarAll) {
                isCalendarAll = true;
                dayAdapter.loadData(CalendarUtil.newInstance().getCalendarData(selectDate));
            }
        }
    }

    private void animateOpen(final View view) {
        // The open height is computed once as startHeight times the row count, which is 5 rows for
        // 35 items and 6 otherwise. For example, a startHeight of 100 with 42 items gives 600.
        if (endHeight == 0) {
            int day = 0;
            if (dayAdapter.getItemCount() == 35) {
                day = 5;
            } else {
                day = 6;
            }
            endHeight = startHeight * day;
        }
        ValueAnimator animator = createDropAnimator(view, startHeight, endHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(final View view) {
        ValueAnimator animator = createDropAnimator(view, endHeight, startHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated integer into the view's layout height, so the calendar grows
     * or shrinks between the two heights.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @OnClick({R.id.tv_date, R.id.tv_today, R.id.tv_group_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                selectDate();
                break;
            case R.id.tv_today:
                setToday();
                break;
            case R.id.tv_group_select:
                // A loaded list opens the popup right away, and an empty one triggers a request
                // whose response opens it.
                isSelectGroup = true;
                if (groupData.size() > 0) {
                    showProjectAllGroupList(groupData);
                } else {
                    groupPresenter.getProjectAllGroupList(MyApplication.projectId);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the label from groupName, which the group popup sets.
        tvGroupSelect.setText(groupName);
    }


}
