/*
 * Shows the scene list in a full-width dialog docked at the bottom, and a tap on a row ticks or
 * unticks it. Ticked rows are kept as adapter positions in one set that both the row binder and
 * the click listener read. On confirm, the post ids of each ticked scene are gathered, duplicates
 * included and in no fixed order. The dialog then closes and the list goes to the SelectInterface
 * callback. Cancel closes it without calling back.
 */
package com.elmelio.home_module.ui.instructions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.instructions.bean.SceneListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Scene filter of the instructions map: tap scenes to tick them; confirm hands the post ids of the
 * ticked scenes to the screen.
 */
public class InstructionsSelectDialog extends Dialog {

    private final List<SceneListBean> sceneList;
    private final SelectInterface selectInterface;
    /**
     * Ticked rows by adapter position, which also serves as the index into sceneList at confirm
     * time; it is empty until a row is tapped, so confirming at once hands over an empty list.
     */
    private final Set<Integer> checked = new HashSet<>();

    public InstructionsSelectDialog(Context context, List<SceneListBean> sceneList, SelectInterface selectInterface) {
        super(context, R.style.common_DialogStyle);
        this.sceneList = sceneList;
        this.selectInterface = selectInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_instructions_select);
        Window window = getWindow();
        // getWindow() can return null, in which case placement and sizing are skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyBaseQuickAdapter<SceneListBean, MyBaseViewHolder> adapter = new MyBaseQuickAdapter<SceneListBean, MyBaseViewHolder>(R.layout.home_item_instructions_scene, sceneList) {
            @Override
            protected void convert(MyBaseViewHolder helper, SceneListBean item) {
                TextView text = helper.getView(R.id.tv_text);
                text.setText(item.getSceneName());
                // Tick state is looked up by layout position, so the rebind that notifyItemChanged
                // triggers repaints just the tapped row in the highlight colour or white.
                text.setBackgroundColor(checked.contains(helper.getLayoutPosition()) ? Color.parseColor("#3370FF") : Color.WHITE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Set.remove returns false when the position was absent, so this one call unticks a
            // ticked row and otherwise ticks it: two taps bring a row back to white.
            if (!checked.remove(position)) {
                checked.add(position);
            }
            a.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            List<String> idList = new ArrayList<>();
            // Example: scenes 0 and 2 ticked, with post ids [a, b] and [b, c], give [a, b, b, c]
            // or [b, c, a, b] depending on HashSet order; a scene whose postIds is null adds
            // nothing.
            for (Integer position : checked) {
                List<String> postIds = sceneList.get(position).getPostIds();
                if (postIds != null) {
                    idList.addAll(postIds);
                }
            }
            // The dialog is dismissed before the callback runs, so the receiver gets the ids with
            // the dialog already closing.
            dismiss();
            selectInterface.select(idList);
        });
    }

    public interface SelectInterface {
        void select(List<String> idList);
    }
}
