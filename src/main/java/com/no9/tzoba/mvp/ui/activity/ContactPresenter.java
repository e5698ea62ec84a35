/*
 * Reads phone contacts from the device's Contacts provider and gives the view name/number rows
 * plus a letter index over them. searchContact turns user text into a SQL LIKE selection on number
 * or display name, or no selection at all for empty text. getPhoneContacts runs the query on
 * AsyncTask's serial executor and reports back through view.update. The constructor's view must be
 * a ContactActivity.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.StringUtils;
import com.no9.tzoba.mvp.contract.ConnectionContract;
import com.no9.tzoba.mvp.model.entity.Connection;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ContactPresenter extends BasePresenter {
    @Inject
    RxErrorHandler mErrorHandler;
    private ConnectionContract.View view;
    private Context mContext;
    private ContactActivity activity;

    public ContactPresenter(ConnectionContract.View view) {
        this.view = view;
        this.mContext = (Context) view;
        // Passing any other View implementation throws ClassCastException here.
        this.activity = (ContactActivity) view;
    }

    /**
     * selection is a raw SQL WHERE clause, and null returns all phone rows. Each call fills new
     * lists for the view, and the calls run one after another, so the last search shows last.
     */
    public void getPhoneContacts(@Nullable String selection) {
        final List<Connection> connections = new ArrayList<>();
        final ArrayList<String> sections = new ArrayList<>();
        final SparseIntArray sparseIntArray = new SparseIntArray();
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ContentResolver resolver = mContext.getContentResolver();
                // 获取手机联系人
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                // Reading this URI needs the READ_CONTACTS permission. Rows come sorted by
                // sort_key, and sections are added in the order they are first seen, so the index
                // follows that order.
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        selection,
                        null,
                        "sort_key");
                // A first character made only of digits puts the contact under the "#" section
                // instead of its own letter.
                Pattern pattern = Pattern.compile("[0-9]+");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String phone = cursor.getString(0);
                        String userName = cursor.getString(1);
                        // Strips a leading +86 or 86 and then every hyphen and space. For example,
                        // "+86 138-0000-0000" loses "+86", no longer starts with 86, and ends as
                        // "13800000000".
                        phone = phone.replaceAll("^(\\+86)", "");
                        phone = phone.replaceAll("^(86)", "");
                        phone = phone.replaceAll("-", "");
                        phone = phone.replaceAll(" ", "").trim();
                        Connection connection = new Connection(userName, phone);
                        String firstC = StringUtils.getFirstC(userName);
                        connections.add(connection);
                        if (!pattern.matcher(firstC).matches()) {
                            if (!sections.contains(firstC)) {
                                sections.add(firstC);
                                // Records only the first row of each new section. If getFirstC
                                // gave A, A, B for three rows, sections would be [A, B] and the
                                // map {0→0, 1→2}.
                                sparseIntArray.put(sections.size() - 1, connections.size() - 1);
                            }
                        } else {
                            if (!sections.contains("#")) {
                                sections.add("#");
                                sparseIntArray.put(sections.size() - 1, connections.size() - 1);
                            }
                        }
                    }
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                // This runs even with no rows, so empty lists still reach the view and clear the
                // old results. It is called off the UI thread.
                view.update(connections, sections, sparseIntArray);
            }
        });

    }


    /**
     * An empty or null query lists every contact; text made only of digits searches numbers, and
     * anything else searches names.
     */
    public void searchContact(String query) {
        if (TextUtils.isEmpty(query)) {
            //为空搜索
            getPhoneContacts(null);
        } else {
            //非空搜索
            Pattern pattern = Pattern.compile("[0-9]+");
            boolean matches = pattern.matcher(query).matches();
            // quotes are doubled so the input stays inside the SQL string literal
            String escaped = query.replace("'", "''");
            if (matches) {
                //电话号
                Log.d("TAG", "searchContact: " + query);
                // A single digit runs no query, so the list already shown stays as it is.
                if (query.length() < 2) {
                    return;
                }
                // data1 is the phone number column as stored, before the cleanup in
                // getPhoneContacts. For example, "138" becomes data1 like '%138%', which matches
                // the digits anywhere in the number.
                String selection = "data1"+" like '%" + escaped + "%'";
                getPhoneContacts(selection);
            } else {
                //文字
                Log.d("TAG", "searchContact: " + query);
                // This matches the text anywhere in the contact's display name. For example, "an"
                // matches any name containing "an".
                String selection = "display_name"+" like '%" + escaped + "%'";
                getPhoneContacts(selection);
            }
        }
    }
}
