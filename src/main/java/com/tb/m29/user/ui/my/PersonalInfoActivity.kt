/*
 * Shows and edits the user's profile: it loads the profile through UserInfoPresenter, lets the
 * user replace the avatar from the camera or gallery, and starts WeChat binding or unbinding.
 * queryUserInfoSuccess fills the views and stores openId, and changes go through
 * UpdateInfoPresenter, whose success callback queries the profile again. An avatar change runs
 * uploadImage, then the TakePhoto library, then takeSuccess, a 300x300 Glide decode, Base64, and
 * updateInfo("01", ...). All these steps share the one loading dialog, lldImage, and an EventBus
 * "update" event also causes a new query.
 */
package com.tb.m29.user.ui.my

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoActivity
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.UpdateInfoContract
import com.tb.m29.user.mvp.contract.UserInfoContract
import com.tb.m29.user.mvp.presenter.UpdateInfoPresenter
import com.tb.m29.user.mvp.presenter.UserInfoPresenter
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.zxd.weixin.WxAuthCallBack
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppManager
import com.mivador.luch.tools.utils.StringUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_personal_info.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 个人信息
 */
class PersonalInfoActivity : TakePhotoActivity(),UserInfoContract.View,UpdateInfoContract.View{

    /**
     * Taken from the base activity's takePhoto in onCreate, so it must not be used before onCreate
     * has run.
     */
    private lateinit var tp: TakePhoto
    private lateinit var cropOptions: CropOptions
    internal var imageUri: Uri? = null

    private val UPDATE_PHOTO = 8888// 修改头像
    private val XC_UPDATE_PHOTO = 9999// 相册修改头像


    /**
     * Original path of the last picked image, set in takeSuccess; updateInfoSuccess reads it only
     * when headImage is non-empty, which only takeSuccess can cause.
     */
    private lateinit var headPhoto: String// 头像
    /**
     * Built in uploadImage; takeCancel dismisses it, so it relies on a pick having been started
     * from this dialog.
     */
    lateinit var udDialog: Dialog

    private lateinit var compressConfig: CompressConfig

    /**
     * Created in onCreate; showLoading and hideLoading catch the exception a null here would
     * raise.
     */
    protected var lldImage: LoadingDialog? = null

    var name = ""
    var phone = ""
    /**
     * Base64 of the last avatar sent; a non-empty value makes updateInfoSuccess take the avatar
     * branch.
     */
    var headImage = ""
    var qrCode = ""
    /**
     * Filled from each profile query and shown in the unbind prompt and the bound label.
     */
    private var openId = ""//微信号

    //创建主持者
    private val mPersenter by lazy { UserInfoPresenter() }

    internal val uPresenter: UpdateInfoPresenter by lazy { UpdateInfoPresenter() }

    /**
     * Runs during construction, before onCreate, so both presenters have their view before any
     * query is issued.
     */
    init {
        mPersenter.attachView(this)
        uPresenter.attachView(this)
    }

