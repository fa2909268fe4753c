/*
 * Manages one BLE device link through a shared singleton. connect2 scans for a device whose
 * address, with colons removed, matches the given one; a match opens GATT, service discovery finds
 * the write characteristic and turns on notifications, and a 5-second heartbeat timer then asks
 * for status. GATT events and the timer post numbered messages to one Handler, which calls the
 * listener, sends heartbeats and drains the write queue. Only one characteristic write is in
 * flight at a time, and later commands queue until the write-done message. getInstance and then
 * initAdapter must run before connect2, or no scan starts.
 */
package com.lorsalia.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothConnector {

    /**
     * Set only by initAdapter. While it is null, connect2 starts no scan and isBluetoothEnabled
     * returns false.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Last scanned match, kept so message 7 can reconnect to it without scanning again.
     */
    private BluetoothDevice device;

    /**
     * Held without colons and compared case-sensitively with scanned addresses after their colons
     * are removed, e.g. "AABBCCDDEEFF" matches "AA:BB:CC:DD:EE:FF".
     */
    private String deviceAddress;
    //定时器
    private Timer heartbeatTimer;
    //定时器任务  定时发出心跳指令
    private HeartbeatTask heartbeatTask;

    //已发出心跳指令，等待状态响应
    private boolean heartbeatPending;

    /**
     * Set by connect2 and nulled by release; every call site that uses it checks it for null
     * first.
     */
    private BluetoothCallback listener;

    /**
     * Current link. connectDevice closes any earlier one before opening a new one, and
     * disconnectGatt nulls it, after which writeCommand refuses to write.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Reset to null at each discovery, so writes are refused until the expected characteristic is
     * found on the current link.
     */
    private BluetoothGattCharacteristic characteristic;

    //此属性控制是否接收 onConnectionStateChange短时间内多次回调 的处理
    private boolean canReceive = true;

    /**
     * True only after services were discovered on the current link; connect2 and connectDevice
     * reset it. It gates the disconnect report (message 5) and cancels the reconnect check
     * (message 7).
     */
    private boolean connected;

    /**
     * False while a scan started by connect2 runs. Message 1 reports a timeout only while it is
     * still false.
     */
    private boolean scanStopped = true;

    //正在写入的指令未完成时，后续指令在此等待
    private final List<String> pendingCommands = new ArrayList<>();

    /**
     * Takes writeCharacteristic's return value; cleared by message 10 or by disconnectGatt.
     */
    private boolean writing;

    /**
     * Keeps the first non-null context given to getInstance; later contexts are ignored.
     */
    private static Context appContext;

    private static BluetoothConnector instance;

    /**
     * Only getInstance creates the object, so all callers share one connector and its state.
     */
    private BluetoothConnector() {
    }

    /**
     * Every method here is called from the Handler's callback, never directly from a GATT
     * callback.
     */
    public interface BluetoothCallback {
        /**
         * 服务发现完成时回调
         */
        void onServicesReady();

        /**
         * 收到 #ERLOQS2G$ 响应时回调
         */
        void onAck();

        /**
         * 收到心跳状态响应时回调
         *
         * @param code
         */
        void onStatusReceived(int code);

        /**
         * 收到配置响应时回调
         *
         * @param status
         */
        void onSettingReceived(int status);

        /**
         * 扫描未能连接到设备时回调
         */
        void onDeviceNotFound();

        /**
         * 设备返回 $PRESSTOOLONG# 时回调
         */
        void onPressTooLong();

        /**
         * 有断开连接时回调
         */
        void onDisconnected();

        /**
         * 找到写特征值后回调
         */
        void onCharacteristicReady();
    }

    /**
     * 发送指令
     *
     * @param code
     * @return
     */
    private boolean writeCommand(String code) {
        // Before discovery or after disconnectGatt the command is refused outright, not queued.
        if (characteristic == null) {
            return false;
        }
        if (bluetoothGatt == null) {
            return false;
        }
        // Android GATT allows one outstanding operation, so while a previous write is in flight the
        // command waits until onCharacteristicWrite reports that write done (message 10).
        if (writing) {
            pendingCommands.add(code);
            // Here true means only that the command was queued.
            return true;
        }
        characteristic.setValue(code);
        Log.i("QYSBluetoothConnecter", "蓝牙--写入数据：" + code);
        // If the stack rejects the write, writing stays false and false is returned, so the
        // command is neither sent nor queued.
        writing = bluetoothGatt.writeCharacteristic(characteristic);
        return writing;
    }

    /**
     * Each byte becomes the char of the same value, sign-extended, so a byte above 0x7F maps into
     * U+FF80..U+FFFF; ASCII responses come through unchanged.
     */
    private static String bytesToString(byte[] b) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < b.length; i++) {
            sb.append((char) b[i]);
        }
        return sb.toString();
    }

    /**
     * Closing the previous GATT first also clears the write queue, so commands meant for the old
     * link are never sent on the new one. autoConnect is false, so a direct connection is
     * attempted.
     */
    private void connectDevice(BluetoothDevice device) {
        connected = false;
        disconnectGatt();
        bluetoothGatt = device.connectGatt(appContext, false, gattCallback);
    }


    /**
     * 扫描并连接指定编号的设备
     * @param address
     * @param callback
     * @throws Exception
     */
    public void connect2(String address, BluetoothCallback callback) throws Exception {
        // A null or empty address is rejected before any state changes.
        if (TextUtils.isEmpty(address)) {
            throw new Exception("Device number can not be empty");
        }
        connected = false;
        canReceive = true;
        listener = callback;
        this.deviceAddress = address;
        scanStopped = false;
        // The scan starts only after initAdapter has set an adapter and a LE scanner is available.
        // Otherwise the call returns silently and no timeout is scheduled.
        if (null != bluetoothAdapter && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
            //10s内未扫描到设备时停止扫描
            handler.removeMessages(1);
            // Any earlier message 1 was removed just above, so calling connect2 again restarts the
            // 10 000 ms window.
            handler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    /**
     * Only onScanResult acts. A failed scan leaves scanStopped false, so it surfaces through the
     * 10-second timeout as onDeviceNotFound.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // The first match stops the scan, which sets scanStopped so the pending timeout is
            // ignored. It then stores the device for reconnects and connects.
            if (TextUtils.equals(deviceAddress, device.getAddress().replace(":", ""))) {
                stopScan2();
                Log.d("QYSBluetoothConnecter", String.format("connect(%s)", device.getAddress()));
                BluetoothConnector.this.device = device;
                connectDevice(device);
            }
        }
    };

    /**
     * scanStopped is set even when no adapter or scanner exists, so a pending message 1 is still
     * silenced.
     */
    public void stopScan2() {
        scanStopped = true;
        if (null != bluetoothAdapter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                }
            }
        }
    }



    /**
     * Message codes: 1 scan timeout, 2 services ready, 4 device response, 5 disconnected, 6
     * characteristic found, 7 reconnect check, 8 end of disconnect suppression, 9 heartbeat, 10
     * write done.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Without this check, a scan already ended by a match or by stopScan2 would
                    // still report a missing device.
                    if (!scanStopped) {
                        onConnectTimeout();
                    }
                    break;
                case 2:
                    // Case 2 runs after every service discovery. The old Timer is cancelled first
                    // so a reconnect never leaves two heartbeat timers. Heartbeats then fire 1.5 s
                    // after discovery and every 5 s after that, e.g. at 1.5 s, 6.5 s and 11.5 s.
                    if (listener != null) {
                        listener.onServicesReady();
                    }
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                    }
                    //5秒发一次心跳
                    heartbeatTask =new HeartbeatTask();
                    heartbeatTimer = new Timer();
                    heartbeatTimer.schedule(heartbeatTask, 1500L, 5000L);
                    break;
                case 4:
                    if (listener != null) {
                        String response = message.getData().getString("INTENT_EXTRA");

                        // 按设备返回的响应内容分发回调
                        if ("$PRESSTOOLONG#".equals(response)) {
                            listener.onPressTooLong();
                        }
                        // A status reply counts only while a heartbeat is outstanding; accepting
                        // one clears the flag, so further status replies are dropped until the
                        // next heartbeat.
                        if (response.startsWith("#SOXEAG=")) {
                            listener.onSettingReceived(ResponseParser.parseSetting(response));
                        } else if (response.startsWith("#BN8XST=") && heartbeatPending) {
                            //超过12个字符的状态响应不处理
                            if (response.length() > 12) {
                                // The prefix is 8 characters, so at most 4 follow: "#BN8XST=1234"
                                // (12) is accepted and a 13-character reply is dropped. Returning
                                // here leaves heartbeatPending set, so a later valid reply is
                                // still taken.
                                return false;
                            }
                            heartbeatPending = false;
                            listener.onStatusReceived(ResponseParser.parseStatus(response));
                        } else if (response.equals("#ERLOQS2G$")) {
                            listener.onAck();}
                         else if(response.equals("#R1UTBNCM$")){
                            // 此响应无需处理
                        }
                    }
                    break;
                case 5:
                    // A drop is reported only for a link that finished discovery and outside the
                    // mute window that starts at each STATE_CONNECTED. Drops during discovery or
                    // during a forced reconnect stay silent.
                    if ((listener != null) && (connected) && (canReceive)) {
                        listener.onDisconnected();
                    }
                    break;
                case 6:
                    //发送使红外模式失效指令
                    if (listener != null) {
                        // This write goes out before onCharacteristicReady. While it is in flight,
                        // commands the listener sends from that callback queue behind it.
                        writeCommand("#IRDISABLE$");
                        listener.onCharacteristicReady();
                    }

                    break;
                //2s内未发现服务时重连
                case 7:
                    // Posted 2 s after STATE_CONNECTED and removed by onServicesDiscovered. If
                    // discovery has not happened, disconnect reports are muted and the saved
                    // device is reconnected, and the new STATE_CONNECTED schedules another check.
                    if (!connected) {
                        canReceive = false;
                        connectDevice(device);
                    }
                    break;
                case 8:
                    Log.e("QYSBluetoothConnecter"," canBleReceiveClose time : " + System.currentTimeMillis());
                    //超过2s后 实现可对onconnect状态的接收处理
                    canReceive = true;
                    break;

                case 9:
                    // The flag is set before the write, so a status reply to this heartbeat is
                    // accepted even when the command first waits in the queue.
                    heartbeatPending = true;
                    writeCommand("#HJF5FE$");
                    break;
                case 10:
                    // Commands leave the queue in FIFO order, each removed before it is tried. The
                    // loop stops once a write is accepted and leaves the rest for the next
                    // write-done. A rejected command is lost and the next is tried: with [A,B,C],
                    // A rejected and B accepted, B is sent and C waits.
                    writing = false;
                    while (!writing && !pendingCommands.isEmpty()) {
                        writeCommand(pendingCommands.remove(0));
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 服务初始化完毕才可用
     * 开启红外模式指令
     */
    public void enableDevice() {
        // The second command waits in the queue until the first write completes. Before discovery,
        // both are refused.
        writeCommand("#IRENABLE$");//发送使红外模式生效指令
        writeCommand("#AHCF4A$");
    }

    /**
     * 发送配置值
     */
    public void sendConfigValue(int value) {
        // The int is formatted as decimal text, e.g. 25 gives "#FTVRC8F=25$" and -3 gives
        // "#FTVRC8F=-3$".
        writeCommand(String.format("#FTVRC8F=%s$", value));
    }

    /**
     * Runs on the Timer's own thread. It only posts message 9, so the write and the
     * heartbeatPending update happen on the Handler's thread.
     */
    class HeartbeatTask extends TimerTask {

        @Override
        public void run() {
            //调用蓝牙心跳命令
            handler.sendEmptyMessage(9);
        }
    }

    /**
     * stopScan2 runs after the report and sets scanStopped.
     */
    private void onConnectTimeout() {
        if (listener != null) {
            listener.onDeviceNotFound();
        }
        stopScan2();
    }

    /**
     * Notification data and write completions are handed to the Handler as messages 4 and 10.
     * Connection-state and discovery handling run here directly and change canReceive, connected
     * and characteristic.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        /**
         * 特征值变化回调
         * @param gatt
         * @param characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Message msg = new Message();
            Bundle b = new Bundle();
            Log.d("QYSBluetoothConnecter", "蓝牙回调的信息：" + bytesToString(characteristic.getValue()));

            // The bytes are turned into text here, and case 4 reads that text under the key
            // INTENT_EXTRA.
            b.putString("INTENT_EXTRA", bytesToString(characteristic.getValue()));
            msg.setData(b);
            msg.what = 4;
            handler.sendMessage(msg);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Posted whatever the status, so a failed write still releases the queue.
            handler.sendEmptyMessage(10);
        }

        /**
         * @param gatt
         * @param status
         * @param newState
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e("QYSBluetoothConnecter","newState : " + newState + " time : " + System.currentTimeMillis());
            switch (newState) {
                // Muting disconnect reports covers discovery. If SERVICE_DISCOVERED never arrives,
                // message 7 reconnects after 2 s.
                case BluetoothProfile.STATE_CONNECTED:
                    canReceive = false;
                    gatt.discoverServices();
                    //若无法完成通信 即未回调SERVICE_DISCOVERED 则强制重连服务
                    handler.sendEmptyMessageDelayed(7,2000);
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    // While canReceive is false, the drop is not reported at all.
                    if (canReceive) {
                        handler.sendEmptyMessage(5);
                    }
                    break;
                default:
                    // Any other state, such as connecting or disconnecting, closes this GATT
                    // object outright.
                    gatt.disconnect();
                    gatt.close();
                    break;
            }
        }

        /**
         * 发现蓝牙gatt服务回调
         *
         * @param gatt
         * @param status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.e("QYSBluetoothConnecter","onServicesDiscovered :  time : " + System.currentTimeMillis());
            //此时不必再进行重连操作
            handler.removeMessages(7);
            // connected and message 2 are set whatever the discovery status, before the
            // characteristic search runs.
            connected = true;
            handler.sendEmptyMessage(2);
            discoverCharacteristics(gatt.getServices());
            //超过2s后 实现可对onconnect状态的接收处理
            handler.sendEmptyMessageDelayed(8,2000);
        }
    };

    /**
     * 在gatt服务中查找写特征值并开启通知
     *
     * @param services
     */
    private void discoverCharacteristics(List<BluetoothGattService> services) {
        // Clearing first means a link without the expected service refuses writes instead of using
        // a characteristic from an earlier link.
        characteristic = null;
        for (BluetoothGattService service : services) {
            String uuid = service.getUuid().toString();
            // Only the first service with this UUID is searched. The outer break ends the search
            // even when that service has no matching characteristic.
            if (uuid.equalsIgnoreCase("0000ffe0-0000-1000-8000-00805f9b34fb")) {
                List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                for (BluetoothGattCharacteristic candidate : characteristicList) {
                    String candidateUuid = candidate.getUuid().toString();
                    if (candidateUuid.equalsIgnoreCase("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                        characteristic = candidate;
                        break;
                    }
                }
                break;
            }
        }

        if (characteristic != null) {
            // Message 6 sends the first command and calls onCharacteristicReady. Notifications
            // from this characteristic then arrive through onCharacteristicChanged as message 4.
            handler.sendEmptyMessage(6);
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
        }
    }

    public static BluetoothConnector getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothConnector();
        }
        if(appContext== null){
            appContext = context;
        }
        return instance;
    }

    /**
     * 初始化蓝牙适配器
     */
    public boolean initAdapter() {
        // Returns false on devices without BLE, below API 18 where the adapter is never fetched,
        // or when no adapter exists. It reads appContext, so getInstance must come first.
        if (!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager bluetoothManager =
                (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * 判断蓝牙适配器是否开启
     * @return true if enable
     */
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Also resets writing and empties the queue, so the next link starts with no write in flight.
     */
    public void disconnectGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
            writing = false;
            pendingCommands.clear();
            Log.e("QYSBluetoothConnecter", "disConnect");
        }
    }

    /**
     * 停止扫描、断开连接、清除回调、取消心跳定时器
     */
    public void release() {
        //close scanning
        stopScan2();
        //release gatt
        disconnectGatt();
        //a pending reconnect would open a new gatt after release
        handler.removeMessages(7);
        //clear observers
        if (listener != null) {
            listener = null;
        }
        // Cancelling the Timer stops future heartbeats. A message 9 already posted can still run,
        // but writeCommand refuses it because the GATT is gone. A pending message 1 is a no-op
        // because stopScan2 set scanStopped.
        if(heartbeatTimer != null){
            heartbeatTimer.cancel();
        }
    }

}
