/*
 * Dialog for editing a short note, shown with a count out of 30, plus an optional row of five
 * color swatches. Passing a colorType to the constructor shows the swatch row and preselects that
 * swatch; the one-argument constructor keeps -1, which hides the row. Tapping a swatch stores its
 * index in colorType, and selectColor repaints: every swatch is reset to a white background, then
 * the chosen one gets the stroked drawable. Callers read the choice through getColorType and the
 * text through the public edtNote field, and attach their own handler to the public tvConfirm.
 * Only tvCancel is wired here, and it dismisses.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;

public class PatrolEditDialog extends Dialog implements View.OnClickListener {

    /**
     * The public view fields stay null until onCreate has run, so callers must use them after
     * show().
     */
    public FrameLayout edtLin;
    public EditText edtNote;
    private TextView edtSize;
    public TextView tvCancel;
    public TextView tvConfirm;

    private FrameLayout linBlack;
    private FrameLayout linWhite;//灰色
    private FrameLayout linOrange;
    private FrameLayout linBlue;
    private FrameLayout linGreen;
    private LinearLayout linColor;
    /**
     * Index of the chosen swatch, 0 to 4 in the order of the ids checked in onClick; -1 means the
     * color row is not used.
     */
    private int colorType = -1;//0黑色，1灰色/白色，2桔色，3蓝色，4绿色

    public PatrolEditDialog(Context context, int colorType) {
        super(context, R.style.common_pub_dialogstyle);
        this.colorType = colorType;
    }

    public PatrolEditDialog(Context context) {
        super(context, R.style.common_pub_dialogstyle);
    }

    /**
     * Returns the constructor value until a swatch is tapped, then the index of the last tapped
     * swatch.
     */
    public int getColorType() {
        return colorType;
    }

    private void clear() {
        linBlack.setBackground(getContext().getResources().getDrawable(R.color.white));
        linWhite.setBackground(getContext().getResources().getDrawable(R.color.white));
        linOrange.setBackground(getContext().getResources().getDrawable(R.color.white));
        linBlue.setBackground(getContext().getResources().getDrawable(R.color.white));
        linGreen.setBackground(getContext().getResources().getDrawable(R.color.white));
    }

    private void selectColor() {
        clear();
        // Example: colorType 3 clears all five swatches, then gives linBlue the stroked drawable;
        // any value outside 0 to 4 leaves every swatch white.
        switch (colorType) {
            case 0://黑色
                linBlack.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                break;
            case 1://灰色/白色
                linWhite.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                break;
            case 2://橘色
                linOrange.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                break;
            case 3://蓝色
                linBlue.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                break;
            case 4://绿色
                linGreen.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_white_stroke_8a9399_6_radius_12));
                break;
            default:
                clear();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linBlack) {
            colorType = 0;
        } else if (v.getId() == R.id.linWhite) {
            colorType = 1;
        } else if (v.getId() == R.id.linOrange) {
            colorType = 2;
        } else if (v.getId() == R.id.linBlue) {
            colorType = 3;
        } else if (v.getId() == R.id.linGreen) {
            colorType = 4;
        }
        // Runs for every click routed here; an id that matches no branch leaves colorType
        // unchanged and only repaints the current choice.
        selectColor();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_patrol_edit);
        ImmersiveHelper.newInstance().apply(getWindow().getDecorView());
        linBlack = findViewById(R.id.linBlack);
        linWhite = findViewById(R.id.linWhite);
        linOrange = findViewById(R.id.linOrange);
        linBlue = findViewById(R.id.linBlue);
        linGreen = findViewById(R.id.linGreen);
        linColor = findViewById(R.id.lin_color);
        linBlack.setOnClickListener(this);
        linWhite.setOnClickListener(this);
        linOrange.setOnClickListener(this);
        linBlue.setOnClickListener(this);
        linGreen.setOnClickListener(this);
        // Depends only on the constructor value; with -1 the row is hidden, though the swatches
        // keep their click listeners.
        if (colorType == -1) {
            linColor.setVisibility(View.GONE);
        } else {
            linColor.setVisibility(View.VISIBLE);
        }
        // Paints the initial selection; it must follow the findViewById calls above because
        // clear() touches all five swatches.
        selectColor();

        edtLin = findViewById(R.id.edt_lin);
        edtNote = findViewById(R.id.edt_note);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        edtSize = findViewById(R.id.edt_size);
        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, e.g. "12/30"; the 30 is only displayed here, not
                // enforced.
                edtSize.setText(s.toString().length() + "/30");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
