/*
 * Requests and checks verification codes for one phone number fixed at construction. getCode hands
 * the view itself to GetPhoneCodeTask. checkCode builds a listener that maps each task outcome
 * onto a view callback: success, tips, finishing, or re-login. start and stop do nothing, so no
 * setup is needed before calling either method.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.CheckCodeTask;
import com.belnorex.frame.task.GetPhoneCodeTask;

public class GetPhoneCodePresenter implements GetPhoneCodeContract.Presenter {
    GetPhoneCodeContract.View mView;
    private String phone;

    public GetPhoneCodePresenter(GetPhoneCodeContract.View view, String phone) {
        mView = view;
        this.phone = phone;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getCode(boolean isreg) {
        // Passes the current time in milliseconds along with the phone and the isreg flag.
        new GetPhoneCodeTask(mView,phone, System.currentTimeMillis(),isreg)
                .request();
    }

    @Override
    public void checkCode(String code) {
        CheckCodeTask checkCodeTask = new CheckCodeTask();
        checkCodeTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // A call can reach doSuccess and still be rejected; in that case the tips text is
                // shown and checkCodeSuccess is not called.
                if(result.isOk()) {
                    mView.checkCodeSuccess();
                }else {
                    mView.showTips(tips);
                }
            }
            @Override
            public void doFial(ViewResult result,String msg) {
                // A failed request only shows the message.
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                // Called after the request finishes, so the view can end its pending task state.
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        checkCodeTask.request(phone,code);
    }
}
