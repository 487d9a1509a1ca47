/*
 * Shows the refund note of one REFUNDTK entry, picked by position, in a fixed-size cancellable
 * dialog with rounded corners. Taps on the receive text go to the caller's click handler. The
 * dialog does not dismiss itself on that tap.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.m29.user.R;
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean;
import com.tb.m29.user.view.RoundRectLayout;

public class RefundDialog extends Dialog {


    private Context context;
    private View view;
    private int position;
    private DialogTypeBean.RSPDATA bean;
    private View.OnClickListener onClickListener;

    public RefundDialog(Context context, DialogTypeBean.RSPDATA bean,int position, View.OnClickListener onClickListener) {
        super(context,R.style.MyDialog);
        this.context = context;
        this.bean = bean;
        this.position = position;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_refund, null);

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        int dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = context.getResources().getDisplayMetrics().heightPixels;

        // The width is 85% of the shorter screen side and the height is half of the longer side,
        // so the size is the same in both orientations. A 1080x2340 portrait screen gives
        // 918x1170. A 2340x1080 landscape screen gives (int)(1080*0.85)=918 by
        // (int)(2340*0.5)=1170.
        if (dialogHeight>dialogWidth){
            dialogWidth *=0.85;
            dialogHeight *=0.5;
        }else {
            dialogWidth = (int) (dialogHeight*0.85);
            dialogHeight = (int) (widthPixels*0.5);
        }


        //设置弹窗大小
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        RoundRectLayout rl = view.findViewById(R.id.rl_refund_dialog);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView tv_receive = view.findViewById(R.id.tv_receive);
        tv_receive.setOnClickListener(onClickListener);
        // The corner radius of 20 is handed to RoundRectLayout as it stands.
        rl.setCornerRadius(20);
        // position must be a valid index into REFUNDTK, or get() throws IndexOutOfBoundsException.
        tv_msg.setText(bean.getREFUNDTK().get(position).getREFUNDNOTE());
        // Because the dialog height is fixed, ScrollingMovementMethod lets a long note scroll
        // inside its TextView.
        tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());


    }

}
