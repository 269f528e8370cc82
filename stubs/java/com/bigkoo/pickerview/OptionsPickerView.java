// Stand-in for Android-PickerView's OptionsPickerView (not served): up to three NumberPicker columns, linked or independent.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final boolean[] cyclic;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean linked;
    private List<T> options1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> options2;
    private List<T> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        cyclic = builder.cyclic;
        selected[0] = builder.option1;
        selected[1] = builder.option2;
        title = builder.title;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        centerColor = builder.centerColor;
        dialogMode = builder.dialogMode;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** options2.get(i) lists the children of options1.get(i), options3.get(i).get(j) those of options2.get(i).get(j). */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        this.options1 = options1;
        linked2 = options2;
        linked3 = options3;
        // Unlike the library, which refills the open wheels at once and moves them back to the
        // builder's selected options, this only drops the dialog: the new lists appear on the next
        // show(), and the last picked indexes stay, clamped by refresh (a pick of 4 over a new
        // three-item list becomes 2).
        invalidate();
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        invalidate();
    }

    private boolean shown(int column) {
        if (column == 0) {
            return true;
        }
        return linked ? (column == 1 ? linked2 : linked3) != null : (column == 1 ? options2 : options3) != null;
    }

    private List<?> items(int column) {
        List<?> list;
        if (column == 0) {
            list = options1;
        } else if (!linked) {
            list = column == 1 ? options2 : options3;
        } else if (column == 1) {
            list = at(linked2, selected[0]);
        } else {
            List<List<T>> sub = at(linked3, selected[0]);
            list = sub == null ? null : at(sub, selected[1]);
        }
        return list == null ? Collections.emptyList() : list;
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    void addWheels(LinearLayout row) {
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (!shown(i)) {
                continue;
            }
            final int column = i;
            wheels[i] = wheel(row, null);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    if (linked) {
                        refresh(column + 1);
                    }
                }
            });
        }
        refresh(0);
    }

    /** Refills the wheels from the given column on, keeping each choice inside its list. */
    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<?> list = items(i);
            String[] names = new String[Math.max(1, list.size())];
            names[0] = "";
            for (int k = 0; k < list.size(); k++) {
                names[k] = String.valueOf(list.get(k));
            }
            selected[i] = Math.max(0, Math.min(selected[i], names.length - 1));
            NumberPicker picker = wheels[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setValue(selected[i]);
            picker.setWrapSelectorWheel(cyclic[i]);
        }
    }

    @Override
    void submit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], wheels[1] == null ? 0 : selected[1], wheels[2] == null ? 0 : selected[2], v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final boolean[] cyclic = new boolean[3];
        private String title;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int centerColor;
        private int option1;
        private int option2;
        private boolean dialogMode;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            centerColor = color;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            dialogMode = dialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
