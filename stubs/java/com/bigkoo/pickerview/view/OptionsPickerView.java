// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): two linked option
// wheels (the second lists the choices of the first's item) that give the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two linked wheels and always reports 0 as the third index, whereas the library's
 * OptionsPickerView can link a third wheel through a three-list setPicker and is built through
 * OptionsPickerBuilder rather than this constructor.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<? extends List<?>> options2 = new ArrayList<List<?>>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        first = addWheel(0, 0);
        second = addWheel(0, 0);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items) {
        options2 = options2Items;
        fill(first, options1Items);
        fillSecond(0);
    }

    public void setSelectOptions(int option1, int option2) {
        first.setValue(option1);
        fillSecond(option2);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
    }

    private void fillSecond(int selected) {
        int index = first.getValue();
        fill(second, index < options2.size() ? options2.get(index) : new ArrayList<Object>());
        second.setValue(selected);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }
}
