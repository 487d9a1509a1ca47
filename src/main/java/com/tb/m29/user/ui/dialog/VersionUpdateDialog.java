/*
 * Shows a modal update prompt using the version, date, description and flag passed to the
 * constructor, which only stores them. onCreate inflates the layout, fills the three text views
 * and wires both clickable views to the caller's single listener.
 */
package com.tb.m29.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.m29.user.R;

public class VersionUpdateDialog extends Dialog {
    private Context context;
    private View view;
    private String version;
    private String date;
    private String msg;
    private String flag;
    private View.OnClickListener onClickListener;

    /**
     * @param version 版本号
     * @param date 更新时间
     * @param msg 描述
     * @param flag 是否强制更新
     */
    public VersionUpdateDialog(Context context, String version,String date,String msg,String flag,View.OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.version=version;
        this.date=date;
        this.msg=msg;
        this.flag=flag;
        this.onClickListener=onClickListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        // Inflating with a null parent drops the layout root's own width and height attributes, so
        // WRAP_CONTENT params are supplied here instead.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // With both cancel paths off, the dialog closes only through a dismiss call made
        // elsewhere, such as in the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Button update=view.findViewById(R.id.update);
        ImageView noUpdate=view.findViewById(R.id.not_update);
        TextView versionText=view.findViewById(R.id.version_number);
        TextView dateText=view.findViewById(R.id.update_time);
        TextView msgText=view.findViewById(R.id.describe);
        versionText.setText("V "+version);
        dateText.setText("更新时间："+date);
        msgText.setText(msg);
        // One listener serves both views, so it must tell them apart by the View it receives.
        update.setOnClickListener(onClickListener);
        noUpdate.setOnClickListener(onClickListener);
        // Writing the comparison as "01".equals(flag) means a null flag cannot throw. Only "01"
        // hides the image, and any other value, null included, leaves both choices visible.
        if("01".equals(flag)){
            noUpdate.setVisibility(View.GONE);
        }
    }

}
