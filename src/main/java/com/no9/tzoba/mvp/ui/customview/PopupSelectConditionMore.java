/*
 * Builds a drop-down filter panel with three four-column grids of options (amount ranges,
 * education levels and company sizes) plus a checkbox, and reports the chosen values when the user
 * confirms. A tap in any grid goes through that adapter's item listener, which highlights the
 * tapped cell with updateActive and stores the choice in radishBonus, education or companySize.
 * The checkbox sets isUrgent. These four fields are the shared state: confirm passes them to the
 * registered PopupSelectConfimListener and dismisses, while reset clears both the highlighted
 * cells and the fields back to their unset values.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.ui.adapter.PopupSelectConditionAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupSelectConditionMore extends BasePopupWindow implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private RecyclerView cornRecycler, educationRecycler, numRecycler;
    private PopupSelectConfimListener popupSelectConfimListener;

    /**
     * Each int is -1 while nothing is chosen. Otherwise education and companySize hold the tapped
     * grid position, and isUrgent is 1 while the checkbox is ticked.
     */
    private int education = -1, companySize = -1, isUrgent = -1;
    /**
     * Empty means no amount filter; otherwise it holds the tapped range label as shown, such as
     * "2000~3000".
     */
    private String radishBonus = "";

    /**
     * Kept as a field so reset can untick it.
     */
    private CheckBox cb;


    public PopupSelectConditionMore(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {

        View view = createPopupById(R.layout.popup_select_condition_more);
        view.findViewById(R.id.popup_select_condition_reset).setOnClickListener(this);
        view.findViewById(R.id.popup_select_condition_confirm).setOnClickListener(this);
        cb = view.findViewById(R.id.popup_select_condition_cb);
        cb.setOnCheckedChangeListener(this);

        cornRecycler = view.findViewById(R.id.pop_select_rabbit_corn);
        educationRecycler = view.findViewById(R.id.pop_select_rabbit_education);
        numRecycler = view.findViewById(R.id.pop_select_rabbit_company_num);

        // Each grid lays out four cells per row, so the eight-entry lists fill two rows and the
        // five-entry size list wraps one cell onto a second row.
        cornRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        educationRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        numRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        String[] cornStrList = {"不限", "200~2000", "2000~3000", "3000~4000", "4000~5000", "5000~8000", "8000~12000", "12000以上"};
        String[] educationStrList = {"不限", "小学", "初中", "高中", "大专", "本科", "硕士", "博士"};
        String[] numStrList = {"50以下", "50~100", "100~200", "200~500", "500以上"};
        PopupSelectConditionAdapter adapter;
        List<String> cornList = new ArrayList<>();
        for (int i = 0; i < cornStrList.length; i++) {
            cornList.add(cornStrList[i]);
        }
        adapter = new PopupSelectConditionAdapter(cornList);
        adapter.setPopConditionItemListener(new PopupSelectConditionAdapter.PopConditionItemListener() {
            @Override
            public void itemClick(int position, String condition) {
                updateActive(cornRecycler, position);
                // The "不限" entry maps to an empty string rather than to its label, so the listener
                // gets no amount filter; any other label passes through unchanged.
                if ("不限".equals(condition)) {
                    radishBonus = "";
                } else {
                    radishBonus = condition;
                }
            }
        });
        cornRecycler.setAdapter(adapter);

        List<String> educationList = new ArrayList<>();
        for (int i = 0; i < educationStrList.length; i++) {
            educationList.add(educationStrList[i]);
        }
        // The same local variable is reused for each grid, but each adapter keeps its own
        // listener, bound to its own RecyclerView and field.
        adapter = new PopupSelectConditionAdapter(educationList);
        adapter.setPopConditionItemListener(new PopupSelectConditionAdapter.PopConditionItemListener() {
            @Override
            public void itemClick(int position, String condition) {
                updateActive(educationRecycler, position);
                // Stores the index, not the label: the first entry gives 0 and the sixth gives 5,
                // so choosing the first entry still differs from the unset value -1.
                education = position;
            }
        });
        educationRecycler.setAdapter(adapter);

        List<String> numList = new ArrayList<>();
        for (int i = 0; i < numStrList.length; i++) {
            numList.add(numStrList[i]);
        }
        adapter = new PopupSelectConditionAdapter(numList);
        adapter.setPopConditionItemListener(new PopupSelectConditionAdapter.PopConditionItemListener() {
            @Override
            public void itemClick(int position, String condition) {
                updateActive(numRecycler, position);
                // Index into the size list; for example, tapping "100~200" stores 2.
                companySize = position;
            }
        });
        numRecycler.setAdapter(adapter);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createVerticalAnimation(-1, 0);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createVerticalAnimation(0, -1);
    }

    /**
     * Offsets are fractions of the popup's own height. A value of -1 places it one full height
     * above its resting spot, so showing slides it down into place and dismissing slides it back
     * up, each over 500 ms and slowing toward the end.
     */
    private Animation createVerticalAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                fromY,
                Animation.RELATIVE_TO_SELF,
                toY);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isUrgent = 1;
        } else {
            isUrgent = -1;
        }
    }

    /**
     * Selects the child whose index equals position and deselects every other child. Passing -1
     * matches no child, so every child is cleared.
     */
    public void updateActive(RecyclerView recycler, int position) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (i == position) {
                recycler.getChildAt(i).setSelected(true);

            } else {
                recycler.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_select_condition_confirm:
                // The listener is optional. Without one the popup still dismisses, and the chosen
                // values stay in the fields for the next time it opens.
                if (popupSelectConfimListener != null) {
                    popupSelectConfimListener.conditionConfim(radishBonus, education, companySize, isUrgent);
                }
                dismiss();
                break;
            case R.id.popup_select_condition_reset:
                // Reset keeps the popup open so the user can choose again.
                reset();
                break;
        }
    }

    public void reset() {
        updateActive(cornRecycler, -1);
        updateActive(educationRecycler, -1);
        updateActive(numRecycler, -1);
        // Unticking calls onCheckedChanged only if the box was ticked; isUrgent is also reset
        // directly below.
        cb.setChecked(false);
        education = -1;
        companySize = -1;
        isUrgent = -1;
        radishBonus = "";
    }

    public void setPopupConfimListener(PopupSelectConfimListener popupSelectConfimListener) {
        this.popupSelectConfimListener = popupSelectConfimListener;
    }

    /**
     * Receives the four filter values on confirm. The unset values are an empty radishBonus and -1
     * for each int.
     */
    public interface PopupSelectConfimListener {
        void conditionConfim(String radishBonus, int education, int companySize, int isUrgent);
    }

}
