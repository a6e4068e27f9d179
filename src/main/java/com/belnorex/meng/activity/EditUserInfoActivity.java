/*
 * Lets the signed-in user edit their profile (avatar, nickname, sex, age, city, height and, for
 * sex 2, body measurements) and submit the changes. A draft UserModel starts with the stored
 * user's id, token, sex and birth, and each picker dialog writes its confirmed value into it,
 * updates the matching label and sets isChange. Submit passes the draft to
 * ChangeUserInfoPresenter, which reports back through the ChangeUserInfoContract.View callbacks at
 * the bottom. On success the returned model is copied into F.user() and persisted, and the
 * activity finishes with result 1. Back or the back key asks for confirmation while isChange is
 * set.
 */
package com.belnorex.meng.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.belnorex.frame.activity.changeuserinfo.ChangeUserInfoContract;
import com.belnorex.frame.activity.changeuserinfo.ChangeUserInfoPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.ActionSheetDialog;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.dialog.city.CityDialog;
import com.belnorex.meng.dialog.city.CityPicker;
import com.belnorex.meng.dialog.user.AgePickerDialog;
import com.belnorex.meng.dialog.user.BWHPickerDialog;
import com.belnorex.meng.dialog.user.HeightPickerDialog;
import com.belnorex.meng.fragment.MyselfFragment;
import com.belnorex.meng.task.AliImageUploadTask;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.ImageCompressUtil;
import com.belnorex.meng.util.NumericUtil;
import com.belnorex.meng.util.PictureSelectorUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改个人信息
 */

