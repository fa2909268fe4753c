/*
 * Fans three text buttons out to the left and back with decelerating translation animations of 300
 * ms after a 100 ms delay, without changing any backgrounds. The constructor inflates
 * view_pulldown, sets this view as the click listener and fills viewList with btn3, btn2, btn1;
 * onClick shows a toast naming the tapped button.
 */
package com.elmelio.lc_library.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmelio.lc_library.R;

import java.util.ArrayList;
import java.util.List;

public class FloatPullDownViewJava extends RelativeLayout implements View.OnClickListener{
    private Context mContext;

    private List<View> viewList = new ArrayList<>();;
    /**
     * Pixel gap between neighbouring expanded buttons.
     */
    private int spaceNumber = 130;//设置按钮间距

    public FloatPullDownViewJava(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_pulldown, this);

        TextView viewBtn3 = root.findViewById(R.id.viewBtn3);
        TextView viewBtn2 = root.findViewById(R.id.viewBtn2);
        TextView viewBtn1 = root.findViewById(R.id.viewBtn1);

        viewBtn3.setOnClickListener(this);
        viewBtn2.setOnClickListener(this);
        viewBtn1.setOnClickListener(this);

        // List position sets the travel distance: index i moves to -i*spaceNumber.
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
        // The loop starts at 1 because index 0 would move by 0; index 2 slides from -260 back to
        // 0.
        for(int i=1;i<viewList.size();i++){
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewList.get(i), "translationX", -i*spaceNumber , 0);
            animator.setDuration(300);
            animator.setStartDelay(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * 弹出的动画，spaceNumber是每个TextView间距
     */
    public void startAnim(){
        // Spreads index 1 to -130 and index 2 to -260, leaving viewBtn3 in place.
        for(int i=1;i<viewList.size();i++){
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewList.get(i), "translationX", 0 , -i*spaceNumber );
            animator.setDuration(300);
            animator.setStartDelay(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
}
