/*
 * Scans for iBeacons, reports the matches to plugin callbacks, and reads and writes values on one
 * connected beacon over GATT. The scan entry points (scanPeripherals, startScan, registerIBeacon)
 * choose one active list callback, start an OKBLEBeaconManager scan that fills scanedResults, and
 * post getScanData on timeHandler to turn the collected beacons into ScanPeripheralsData after a
 * delay. searchCharacteristics connects to one device. BluetoothCallback then turns each GATT
 * event into a numbered Message for mHandler, which discovers services, reads the slot-6
 * characteristic into snValueStr and settles pending write callbacks. writeSn, writeMajor and
 * writeMinor only work after a connection exists, because they write through mBluetoothGatt.
 */
package com.selnotro.atwork.modules.ibeacon

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.a1anwang.okble.ChangeUtil
import com.a1anwang.okble.MyLinkedHashMap
import com.a1anwang.okble.beacon.OKBLEBeacon
import com.a1anwang.okble.beacon.OKBLEBeaconManager
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.Presenter.BasePresenter
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnData
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIbeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsData
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsData
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteStateData
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconCounterPlugin
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconDataCallBack

import java.util.HashMap
import kotlin.math.abs

/**
 * Serves as its own IBeaconCounterPlugin and keeps all scan and connection state in fields. Calls
 * are expected on the thread that built it, since both Handlers and mHandler bind to that thread's
 * Looper.
 */
class IBeaconPresenter : BasePresenter(), IBeaconCounterPlugin {

    /**
     * Last registration request. getScanData reads its uuidString list, so it must be set before a
     * register-mode getScanData runs.
     */
    private var mRegisterIbeaconResult : RegisterIbeaconResult ?= null
    /**
     * Only one of registerCallBack, scanPeripheralsCallBack and startScanCallBack is kept by each
     * entry point, and getScanData's output format depends on which one is non-null.
     */
    private var registerCallBack : IBeaconDataCallBack<List<ScanPeripheralsData>> ?= null
    private var scanPeripheralsCallBack : IBeaconDataCallBack<List<ScanPeripheralsData>> ?= null
    private var searchCharacteristicsCallBack : IBeaconDataCallBack<SearchCharacteristicsData> ?= null
    private var startScanCallBack : IBeaconDataCallBack<List<ScanPeripheralsData>> ?= null
    private var writeSnCallBack : IBeaconDataCallBack<WriteStateData> ?= null
    private var writeMajorCallBack : IBeaconDataCallBack<WriteStateData> ?= null
    private var writeMinorCallBack : IBeaconDataCallBack<WriteStateData> ?= null
    /**
     * Replaced each time a scan is started. release() stops it but keeps the reference.
     */
    private var scanManager : OKBLEBeaconManager?=null

    private var scanTimeout : Int=0 //    超时时间s, 超过5按5计
    private var scanMaxNum : Int=0 //    最多返回个数,如果不传则不限制个数
    /**
     * When true, getScanData calls release() after delivering a list, so one call to the scan
     * entry points yields one result.
     */
    private var scanStopLoop = true

    /**
     * Set true by registerIBeacon and false after getScanData delivers, so each registration gets
     * at most one list.
     */
    private var registerSetData =true
    private var mContext: Context?=null
    /**
     * Delay in milliseconds before getScanData runs. Every scan entry point sets it, and
     * registerIBeacon can leave it at 1000 for later calls.
     */
    private var TIMEOUT_TIME: Long = 0L//无返回信息超时时间
    private var isTimeout = false
    /**
     * Handler() with no argument binds to the Looper of the constructing thread, so getScanData
     * runs on that thread.
     */
    private val timeHandler = Handler()
    private val comTimeHandler = Handler() //间隔无论如何都在进行扫描提供稳定数据来源
    /**
     * 1000 * 15 = 15000 ms between comScanData runs.
     */
    private var COM_TIMEOUT_TIME: Long = 1000 * 15

