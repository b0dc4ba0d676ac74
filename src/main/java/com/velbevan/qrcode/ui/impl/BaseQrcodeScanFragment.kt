/*
 * Runs a camera QR scanner and can also decode a QR code from an image picked in the album. The
 * album button asks for storage permission and launches the host activity's picker with request
 * code 2. The first picked item is loaded, compressed and decoded as queued tasks on one
 * background thread, and each result is posted back to the UI thread. Whether ivResult is visible
 * decides if live camera analysis is on and what the back key does. A chosen result goes to the
 * host activity when it implements ScanResultListener.
 */
package com.velbevan.qrcode.ui.impl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velbevan.qrcode.api.QrCodeParams
import com.velbevan.qrcode.api.R
import com.velbevan.qrcode.ui.BackPressHandler
import com.velbevan.qrcode.ui.BaseCaptureFragment
import com.velbevan.qrcode.ui.MediaSelectIntentOffer
import com.velbevan.qrcode.ui.ScanResultListener
import com.velbevan.qrcode.util.QrCodeResult
import com.velbevan.qrcode.util.QrCodeUtils
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.king.mlkit.vision.camera.manager.BeepManager
import com.w6s.ctxApp
import com.yanzhenjie.permission.AndPermission
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseQrcodeScanFragment<T>: BaseCaptureFragment<T>(), BackPressHandler {

    protected lateinit var mActivity: FragmentActivity
    protected lateinit var mFakeStatusBar: View
    protected lateinit var mIvBack: ImageView
    protected lateinit var mPhotoAlbumTv: TextView
    protected lateinit var mTvScanTip: TextView
    protected lateinit var ivResult: ImageView

    val fakeStatusBar: View
        get() = mFakeStatusBar
    private var qrCodeParams: QrCodeParams? = null
    /**
     * One thread runs the queued jobs in order, so a decode queued from inside a load job starts
     * only after that load job ends; it is shut down in onDestroy.
     */
    private val scanExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var mBeepManager: BeepManager? = null

    private var mProgressDialogHelper: ProgressDialogHelper? = null


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the executor and parsed params, across
        // configuration changes.
        retainInstance = true
        arguments?.let {
            // Anything that is not a QrCodeParams, or a missing entry, leaves qrCodeParams null.
            val parcelable = it.getParcelable<Parcelable>("DATA_SCAN_PARAMS")
            qrCodeParams = if (parcelable is QrCodeParams) {
                parcelable
            } else {
                null
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qrcode_scan_v2;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new BeepManager is made for each view and closed in onDestroyView, so beep and vibrate
        // settings apply only while the view exists.
        mBeepManager = BeepManager(context);
        mProgressDialogHelper = ProgressDialogHelper(mActivity)
        findViews(view)
        handleFakeStatusBar()
        registerListener()
    }

    private fun findViews(view: View) {
        ivResult = view.findViewById(R.id.ivResult)
        mFakeStatusBar = view.findViewById(R.id.v_fake_statusbar)
        mIvBack = view.findViewById(R.id.back_btn)
        mPhotoAlbumTv = view.findViewById(R.id.photo_album);
        mTvScanTip = view.findViewById(R.id.tv_scan_tip)
    }

    private fun handleFakeStatusBar() {
        val fakeStatusBar: View = fakeStatusBar
        // When status bar mode is unsupported, the fake bar keeps its layout size and visibility.
        if (StatusBarUtil.supportStatusBarMode()) {
            val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(ctxApp)
            ViewUtil.setHeight(
                fakeStatusBar,
                statusBarHeight
            )
            fakeStatusBar.setVisibility(View.VISIBLE)
        }

    }

    private fun registerListener() {
        mIvBack.setOnClickListener{
            onBackPressed()
        }
        mPhotoAlbumTv.setOnClickListener {
            // Denial does nothing; on grant the picker opens only if the host activity supplies an
            // intent.
            AndPermission.with(mActivity)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted {
                    //权限申请成功回调
                    getMediaSelectIntent()?.let { bundle ->
                        startActivityForResult(bundle, 2)
                    }
                }
                .onDenied {
                    //权限申请失败回调
                }
                .start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, as from a cancelled picker, is ignored.
        if (data == null) return

        when(requestCode) {

            2 -> {
                // Only the first picked item is decoded, and an empty list ends here.
                val tempList: List<MediaItem> = data.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem>
                if (tempList.isEmpty()) return

                val mediaItem = tempList[0]

                // Live frame analysis stops before the image is loaded so camera results do not
                // mix with the album result; it resumes below if the load fails.
                analyzeImage(false)
                getMediaItemBitmap(mediaItem, object : OnLoadBitmapListener {
                    override fun onLoaded(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            // onLoaded runs on the executor thread, so view changes are posted to
                            // the UI thread.
                            mActivity.runOnUiThread {
                                onScaning(bitmap)
                            }

                            getQrCodeResult(bitmap, object: OnDecodeBitmapListener {
                                override fun onDecoded(results: List<QrCodeResult>?, resultBitmap: Bitmap) {
                                    mActivity.runOnUiThread {
                                        onScanResultCallback(results, resultBitmap)
                                    }
                                }
                            })
                        } else {
                            mActivity.runOnUiThread { decodeProgress(false) }
                            analyzeImage(true)
                        }
                    }

                })

            }
        }
    }


    interface OnDecodeBitmapListener {
        fun onDecoded(results: List<QrCodeResult>?, bitmap: Bitmap)
    }


    fun ifScanResultSuccess(results: List<QrCodeResult>?): Boolean {
        // Null and empty lists both count as failure.
        return results?.isEmpty() == false
    }

    fun onScanResultCallback(results: List<QrCodeResult>?, bitmap: Bitmap): Boolean {
        // The progress dialog is hidden whether decoding worked or not, and the return value tells
        // the caller which branch ran.
        decodeProgress(false)

        val scanResultSuccess = ifScanResultSuccess(results)
        if (scanResultSuccess) {
            onScanResultSuccess(results, bitmap)
        } else {
            onScanResultFail()
        }

        return scanResultSuccess
    }

    fun onScaning(bmp: Bitmap) {
        Log.d("QrcodeScanFragment", "onScaning: ")

        mTvScanTip.text = getText(R.string.recognizing)
        ivResultSet(bmp)
    }


    fun onScanResultFail() {
        Log.d("QrcodeScanFragment", "onScanResultFail: ")

        mTvScanTip.text = getText(R.string.recognize_fail)
        // Clears the shown image and turns live analysis back on through showScanner.
        showScanner()
    }

    fun onScanResultSuccess(results: List<QrCodeResult>?, bitmap: Bitmap) {
        Log.d("QrcodeScanFragment", "onScanResultSuccess: ")

        if (results == null) {
            return
        }

        if (results.isEmpty()) {
            return
        }

        val qrCodeResult: QrCodeResult = results[0]
        // If QrCodeUtils.zoomWork returns true for the first result and cameraScan, no success
        // text, image, beep or result is shown.
        if (QrCodeUtils.zoomWork(qrCodeResult, cameraScan)) {
            return
        }

        mTvScanTip.text = getText(R.string.recognize_success)

        ivResultSet(bitmap)
        playBeepSoundAndVibrate()

        var bitmapWidth = bitmap.width
        var bitmapHeight = bitmap.height

        // Result points are mapped from bitmap size to viewfinder size; with no viewfinder both
        // sizes are the bitmap's, e.g. 800x600 to 800x600.
        val pointList: List<Point> =
            QrCodeUtils.resultPoints(results, bitmapWidth, bitmapHeight, viewfinderView?.width ?: bitmapWidth, viewfinderView?.height ?: bitmapHeight)
        if (pointList.isNotEmpty()) {
            viewfinderView?.showResultPoints(pointList)
            // A tap on point index i offers results[i], so the points are used in the same order
            // as the results.
            viewfinderView?.setOnItemClickListener { index ->
                offerResult(results[index])
            }
        }

        // One code is offered at once; with two or more the user must tap a point.
        if (results.size == 1){
            offerResult(results[0])
        }

    }


    interface OnLoadBitmapListener {
        fun onLoaded(bitmap: Bitmap?)
    }

    private fun getMediaItemBitmap(mediaItem: MediaItem, listener: OnLoadBitmapListener) {
        decodeProgress(true)

        // The path is resolved through EncryptCacheDisk before decoding; decodeFile gives null for
        // an unreadable file, and then no compression is done and null goes to the listener.
        scanExecutor.execute {
            var bitmap = BitmapFactory.decodeFile(
                EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(
                    mediaItem.filePath,
                    false
                )
            )

            bitmap?.let {
                bitmap = BitmapUtil.Bytes2Bitmap(ImageShowHelper.compressImageForQrcodeRecognize(BitmapUtil.Bitmap2Bytes(it, false)))
            }
            listener.onLoaded(bitmap)
        }
    }

    private fun getQrCodeResult(bitmap: Bitmap, listener: OnDecodeBitmapListener) {
        // After onDestroy has shut the executor down, the decode is dropped and the listener never
        // fires.
        if (scanExecutor.isShutdown) return
        scanExecutor.execute {
            listener.onDecoded(QrCodeUtils.parseCode(mActivity, bitmap), bitmap)
        }
    }

    fun resultIsShowing(): Boolean {
        return ivResult.visibility == View.VISIBLE
    }

    private fun decodeProgress(isProgress: Boolean) {
        if (isProgress) {
            // Dismissing first keeps repeated calls from stacking dialogs.
            mProgressDialogHelper?.dismiss()
            mProgressDialogHelper?.show(getString(R.string.recognizing), false, 0)

        } else {
            mProgressDialogHelper?.dismiss()
        }
    }

    /**
     * A bitmap shows the result view and pauses analysis, while null hides it and resumes
     * analysis; resultIsShowing and onBackPressed read this visibility.
     */
    private fun ivResultSet(bitmap: Bitmap?) {
        Log.d("QrcodeScanFragment", "ivResultSet: ${bitmap?.height}")

        bitmap?.let {
            ivResult.visibility = View.VISIBLE
            ivResult.setImageBitmap(bitmap)

            analyzeImage(false)

        } ?: let {
            ivResult.visibility = View.GONE
            ivResult.setImageResource(0)

            analyzeImage(true)
        }
    }


    /**
     * Returns true when back only left the result view, and false after finishing the host
     * activity.
     */
    override fun onBackPressed(): Boolean {
        if (resultIsShowing()) {
            showScanner()
            return true

        } else {
            mActivity.finish()
            return false
        }
    }

    fun showScanner() {
        ivResultSet(null)
        viewfinderView?.showScanner()
        mTvScanTip.text = getText(R.string.scan_text)
    }

    fun analyzeImage(analyze: Boolean) {
        cameraScan.setAnalyzeImage(analyze)
    }

    /**
     * The default forwards to the host activity; if it does not implement ScanResultListener, the
     * result is dropped.
     */
    open fun offerResult(result: QrCodeResult) {
        if (mActivity is ScanResultListener) {
            (mActivity as ScanResultListener).resultCallback(result)
        }
    }

    /**
     * Null here makes the album button do nothing after permission is granted.
     */
    private fun getMediaSelectIntent(): Intent? {
        if (mActivity is MediaSelectIntentOffer) {
            return (mActivity as MediaSelectIntentOffer).mediaSelectIntent()
        }

        return null
    }


    override fun onDestroyView() {
        releaseBeepManager()

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Per ExecutorService, queued jobs still run but new ones are refused.
        scanExecutor.shutdown()
    }

    private fun releaseBeepManager() {
        mBeepManager?.close()
    }

    private fun playBeepSoundAndVibrate() {
        mBeepManager?.playBeepSoundAndVibrate()
    }

    /**
     * Before onViewCreated and after the view is destroyed, these setters have no effect or act on
     * the closed manager.
     */
    open fun setVibrate(vibrate: Boolean) {
        mBeepManager?.setVibrate(vibrate);
    }

    open fun setPlayBeep(playBeep: Boolean){
        mBeepManager?.setPlayBeep(playBeep);
    }

    companion object
}
