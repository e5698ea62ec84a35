/*
 * A plain RecyclerView adapter that shows each Connection's name and phone number in item_contact.
 * ContactHolder gets its views through ButterKnife. updateServerConnection replaces the rows, the
 * section list and the section-to-position map in a single call, then redraws everything.
 * getSections and getPositionForSection then let an index control turn a tapped section tag into a
 * list position.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.Connection;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private OnItemListener mOnItemListener;
    private ArrayList<String> sections = new ArrayList<>();  //新建索引数组
    private SparseIntArray sparseIntArray = new SparseIntArray(); //新建映射数组

    private List<Connection> mServerConnections = new ArrayList<>();

    /**
     * The rows and sections are copied into the adapter's own lists. The SparseIntArray is kept by
     * reference, so later changes the caller makes to it change the lookups.
     */
    public void updateServerConnection(List<Connection> data, ArrayList<String> sections, SparseIntArray sparseIntArray) {
        mServerConnections.clear();
        mServerConnections.addAll(data);
        this.sections.clear();
        this.sections.addAll(sections);
        this.sparseIntArray = sparseIntArray;
        // The whole data set is replaced, so the full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // Valid for positions below getItemCount, which is the size of this same list.
        Connection serverConnection = mServerConnections.get(position);
        holder.name.setText(serverConnection.getName());
        holder.phone.setText(serverConnection.getPhoneNum());
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<String> getSections() {
        return sections;
    }

    public void setItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * SparseIntArray.get gives 0 for a tag with no entry, so an unknown tag maps to the first row.
     */
    public int getPositionForSection(int tag) {
        return sparseIntArray.get(tag);
    }

    @Override
    public int getItemCount() {
        return mServerConnections.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_contact_name)
        TextView name;
        @BindView(R.id.item_contact_phone)
        TextView phone;

        public ContactHolder(View itemView) {
            super(itemView);
            // Fills name and phone through the generated ContactAdapter$ContactHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemListener{
        void setOnItemListener(String phoneNumber);
    }
}