    /**
     * Created before connect() is called, because connectGatt takes it as the GATT event sink.
     */
    private var bluetoothCallback : BluetoothCallback?=null
    private var mBluetoothGatt : BluetoothGatt?=null
    /**
     * Written by displayGattService, which leaves it holding the last of slots 2, 3 and 6 that it
     * visited.
     */
    private var gattChara : BluetoothGattCharacteristic?=null
    /**
     * Hex text of the slot-6 characteristic, set only by mHandler message 6. readSNValue reports
     * failure until it arrives.
     */
    private var snValueStr : String?=null
    /**
     * Selects the branch of writeToIBeacon. It is reset to "" when a write result or a disconnect
     * arrives.
     */
    private var writeType = ""

    /**
     * Rebuilt on each getScanData run, and the same list instance is passed to every callback.
     */
    private val ibeaconDataList= java.util.ArrayList<ScanPeripheralsData>()
    /**
     * A service is used for reads and writes only when its characteristic count equals this value.
     */
    private var CHA_SIZE = 9

    /**
     * Keyed by beacon identifier, so a beacon seen again replaces its earlier entry instead of
     * adding one.
     */
    private var scanedResults= MyLinkedHashMap<String, OKBLEBeacon>()
    private var comResults= MyLinkedHashMap<String, OKBLEBeacon>()

    /**
     * Every scanned beacon is put into both maps under its identifier. After comScanData has run,
     * both names refer to one map, so the two puts hit the same entry.
     */
    private val scanCallBack = OKBLEBeaconManager.OKBLEBeaconScanCallback { beacon ->
        comResults.put(beacon.identifier,beacon)
        scanedResults.put(beacon.identifier,beacon)

    }

    /**
     * Registers this instance under the IBeaconCounterPlugin class so the host can find it.
     */
    override fun getWorkplusPlugin(): MutableMap<Class<out WorkplusPlugin>, WorkplusPlugin> {
        var map = HashMap<Class<out WorkplusPlugin>,WorkplusPlugin>()
        map[IBeaconCounterPlugin::class.java] =this
        return map
    }
    /**
     * 释放
     * 关闭无用蓝牙连接*/
    override fun release(){
        // Clearing scanedResults here means a later registerIBeacon takes its slow path and scans
        // afresh.
        scanedResults.clear()
        // Disconnect, close and drop the reference so later writes fail fast instead of using a
        // stale connection.
        if (mBluetoothGatt != null) {
            mBluetoothGatt!!.disconnect()
            mBluetoothGatt!!.close()
            mBluetoothGatt = null
        }
        // Scanning is stopped on every release.
        if(scanManager!=null){
            scanManager!!.stopScan()
        }

    }

    /**
     * Stopping a scan also drops any GATT connection, because release() does both.
     */
    override fun stopScan() {
        release()
    }

    /**
     * A null field in the request leaves the earlier value in place. For example, a call without
     * returnCount reuses the count from the previous call.
     */
    override fun scanPeripherals(context: Context,scanPeripheralsResult : ScanPeripheralsResult, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        registerCallBack=null
        startScanCallBack=null
        scanPeripheralsCallBack=callbacks
        if(scanPeripheralsResult.iStop!=null){
            scanStopLoop=scanPeripheralsResult.iStop!!
        }
        if(scanPeripheralsResult.timeout!=null){
            scanTimeout=scanPeripheralsResult.timeout!!
        }
        if(scanPeripheralsResult.returnCount!=null){
            scanMaxNum=scanPeripheralsResult.returnCount!!
        }
        // The timeout is capped at 5 s: 8 gives 5000 ms, 3 gives 3000 ms, 0 fires at once. It
        // is recomputed from the current scanTimeout on every call.
        TIMEOUT_TIME = if(scanTimeout>5){
            (5 * 1000).toLong()
        }else{
            (scanTimeout * 1000).toLong()
        }
        // init() clears the old results, restarts the scan and posts getScanData, because
        // scanPeripheralsCallBack is now set.
        init(context)

    }

    /**
     * Unlike scanPeripherals, this keeps scanStopLoop and scanMaxNum from earlier calls and always
     * waits 5000 ms.
     */
    override fun startScan(context: Context, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        startScanCallBack=callbacks
        registerCallBack=null
        scanPeripheralsCallBack=null
        // 5 * 1000 = 5000 ms before getScanData reports.
        TIMEOUT_TIME =  (5 * 1000).toLong()
        init(context)
    }

