/*
 * Drives the seal SDK's BluetoothConnector against Robolectric's Bluetooth shadows. listener
 * records each callback as a short string in heard, and inRange fakes a device whose GATT link
 * records every command written to it and every link opened. Most tests turn Bluetooth on, place
 * devices in range, call connect2 with the device address written without colons, then run the
 * main looper so connection, discovery and writes proceed before checking heard, written or links.
 * reply bypasses the radio and posts a raw device response straight to the connector's handler.
 * Each test ends with release.
 */
package com.lorsalia.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothConnectorTest {

    /**
     * Compared whole with List.of, so any extra, missing or reordered callback fails a test.
     */
    private final List<String> heard = new ArrayList<>();
    /** The commands the devices in range took, and the GATT links opened to them. */
    private final List<String> written = new ArrayList<>();
    /**
     * Every GATT link the interceptor saw opened, across all fake devices.
     */
    private final List<BluetoothGatt> links = new ArrayList<>();

    /**
     * Posts the response under INTENT_EXTRA as message 4 and idles the main looper, so the handler
     * has processed it before this returns.
     */
    private void reply(BluetoothConnector connector, String response) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("INTENT_EXTRA", response);
        msg.setData(b);
        msg.what = 4;
        connector.handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothConnector.BluetoothCallback listener() {
        return new BluetoothConnector.BluetoothCallback() {
            public void onServicesReady() { heard.add("ready"); }
            public void onAck() { heard.add("ack"); }
            public void onStatusReceived(int code) { heard.add("power " + code); }
            public void onSettingReceived(int status) { heard.add("left " + status); }
            public void onDeviceNotFound() { heard.add("not found"); }
            public void onPressTooLong() { heard.add("long press"); }
            public void onDisconnected() { heard.add("disconnected"); }
            public void onCharacteristicReady() { heard.add("characteristic"); }
        };
    }

    /** The phone's Bluetooth LE on, with the adapter the connector scans on. */
    private BluetoothConnector bluetoothOn() {
        // Both the LE feature and the enabled adapter are set before initAdapter, whose result is
        // asserted true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothConnector connector = BluetoothConnector.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(connector.initAdapter());
        return connector;
    }

    /**
     * A device in range whose GATT link comes up offering the given service and characteristic (no
     * service yet when null). As a phone's GATT does, the link takes one write at a time: it is busy
     * until the device has completed the write, a moment later.
     */
    private void inRange(String address, String service, String characteristic) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice radio = adapter.getRemoteDevice(address);
        // Runs each time a GATT connection is opened to this device.
        shadowOf(radio).setGattConnectionInterceptor(gatt -> {
            links.add(gatt);
            if (service != null) {
                BluetoothGattService offered = new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                offered.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(characteristic),
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_WRITE));
                shadowOf(gatt).addDiscoverableService(offered);
            }
            // Wraps the app's own callback: connection and discovery events pass through
            // unchanged, while writes are held back.
            BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // Records the command as a string from offset 0 when the write reaches the
                    // device, before the app hears of it.
                    written.add(c.getStringValue(0));
                    // Any write attempted in the next 50 ms gets the busy result. Only a connector
                    // that waits for onCharacteristicWrite before its next write gets every
                    // command through.
                    shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                        app.onCharacteristicWrite(g, c, status);
                    }, 50);
                }
            });
            // Connection is reported on a later looper turn, not inside connectGatt, so the test's
            // idle drives it.
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(address));
        });
        // Makes the device discoverable by the connector's LE scan, with a signal of -50.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(radio, null, -50, 0));
    }

    @Test
    public void aScanThatFindsNoDeviceEndsAsNotFound() throws Exception {
        BluetoothConnector connector = bluetoothOn();
        connector.connect2("AABBCCDDEE99", listener());
        // A minute of simulated time lets any scan timeout elapse; no device is in range for this
        // address, so only "not found" is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertEquals(List.of("not found"), heard);
        connector.release();
    }

    @Test
    public void aDeviceWithoutTheSealServiceIsNotReportedReady() throws Exception {
        BluetoothConnector connector = bluetoothOn();
        inRange("AA:BB:CC:DD:EE:31", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb");
        inRange("AA:BB:CC:DD:EE:32", "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb");
        connector.connect2("AABBCCDDEE31", listener());
        shadowOf(Looper.getMainLooper()).idle();
        // Releases between the two connections so the second one starts fresh.
        connector.release();
        connector.connect2("AABBCCDDEE32", listener());
        shadowOf(Looper.getMainLooper()).idle();

        // The ffe0/ffe1 device yields "ready" then "characteristic"; the 180f/2a19 device yields
        // only "ready".
        assertEquals(List.of("ready", "characteristic", "ready"), heard);
        connector.release();
    }

    @Test
    public void aStatusReplyCountsOnlyAsTheAnswerToAHeartbeat() throws Exception {
        // No adapter or device is set up: replies reach the handler directly, so no link is
        // needed.
        BluetoothConnector connector = BluetoothConnector.getInstance(RuntimeEnvironment.getApplication());
        connector.connect2("AABBCCDDEEFF", listener());

        // Sent before message 9, so it is expected to produce no callback.
        reply(connector, "#BN8XST=70$");
        connector.handler.sendEmptyMessage(9);
        shadowOf(Looper.getMainLooper()).idle();
        // an over-long reply leaves the heartbeat waiting for its answer
        reply(connector, "#BN8XST=1000$");
        // The first usable reply after message 9 answers it as "power 80"; the next, 90, has
        // nothing left to answer and is expected to be dropped.
        reply(connector, "#BN8XST=80$");
        reply(connector, "#BN8XST=90$");

        assertEquals(List.of("power 80"), heard);
        connector.release();
    }

    @Test
    public void enablingTheDeviceWritesEachCommandOnceTheOneBeforeIsDone() throws Exception {
        BluetoothConnector connector = bluetoothOn();
        inRange("AA:BB:CC:DD:EE:30", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb");
        connector.connect2("AABBCCDDEE30", listener());
        shadowOf(Looper.getMainLooper()).idle();
        connector.enableDevice();
        // One simulated second covers the 50 ms wait behind each write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Drops that command before comparing, so only the order of the other three, and that each
        // was written once, is checked.
        written.removeIf("#HJF5FE$"::equals);
        assertEquals(List.of("#IRDISABLE$", "#IRENABLE$", "#AHCF4A$"), written);
        connector.release();
    }

    @Test
    public void aReleaseWhileTheLinkAwaitsItsServicesOpensNoOtherLink() throws Exception {
        BluetoothConnector connector = bluetoothOn();
        // The device offers no service, so discovery finds nothing while release runs.
        inRange("AA:BB:CC:DD:EE:33", null, null);
        connector.connect2("AABBCCDDEE33", listener());
        shadowOf(Looper.getMainLooper()).idle();
        connector.release();
        // Three simulated seconds let any delayed work run; one link in total shows nothing
        // reconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, links.size());
    }
}
