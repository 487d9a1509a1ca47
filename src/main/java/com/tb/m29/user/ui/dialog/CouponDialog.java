/*
 * Lists the coupons of a DialogTypeBean response in a cancellable dialog sized from the screen's
 * shorter side. onCreate inflates the layout and fixes its width. It then feeds the COUPONTK list
 * into a vertical RecyclerView adapter, passes taps on the receive image to the caller's handler
 * and indents the list. The dialog does not react to that tap itself; the caller's handler decides
 * whether to dismiss it.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.adapter.DialogCouponAdapter;
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean;
import com.tb.m29.user.view.CommonBtn;

/**
 * 功能描述：优惠券弹框
 */
public class CouponDialog extends Dialog {


    private Context context;
    private View view;
    private DialogCouponAdapter dialogCouponAdapter;
    private DialogTypeBean.RSPDATA bean;
    private View.OnClickListener onClickListener;
    private double wight = 0.8;

    public CouponDialog(Context context, DialogTypeBean.RSPDATA bean, View.OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.bean = bean;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The width is 85% of the shorter side, so it becomes 918 px on a 1080x2340 screen in
        // either orientation, while the height wraps the content.
        if (dialogHeight > dialogWidth) {
            dialogWidth *= 0.85;
        } else {
            dialogWidth = (int) (dialogHeight * 0.85);
        }

        //设置弹窗大小
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView rv = view.findViewById(R.id.rv_dialog_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        // Each coupon row is inflated from item_dialog_coupon.
        dialogCouponAdapter = new DialogCouponAdapter(R.layout.item_dialog_coupon);
        rv.setAdapter(dialogCouponAdapter);
        dialogCouponAdapter.setNewData(bean.getCOUPONTK());

        ImageView iv = view.findViewById(R.id.iv_receive);
        iv.setOnClickListener(onClickListener);
        // This cast holds only while the list's parent in the layout is a LinearLayout. The 9 dp
        // margin is converted to pixels for the current screen density.
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) rv.getLayoutParams();
        linearLayout.leftMargin = CommonBtn.dip2px(context,9);
        rv.setLayoutParams(linearLayout);



    }

}
