/*
 * Shows a bottom sheet dialog that lets the user pick an external map app to navigate to one site.
 * showMapDialog inflates dialog_enter_photo, anchors the window at the bottom, shows it, and then
 * wires five buttons. Each app button first dismisses the dialog and then hands the site's
 * coordinates to a MapUtil launcher. The cancel button only dismisses.
 */
package com.tb.m29.user.ui.map

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.tb.m29.user.R
import com.tb.m29.user.utils.MapUtil
import com.mivador.luch.tools.show.L

class NavMapTool {
    fun showMapDialog(
        context: Context,
        siteLatLng: LatLng,
        siteName: String
    ) {
        val udDialog = Dialog(context, R.style.DialogTheme)
        val view = View.inflate(context, R.layout.dialog_enter_photo, null)
        udDialog.setContentView(view)
        val window = udDialog.window
        window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.main_menu_animStyle)
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the sheet spans the
            // full width and is as tall as its content.
            setLayout(-1, -2)
        }
        udDialog.show()
        // The variable names do not follow the buttons; the ids and trailing comments say which
        // app each one opens.
        val btncancel = view.findViewById<TextView>(R.id.btn_gd)//高德
        val btnhead = view.findViewById<TextView>(R.id.btn_bj)//百度
        val btntakePhoto = view.findViewById<TextView>(R.id.btn_tx)//腾讯
        val btn_gg = view.findViewById<TextView>(R.id.btn_gg)//谷歌
        val btnapply = view.findViewById<TextView>(R.id.btn_cancel)//取消
        // Dismissing before launching keeps the dialog from lingering over the current screen when
        // the other app opens.
        btncancel.setOnClickListener {
            udDialog.dismiss()
            MapUtil.openGaoDe(
                context,
                siteLatLng.latitude,
                siteLatLng.longitude,
                siteName
            )


        }
        btnhead.setOnClickListener {
            udDialog.dismiss()
            MapUtil.openBaidu(
                context,
                siteLatLng.latitude,
                siteLatLng.longitude,
                siteName
            )
        }
        btntakePhoto.setOnClickListener {
            udDialog.dismiss()
            MapUtil.openTencent(
                context,
                siteLatLng.latitude,
                siteLatLng.longitude, siteName
            )
        }
        // Unlike the other launchers, the Google route gets only latitude and longitude, not
        // siteName.
        btn_gg.setOnClickListener {
            L.d("测试谷歌")
            udDialog.dismiss()
            MapUtil.startNaviGoogle(
                context,
                siteLatLng.latitude,siteLatLng.longitude
            )

        }
        btnapply.setOnClickListener { udDialog.dismiss() }
    }

}
