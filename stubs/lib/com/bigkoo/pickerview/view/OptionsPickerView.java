// Stand-in for Android-PickerView (com.bigkoo.pickerview): one to three linked NumberPickers; the
// items of level 2 follow the choice in level 1, those of level 3 the choices in levels 1 and 2.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        picker1 = newPicker(row);
        picker2 = newPicker(row);
        picker3 = newPicker(row);
        addPickerContent(row);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Here the second level always goes back to its first item, while by default the
                // library keeps the second level's previous index, moved to the last item when the
                // new list is shorter.
                fillLevel2(0, 0);
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The third level likewise restarts at its first item here, where the library by
                // default keeps its old index within range.
                fillLevel3(0);
            }
        });
    }

    private NumberPicker newPicker(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(options.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                options.contentTextSize, context.getResources().getDisplayMetrics()));
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(picker1, items1, options.option1);
        fillLevel2(options.option2, options.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        fill(picker1, items1, option1);
        fillLevel2(option2, option3);
    }

    private void fillLevel2(int select2, int select3) {
        fill(picker2, items2 == null || items2.isEmpty() ? null : items2.get(picker1.getValue()), select2);
        fillLevel3(select3);
    }

    private void fillLevel3(int select3) {
        List<T> level3 = null;
        if (items3 != null && !items3.isEmpty() && picker2.getVisibility() == View.VISIBLE) {
            List<List<T>> forLevel1 = items3.get(picker1.getValue());
            level3 = forLevel1.isEmpty() ? null : forLevel1.get(picker2.getValue());
        }
        fill(picker3, level3, select3);
    }

    /** Shows items in picker with selected chosen (kept in range); hides it when there are none. */
    private void fill(NumberPicker picker, List<T> items, int selected) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSubmit() {
        if (options.optionsSelectListener != null) {
            // The View argument is always null in this stub, while the library passes the clicked
            // submit button.
            options.optionsSelectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), null);
        }
    }
}
