/*
 * Shows the adverts that AdvertUtil returns for the message page in a list, with a back button
 * that finishes the screen. The same list is then passed to sendAdExport.
 */
package com.belnorex.meng.advert;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;

import java.util.List;

/**
 * 消息页的推荐应用（消息广告）
 */
public class AppAdvertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_advert);
        ((TextView) findViewById(R.id.title_name)).setText("精彩推荐");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<AdvertsModel> list = AdvertUtil.getInstance().getMessageAD();
        // When there are no adverts, the list gets no adapter and nothing is sent.
        if (list != null && list.size() > 0) {
            ((ListView) findViewById(R.id.lv_list)).setAdapter(new AppAdavertAdapter(this, list));
            // Runs on every onCreate, so recreating the screen, for example on rotation, sends the
            // list again.
            AdvertUtil.getInstance().sendAdExport(this, list);
        }
    }
}
