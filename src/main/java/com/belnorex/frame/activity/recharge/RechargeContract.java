/*
 * Defines the contract between the recharge screen and its presenter. The presenter loads
 * chargeable items for a type and submits a chosen item with a payment method. The view receives
 * either the item list or an Alipay or WeChat Pay order model.
 */
package com.belnorex.frame.activity.recharge;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.AlipayModel;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.WechatPayModel;

import java.util.List;

public interface RechargeContract {
    interface Presenter extends BasePresenter {
        void startRechargeListTask(UserModel userModel,int type);

        /**
         * RechargePresenter sends the second argument to its task as an item id. It uses payType
         * to pick which of the two View pay callbacks receives the result.
         */
        void startRechargeCommitTask(UserModel userModel, int payWay, int payType);
    }

    interface View extends BaseView<Presenter> {
        void rechargeListTaskFinish(List<PayItemModel> itemModel);

        void onRechargeListTaskStart();

        void WxpayTaskFinish(WechatPayModel wechatPayModel);

        void AlipayTaskFinish(AlipayModel alipayModel);

        void onRechargeCommitTaskStart();
    }
}