    /**
     * The message argument is ignored; the dialog keeps whatever text it last had.
     */
    override fun showLoading(msg: String?) {
        try {
            lldImage!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏数据加载进度条
     */
    override fun hideLoading() {
        try {
            lldImage!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setContentView must come before any synthetic view access, and lldImage must exist before
     * showLoading; onResume, which follows, issues a second profile query.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
        AppManager.getAppManager().addActivity(this)

        //注册EventBus
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)
        lldImage = LoadingDialog(this)
        tv_title.text = "个人资料"

        showLoading("请稍后...")

        mPersenter.queryUserInfo()

        //设置拍照的图片路劲和裁剪尺寸
        tp = takePhoto
        // A 1:1 aspect ratio gives a square avatar crop.
        cropOptions = CropOptions.Builder()
            .setAspectX(1)
            .setAspectY(1)
            .setWithOwnCrop(false)
            .create()


        //设置压缩文件最大50K 与最大尺寸像素 500
        compressConfig = CompressConfig.Builder()
            .setMaxSize( 50 * 1024)

            //单位像素，表示：宽和高的最大值 ，原图尺寸低于设置值，不压缩
            .setMaxPixel(500)
            .create()
        // Compression limits are 50 * 1024 = 51200 bytes and 500 px on the longer side.
        tp!!.onEnableCompress(compressConfig, true)

        initEvents()
    }

    fun initEvents(){
        //返回
        lin_back.setOnClickListener { finish() }

        rel_bindwx.setOnClickListener {
            authWx()
        }
        rel_phone.setOnClickListener {

        }
        tv_unbind.setOnClickListener {

        }
        rel_nc.setOnClickListener {

        }

        // The confirm dialog shows the current openId; only a confirm sends code "04" with empty
        // fields, and updateInfoSuccess then handles the reply.
        tv_unbind.setOnClickListener {
            val commomDialog = CommomDialog(this, R.style.MyDialog,
                "当前已绑定微信号：$openId\n是否进行解除绑定",
                CommomDialog.OnCloseListener { dialog, confirm ->
                    dialog.dismiss()
                    if (confirm) {
                        uPresenter.updateInfo("04","","","","","")
                    }
                })
            commomDialog.setTitle("温馨提示")
            commomDialog.setNegativeButton("取消")
            commomDialog.setPositiveButton("我要解绑")
            commomDialog.show()
        }
        //到相机或者相册抓取图片
        image_view.setOnClickListener {
            uploadImage()
        }
    }

    /**
     * 从相机或者相册中获取图片
     */
    private fun uploadImage() {
        //初始化Dialog
        udDialog = Dialog(this, R.style.DialogTheme)
        //获取自定义Dialog布局
        val window = View.inflate(this, R.layout.dialog_xc_photo, null)
        //为Dialog设置布局
        udDialog.setContentView(window)
        //获取Dialog对话框的窗口，并设置窗口宽高类型
        val lp = udDialog.window
        // The window can be null, so positioning is skipped then; otherwise the chooser is a
        // full-width sheet at the bottom.
        if (lp != null) {
            //设置Dialog对话框的显示位置
            lp.setGravity(Gravity.BOTTOM)
            lp.setWindowAnimations(R.style.main_menu_animStyle)
            lp.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        udDialog.show()

        // The buttons are looked up in the inflated dialog layout, not in the activity layout.
        val btn_photograph = window.findViewById<Button>(R.id.btn_photograph)
        val btn_photo_album = window.findViewById<Button>(R.id.btn_photo_album)
        val btn_cencel = window.findViewById<Button>(R.id.btn_cencel)
        //拍照
        btn_photograph.setOnClickListener {
            val commomDialog = CommomDialog(
                this,
                "相机权限:用于拍摄图片作为头像保存 \n存储权限：用于把拍摄的图片保存到相册并进行裁剪以及将图片上传到服务器",
                CommomDialog.OnCloseListener { dialog, confirm ->
                    if (confirm) {
                        // Each pick gets a new timestamped file, so an earlier temp image is not
                        // overwritten.
                        imageUri = getImageCropUri()
                        tp!!.onPickFromCaptureWithCrop(imageUri, cropOptions)
                        udDialog.dismiss()
                    } else {
                        udDialog.dismiss()
                    }
                    dialog.dismiss()
                })
            commomDialog.setTitle("为了帮你拍摄头像，我们需要申请以下权限")
            commomDialog.setNegativeButton("取消")
            commomDialog.setPositiveButton("确定")
            commomDialog.show()

        }

        //相册中去图片
        btn_photo_album.setOnClickListener {
            val commomDialog = CommomDialog(this,
                "存储权限：用于从相册选择图片并进行裁剪以及将图片上传到服务器",
                CommomDialog.OnCloseListener { dialog, confirm ->
                    if (confirm) {
                        imageUri = getImageCropUri()
                        tp!!.onPickFromGalleryWithCrop(imageUri, cropOptions)
                        // The gallery path shows the loading dialog before the pick; the camera
                        // path does not.
                        showLoading("请稍后...")
                        udDialog.dismiss()
                    } else {
                        udDialog.dismiss()
                    }
                    dialog.dismiss()
                })
            commomDialog.setTitle("为了帮你选择头像，我们需要申请以下权限")
            commomDialog.setNegativeButton("取消")
            commomDialog.setPositiveButton("确定")
            commomDialog.show()
        }

        //取消
        btn_cencel.setOnClickListener {
            udDialog.dismiss()
        }
    }

    /**
     * Runs on the main thread for events tagged "update"; the message text is ignored and only
     * triggers a new query.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "update")
    fun update(msg: String){
        mPersenter.queryUserInfo()
    }

    //跳转到昵称界面
    fun updateName(v: View){
        // Passes the displayed text, which may be the placeholder set when the nickname is empty.
        val it = Intent(this, UpdateNameActivity::class.java)
        it.putExtra("name",tv_name.text.toString())
        startActivity(it)
    }

    //跳转到手机号界面
    fun updatePhone(v: View){
        startActivity(Intent(this, PhoneActivity::class.java))
    }


    fun authWx(){
        // Sets SOURCEID on the application user before authorization starts.
        TBApplication.App.application.user.SOURCEID = "02"

        TBApplication.SIWXAPI.authWx(this, object : WxAuthCallBack{
            override fun authResult() {

            }
            // Codes "0" and "1" both show the message; any other code shows nothing.
            override fun authError(code: String, msg: String) {
                if (code == "0") {
                    T.showShort(this@PersonalInfoActivity,msg)
                } else if (code == "1") {
                    T.showShort(this@PersonalInfoActivity,msg)
                }
            }
        })
    }

    // 获取图片临时保存路径
    internal fun getImageCropUri(): Uri {
        // Builds <external storage>/temp/<currentTimeMillis>.jpg and creates the temp folder if it
        // is missing.
        val file = File(
            Environment.getExternalStorageDirectory(), "/temp/" + System
                .currentTimeMillis() + ".jpg"
        )
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs()
        }
        return Uri.fromFile(file)
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // Assumes the library never passes a null result on success.
        val image = result!!.image
        headPhoto = image.originalPath

        lldImage!!.setLoadMsg("正在压缩图片...")
        lldImage!!.show()

        // Glide decodes originalPath, not the compressed file, at most 300x300, so the bitmap sent
        // is this downscaled decode.
        val options = RequestOptions().override(300,300)
        var builder = Glide.with(this)
            .asBitmap()
            .apply(options)
        builder.load(headPhoto)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        lldImage!!.setLoadMsg("正在上传图片...")
                        // Storing the Base64 here also makes the next updateInfoSuccess treat the
                        // reply as an avatar change.
                        headImage = BitmapUtil.bitmapToBase64(resource)
                        uPresenter.updateInfo("01",headImage,"","","","")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideLoading()
                    }
                }

                // A failed decode only hides the loading dialog; nothing is uploaded.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    hideLoading()
                }
            })
    }

    /**
     * Shows the library's failure message as a toast.
     */
    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
        T.showShort(this, msg)
    }

    /**
     * Closes the camera or gallery chooser when the user backs out of the pick.
     */
    override fun takeCancel() {
        super.takeCancel()
        udDialog.dismiss()
    }

    /**
     * Runs each time the screen returns, for example from UpdateNameActivity or PhoneActivity, so
     * edits made there show up.
     */
    override fun onResume() {
        super.onResume()
        showLoading("请稍后...")

        mPersenter.queryUserInfo()
    }

    override fun queryUserInfoSuccess(bean: UserInfoBean) {
        hideLoading()
        // The !! throws if the profile has no OPENID.
        openId = bean.rSPDATA!!.OPENID!!
        Glide.with(this)
            .load(bean!!.rSPDATA!!.MEMBER_ICON)
            .apply(RequestOptions())
            .error(R.mipmap.me_hepor_image)
            .into(image_view)

        // An empty or null nickname shows the placeholder prompt instead.
        if (!TextUtils.isEmpty(bean.rSPDATA!!.MEMBER_PETNAME)){
            tv_name.text = bean.rSPDATA.MEMBER_PETNAME
        }else{
            tv_name.text = "请输入昵称"
        }
        tv_phone.text = StringUtils.hideString(bean.rSPDATA.REGISTERMOBILE, 3, 4)
        // A status other than "01" or "02" leaves both views as they were.
        if (bean.rSPDATA.BINDWEICHATSTATUS == "01"){
            //微信绑定状态：01：否，02：是
            rel_bindwx.visibility = View.VISIBLE
            ll_bindwx1.visibility = View.GONE
        }else if (bean.rSPDATA.BINDWEICHATSTATUS == "02"){
            //微信绑定状态：01：否，02：是
            rel_bindwx.visibility = View.GONE
            ll_bindwx1.visibility = View.VISIBLE
            tv_wxh.text = "已绑定：${openId}"
        }


    }

    override fun queryUserInfoFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    /**
     * The branch depends on state: a non-empty headImage means an avatar upload, otherwise a
     * non-empty openId shows a generic success; both set the user's updateInfo flag, and a fresh
     * query follows either way.
     */
    override fun updateInfoSuccess() {
        hideLoading()
        if (!TextUtils.isEmpty(headImage)){
            // Reloads the local image, with a time-based signature so Glide does not serve a
            // cached copy.
            Glide.with(this)
                .load(StringUtils.object2String(headPhoto))
                .apply(RequestOptions().error(R.mipmap.me_hepor_image))
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(image_view)

            TBApplication.App.application.user.updateInfo = true
            T.showShort(this, "设置成功！")
        }else if (!TextUtils.isEmpty(openId)){
            T.showShort(this, "操作成功！")
            TBApplication.App.application.user.updateInfo = true
        }

        mPersenter.queryUserInfo()

    }

    /**
     * Hides the loading dialog and shows the server's message; no new query is made.
     */
    override fun updateInfoFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so that "update" events no longer reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
