/*
 * Lets the user pick a phone contact from a list that ContactPresenter fills. The list is filtered
 * as the search box changes or when the keyboard's search action fires, and it jumps to a letter
 * from the side bar. The presenter calls update from a background executor, and update posts the
 * rows, section letters and section-to-row map to the UI thread. A chosen contact arrives through
 * the EventBus subscriber selectContact, which returns the phone and name to the caller and closes
 * the screen. initData creates the presenter and adapter, so no search or update can happen before
 * it runs.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.contract.ConnectionContract;
import com.no9.tzoba.mvp.model.entity.Connection;
import com.no9.tzoba.mvp.ui.adapter.ContactQuickAdapter;
import com.no9.tzoba.mvp.ui.customview.LetterSlidBar;
import com.no9.tzoba.mvp.ui.event.ContactEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactActivity extends TzobaBaseActivity implements ConnectionContract.View, TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.act_contract_search_ed)
    EditText actContractSearchEd;
    @BindView(R.id.act_contract_recycler)
    RecyclerView actContractRecycler;
    @BindView(R.id.act_contract_letter)
    TextView actContractLetter;
    @BindView(R.id.act_contract_slide_bar)
    LetterSlidBar actContractSlideBar;
    @BindView(R.id.act_contact_rel)
    RelativeLayout actContactRel;
    private ContactPresenter contactPresenter;
    private ContactQuickAdapter adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_contract;
    }

    /**
     * The phone goes back under "contact_phone" and the name under "contact_name" with RESULT_OK,
     * so the caller must read those two keys.
     */
    @Subscribe
    public void selectContact(ContactEvent contactEvent) {
        Intent intent = new Intent();
        intent.putExtra("contact_phone", contactEvent.getPhoneNum());
        intent.putExtra("contact_name", contactEvent.getName());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        actContractSearchEd.addTextChangedListener(this);
        actContractSearchEd.setOnEditorActionListener(this);
        // The presenter casts this view to Context and to ContactActivity, so it must be given the
        // activity itself.
        contactPresenter = new ContactPresenter(this);
        actContractRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; data comes only through update, and the empty view
        // shows whenever a search returns zero rows.
        adapter = new ContactQuickAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(false), the scale-in animation plays every time an item is bound, not
        // only on its first appearance.
        adapter.isFirstOnly(false);
        View emptyView = View.inflate(this, R.layout.frag_no_message_view, null);
        TextView emptyText = emptyView.findViewById(R.id.frag_no_empty_message);
        emptyText.setText("兔子什么也没有找到 555...");
        adapter.setEmptyView(emptyView);
        actContractRecycler.setAdapter(adapter);
        // A null query loads every contact.
        // The letter bar moves the list to the first contact of the touched letter, shown big meanwhile.
        actContractSlideBar.setOnLetterTouchListener(new LetterSlidBar.OnLetterTouchListener() {
            // A scroll offset of 0 puts the row returned for the touched section at the top of the
            // list, while the big letter stays visible until onTouchEnd hides it.
            @Override
            public void onLetterTouch(int section, String letter) {
                actContractLetter.setText(letter);
                actContractLetter.setVisibility(View.VISIBLE);
                ((LinearLayoutManager) actContractRecycler.getLayoutManager()).scrollToPositionWithOffset(adapter.getPositionForSection(section), 0);
            }

            @Override
            public void onTouchEnd() {
                actContractLetter.setVisibility(View.GONE);
            }
        });
        contactPresenter.searchContact(null);
    }

    /**
     * This runs on the presenter's executor thread, so every adapter and side-bar change is posted
     * to the UI thread. The three arguments come from one pass: map key i is the index of
     * sections.get(i), and its value is the first row under that letter.
     */
    @Override
    public void update(List<Connection> connections, ArrayList<String> sections, SparseIntArray sparseIntArray) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(connections);
                adapter.updateServerConnection(sections, sparseIntArray);
                actContractSlideBar.setLetters(sections);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Each keystroke queues a new query. Clearing the box gives an empty string, which the
     * presenter turns into a query for the full list.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String name = charSequence.toString();
        contactPresenter.searchContact(name);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Only the search action is consumed (returns true); any other action returns false so the
     * system handles it. The keyboard is hidden before the query is queued.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String editText = textView.getText().toString();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏键盘
            contactPresenter.searchContact(editText);
            return true;
        }
        return false;
    }

    /**
     * The back view calls this, and it closes without setting a result.
     */
    @OnClick(R.id.act_recommend_back)
    public void onClick() {
        finish();
    }
}
