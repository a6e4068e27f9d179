/*
 * Loads recharge items and submits a recharge order, then hands the server's payment data to the
 * view for Alipay or WeChat Pay. startRechargeListTask parses the returned list.
 * startRechargeCommitTask resolves payType to a PayWay before sending, and its success callback
 * uses that value to choose which model to parse. Both methods route failure, completion and
 * re-login to the same view calls.
 */
package com.belnorex.frame.activity.recharge;

import com.belnorex.frame.enums.PayWay;
import com.belnorex.frame.model.AlipayModel;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.WechatPayModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.RechargeCommitTask;
import com.belnorex.frame.task.RechargeListTask;
import com.belnorex.frame.util.JsonUtil;

import java.util.List;

public class RechargePresenter implements RechargeContract.Presenter {
    RechargeContract.View mView;

    public RechargePresenter(RechargeContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    @Override
    public void startRechargeListTask(UserModel userModel, int type) {
        // No start notification is sent to the view before the list request, unlike the commit
        // path below.
        RechargeListTask rechargeListTask = new RechargeListTask();
        rechargeListTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // Parsing requires both the ok flag and non-null data. An ok reply with no data
                // falls to the else branch and shows the tips text.
                if (result.isOk()&&result.getData()!=null) {
                    List<PayItemModel> itemModel = JsonUtil
                        .Json2List(result.getData().toString(),PayItemModel.class);
                    mView.rechargeListTaskFinish(itemModel);
                } else {
                    mView.showTips(tips);
                }

            }

            @Override
            public void doFial(ViewResult result,String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        rechargeListTask.request(userModel, type);

    }

    @Override
    public void startRechargeCommitTask(UserModel userModel, int itemId, int payType) {
        mView.onRechargeCommitTaskStart();
        // The pay way is resolved once, before the task runs, and held in a final local so the
        // anonymous listener can read it later.
        final PayWay payWay = PayWay.getPayWay(payType);
        RechargeCommitTask rechargeCommitTask = new RechargeCommitTask();
        rechargeCommitTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                if (result.isOk()&&result.getData()!=null) {
                    // Example: if PayWay.getPayWay maps payType to ALI_PAY, the data becomes an
                    // AlipayModel for AlipayTaskFinish; if it maps to WX_PAY, the data becomes a
                    // WechatPayModel for WxpayTaskFinish. A PayWay with no case here sends nothing
                    // to the view on success.
                    switch (payWay) {
                        case ALI_PAY:
                            mView.AlipayTaskFinish(JsonUtil.Json2T(result.getData()
                                .toString(),AlipayModel.class));
                            break;
                        case WX_PAY:
                            mView.WxpayTaskFinish(JsonUtil.Json2T(result.getData()
                                .toString(),WechatPayModel.class));
                            break;
                    }

                } else {
                    mView.showTips(tips);
                }

            }

            @Override
            public void doFial(ViewResult result,String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        // The raw payType is sent along with the item id; the resolved PayWay is only used locally
        // to read the reply.
        rechargeCommitTask.request(userModel, itemId, payType);
    }
}
