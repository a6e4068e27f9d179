/*
 * Shows an authentication view in a content frame until changeDynamicView swaps it for the post
 * list. A publish button opens the post editor. On each resume, isShow forwards the resume call to
 * whichever child is current, and the list wins once it exists.
 */
package com.belnorex.meng.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.EditDynamicActivity;
import com.belnorex.meng.activity.view.DynamicAuthenView;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.model.dynamic.DynamicMaterial;

import java.util.ArrayList;

/**
 * 动态广场：先查认证，认证通过后显示全部动态；可发布动态
 */
public class DynamicFragment extends BaseFragment {
    private FrameLayout layout_content;
    private DynamicAuthenView authenView;
    private DynamicView dynamicView;

    public DynamicFragment() {
        super(R.layout.fragment_dynamic);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout_content = (FrameLayout) view.findViewById(R.id.layout_content);
        view.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with an empty material list and the no-material type constant.
                EditDynamicActivity.startActivity(activity, new ArrayList<DynamicMaterial>(),
                        EditDynamicActivity.TYPE_DYNAMIC_NONE);
            }
        });
        // The authentication view is built with this fragment, not the activity.
        authenView = new DynamicAuthenView(this);
        layout_content.addView(authenView);
    }

    /** 认证通过：换成动态列表 */
    public void changeDynamicView() {
        // The null check makes the swap happen only once; later calls leave the existing list
        // untouched.
        if (dynamicView == null) {
            dynamicView = new DynamicView(activity, DynamicView.DYNAMIC_LIST, 0, true, 1);
            // Clears the authentication view so the list alone fills the frame.
            layout_content.removeAllViews();
            layout_content.addView(dynamicView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards every fragment resume to the current child view.
        isShow();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void isShow() {
        // Once the list exists, the authentication view no longer gets resume calls, since it was
        // removed from the frame.
        if (dynamicView != null) {
            dynamicView.onResume();
        } else if (authenView != null) {
            authenView.onResume();
        }
    }

    @Override
    public void isGone() {
    }
}
