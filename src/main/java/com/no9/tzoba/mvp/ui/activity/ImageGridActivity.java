/*
 * Shows the device's pictures in a three-column grid and returns the chosen ones. A background
 * thread reads image paths from MediaStore, newest first, and swaps them into images on the UI
 * thread. When the shared ImagePicker shows a camera tile, it sits at position 0 and every picture
 * shifts down by one. A limit of 1 answers at the first tap; otherwise taps toggle entries in
 * selected up to the limit, and the complete button answers. Every answer, a camera shot included,
 * goes through answer, which finishes with result 1004.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.ProviderUtil;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.model.entity.ImageItem;
import com.no9.tzoba.mvp.ui.holder.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: the device's pictures, newest first, with a camera tile first when asked; pick up to
 * the picker's limit. The picks come back with result 1004 under "extra_result_items", one picture
 * cropped when the picker crops.
 */
public class ImageGridActivity extends TzobaBaseActivity {
    /**
     * Every answer uses this code, not RESULT_OK, so callers must check for this value.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CAMERA = 1001;
    /**
     * Shared settings: camera tile, limit, crop and image loader are read from it each time they
     * are needed.
     */
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Picks in tap order; used only when the limit is above 1.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private TextView complete;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * File the camera writes its shot into, kept so onActivityResult can find it.
     */
    private File takePhoto;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_image_grid;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.act_image_grid_back).setOnClickListener(v -> finish());
        complete = findViewById(R.id.act_image_grid_complete);
        complete.setOnClickListener(v -> {
            // The button is also disabled while nothing is picked; this check keeps an empty
            // answer out as well.
            if (!selected.isEmpty()) {
                answer(selected);
            }
        });
        RecyclerView recycler = findViewById(R.id.act_image_grid_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = holder.itemView.findViewById(R.id.item_image_grid_iv);
                TextView label = holder.itemView.findViewById(R.id.item_image_grid_label);
                boolean camera = picker.isShowCamera() && position == 0;
                if (camera) {
                    image.setImageResource(R.drawable.ph_image);
                    label.setText("拍照");
                    holder.itemView.setOnClickListener(v -> takePicture());
                    return;
                }
                // Undoes the camera tile's shift: with the camera shown, grid position 3 is
                // images[2].
                final ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, 0, 0);
                }
                // Marks picks; every row is rebound after each change, because pick calls
                // notifyDataSetChanged.
                label.setText(selected.contains(item) ? "已选" : "");
                holder.itemView.setOnClickListener(v -> pick(item));
            }

            @Override
            public int getItemCount() {
                return images.size() + (picker.isShowCamera() ? 1 : 0);
            }
        };
        recycler.setAdapter(adapter);
        updateComplete();
        new Thread(this::loadImages).start();
    }

    /**
     * Runs off the UI thread. A failing query leaves the grid empty instead of crashing, and a
     * null cursor ends the loop at once.
     */
    private void loadImages() {
        final List<ImageItem> found = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column 0 is DATA, the only column asked for, and holds the file path.
                item.path = cursor.getString(0);
                found.add(item);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // images is changed only on the UI thread, so the adapter is not handed a list that
        // changes under it.
        runOnUiThread(() -> {
            images.clear();
            images.addAll(found);
            adapter.notifyDataSetChanged();
        });
    }

    private void pick(ImageItem item) {
        // A single-pick picker skips selected entirely and answers at once.
        if (picker.getSelectLimit() == 1) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            answer(one);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            ToastUtils.toast(this, "最多选择" + picker.getSelectLimit() + "张图片");
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateComplete();
    }

    private void updateComplete() {
        // For example, two picks with a limit of 9 read 完成(2/9).
        complete.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        complete.setEnabled(!selected.isEmpty());
    }

    private void takePicture() {
        // Falls back to the internal cache when external storage is unavailable; the timestamp
        // keeps file names distinct.
        takePhoto = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), takePhoto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing file returns nothing and leaves the grid open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && takePhoto != null && takePhoto.exists()) {
            ImageItem item = new ImageItem();
            item.path = takePhoto.getAbsolutePath();
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item);
            answer(taken);
        }
    }

    /** Crops one picture when the picker crops, then answers with the picks. */
    private void answer(ArrayList<ImageItem> items) {
        // A failed read shows a toast and returns, so the screen stays open and nothing is
        // answered.
        if (picker.isCrop() && items.size() == 1) {
            try {
                ImageItem cropped = new ImageItem();
                cropped.path = picker.crop(this, items.get(0).path);
                // A new list, so the list passed in, possibly selected itself, is left untouched.
                items = new ArrayList<>();
                items.add(cropped);
            } catch (IOException e) {
                ToastUtils.toast(this, "图片无法读取");
                return;
            }
        }
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
