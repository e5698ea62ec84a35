/*
 * Shows contacts in item_contact through BaseQuickAdapter. The row list is the one passed to the
 * constructor, and updateServerConnection replaces only the section list and the
 * section-to-position map. Tapping a row posts a ContactEvent with the contact's phone number and
 * name on the shared EventBusManager, so the chosen contact goes to registered subscribers rather
 * than to a listener held here.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.integration.EventBusManager;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.Connection;
import com.no9.tzoba.mvp.ui.event.ContactEvent;

import java.util.ArrayList;
import java.util.List;

public class ContactQuickAdapter extends BaseQuickAdapter<Connection, BaseViewHolder> {
    private ArrayList<String> sections = new ArrayList<>();  //新建索引数组
    private SparseIntArray sparseIntArray = new SparseIntArray(); //新建映射数组

    public ContactQuickAdapter(List<Connection> data) {
        super(R.layout.item_contact,data);
    }

    /**
     * Sections are copied into this adapter's list, but the map is kept by reference.
     */
    public void updateServerConnection(ArrayList<String> sections, SparseIntArray sparseIntArray) {
        this.sections.clear();
        this.sections.addAll(sections);
        this.sparseIntArray = sparseIntArray;
    }
    /**
     * A tag with no entry returns 0, which is the first row.
     */
    public int getPositionForSection(int tag) {
        return sparseIntArray.get(tag);
    }
    @Override
    protected void convert(BaseViewHolder helper, Connection connection) {
        TextView nameView = helper.getView(R.id.item_contact_name);
        TextView phone = helper.getView(R.id.item_contact_phone);
        nameView.setText(connection.getName());
        phone.setText(connection.getPhoneNum());
        // Replaced on each bind, so a recycled row posts the contact it currently shows, not the
        // one it first showed.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.getInstance().post(new ContactEvent(connection.getPhoneNum(),connection.getName()));
            }
        });
    }
    public ArrayList<String> getSections() {
        return sections;
    }
}
