/*
 * Builds a full-width option sheet anchored to the bottom of the screen. builder inflates the
 * layout and creates the dialog, addSheetItem appends tappable rows, and show displays the sheet.
 * builder must run before addSheetItem or show, because both use the views and dialog it creates.
 * The cancel button and every row dismiss the sheet, and a row then reports its 1-based position.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.meng.R;

/**
 * 仿 iOS 底部选项菜单：选项从 1 开始编号，点击后关闭
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;

    /**
     * Colors are stored as hex strings and parsed with Color.parseColor when a row is added.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is fixed when the row is added: with two rows already present, the third row
        // gets 3. It counts every child of the content layout, so any child the layout already
        // holds shifts the numbers.
        final int which = lLayout_content.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, lLayout_content, false);
        item.setText(strItem);
        item.setTextColor(Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so the listener runs with the
                // sheet already closing.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        lLayout_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
