/*
 * Lists the coupons of a PayBackDialogBean response inside a cancellable dialog, with a close
 * image connected to the caller's handler. Unlike the other coupon dialogs, it does not scale to
 * the screen. onCreate inflates the layout, attaches a vertical RecyclerView and its adapter,
 * fills the list from LIST and hooks up the close image.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.adapter.DialogPayBackCouponAdapter;
import com.tb.m29.user.ui.fragment.bean.PayBackDialogBean;

/**
 * 功能描述：优惠券弹框
 */
public class PayBackCouponDialog extends Dialog {


    private Context context;
    private View view;
    private DialogPayBackCouponAdapter mCouponAdapter;
    private PayBackDialogBean.RSPDATA bean;
    private View.OnClickListener onClickListener;
    private double wight = 0.8;

    public PayBackCouponDialog(Context context, PayBackDialogBean.RSPDATA bean, View.OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.bean = bean;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_back_coupon, null);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
        //设置弹窗大小
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView rv = view.findViewById(R.id.rv_dialog_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        // Each coupon row is inflated from item_dialog_pay_back_coupon.
        mCouponAdapter = new DialogPayBackCouponAdapter(R.layout.item_dialog_pay_back_coupon);
        rv.setAdapter(mCouponAdapter);
        mCouponAdapter.setNewData(bean.getLIST());

        // Tapping the close image only runs the caller's handler. The dialog does not dismiss
        // itself, so closing it is left to that handler.
        ImageView iv = view.findViewById(R.id.ivCouponRefundClose);
        iv.setOnClickListener(onClickListener);



    }

}
