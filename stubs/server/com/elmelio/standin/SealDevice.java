// Stand-in for the Bluetooth seal device (用印宝) that the seal SDK's BluetoothConnector reaches over
// Bluetooth LE, which can't be had here; it runs on Robolectric's Bluetooth shadows. The phone's
// Bluetooth is on, and each seal of the seal service (table sealDevices, its Bluetooth address as 12
// hex digits) is switched on and in range: a scan finds it by its address, a GATT connection to it
// comes up and offers service ffe0 with the characteristic ffe1 (written to, and notifying the
// device's replies). It keeps the uses left that the phone sends it ("#FTVRC8F=n$"), answers a
// heartbeat ("#HJF5FE$") with its battery power ("#BN8XST=80$"), and when the seal is pressed onto
// paper with uses left it counts one off and reports the uses left ("#SOXEAG=n$").
package com.elmelio.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SealDevice {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHANNEL = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** A device's answers and its coming up take this long, as over the air. */
    private static final long DELAY_MS = 200;
    private static final Map<String, SealDevice> IN_RANGE = new HashMap<>();

    private final Handler air = new Handler(Looper.getMainLooper());
    private final String address;
    private BluetoothGatt link;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic channel;
    private int usesLeft;

    private SealDevice(String address) {
        this.address = address;
    }

    /** The phone's Bluetooth (LE) on, and the seals of the service's table sealDevices switched on and in range of its scan. */
    public static synchronized void switchOn(Store store) {
        IN_RANGE.clear();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (JsonObject seal : store.table("sealDevices")) {
            String digits = Users.field(seal, "bluetooth");
            SealDevice device = new SealDevice(digits.replaceAll("(..)(?!$)", "$1:"));
            BluetoothDevice radio = adapter.getRemoteDevice(device.address);
            shadowOf(radio).setGattConnectionInterceptor(device::connected);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(radio, null, -50, 0));
            IN_RANGE.put(digits, device);
        }
    }

    /** The seal in range whose Bluetooth address the service gives (12 hex digits). */
    public static synchronized SealDevice at(String bluetooth) {
        return IN_RANGE.get(bluetooth);
    }

    /** The seal pressed onto paper: a stamp while it has uses left, reported to the connected phone with the uses left. */
    public void press() {
        if (phone == null || usesLeft <= 0) {
            return;
        }
        usesLeft--;
        reply("#SOXEAG=" + usesLeft + "$");
    }

    /** A phone's GATT connection to this device: it comes up, then the device hears the phone's writes through its callback. */
    private void connected(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHANNEL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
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
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                heard(new String(written.getValue(), StandardCharsets.US_ASCII));
                app.onCharacteristicWrite(g, written, status);
            }
        });
        link = gatt;
        phone = app;
        channel = characteristic;
        air.postDelayed(() -> shadowOf(gatt).notifyConnection(address), DELAY_MS);
    }

    /** A command the phone wrote. */
    private void heard(String command) {
        if (command.equals("#HJF5FE$")) {
            reply("#BN8XST=80$");
        } else if (command.startsWith("#FTVRC8F=") && command.endsWith("$")) {
            usesLeft = Integer.parseInt(command.substring(9, command.length() - 1));
        }
    }

    /** A reply notified on the characteristic, a moment later. */
    private void reply(String text) {
        BluetoothGatt gatt = link;
        BluetoothGattCallback to = phone;
        BluetoothGattCharacteristic on = channel;
        air.postDelayed(() -> {
            if (shadowOf(gatt).isConnected()) {
                on.setValue(text.getBytes(StandardCharsets.US_ASCII));
                to.onCharacteristicChanged(gatt, on);
            }
        }, DELAY_MS);
    }
}
