/*
 * Drives the recharge and VIP screens the way a logged-in user reaches them from the Me tab. Each
 * test picks an item and a way to pay, then checks the order the fake server records and the
 * balance afterwards. Alipay's answer is the static PayTask.answer and WeChat's is
 * WXAPIFactory.payAnswer. A test may set either before opening the screen, and the @After method
 * puts both back, so a test that sets neither gets the unpaid outcome. WeChat answers by starting
 * WXPayEntryActivity, which wechatAnswers runs by hand.
 */
package com.belnorex.meng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.wxapi.WXPayEntryActivity;
import com.belnorex.server.PayApi;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends MediaTestCase {
    /**
     * Read once when the class loads, before any test changes it, so unpaid() can restore Alipay's
     * default answer.
     */
    private static final String UNPAID = PayTask.answer;

    @After
    public void unpaid() {
        PayTask.answer = UNPAID;
        // -2 is the WeChat answer the unpaid WeChat test relies on; with it the payment ends in
        // the toast 支付已取消.
        WXAPIFactory.payAnswer = -2;
    }

    /**
     * Kept from fromMe so a test can read the main screen again after paying, as the balance check
     * does.
     */
    private MainActivity main;

    /** the Me tab's row (layout_recharge or layout_vip) opened as the user does */
    private Activity fromMe(int row) throws Exception {
        // User 10001's gold reads 100 before any paid order, which the grant-nothing tests check
        // is unchanged.
        login(10001, false);
        main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.tab_4));
        click(main.findViewById(row));
        return openNext();
    }

    private void payWith(Activity recharge, int way) {
        // The pay-style dialog must be open before inDialog can find the chosen row, and the
        // commit only comes after the choice, so the three clicks go in this order.
        click(recharge.findViewById(R.id.text_pay_style));
        click(inDialog(way));
        click(recharge.findViewById(R.id.text_commit_recharge));
    }

    private JSONObject order() {
        // Exactly one order must exist, so a commit that created two orders fails here.
        assertEquals(1, server.table("orders").size());
        return server.table("orders").getJSONObject(0);
    }

    /** WeChat's answer: the WXPayEntryActivity it starts */
    private void wechatAnswers() {
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity with WeChat's own intent and running its lifecycle lets the
        // app handle the answer; settle then lets the follow-up work finish before the toast and
        // balance are read.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        settle();
    }

    @Test
    public void listsGoldItemsAndChoosesAnother() throws Exception {
        Activity coin = fromMe(R.id.layout_recharge);
        String text = screenText(coin);
        assertTrue(text, text.contains("100猫币") && text.contains("60猫币") && !text.contains("300猫币"));
        click(coin.findViewById(R.id.text_reload_more_or_less));
        RecyclerView items = (RecyclerView) coin.findViewById(R.id.recyclerview_list);
        assertEquals(2, items.getAdapter().getItemCount());
        click(items.getChildAt(1));
        assertFalse(items.getChildAt(0).findViewById(R.id.layout_chose).isShown());
        assertTrue(items.getChildAt(1).findViewById(R.id.layout_chose).isShown());
        payWith(coin, R.id.layout_alipay);
        // Choosing the second row changes the order: its itemId is 2.
        assertEquals(2, order().getIntValue("itemId"));
    }

    @Test
    public void choosesHowToPay() throws Exception {
        Activity coin = fromMe(R.id.layout_recharge);
        click(coin.findViewById(R.id.text_pay_style));
        Dialog mode = dialog();
        click(inDialog(R.id.layout_wechat));
        assertFalse(mode.isShowing());
        assertEquals("微信", text(coin, R.id.text_pay_style));
    }

    @Test
    public void unpaidAlipayOrderGrantsNothing() throws Exception {
        Activity coin = fromMe(R.id.layout_recharge);
        payWith(coin, R.id.layout_alipay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // payType is 1 for Alipay orders and 2 for WeChat ones, as the two unpaid tests show.
        assertEquals(1, order().getIntValue("payType"));
        assertFalse(order().getBooleanValue("paid"));
        assertEquals(100, gold(10001));
        // The recharge screen stays open after a failed payment.
        assertFalse(coin.isFinishing());
    }

    @Test
    public void unpaidWechatOrderGrantsNothing() throws Exception {
        Activity coin = fromMe(R.id.layout_recharge);
        payWith(coin, R.id.layout_wechat);
        wechatAnswers();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order().getIntValue("payType"));
        assertEquals(100, gold(10001));
        assertFalse(coin.isFinishing());
    }

    @Test
    public void paidWechatOrderRefreshesTheWealth() throws Exception {
        WXAPIFactory.payAnswer = 0;
        Activity coin = fromMe(R.id.layout_recharge);
        payWith(coin, R.id.layout_wechat);
        // The order is marked paid on the fake server before WeChat's answer is handled, so the
        // refresh that follows reads it as paid; the balance then goes from 100 to 170.
        PayApi.paid(server, order().getLongValue("orderNum"));
        wechatAnswers();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(coin.isFinishing());
        assertEquals(170, gold(10001));
        // The main screen kept from fromMe shows the new balance too, without being reopened.
        assertTrue(screenText(main).contains("170猫币"));
    }

    @Test
    public void paidAlipayOrderBuysVip() throws Exception {
        // This answer string is what the Alipay path treats as success here.
        PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
        Activity vip = fromMe(R.id.layout_vip);
        assertTrue(screenText(vip).contains("VIP月卡"));
        payWith(vip, R.id.layout_alipay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The VIP screen reports success to its caller with result code 2001.
        assertEquals(2001, shadowOf(vip).getResultCode());
    }
}
