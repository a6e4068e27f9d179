/*
 * Shows an app advertisement page with a swipeable banner and dot indicators above a list of ads,
 * both taken from AdvertUtil, and reports the listed ads as exposed once on creation. Leaving the
 * page, by the title-bar back button or the back key, goes through exitCurrent. That method either
 * finishes the activity or shows the next stored exit ad in a dialog and removes it from the
 * stored queue. onCreate must run initView before initData, since initData fills and hooks up the
 * views found there.
 */
package com.belnorex.meng.advert;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity {

    private RelativeLayout rl_banner_ad;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private ListView listView;
    private TextView titleName;
    private ImageView back;

    private ListAdAdapter lAdapter;
    private ImgLoopAdapter loopAdapter;

    private List<AdvertsModel> bList;
    private List<AdvertsModel> list;

    /**
     * Exit ads are read from preferences on each exit attempt, and what is left after the shown
     * one is written back.
     */
    private List<AdvertsModel> backList;
    /**
     * Offset added to a page index to get the view id of its dot, so pages and dots map one to
     * one.
     */
    private static final int BASE_ID = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);

        initView();
        initData();
    }


    private void initView() {
        rl_banner_ad = (RelativeLayout) findViewById(R.id.rl_banner_ad);
        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        radioGroup = (RadioGroup) findViewById(R.id.rg_banner);
        listView = (ListView) findViewById(R.id.lv_list);
        titleName = (TextView)findViewById(R.id.title_name);
        back = (ImageView)findViewById(R.id.back);
        titleName.setText("精彩应用");
        back.setVisibility(View.VISIBLE);
    }



    /**
     * Works as a queue over the JSON list stored under POPUP_AD. With three stored ads, the first
     * is reported as exposed, shown in an AdvertExitDialog and removed, and the other two are
     * saved so the next exit shows the next one. With none stored, the activity just finishes.
     */
    private void exitCurrent(){
        backList = JsonUtil.Json2List(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.POPUP_AD, ""), AdvertsModel.class);

        if(backList == null || backList.size() == 0){
            finish();
        }else{
            List<AdvertsModel> showList = new ArrayList<>();
            showList.add( backList.get(0) );
            AdvertUtil.getInstance().sendAdExport(this, showList);

            new AdvertExitDialog(this, backList.get(0),0).showDialog();
            backList.remove(0);
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.POPUP_AD, JsonUtil.Object2Json( backList) );
        }
    }

    private void initData() {



        bList = AdvertUtil.getInstance().getBannerAD();
        list = AdvertUtil.getInstance().getListAD();
        List<AdvertsModel> showList = new ArrayList<>();

        if(bList == null || bList.size() ==0 ){
            rl_banner_ad.setVisibility(View.GONE);
        }else{
            initBanner(bList);
        }

        // Only the list ads are gathered into showList, so this exposure report covers them and
        // not the banner ads.
        if (list!=null && list.size()!=0) {
            showList.addAll(list);
            lAdapter = new ListAdAdapter(AppListActivity.this,list);
            listView.setAdapter(lAdapter);
        }
        if( showList.size()!=0 ){
            AdvertUtil.getInstance().sendAdExport(AppListActivity.this, showList);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitCurrent();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling the super method, so the activity closes only when
        // exitCurrent finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitCurrent();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initBanner(final List<AdvertsModel> bList) {

        // initData calls this only with a non-empty list, so the adapter is created here before
        // the loop below reads its count.
        if(bList == null || bList.size() == 0){
            rl_banner_ad.setVisibility(View.GONE);
        }else{
            loopAdapter = new ImgLoopAdapter(AppListActivity.this, bList);
            viewPager.setAdapter( loopAdapter );
        }

        for(int i = 0; i < loopAdapter.getCount(); i++){
            RadioButton radioButton = new RadioButton(getApplicationContext());
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Each dot gets the id of its page index plus BASE_ID, so the third page's dot gets id
            // 2 + 0 = 2, which lets onPageSelected select it by id.
            radioButton.setId(i + BASE_ID);
            radioButton.setBackgroundResource(R.drawable.point_redwhite_bg);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
            params.setMargins(20, 20, 20, 20);
            radioButton.setLayoutParams(params);
            radioGroup.addView(radioButton);
        }
        radioGroup.check(BASE_ID);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                radioGroup.check(position + BASE_ID);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