public class EditUserInfoActivity extends BaseActivity
        implements ChangeUserInfoContract.View {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.more)
    TextView title_more;

    @Bind(R.id.image_user_face)
    ImageView image_user_face;
    @Bind(R.id.text_user_nick)
    TextView text_user_nick;
    @Bind(R.id.text_user_sex)
    TextView text_user_sex;
    @Bind(R.id.text_user_city)
    TextView text_user_city;
    @Bind(R.id.text_user_height)
    TextView text_user_height;
    @Bind(R.id.text_user_bwh)
    TextView text_user_bwh;
    @Bind(R.id.text_user_age)
    TextView text_user_age;
    @Bind(R.id.layout_user_bwh)
    RelativeLayout layout_user_bwh;

    private AgePickerDialog agePickerDialog;

    private BWHPickerDialog bwhPickerDialog;

    private HeightPickerDialog heightDialog;

    /**
     * Draft that gets submitted: fields the user never edits stay at their UserModel defaults,
     * apart from the four copied in initData.
     */
    private UserModel user = new UserModel();

    /**
     * Compressed path of the first picked image, fed to ImageCompressUtil.
     */
    private String headPath = null;
    /**
     * Set by every confirmed edit and by a finished avatar compress; finishChange uses it to
     * decide whether to warn before leaving.
     */
    private boolean isChange = false;
    /**
     * Last values reported by the BWH picker; these defaults are what gets saved if the user
     * confirms without moving it, and they are not reset between openings.
     */
    String cup = "B";
    int bust = 90;
    int waistline = 70;
    int hipline = 90;
    private EditText edit_usernick;
    private Button btn_nick_neg;
    private Button btn_nick_pos;
    private Dialog nick_Dialog = null;
    /**
     * Overwritten each time showHeightDialog opens, so 170 is only an initial value.
     */
    int height=170;
    /**
     * Overwritten each time showAgeDialog opens.
     */
    int age = 23;

    @OnClick({R.id.back, R.id.more, R.id.layout_user_face, R.id.layout_user_nick, R.id.layout_user_sex,
            R.id.layout_user_age, R.id.layout_user_city, R.id.layout_user_height, R.id.layout_user_bwh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finishChange();
                break;
            case R.id.more:
                // A fresh presenter is created per tap and sent the current draft, including
                // unchanged copied fields.
                new ChangeUserInfoPresenter(this).commitChange(user);
                break;
            case R.id.layout_user_face:
                new ActionSheetDialog(this).builder().addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The same selector is opened with first argument 1 under the camera item
                        // and 2 under the album item; both report to onSelectResultCallback.
                        PictureSelectorUtil.showPictureSelector(EditUserInfoActivity.this, 1,
                                2, 1, onSelectResultCallback);

                    }
                }).addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PictureSelectorUtil.showPictureSelector(EditUserInfoActivity.this, 2,
                                2, 1, onSelectResultCallback);

                    }
                }).show();
                break;
            case R.id.layout_user_nick:
                showNickDialog();
                break;
            case R.id.layout_user_sex:
                showSexDialog();
                break;
            case R.id.layout_user_age:
                showAgeDialog();
                break;
            case R.id.layout_user_city:
                showCityDialog();
                break;
            case R.id.layout_user_height:
                showHeightDialog();
                break;
            case R.id.layout_user_bwh:
                showBWHDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        // Binding must happen before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // The measurements row is only made visible for stored sex 2 and is never hidden here, and
        // the check uses F.user(), not the draft's sex.
        if (F.user().getSex()==2){
            layout_user_bwh.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    private void initView() {
        title_name.setText("修改个人资料");
        title_more.setVisibility(View.VISIBLE);
        title_more.setText("提交");
        title_more.setTextColor(getResources().getColor(R.color.text_dark));
    }

    private void initData() {
        // Id, token, sex and birth are copied so every submit carries them even when untouched.
        user.setUserId(F.user().getUserId());
        user.setToken(F.user().getToken());
        user.setSex(F.user().getSex());
        user.setBirth(F.user().getBirth());
        //展示个人资料
        GlideUtil.getInstance().loadCircleImage(this, image_user_face, MyselfFragment.changeUser!=null?MyselfFragment.changeUser.getFace(): F.user().getFace());
        text_user_nick.setText(MyselfFragment.changeUser!=null?MyselfFragment.changeUser.getNick(): F.user().getNick());
        // Any sex value other than 1 is shown as female.
        text_user_sex.setText(F.user().getSex() == 1 ? "男" : "女");
        text_user_age.setText(DateUtil.birth2Age(F.user().getBirth()) + "岁");
        // Shows the placeholder only when both province and city are blank; otherwise concatenates
        // them, treating a null part as empty, e.g. province "A" and null city gives "A".
        text_user_city.setText((StringUtil.isBlank(F.user().getProvince())&&StringUtil.isBlank(F.user().getCity()))?"未填写": (F.user().getProvince() == null ? "" : F.user().getProvince()) + (F.user().getCity() == null ? "" : F.user().getCity()));
        // A height of 0 means unset and shows the optional placeholder.
        text_user_height.setText(F.user().getHeight()==0? "选填" : F.user().getHeight()+"cm");
        if (F.user().getSex()==2){
            text_user_bwh.setText(F.user().getBwh()==null? "选填" : F.user().getBwh());
        }
    }

    private void showBWHDialog() {
        bwhPickerDialog = new BWHPickerDialog(this)
                .builder();
        bwhPickerDialog
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built from the last picker values, e.g. the defaults give "90B-70-90".
                        String bwh=bust+cup+"-"+waistline+"-"+hipline;
                        user.setBwh(bwh);
                        text_user_bwh.setText(bwh);
                        isChange = true;
                    }
                }).show();
        // The listener is attached after show(), so picker changes only update the shared fields;
        // nothing is committed until the positive button.
        bwhPickerDialog.setOnBWHChangedListener(new BWHPickerDialog.OnBWHChangedListener() {
            @Override
            public void onBWHChanged(String change_cup,int bust_size,int waist_size,int hip_size) {
                cup =change_cup;
                bust=bust_size;
                waistline=waist_size;
                hipline=hip_size;
            }
        });
    }
    private void showHeightDialog() {
        // A stored height of 0 makes the field 50, so confirming without moving the wheel saves
        // 50; the dialog itself is built with the raw stored value.
        height= NumericUtil.isNotNullOr0(F.user().getHeight()) ? F.user().getHeight() : 50;
        heightDialog = new HeightPickerDialog(this,F.user().getHeight())
                .builder();
        heightDialog
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses whatever onHeightChanged last stored, or the value set when the
                        // dialog opened.
                        user.setHeight(height);
                        text_user_height.setText(height +"cm");
                        isChange = true;
                    }
                }).show();
        heightDialog.setOnHeightChangedListener(new HeightPickerDialog.OnHeightChangedListener() {
            @Override
            public void onHeightChanged(int change_height) {
                height=change_height;
            }
        });
    }

    public void showAgeDialog() {
        // Derived from the stored birth in F.user(), not the draft, so after confirming a new age
        // the dialog reopens at the saved age; a result of 0 falls back to 23.
        age = DateUtil.birth2Age(F.user().getBirth());
        age = NumericUtil.isNotNullOr0(age) ? age : 23;
        agePickerDialog = new AgePickerDialog(this, age)
                .builder()
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen age is turned back into a birth value, narrowed to a byte for
                        // age2Birth.
                        user.setBirth(DateUtil.age2Birth((byte) age));
                        text_user_age.setText(age + "岁");
                        isChange = true;
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        agePickerDialog.show();
        agePickerDialog.setOnHeightChangedListener(new AgePickerDialog.OnHeightChangedListener() {
            @Override
            public void onHeightChanged(int change_age) {
                age=change_age;
            }
        });
    }

    public void showNickDialog() {
        // The view and its buttons are inflated anew on each call, replacing the previous
        // references.
        View view = LayoutInflater.from(mBaseContext).inflate(R.layout.dialog_nick_edit, null);
        edit_usernick = (EditText) view.findViewById(R.id.edit_usernick);
        btn_nick_neg = (Button) view.findViewById(R.id.btn_nick_neg);
        btn_nick_pos = (Button) view.findViewById(R.id.btn_nick_pos);
        // Prefilled from the stored nickname, not from an earlier unsubmitted edit.
        edit_usernick.setText(F.user().getNick());
        btn_nick_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nick_Dialog.dismiss();
            }
        });
        btn_nick_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is refused with a toast and the dialog stays open.
                if (StringUtil.isBlank(edit_usernick.getText().toString())) {
                    Toast.makeText(mBaseContext, "昵称不能空！", Toast.LENGTH_SHORT).show();
                } else {
                    // All spaces and newlines are stripped, so "a b" is saved and shown as "ab".
                    user.setNick(edit_usernick.getText().toString().replaceAll(" ", "").replaceAll("\n", ""));
                    text_user_nick.setText(edit_usernick.getText().toString().replaceAll(" ", "").replaceAll("\n", ""));
                    nick_Dialog.dismiss();
                    isChange = true;
                }
            }
        });
        nick_Dialog = new Dialog(mBaseContext, R.style.DialogStyle);
        nick_Dialog.setContentView(view);
        nick_Dialog.show();
        //弹出键盘
        final Timer timer = new Timer();
        // Fires once after 200 ms, then cancels its own Timer, to bring up the soft keyboard for
        // the nickname field.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager iManager = (InputMethodManager) edit_usernick.getContext().getSystemService(INPUT_METHOD_SERVICE);
                iManager.showSoftInput(edit_usernick, 0);
                timer.cancel();
            }
        }, 200);
    }

    public void showSexDialog() {
        new ActionSheetDialog(this).builder().addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Sex is coded 1 for male and 2 for female, matching the label mapping in
                // initData.
                user.setSex(1);
                text_user_sex.setText("男");
                isChange = true;
            }
        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                user.setSex(2);
                text_user_sex.setText("女");
                isChange = true;
            }
        }).show();
    }

    public void showCityDialog() {
        new CityDialog(mBaseContext).builder().setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChange = true;
                // CityDialog passes its CityPicker as the tag of the clicked button view; the
                // label uses the picker's display string while the draft gets the province string
                // and getUserCity separately.
                CityPicker cityPicker = (CityPicker) v.getTag();
                text_user_city.setText(cityPicker.getCity_string());
                user.setProvince(cityPicker.getProvince_string());
                user.setCity(cityPicker.getUserCity());
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key is consumed and routed through the same confirmation as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishChange() {
        // Only warns when something was edited since opening; confirming discards the draft
        // without submitting.
        if (isChange) {
            new AlertDialog(this).builder().setTitle(
                    "提示").setMsg("修改的资料未提交，是否退出？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    PictureConfig.OnSelectResultCallback onSelectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A null or empty selection does nothing; only the first item's compressed path is
            // used.
            if (resultList != null && !resultList.isEmpty()) {
                headPath = resultList.get(0).getCompressPath();
                new ImageCompressUtil(new ImageCompressUtil.OnImageCompressListener() {
                    @Override
                    public void beforeCompress() {
                        // Non-cancelable progress is shown before compression starts; the error
                        // path dismisses it.
                        showProgressDialog("头像上传中",EditUserInfoActivity.this,false);

                    }

                    @Override
                    public void finishCompress(String outFile) {
                        // Keeps the text after the last slash, e.g. "/x/y/a.jpg" gives "a.jpg";
                        // with no slash, lastIndexOf returns -1 and the whole path is kept.
                        String picName = outFile.substring(outFile.lastIndexOf("/") + 1);
                        // Counts as a change as soon as compression ends, before the upload result
                        // is known.
                        isChange = true;
                        // The draft is handed to the upload task together with the file name and
                        // the image data from YGUtil.getImageStr.
                        new AliImageUploadTask(EditUserInfoActivity.this)
                                .request(picName, YGUtil.getImageStr(outFile),user);
                    }

                    @Override
                    public void error(String msg) {
                        showShortToast(msg);
                        dismissProgressDialog();
                    }
                }).startCompress(headPath);
            }
        }
    };
    /**
     * Stores an avatar URL in the draft and shows it right away as a circular image.
     */
    public void setFaceUrl(String faceUrl) {
        user.setFace(faceUrl);
        GlideUtil.getInstance().loadCircleImage(this, image_user_face, faceUrl);
    }

    /**
     * ************************presenter************************
     */
    @Override
    public void setPresenter(ChangeUserInfoContract.Presenter presenter) {
    }

    @Override
    public void startChangeTask() {
        // Non-cancelable progress while the presenter submits; finishTask dismisses it.
        showProgressDialog("数据提交中", this, false);
    }

    /**
     * 修改个人信息成功
     */
    @Override
    public void changeInfoSuccess(UserModel userInfoModel) {
        // The server's returned model, not the draft, becomes the stored user.
        F.user().setProvince(userInfoModel.getProvince());
        F.user().setCity(userInfoModel.getCity());
        F.user().setBirth(userInfoModel.getBirth());
        F.user().setSex(userInfoModel.getSex());
        F.user().setNick(userInfoModel.getNick());
        F.user().setHeight(userInfoModel.getHeight());
        F.user().setFace(userInfoModel.getFace());
        // A null measurements value leaves the stored one in place instead of clearing it.
        if(userInfoModel.getBwh()!=null){
            F.user().setBwh(userInfoModel.getBwh());
        }
        // Persists the updated F.user() before the screen closes.
        UserDao.getInstance(this).saveOrUpdateUser(F.user());
        showShortToast("提交成功，审核中");
        //刷新界面
        if (StringUtil.isNotBlank(user.getNick()) || StringUtil.isNotBlank(user.getFace())) {
            UserModel userModel = new UserModel();
            userModel.setNick(StringUtil.isNotBlank(user.getNick()) ? user.getNick() : F.user().getNick());
            userModel.setFace(StringUtil.isNotBlank(user.getFace()) ? user.getFace() : F.user().getFace());
            // Hands the new nick and face to MainActivity's MySelf fragment; initData reads them
            // back from there on the next opening.
            getActivity(MainActivity.class).getMySelfFragment().setChangeUser(userModel);
        }
        // Result code 1 with the original intent tells the caller the submit succeeded.
        setResult(1, getIntent());
        finish();
    }

    @Override
    public void finishTask() {
        dismissProgressDialog();
    }

    @Override
    public void showTips(String message) {
        // Presenter messages are shown as short toasts.
        showShortToast(message);
    }

    @Override
    public void relogin() {
    }
}
