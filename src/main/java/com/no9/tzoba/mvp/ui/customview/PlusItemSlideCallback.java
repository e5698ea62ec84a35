/*
 * Uses ItemTouchHelper only for horizontal drags, which can never complete as swipes, and moves a
 * row's content view itself, so rows never leave the list. During a drag the content follows the
 * finger within [-actionWidth, 0]. On release it snaps fully open or fully shut, and openRows
 * remembers which content views are open so the next drag starts from there.
 */
package com.no9.tzoba.mvp.ui.customview;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Swipe a row left to slide its content (the child view tagged with the given tag) aside and show
 * the action buttons behind it, as wide as the holder's getActionWidth; a row let go past half
 * stays open, a swipe right closes it. Rows are never swiped away.
 */
public class PlusItemSlideCallback extends ItemTouchHelper.Callback {
    private final String contentTag;
    /**
     * Weak keys let views the list drops be collected without being removed here.
     */
    private final Set<View> openRows = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public PlusItemSlideCallback(String contentTag) {
        this.contentTag = contentTag;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only holders implementing Extension can be dragged, and only sideways; all other holders
        // get no movement flags.
        return viewHolder instanceof Extension ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // An unreachable threshold here, and an unreachable escape velocity below, mean a drag is
        // never treated as a finished swipe, so onSwiped is never needed.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof Extension)) {
            return;
        }
        // Moves the whole row when no child carries the tag.
        View content = viewHolder.itemView.findViewWithTag(contentTag);
        if (content == null) {
            content = viewHolder.itemView;
        }
        float width = ((Extension) viewHolder).getActionWidth();
        if (isCurrentlyActive) {
            // A drag starts from the row's current state; for example, with an action width of
            // 200, an open row dragged right by 150 sits at -200 + 150 = -50, and any drag past
            // +200 clamps at 0.
            float base = openRows.contains(content) ? -width : 0;
            content.setTranslationX(Math.max(-width, Math.min(0, base + dX)));
        } else {
            // On release a row more than half open opens fully: with width 200, -120 snaps to -200
            // and -80 snaps back to 0.
            boolean open = content.getTranslationX() < -width / 2;
            content.setTranslationX(open ? -width : 0);
            if (open) {
                openRows.add(content);
            } else {
                openRows.remove(content);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    }
}