    /**
     * Looks for beacons whose UUID is in the request's uuidString list. The list is delivered once
     * with result code -1, or failCode is returned when no UUIDs are given.
     */
    override fun registerIBeacon(context: Activity, failCode :Int, registerIbeaconResult: RegisterIbeaconResult, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        mRegisterIbeaconResult=registerIbeaconResult
        scanPeripheralsCallBack=null
        startScanCallBack=null
        registerCallBack=callbacks
        // Re-arms getScanData's register branch for this request.
        registerSetData=true

        // The request needs at least one UUID. A null or empty list goes straight to the failCode
        // branch at the end.
        if(mRegisterIbeaconResult?.uuidString!=null && mRegisterIbeaconResult?.uuidString!!.isNotEmpty()){
            if(registerIbeaconResult.timeout!=null){
                isTimeout=false
                scanTimeout=registerIbeaconResult.timeout!!
                TIMEOUT_TIME = if(scanTimeout>5){
                    (5 * 1000).toLong()
                }else{
                    (scanTimeout * 1000).toLong()
                }
            }

            // With startScan false, looperScan only checks the adapter, shows the enable prompt
            // when it is off, and returns whether scanning can go ahead.
            if(looperScan(context,true,false)){
                // registerCallBack was just set, so this branch depends on whether earlier scan
                // results are still held.
                if(scanedResults.size>0&&registerCallBack!=null){
                    // Earlier results are reused: the report comes after 1000 ms with no new scan,
                    // and TIMEOUT_TIME keeps this value afterwards.
                    TIMEOUT_TIME = (1000).toLong()
                    timeHandler.postDelayed(getScanData, 1000)
                }else{
                    // release() clears the old results and any connection before a fresh scan.
                    // getScanData then fires after TIMEOUT_TIME, which may come from an earlier
                    // call if this request had no timeout.
                    release()
                    scanManager = OKBLEBeaconManager(context)
                    scanManager!!.setBeaconScanCallback(scanCallBack)
                    scanManager!!.startScanBeacon()
                    timeHandler.postDelayed(getScanData, TIMEOUT_TIME)
                }
            }else{
                release()
                scanManager = OKBLEBeaconManager(context)
                scanManager!!.setBeaconScanCallback(scanCallBack)
                scanManager!!.startScanBeacon()
                timeHandler.postDelayed(getScanData, TIMEOUT_TIME)
            }

        }else{
            // Failure is reported with the caller's own failCode and no data.
            registerCallBack!!.onResult(failCode,"请传入ibeacon uuid值",null)
        }
    }

    /**
     * An empty deviceId returns without calling back. The result comes later through mHandler
     * message 1, after connecting and discovering services.
     */
    override fun searchCharacteristics(context: Context, searchCharacteristicsResult: SearchCharacteristicsResult,callbacks:IBeaconDataCallBack<SearchCharacteristicsData>) {
        if(!TextUtils.isEmpty(searchCharacteristicsResult.deviceId)){
            searchCharacteristicsCallBack=callbacks
            // The only check on the address is that it contains ":". Anything else is passed to
            // getRemoteDevice as is.
            if(!searchCharacteristicsResult.deviceId!!.contains(":")){
                searchCharacteristicsCallBack!!.onResult(0,"请传入android设备的mac地址",null)
            }else{
                // A new callback is needed before connect(), because connectGatt uses the current
                // bluetoothCallback.
                bluetoothCallback=BluetoothCallback(mHandler)
                connect(context,searchCharacteristicsResult.deviceId!!)
            }
        }

    }

    /**
     * Returns only the cached value from the last characteristic read. No GATT read is started
     * here, so this answers code 0 until message 6 has been handled.
     */
    override fun readSNValue(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<ReadSnData>) {
        if(!TextUtils.isEmpty(snValueStr)){
            val data=ReadSnData()
            data.snValue=snValueStr
            callbacks.onResult(1,"",data)
        }else{
            callbacks.onResult(0,"未获取到ibeacon设备特征",null)
        }
    }

    /**
     * Stores the request and callback for the asynchronous reply. The result comes through
     * mHandler message 2, 3 or 5 after onCharacteristicWrite or a disconnect.
     */
    override fun writeSn(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        writeSnCallBack=callbacks
        mWriteSnResult=readSnResult
        if(mBluetoothGatt!=null){
            writeType="writeSn"
            // writeType must be set before writeToIBeacon, since it chooses which characteristic
            // is written.
            writeToIBeacon(mBluetoothGatt!!.services)
        }else{
            callbacks.onResult(0,"未获取到ibeacon设备特征",null)
        }
    }

