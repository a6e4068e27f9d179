/*
 * Draws a row of seven day cells that show sign-in progress. The constructor collects the cells
 * from the given root view and draws the zero-day state.
 */
package com.belnorex.meng.activity.view;

import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

public class SignBarViewUtil {
    private BaseActivity activity;
    private View rootView;
    private TextView[] days = new TextView[7];

    public SignBarViewUtil(BaseActivity activity,View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initView();
        setSignIndex(0, false);
    }

    private void initView() {
        days[0] = (TextView) rootView.findViewById(R.id.icon_sign_1);
        days[1] = (TextView) rootView.findViewById(R.id.icon_sign_2);
        days[2] = (TextView) rootView.findViewById(R.id.icon_sign_3);
        days[3] = (TextView) rootView.findViewById(R.id.icon_sign_4);
        days[4] = (TextView) rootView.findViewById(R.id.icon_sign_5);
        days[5] = (TextView) rootView.findViewById(R.id.icon_sign_6);
        days[6] = (TextView) rootView.findViewById(R.id.icon_sign_7);
    }

    /**
     * 设置已签到进度
     * @param isSign 是否为当天签到,
     */
    public void setSignIndex(int count, boolean isSign) {
        // count is the number of days signed. Cells 0 to count-1 get the done background with no
        // text, and later cells show their day number. The cell at index count, the next day, gets
        // the current-day background unless isSign is true. Example: count 3 with isSign false
        // gives days 1 to 3 done, day 4 marked current and days 5 to 7 plain. Count 7 leaves no
        // next cell to mark.
        int index = count - 1;
        for (int day = 0; day < days.length; day++) {
            if (index < day) {
                days[day].setBackgroundResource(R.drawable.icon_sign_un);
                days[day].setText(String.valueOf(day + 1));
                days[day].setTextAppearance(activity,R.style.sign_text_small);
            } else {
                days[day].setBackgroundResource(R.drawable.icon_sign_ok);
                days[day].setText("");
                days[day].setTextAppearance(activity,R.style.sign_text_small);
            }
            if (count == day){
                if (!isSign){
                    days[day].setBackgroundResource(R.drawable.icon_sign_now);
                    days[day].setText(String.valueOf(day + 1));
                }
            }
        }
    }
}
