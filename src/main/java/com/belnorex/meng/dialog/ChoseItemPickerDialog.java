/*
 * Shows a single-choice list of integers in a styled dialog, each labeled with an optional unit
 * suffix. Tapping a row dismisses the dialog and passes the chosen integer back. builder must run
 * before setTitle and show, because it creates the title view and the dialog, and setTagTitle must
 * come before builder for the suffix to appear.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表：选中一项即回调（如悬赏金额）
 */
public class ChoseItemPickerDialog {
    private BaseActivity activity;
    private List<Integer> items;
    private int selectedIndex;
    private CallBack callBack;
    private String tagTitle = "";
    private Dialog dialog;
    private TextView title;

    public interface CallBack {
        void click(Integer value);
    }

    /** @param selectedIndex 默认选中的位置，-1 不选 */
    public ChoseItemPickerDialog(BaseActivity activity, List<Integer> items, int selectedIndex, CallBack callBack) {
        this.activity = activity;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callBack = callBack;
    }

    /** 每项后的单位，如“猫币” */
    public ChoseItemPickerDialog setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
        return this;
    }

    public ChoseItemPickerDialog builder() {
        List<String> texts = new ArrayList<>();
        for (Integer item : items) {
            // With items 10 and 20 and the suffix "币", the labels are "10币" and "20币". An empty
            // suffix leaves just the numbers.
            texts.add(item + tagTitle);
        }
        ListView list = new ListView(activity);
        list.setBackgroundResource(android.R.color.white);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        title = new TextView(activity);
        title.setPadding(32, 32, 32, 32);
        // The title is a non-selectable header at list position 0, so each item's list position is
        // its index plus one.
        list.addHeaderView(title, null, false);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, texts));
        if (selectedIndex >= 0) {
            // Shifted past the header: selectedIndex 0 checks list position 1, the first item. A
            // negative index checks nothing.
            list.setItemChecked(selectedIndex + 1, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Maps the list position back to an item index: tapping position 3 returns
                // items.get(2). The header cannot be clicked, so position 0 never reaches here.
                callBack.click(items.get(position - 1));
            }
        });
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(list);
        return this;
    }

    public ChoseItemPickerDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