    override fun writeMajor(context: Context, writeMajorResult: WriteMajorResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        writeMajorCallBack=callbacks
        mWriteMajorResult=writeMajorResult
        if(mBluetoothGatt!=null){
            writeType="writeMajor"
            writeToIBeacon(mBluetoothGatt!!.services)
        }else{
            callbacks.onResult(0,"未获取到ibeacon设备特征",null)
        }
    }

    override fun writeMinor(context: Context, writeMinorResult: WriteMinorResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        writeMinorCallBack=callbacks
        mWriteMinorResult=writeMinorResult
        if(mBluetoothGatt!=null){
            writeType="writeMinor"
            writeToIBeacon(mBluetoothGatt!!.services)
        }else{
            callbacks.onResult(0,"未获取到ibeacon设备特征",null)
        }
    }

    /**
     * Starts a beacon scan for startScan or scanPeripherals. When Bluetooth is off or missing, it
     * reports code 0 to whichever of those callbacks is set.
     */
    @SuppressLint("NewApi")
    fun init(context: Context){
        // Both lists are emptied, so a report only holds beacons seen after this call.
        ibeaconDataList.clear()
        scanedResults.clear()
        mContext=context
        var bluetoothAdapter= BluetoothAdapter.getDefaultAdapter()
        if(bluetoothAdapter!=null){
            if(bluetoothAdapter.isEnabled){
                // The previous manager is stopped before it is replaced, so only one scan feeds
                // scanCallBack.
                scanManager?.stopScan()
                scanManager = OKBLEBeaconManager(context)
                scanManager!!.setBeaconScanCallback(scanCallBack)
                scanManager!!.startScanBeacon()
                // Any earlier GATT callback is replaced. A connection already open keeps the
                // callback it was made with.
                bluetoothCallback=BluetoothCallback(mHandler)
                // getScanData is posted only for the two list-scan modes. registerIBeacon
                // schedules its own.
                if(startScanCallBack!=null){
                    timeHandler.postDelayed(getScanData, TIMEOUT_TIME)
                }else if(scanPeripheralsCallBack!=null){
                    timeHandler.postDelayed(getScanData, TIMEOUT_TIME)
                }
            }else{
                // The dialog is shown without blocking, and failure is reported at once. Enabling
                // Bluetooth from the dialog does not restart the scan.
                AtworkAlertDialog(context, AtworkAlertDialog.Type.CLASSIC)
                        .setTitleText("提示")
                        .setContent("蓝牙未打开，是否需要打开蓝牙？")
                        .setClickBrightColorListener {
                            bluetoothAdapter.enable()
                        }.show()


                if(startScanCallBack!=null){
                    startScanCallBack!!.onResult(0,"请打开蓝牙权限",null)
                }
                if(scanPeripheralsCallBack!=null){
                    scanPeripheralsCallBack!!.onResult(0,"请打开蓝牙权限",null)
                }
            }
        }else{
            // No adapter at all: both list callbacks get code 0 and a toast is shown.
            if(startScanCallBack!=null){
                startScanCallBack!!.onResult(0,"请打开蓝牙权限",null)
            }
            if(scanPeripheralsCallBack!=null){
                scanPeripheralsCallBack!!.onResult(0,"请打开蓝牙权限",null)
            }
            Toast.makeText(context, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Opens a GATT connection to the given MAC address with autoConnect false. Progress is
     * reported through bluetoothCallback to mHandler.
     */
    @SuppressLint("NewApi")
    fun connect(context: Context,address:String){
        val bluetoothAdapter= BluetoothAdapter.getDefaultAdapter()
        if(bluetoothAdapter!=null){
            if(bluetoothAdapter!!.isEnabled){
                var device = bluetoothAdapter!!.getRemoteDevice(address)
                // The earlier connection is disconnected and closed first, so at most one GATT
                // client is held.
                mBluetoothGatt?.disconnect()
                mBluetoothGatt?.close()
                mBluetoothGatt = device.connectGatt(context, false, bluetoothCallback)
            }else{
                Toast.makeText(context, "蓝牙未打开", Toast.LENGTH_SHORT).show()
            }
        }else{
            Toast.makeText(context, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Returns true when an adapter exists and is enabled. When startScan is true, it also starts a
     * scan and schedules comScanData.
     */
    private fun looperScan(mContext: Context,showPrompt:Boolean,startScan:Boolean): Boolean {
        this.mContext=mContext
        val bluetoothAdapter= BluetoothAdapter.getDefaultAdapter()
        if(bluetoothAdapter!=null){
            if(bluetoothAdapter!!.isEnabled){
                // The new manager is assigned without stopping the one already held.
                if(startScan){
                    scanManager = OKBLEBeaconManager(mContext)
                    scanManager!!.setBeaconScanCallback(scanCallBack)
                    scanManager!!.startScanBeacon()
                    comTimeHandler.postDelayed(comScanData, COM_TIMEOUT_TIME)
                }
                return true
            }else{
                if(showPrompt){
                    AtworkAlertDialog(mContext, AtworkAlertDialog.Type.CLASSIC)
                            .setTitleText("提示")
                            .setContent("蓝牙未打开，是否需要打开蓝牙？")
                            .setClickBrightColorListener {
                                bluetoothAdapter.enable()
                            }.show()
                }
                return false
            }
        }else{
            if(showPrompt){
                Toast.makeText(mContext, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
            }
            return false
        }
    }


    /**
     * Builds and delivers the scan report. Register mode filters by UUID and delivers once with
     * code -1, while list modes deliver every beacon with code 1. It does not repost itself.
     */
    private val getScanData : Runnable= Runnable {
        // The register branch wins whenever a registration is active and not yet answered.
        if (registerCallBack != null&&registerSetData) {
            ibeaconDataList.clear()
            for (i in 0 until scanedResults.size) {
                // Each beacon is compared with every listed UUID, so a UUID given twice adds a
                // matching beacon twice.
                for (uuidI in 0 until mRegisterIbeaconResult!!.uuidString!!.size) {
                    // The comparison ignores case, so "ABC" and "abc" match.
                    if(scanedResults[i]!!.uuid.toString().lowercase() == mRegisterIbeaconResult!!.uuidString!![uuidI].lowercase()){
                        val data = ScanPeripheralsData()
                        data.deviceId = scanedResults[i]!!.device.address
                        data.deviceName = scanedResults[i]!!.device.name
                        // Signal strength is reported without its sign. For example, an rssi of
                        // -67 becomes "67".
                        data.deviceRssi = abs(scanedResults[i]!!.rssi).toString()
                        data.devicePlatform = "android"
                        data.deviceUuid = scanedResults[i]!!.uuid
                        data.devicemMajor = scanedResults[i]!!.major
                        data.deviceMinor = scanedResults[i]!!.minor
                        // A beacon is dropped only when its major and minor both equal "0". Major
                        // "0" with minor "5" is kept.
                        if(data.devicemMajor!="0"||data.deviceMinor!="0"){
                            ibeaconDataList.add(data)
                        }
                    }
                }
            }
            // The list is delivered even when empty, with result code -1 and an empty message.
            if(registerCallBack!=null){
                val data = WriteStateData()
                data.code=1
                data.message="注册成功"
                registerCallBack!!.onResult(-1,"",ibeaconDataList)
                // Blocks repeat deliveries for this registration, so a later run falls into the
                // list-mode branch only if a list callback is set.
                registerSetData=false
            }
        } else {
            // In list mode, scanMaxNum caps the entries kept, not the beacons visited.
            if(scanPeripheralsCallBack!=null||startScanCallBack!=null){
                ibeaconDataList.clear()
                for (i in 0 until scanedResults.size) {
                    val data = ScanPeripheralsData()
                    data.deviceId = scanedResults[i]!!.device.address
                    data.deviceName = scanedResults[i]!!.device.name
                    data.deviceRssi = abs(scanedResults[i]!!.rssi).toString()
                    data.devicePlatform = "android"
                    data.deviceUuid = scanedResults[i]!!.uuid
                    data.devicemMajor = scanedResults[i]!!.major
                    data.deviceMinor = scanedResults[i]!!.minor
                    if(data.devicemMajor!="0"||data.deviceMinor!="0"){
                        ibeaconDataList.add(data)
                    }
                    // A scanMaxNum of 0 or less leaves the list uncapped. Otherwise the loop
                    // breaks once the list holds scanMaxNum entries.
                    if(scanMaxNum in 1..ibeaconDataList.size){
                        break
                    }
                }
                // A scanPeripherals caller is answered first. With scanStopLoop set, release()
                // ends the scan and the startScan branch below is skipped.
                if(scanPeripheralsCallBack!=null){
                    scanPeripheralsCallBack!!.onResult(1,"",ibeaconDataList)
                    if(scanStopLoop){
                        release()
                        return@Runnable
                    }
                }
                if(startScanCallBack!=null){
                    startScanCallBack!!.onResult(1,"",ibeaconDataList)
                    if(scanStopLoop){
                        release()
                        return@Runnable
                    }
                }

            }

        }
    }

   // 间隔无论如何都在进行扫描提供稳定数据来源
    private val comScanData = Runnable { comScanData() }

   fun comScanData() {
        scanedResults.clear()
        scanedResults = comResults
        scanedResults.clear()
        comTimeHandler.postDelayed(comScanData, COM_TIMEOUT_TIME)
    }


    /**
     * Write requests kept for writeToIBeacon, which reads the hex value from them.
     */
    private var mWriteSnResult : ReadSnResult ?= null
    private var mWriteMajorResult : WriteMajorResult ?= null
    private var mWriteMinorResult : WriteMinorResult ?= null

    /**
     * 接收蓝牙交互信息接口
     */
    class BluetoothCallback(private val mHandler: Handler):BluetoothGattCallback(){
        /**
         * Maps GATT connection states to mHandler messages: 4 for connected, which leads to
         * service discovery, and 5 for disconnected. Other states are ignored.
         */
        override fun onConnectionStateChange(
                gatt: BluetoothGatt?,
                status: Int,
                newState: Int
        ) {
            when(newState){
                BluetoothProfile.STATE_CONNECTED->{
                    Log.e("GATT", "ibeacon已连接")
                    val message = Message()
                    message.what = 4
                    mHandler.sendMessage(message)
                }
                BluetoothProfile.STATE_DISCONNECTED->{
                    Log.e("GATT", "ibeacon断开连接")
                    val message = Message()
                    message.what = 5
                    mHandler.sendMessage(message)
                }
            }
        }

        /**
         * Message 1 is sent only on GATT_SUCCESS. A failed discovery sends nothing, so
         * searchCharacteristics gets no reply.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if(status== BluetoothGatt.GATT_SUCCESS){
                val message = Message()
                message.what = 1
                mHandler.sendMessage(message)
            }
        }

        /**
         * Sends message 2 or 3 for the result of the one write in flight.
         */
        override fun  onCharacteristicWrite(gatt:BluetoothGatt?, characteristic:BluetoothGattCharacteristic, status:Int) {
            // 0 is BluetoothGatt.GATT_SUCCESS.
            if (status == 0) {
                Log.e("GATT", "ibeacon写入成功")
                val message = Message()
                message.what = 2
                mHandler.sendMessage(message)
            } else {
                val message = Message()
                message.what = 3
                mHandler.sendMessage(message)
                Log.e("GATT", "ibeacon写入失败")
            }
        }

        /**
         * Notifications enabled by writeToIBeacon arrive here and are not handled.
         */
        override fun  onCharacteristicChanged( gatt:BluetoothGatt?,characteristic:BluetoothGattCharacteristic) {
        }

        /**
         * Sends the read value as lowercase hex in message 6. An empty or null value sends
         * nothing, so snValueStr keeps its old value.
         */
        override fun onCharacteristicRead(gatt:BluetoothGatt?, characteristic:BluetoothGattCharacteristic, status:Int) {
            val data = characteristic.value
            Log.e("GATT", "uuid=" + characteristic.uuid)
            if (data != null && data.isNotEmpty()) {
                // The hex string, not the bytes, is what mHandler stores as snValueStr.
                val sb1 = bytesToHex1(data)
                val sb2 = ChangeUtil.toStringHex2(sb1)
                val message = Message()
                message.what = 6
                message.obj = sb1
                mHandler.sendMessage(message)
                Log.e("GATT", "$sb1【ibeacon读取】$sb2")
            }
        }
    }



   /**
    * Receives the numbered messages from BluetoothCallback on this thread's Looper. All GATT
    * results reach presenter state here, off the binder thread.
    */
   @SuppressLint("HandlerLeak")
   private val mHandler = object : Handler() {
       override fun handleMessage(msg: Message) {
           super.handleMessage(msg)
           when(msg.what){
               // Discovery is done, so the matching service's characteristics are reported and
               // slot 6 is read.
               1->{//服务连接
                   if (mBluetoothGatt != null) {
                       displayGattService(mBluetoothGatt!!.services)
                   }
               }
               2->{//写入成功
                   // Clearing writeType makes a later writeToIBeacon do nothing until a write
                   // method sets it again.
                   writeType = ""
                   val data = WriteStateData()
                   data.code = 1
                   data.message = "写入成功"
                   // Each result goes to every write callback still pending, and all are then
                   // cleared so a later write does not reach an earlier caller. The result
                   // code is always 1; success or failure is in data.code.
                   if(writeSnCallBack!=null) writeSnCallBack!!.onResult(1, "", data)
                   if(writeMajorCallBack!=null) writeMajorCallBack!!.onResult(1, "", data)
                   if(writeMinorCallBack!=null) writeMinorCallBack!!.onResult(1, "", data)
                   writeSnCallBack = null
                   writeMajorCallBack = null
                   writeMinorCallBack = null
               }
               3->{    //写入失败
                   writeType = ""
                   var data = WriteStateData()
                   data.code = 0
                   data.message = "写入失败"
                   if(writeSnCallBack!=null) writeSnCallBack!!.onResult(1, "", data)
                   if(writeMajorCallBack!=null) writeMajorCallBack!!.onResult(1, "", data)
                   if(writeMinorCallBack!=null) writeMinorCallBack!!.onResult(1, "", data)
                   writeSnCallBack = null
                   writeMajorCallBack = null
                   writeMinorCallBack = null
               }
               // Service discovery starts only after the connection is up, and its result returns
               // as message 1.
               4 -> {
                   if (mBluetoothGatt != null) {
                       mBluetoothGatt!!.discoverServices()
                   }
               }
               // release() closes the GATT client, so later writes answer with the
               // no-characteristic failure until searchCharacteristics reconnects.
               5 -> {
                   release()
                   if (mContext != null) {
                       Toast.makeText(mContext,"设备连接已断开",Toast.LENGTH_SHORT).show()
                       writeType = ""
                       val data = WriteStateData()
                       data.code = 0
                       data.message = "请到蓝牙连接设备"
                       // Pending write callbacks get code 0 in data.code, but only when a context
                       // has been stored.
                       if(writeSnCallBack!=null) writeSnCallBack!!.onResult(1, "", data)
                       if(writeMajorCallBack!=null) writeMajorCallBack!!.onResult(1, "", data)
                       if(writeMinorCallBack!=null) writeMinorCallBack!!.onResult(1, "", data)
                   }
               }
               // A null or empty string leaves the earlier serial value in place.
               6->{
                   val snStr = msg.obj as String
                   if(!TextUtils.isEmpty(snStr)){
                       snValueStr=snStr
                   }
               }
           }
       }
   }

    /**
     * Reports the UUIDs in slots 2, 3 and 6 of each service with CHA_SIZE characteristics, as
     * majorId, minorId and snId, and starts a read of slot 6. With no such service, the caller
     * gets no reply.
     */
    fun displayGattService(gattServices: List<BluetoothGattService>) {
        for (f in gattServices.indices) {
            // Services are matched by characteristic count only, so each service of that size is
            // reported in turn.
            if(gattServices[f].characteristics.size==CHA_SIZE){
                val gattCharacteristics = gattServices[f].characteristics
                if(searchCharacteristicsCallBack!=null){
                    var sUuidStr = ""
                    var mUuidStr = ""
                    var snUuidStr = ""

                    val data=SearchCharacteristicsData()
                    // Slots other than 2, 3 and 6 are skipped. The UUIDs stay "" if those slots
                    // are absent.
                    for (m in gattCharacteristics.indices) {
                        when(m){
                            2->{
                                gattChara = gattCharacteristics[m]
                                sUuidStr = gattCharacteristics[m].uuid.toString()
                            }
                            3->{
                                gattChara = gattCharacteristics[m]
                                mUuidStr = gattCharacteristics[m].uuid.toString()
                            }
                            6->{
                                gattChara = gattCharacteristics[m]
                                snUuidStr = gattCharacteristics[m].uuid.toString()
                                // Only the read is started here. Its value arrives later as
                                // message 6, after the callback below has already run.
                                mBluetoothGatt!!.readCharacteristic(gattChara)
                            }
                        }
                    }
                    data.majorId=sUuidStr
                    data.minorId=mUuidStr
                    data.snId=snUuidStr
                    // Sent before the slot-6 read completes, so a readSNValue call made straight
                    // away may still fail.
                    searchCharacteristicsCallBack!!.onResult(1,"",data)
                }
            }
        }
    }

    /**
     * Writes the pending request's hex value to slot 6 (sn), 2 (major) or 3 (minor) of each
     * service with CHA_SIZE characteristics. The outcome comes back as message 2 or 3.
     */
    fun writeToIBeacon(gattServices: List<BluetoothGattService>){
        for (f in gattServices.indices) {
            if(gattServices[f].characteristics.size==CHA_SIZE){
                val gattCharacteristics = gattServices[f].characteristics

                // An empty writeType matches no branch, and the caller's callback then waits for a
                // write or disconnect message.
                when(writeType){
                    "writeSn"->{
                        if(mWriteSnResult!=null){
                            // Uses the same slot numbering as displayGattService: 6 for sn, 2 for
                            // major, 3 for minor.
                            val gattChara = gattCharacteristics[6]
                            mBluetoothGatt!!.setCharacteristicNotification(gattChara, true)
                            if(mWriteSnResult!!.snValue!=null){
                                // The caller's value is treated as hex text and converted with
                                // ChangeUtil.hexToByte before writing.
                                gattChara.value = ChangeUtil.hexToByte(mWriteSnResult!!.snValue)
                                mBluetoothGatt!!.writeCharacteristic(gattChara)
                            }else{
                                // A null value only shows a toast. The stored write callback is
                                // not answered.
                                Toast.makeText(mContext, "sn为空", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    "writeMajor"->{
                        if(mWriteMajorResult!=null){
                            val gattChara = gattCharacteristics[2]
                            mBluetoothGatt!!.setCharacteristicNotification(gattChara, true)
                            if(mWriteMajorResult!!.majorValue!=null){
                                gattChara.value = ChangeUtil.hexToByte(mWriteMajorResult!!.majorValue)
                                mBluetoothGatt!!.writeCharacteristic(gattChara)
                            }else{
                                Toast.makeText(mContext, "major为空", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    "writeMinor"->{
                        if(mWriteMinorResult!=null){
                            val gattChara = gattCharacteristics[3]
                            mBluetoothGatt!!.setCharacteristicNotification(gattChara, true)
                            if(mWriteMinorResult!!.minorValue!=null){
                                gattChara.value = ChangeUtil.hexToByte(mWriteMinorResult!!.minorValue)
                                mBluetoothGatt!!.writeCharacteristic(gattChara)
                            }else{
                                Toast.makeText(mContext, "minor为空", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

            }
        }
    }


    companion object {
        /**
         * Turns bytes into lowercase hex, two characters per byte. For example, bytes 0x1A and
         * 0xFF give "1aff", and an empty array gives "".
         */
        fun bytesToHex1(bytes: ByteArray): String {
            val hexArrays = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val tempChar = CharArray(bytes.size * 2)
            var index = 0
            for (b in bytes) {
                // Masking with 0xFF makes negative bytes 0..255. For example, byte -1 becomes 255
                // instead of -1.
                val cTemp = b.toInt() and 0xFF
                // 255 / 16 = 15 gives 'f' and 255 % 16 = 15 gives 'f', so the high nibble is
                // written before the low one.
                tempChar[index++] = hexArrays[cTemp / 16]
                tempChar[index++] = hexArrays[cTemp % 16]
            }
            val sTemp = String(tempChar)
            return sTemp
        }
    }

}
