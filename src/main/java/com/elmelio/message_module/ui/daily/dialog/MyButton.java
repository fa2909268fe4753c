/*
 * Builds a floating search pill on top of the drag base. It inflates its own layout and keeps the
 * container and label. Two seconds after construction it collapses to a 40 dp square on the side
 * given by direction. initExpand widens the container to 305 dp and shows the label. Both paths
 * change layout params and then start a 500 ms AutoTransition on the container, whose end callback
 * resizes the inner button to 40 dp square. The inherited drag code moves the whole view, while
 * these methods only resize its content.
 */
package com.elmelio.message_module.ui.daily.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bin.david.form.utils.DensityUtils;

import com.elmelio.message_module.R;

public class MyButton extends AbastractDragFloatActionButton {
    /**
     * These fields are set in renderView, which runs inside the super constructor. Because they
     * have no initializers, those values survive.
     */
    private Context context;
    private RelativeLayout laySearch;
    private FrameLayout linMain;
    private LinearLayout linMyBtn;
    TextView tv;
    private AutoTransition autoTransition;

    public MyButton(Context context) {
        super(context);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void beginDelayedTransition(ViewGroup view){
        autoTransition=new AutoTransition();
        autoTransition.setDuration(500);
        autoTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The cast requires linMyBtn to sit in a FrameLayout. Any exception is printed and
                // the button keeps its current size.
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linMyBtn.getLayoutParams();
                    layoutParams.width = DensityUtils.dp2px(getContext(), 40);
                    layoutParams.height = DensityUtils.dp2px(getContext(), 40);
                    layoutParams.setMargins(dip2px(0), dip2px(0), dip2px(0), dip2px(0));
                    linMyBtn.setLayoutParams(layoutParams);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * Rounds dp to pixels half-up. For example, 10 dp at density 2.75 gives 27.5 + 0.5, truncated
     * to 28. An input of 0 always gives 0.
     */
    private int dip2px(float dipValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px with the same half-up rounding. For example, 28 px at density 2.75
     * gives 10.18 + 0.5, truncated to 10.
     */
    private int px2dip(float pxValue) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 关闭窗口
     */
    private void initClose(){
        // Hides the label and docks the container to the side that direction points to: LEFT when
        // the last finger position was in the left half.
        tv.setVisibility(View.GONE);
        // The cast requires lay_search's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) laySearch.getLayoutParams();

        if (direction){
            layoutParams.gravity= Gravity.LEFT;
        }else {
            layoutParams.gravity= Gravity.RIGHT;
        }
        layoutParams.width = DensityUtils.dp2px(getContext(), 40);
        layoutParams.height = DensityUtils.dp2px(getContext(), 40);
        layoutParams.setMargins(dip2px(0), dip2px(0), dip2px(0), dip2px(0));
        laySearch.setLayoutParams(layoutParams);
        // setLayoutParams only requests a layout, so the transition started right after still
        // captures the old bounds and animates to the new ones.
        beginDelayedTransition(laySearch);
    }

    public void initExpand(){
        tv.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) laySearch.getLayoutParams();
        // 305 dp wide by 40 dp tall. The gravity set by the last collapse stays in the params.
        layoutParams.width = DensityUtils.dp2px(getContext(), 305);
        layoutParams.height = DensityUtils.dp2px(getContext(), 40);
        layoutParams.setMargins(dip2px(0),dip2px(0),dip2px(0),dip2px(0));
        laySearch.setPadding(0,0,0,0);
        laySearch.setLayoutParams(layoutParams);
        beginDelayedTransition(laySearch);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_my_buttom_list;
    }

    @Override
    public void renderView(View view) {
        laySearch = (RelativeLayout) view.findViewById(R.id.lay_search);
        linMyBtn = (LinearLayout) view.findViewById(R.id.lin_my_btn);
        linMain = (FrameLayout) view.findViewById(R.id.lin_main);
        // inflate with a root returns that root, so view and this are the same here and either
        // lookup finds tv.
        tv=(TextView) findViewById(R.id.tv);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                initClose();
            }
        };
        // The collapse runs once, 2000 ms after construction, through a Handler on the
        // constructing thread's looper.
        handler.postDelayed(runnable, 2000);

    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
