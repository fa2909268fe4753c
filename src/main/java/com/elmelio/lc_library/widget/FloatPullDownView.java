/*
 * Lays out three text buttons that fan out to the left and collapse back with 300 ms decelerating
 * translation animations. The constructor inflates the layout, registers this view as the click
 * listener of each button, and stores the buttons in viewList in the order btn3, btn2, btn1. That
 * order decides how far each button moves and which background it gets. startAnim assigns edge and
 * middle backgrounds and then spreads the buttons; closeAnim slides them back and removes each
 * background once its animation ends.
 */
package com.elmelio.lc_library.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elmelio.lc_library.R;

import java.util.ArrayList;
import java.util.List;

public class FloatPullDownView extends RelativeLayout implements View.OnClickListener{
    private Context mContext;

    private List<View> viewList = new ArrayList<>();;
    /**
     * Horizontal offset in pixels between neighbouring buttons when expanded.
     */
    private int spaceNumber = 130;//设置按钮间距

    public FloatPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_pulldown1, this);

        TextView viewBtn3 = root.findViewById(R.id.viewBtn3);
        TextView viewBtn2 = root.findViewById(R.id.viewBtn2);
        TextView viewBtn1 = root.findViewById(R.id.viewBtn1);

        viewBtn3.setOnClickListener(this);
        viewBtn2.setOnClickListener(this);
        viewBtn1.setOnClickListener(this);

        // Insertion order matters: index 0 never moves, and index i ends at -i*spaceNumber.
        viewList.add(viewBtn3);
        viewList.add(viewBtn2);
        viewList.add(viewBtn1);
    }

    @Override
    public void onClick(View v){
        int id = v.getId();

        if (id == R.id.viewBtn3) {
            Toast.makeText(mContext, "点击了按钮3", Toast.LENGTH_SHORT).show();

        } else if (id == R.id.viewBtn2) {
            Toast.makeText(mContext, "点击了按钮2", Toast.LENGTH_SHORT).show();

        } else if (id == R.id.viewBtn1) {
            Toast.makeText(mContext, "点击了按钮1", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 收起的动画，spaceNumber是每个TextView间距
     */
    public void closeAnim(){
        for(int i=0;i<viewList.size();i++){
            // Runs from the expanded offset back to 0, e.g. index 2 (viewBtn1) goes from -260 to
            // 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewList.get(i), "translationX", -i*spaceNumber , 0);
            animator.setDuration(300);
            animator.setStartDelay(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            int finalI = i;
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The background is cleared only at the end of the animation, so a collapsed
                    // button keeps no edge styling; finalI captures the loop index for this
                    // callback.
                    viewList.get(finalI).setBackground(null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * 弹出的动画，spaceNumber是每个TextView间距
     */
    public void startAnim(){
        for(int i=0;i<viewList.size();i++){
            // With three buttons, index 0 gets the right-edge background, index 2 the left-edge
            // one and index 1 the center one, matching their positions after the leftward spread.
            if (i == 0) {
                viewList.get(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zy_view_right_bg));
            } else if (i == viewList.size()-1) {
                viewList.get(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zy_view_left_bg));
            } else {
                viewList.get(i).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zy_view_center_bg));
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewList.get(i), "translationX", 0 , -i*spaceNumber );
            animator.setDuration(300);
            animator.setStartDelay(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
}
