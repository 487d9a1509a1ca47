/*
 * Shows the first invite picture from a GetInvitePicTkBean response in a cancellable dialog, and
 * passes taps on the picture to the caller's click handler. onCreate inflates the layout, sizes
 * the width from the screen's shorter side and loads the picture with Glide.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean;

public class GetInvitePicTkDialog extends Dialog {


    private Context context;
    private View view;
    private GetInvitePicTkBean bean;
    private View.OnClickListener onClickListener;
    private double wight = 0.8;

    public GetInvitePicTkDialog(Context context, GetInvitePicTkBean bean, View.OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.bean = bean;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_image_gip, null);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The width is 85% of the shorter side, 918 px on a 1080x2340 screen in either
        // orientation, and the height wraps the content.
        if (dialogHeight > dialogWidth) {
            dialogWidth *= 0.85;
        } else {
            dialogWidth = (int) (dialogHeight * 0.85);
        }

        //设置弹窗大小
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        ImageView iv = view.findViewById(R.id.iv_receive);
        iv.setOnClickListener(onClickListener);

        // Only the first RSPDATA entry is used. With an empty list no load is started, so the
        // image keeps whatever the layout gives it. A failed load falls back to the default
        // product image.
        if (bean.getRSPDATA().size()>0){
            Glide.with(context).load(bean.getRSPDATA().get(0).getPIC_URL()).error(R.mipmap.default_product1).into(iv);
        }

    }

}
