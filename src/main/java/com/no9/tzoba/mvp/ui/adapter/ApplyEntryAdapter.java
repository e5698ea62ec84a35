/*
 * Binds local file paths to the same photo tile layout. A non-empty path is loaded by Glide as a
 * file Uri with a visible delete icon, and a null or empty string is the add tile. An
 * AddOrDeletePhotoListener, set through setAddOrDeletePhotoListener, gets add requests from the
 * add tile and delete requests by adapter position from a photo's delete icon.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;

import java.io.File;
import java.util.List;

public class ApplyEntryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private AddOrDeletePhotoListener addOrDeletePhotoListener;

    public ApplyEntryAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_add_more_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photo = helper.getView(R.id.item_add_more_iv);
        ImageView delete = helper.getView(R.id.item_add_more_delete);
        if (!TextUtils.isEmpty(item)) {
            // The item is treated as a file system path and wrapped as a file Uri before loading.
            Glide.with(context).load(Uri.fromFile(new File(item))).into(photo);
            delete.setVisibility(View.VISIBLE);
        } else {
            photo.setImageResource(R.drawable.icon_add_more);
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
            // INVISIBLE keeps the icon's space, so add tiles stay the same size as photo tiles.
            delete.setVisibility(View.INVISIBLE);
        }

        // Only the add tile gets an add handler in this bind; a photo loses one it had before.
        if (TextUtils.isEmpty(item)) {
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addOrDeletePhotoListener != null) {
                        addOrDeletePhotoListener.add();
                    }
                }
            });
        } else {
            photo.setOnClickListener(null);
        }

        // Set on every tile, including the add tile, where the icon is present but invisible.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // refers to the row as the adapter currently places it.
                addOrDeletePhotoListener.delete(helper.getPosition());
            }
        });
    }

    public void setAddOrDeletePhotoListener(AddOrDeletePhotoListener listener) {
        addOrDeletePhotoListener = listener;
    }

    public interface AddOrDeletePhotoListener {

        void add();

        /**
         * Receives an adapter position, so the listener must remove that index from the adapter's
         * list.
         */
        void delete(int position);
    }
}
