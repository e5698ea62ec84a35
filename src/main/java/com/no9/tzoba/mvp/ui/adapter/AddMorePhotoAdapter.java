/*
 * Binds resume photo entries to the photo tile layout: an entry with file info shows its image,
 * loaded by Glide from the file's full path, and an entry without file info becomes the add tile
 * with a fixed icon. Taps on the image and on the delete icon go to an AddmorePhotoListener given
 * through setAddmorePhotoListener. Until one is set, taps do nothing. A delete is reported by the
 * entry's id, so the listener removes the entry from the list.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.mvp.model.entity.PersonResumeBasicEntry;

import java.util.List;

public class AddMorePhotoAdapter extends BaseQuickAdapter<PersonResumeBasicEntry.DataBean.PersonImagesExtsBean, BaseViewHolder> {
    private Context context;
    /**
     * Optional: both click handlers check it for null before calling it.
     */
    private AddmorePhotoListener addmorePhotoListener;

    public AddMorePhotoAdapter(@Nullable List<PersonResumeBasicEntry.DataBean.PersonImagesExtsBean> data, Context context) {
        super(R.layout.item_add_more_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonResumeBasicEntry.DataBean.PersonImagesExtsBean item) {
        ImageView photo = helper.getView(R.id.item_add_more_iv);
        ImageView delete = helper.getView(R.id.item_add_more_delete);
        // An entry with null file info is the add tile. The delete icon is made INVISIBLE rather
        // than GONE, so it keeps its space in the tile.
        if (item.getFileInfo() != null) {
            Glide.with(context).load(item.getFileInfo().getFullPath()).into(photo);
            delete.setVisibility(View.VISIBLE);
        } else {
            photo.setImageResource(R.drawable.icon_add_more);
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
            delete.setVisibility(View.INVISIBLE);
        }

        // Set for every tile, so tapping a photo that is already shown also asks to add more.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addmorePhotoListener != null) {
                    addmorePhotoListener.addMorePhoto();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addmorePhotoListener != null) {
                    // Reports the entry's id rather than its position, so the result does not
                    // depend on where the row sits.
                    addmorePhotoListener.deletePhoto(item.getId());
                }
            }
        });
    }

    public void setAddmorePhotoListener(AddmorePhotoListener listener) {
        addmorePhotoListener = listener;
    }

    public interface AddmorePhotoListener {
        void addMorePhoto();

        void deletePhoto(String id);
    }
}
