// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity, route
// /ocr/CameraActivity). It takes its extras as the SDK's screen does (outputFilePath, contentType,
// nativeEnable, nativeEnableManual) and shows the card frame; the camera device isn't here, so no
// picture can be taken: a tap on the shutter says so, and leaving gives RESULT_CANCELED with the
// content type.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.R;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_ocr_activity_camera);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        ((TextView) findViewById(R.id.bd_ocr_hint)).setText(CONTENT_TYPE_ID_CARD_BACK.equals(contentType)
                ? R.string.bd_ocr_id_card_back : R.string.bd_ocr_id_card_front);
        findViewById(R.id.bd_ocr_take_photo).setOnClickListener(v ->
                Toast.makeText(this, R.string.bd_ocr_no_camera, Toast.LENGTH_SHORT).show());
        findViewById(R.id.bd_ocr_close).setOnClickListener(v -> cancel());
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        setResult(RESULT_CANCELED, new Intent().putExtra(KEY_CONTENT_TYPE, contentType));
        finish();
    }
}
