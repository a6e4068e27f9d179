/*
 * Lets the user page through a list of DynamicMaterial photos, delete them one at a time, and
 * returns what remains to the caller. The static launcher drops null entries and puts the list, a
 * type and a start position into the intent before starting this screen for a result. onCreate
 * reads these back, sets up the toolbar, a trash button and a page counter, and builds one
 * DynamicPhotoFragment per material. A confirm dialog removes the current page from both the
 * fragment list and the material list. Leaving by back, or deleting the last page, returns the
 * list under CALLBACK_URLS with CALLBACK_CODE.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.pager.DynamicPhotoPagerAdapter;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.fragment.DynamicPhotoFragment;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.StatusBarCompat;
import com.belnorex.meng.view.FixedViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicPhotoDeleteActivity extends BaseActivity {
    @Bind(R.id.mPager)
    FixedViewPager mPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.title_name)
    TextView title_name;
    private DynamicPhotoPagerAdapter mAdapter;

    public static final String CALLBACK_URLS = "CALLBACK_URLS";
    public static final int CALLBACK_CODE = 12;
    /**
     * Index-aligned with dynamicMaterials: entry i is the page for material i, so
     * removeCurrentItem can drop the same index from both.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<DynamicMaterial> dynamicMaterials = new ArrayList<>();
    private int dynamic_type = 0;
    private int pager_position = 0;

    /**
     * Builds a fresh list without null entries, e.g. [a, null, b] becomes [a, b]; the position
     * argument is passed on unchanged.
     */
    public static void startActivity(BaseActivity activity, List<DynamicMaterial> models, int type, int position) {
        List<DynamicMaterial> materials = new ArrayList<>();
        for (DynamicMaterial model : models) {
            if (model != null) {
                materials.add(model);
            }
        }
        Intent intent = new Intent(activity, DynamicPhotoDeleteActivity.class);
        // The copy is an ArrayList, so the cast to Serializable holds.
        intent.putExtra("DYNAMIC_URLS", (Serializable) materials);
        intent.putExtra("DYNAMIC_TYPE", type);
        intent.putExtra("DYNAMIC_TYPE", type);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 0);
    }


    /**
     * back returns the result at once; more opens a confirm dialog before deleting the current
     * page.
     */
    @OnClick({R.id.back, R.id.more})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.back:
                goBackResultFinish();
                break;
            case R.id.more:
                new AlertDialog(this).builder()
                        .setMsg("是否删除内容")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            public void onClick(View v) {
                                removeCurrentItem();
                                // Deleting the last page leaves nothing to show, so the screen
                                // finishes and returns the now-empty list.
                                if (fragments == null || fragments.size() <= 0) {
                                    goBackResultFinish();
                                }
                            }
                        }).setPositiveButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#2D2D37"));
        StatusBarCompat.translucentStatusBar(this);
        setContentView(R.layout.activity_edit_dynamic_photo);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        // Unchecked cast of the list that startActivity put under "DYNAMIC_URLS".
        dynamicMaterials = (List<DynamicMaterial>) getIntent().getSerializableExtra("DYNAMIC_URLS");
        dynamic_type = getIntent().getIntExtra("DYNAMIC_TYPE", 0);
        pager_position = getIntent().getIntExtra("position", 0);
    }

    private void initView() {
        toolbar.setBackgroundColor(Color.parseColor("#2D2D37"));
        // Counter is 1-based over the material count, e.g. 4 materials gives "1/4".
        title_name.setText("1/" + dynamicMaterials.size());
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        mPager.addOnPageChangeListener(onPageChangeListener);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) more.getLayoutParams();
        lp.setMargins(0, 0, ScreenUtil.dip2px(this, 10), 0);
        // This screen shows the more view as a trash button, the entry point for deletion.
        more.setVisibility(View.VISIBLE);
        more.setBackgroundResource(R.drawable.btn_trash_white);
    }


    private void initData() {
        for (int i = 0; i < dynamicMaterials.size(); i++) {
            fragments.add(getFragment(dynamicMaterials.get(i), i));
        }
        mAdapter = new DynamicPhotoPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(pager_position);
    }


    /**
     * Removes the fragment and then the material at the same index, keeping the two lists aligned;
     * notifyDataSetChanged lets the adapter drop the page.
     */
    private void removeCurrentItem() {
        int position = mPager.getCurrentItem();
        if (fragments.size() > 0) {
            fragments.remove(position);
            mAdapter.notifyDataSetChanged();
        }
        if (dynamicMaterials.size() > 0) {
            dynamicMaterials.remove(position);
        }
        if (dynamicMaterials.size() > 0) {
            // Re-reads the pager's current item after the adapter change, so the 1-based label
            // follows wherever the pager lands, over the new size. When the list is empty, the
            // label is left as is.
            title_name.setText(mPager.getCurrentItem() + 1 + "/" + fragments.size());
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // pager_position tracks the selected page; the label is 1-based, e.g. position 2 of 5
            // shows "3/5".
            pager_position = position;
            title_name.setText(position + 1 + "/" + fragments.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 获取照片预览Fragment
     */
    private DynamicPhotoFragment getFragment(DynamicMaterial material, int position) {
        DynamicPhotoFragment fragment = new DynamicPhotoFragment();
        Bundle bundle = new Bundle();
        // Arguments carry the page index under "position" and its material under "DYNAMIC_URLS".
        bundle.putInt("position", position);
        bundle.putSerializable("DYNAMIC_URLS", material);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void goBackResultFinish() {
        Intent it = new Intent();
        // The result carries the materials left after any deletions, so the caller can see what
        // was removed.
        it.putExtra(CALLBACK_URLS, (Serializable) dynamicMaterials);
        setResult(CALLBACK_CODE, it);
        finish();
    }

    public int getType() {
        return dynamic_type;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through goBackResultFinish so the caller gets the remaining list
        // before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackResultFinish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
