/*
 * Binds a user's delivery records into the item_deliver_record layout. Taps on a row's card, top,
 * delete and push views become OnDeliverRecordListener calls. convert stores the ids and flags
 * each tap needs as view tags under R.string keys, and the one onClick reads them back, so the
 * keys written in convert and read in onClick must match. The delivery flow's business status sets
 * the vertical status text, whether the push view shows, and the action and apply-entry strings
 * carried on the card. RecViewholder caches the row's views and reports a 160 dp action width.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.mvp.model.entity.UserDeliverInfoEntry;
import com.no9.tzoba.mvp.ui.customview.Extension;

import java.util.List;

/**
 * The adapter itself is the click listener for every row; onClick tells the views apart by id and
 * the rows apart by tags.
 */
public class UserDeliverRecordAdapter extends TzobaAdapter<UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean, UserDeliverRecordAdapter.RecViewholder> implements View.OnClickListener {

    private OnDeliverRecordListener onDeliverRecordListener;
    private Context context;
    /**
     * Labels read only by the default branch of convert's status switch, picked by currentType.
     * Each character sits on its own line.
     */
    private String[] types = {"已\n投\n递", "已\n查\n看", "已\n推\n进", "合\n适", "不\n合\n适"};
    private int currentType = 0;//0已投递 1已查看 2已推进 3合适 4不合适

    public UserDeliverRecordAdapter(List<UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean> list, Context context) {
        super(context, R.layout.item_deliver_record, list);
        this.context = context;
    }

    @Override
    protected void convert(final RecViewholder viewholder, UserDeliverInfoEntry.DataBean.PersonDeliveryFlowsBean.RowsBean item) {
        ImageView ivCompanyLogo = viewholder.ivCompanyLogo;
        try {
            // Any exception while building the logo request, such as absent file info, clears the
            // image, so a recycled row does not keep another company's logo.
            Glide.with(context).load(item.getFileInfo().getFullPath()).into(ivCompanyLogo);
        } catch (Exception e) {
            Glide.with(context).clear(ivCompanyLogo);
        }

        if (item.getPost() != null) {
            viewholder.postname.setText(item.getPost().getPostName());
            viewholder.tvSalary.setText(Constant.SALARY[item.getPost().getSalary()]);
            viewholder.tvAddress.setText(item.getPost().getArea());
        }
        if (item.getCompanyUser() != null) {
            viewholder.tvCompany.setText(item.getCompanyUser().getCompanyFullName());
        }
        if (item.getDeliveryFlow() != null) {
            // The push view carries the delivery flow id, and onClick passes it to push.
            viewholder.tvPush.setTag(R.string.deliver_id, item.getDeliveryFlow().getId());
        }
        viewholder.tvDate.setText(item.getUpdateTime());
        viewholder.tvPush.setOnClickListener(this);

        int top = item.getTop();
        // A top value of 0 shows the pin label, and any other value shows the unpin label. The
        // value is also stored as a tag so onClick can send the toggled value.
        if (top == 0) {
            viewholder.tvTop.setText("顶置");
        } else {
            viewholder.tvTop.setText("取消\n顶置");
        }
        viewholder.tvTop.setTag(R.string.deliver_top, top);
        // The top view carries the record's own id, while the card, delete and push views carry
        // the delivery flow id.
        viewholder.tvTop.setTag(R.string.deliver_id, item.getId());
        viewholder.tvTop.setOnClickListener(this);
        viewholder.tvPush.setOnClickListener(this);
        viewholder.tvDelete.setOnClickListener(this);
        // With no delivery flow the tag is null, so a delete tap passes null to deleteDeliver.
        viewholder.tvDelete.setTag(R.string.deliver_id, item.getDeliveryFlow() == null ? null : item.getDeliveryFlow().getId());
        // With no delivery flow the status is 0, which falls into the default branch below.
        int businessStatus = item.getDeliveryFlow() == null ? 0 : item.getDeliveryFlow().getBusinessStatus();
        String pushName;
        // pushName starts as the push button's text. The switch keeps it, renames it or blanks it.
        int isPush = item.getIsPush();
        if (isPush == 0) {
            viewholder.tvPush.setText("申请推进");
            pushName = "申请推进";
        } else {
            viewholder.tvPush.setText("已推进");
            pushName = "已推进";
        }
        viewholder.tvPush.setTag(R.string.deliver_push, isPush);
        // Stays empty except for statuses 21, 41, 61 and 62.
        String applyEntry = "";
        // For example, status 61 shows the invitation text, keeps the push view visible, sets
        // pushName to the choose-invitation action and applyEntry to the apply-for-entry label.
        // Status 42 hides the push view and blanks pushName.
        switch (businessStatus) {
            case 1://已投递
                viewholder.tvStatus.setText("已\n投\n递");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                break;
            case 21://已查看
                viewholder.tvStatus.setText("已\n查\n看");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                applyEntry = "申请入职";
                break;
            case 41://匹配合适
                viewholder.tvStatus.setText("合\n适");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                applyEntry = "申请入职";
                break;
            case 42://匹配不合适
                viewholder.tvStatus.setText("不\n合\n适");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;
            case 43://待定
                viewholder.tvStatus.setText("待\n定");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                break;
            case 61://已发送邀约，等待接受
                viewholder.tvStatus.setText("邀\n约\n中");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                pushName = "抉择邀约";
                applyEntry = "申请入职";
                break;
            case 62://已接受邀约，确定时间
                viewholder.tvStatus.setText("已\n接\n受");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                applyEntry = "申请入职";
                break;
            case 63://已拒绝邀约
                viewholder.tvStatus.setText("已\n拒\n绝");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;
            case 81://入职申请发起
                viewholder.tvStatus.setText("入\n职\n中");
                viewholder.tvPush.setVisibility(View.VISIBLE);
                break;
            case 82://入职确认
                viewholder.tvStatus.setText("已\n入\n职");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "提交离职";
                break;
            case 83://入职驳回
                viewholder.tvStatus.setText("入\n职\n失\n败");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;

            case 84://离职确认
                viewholder.tvStatus.setText("已\n离\n职");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;
            case 100://推荐过期
                viewholder.tvStatus.setText("已\n过\n期");
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;
            default:
                // currentType must be 0 to 4 to index types; for example setCurrentType(4) makes
                // any unknown status show the last label.
                viewholder.tvStatus.setText(types[currentType]);
                viewholder.tvPush.setVisibility(View.INVISIBLE);
                pushName = "";
                break;
        }
        // The card carries the delivery flow id, pushName and applyEntry from this bind, and
        // onClick hands all three to deliverDetail.
        viewholder.getConvertView().findViewById(R.id.item_deliver_record_card).setOnClickListener(this);
        viewholder.getConvertView().findViewById(R.id.item_deliver_record_card).setTag(R.string.deliver_id, item.getDeliveryFlow() == null ? null : item.getDeliveryFlow().getId());
        viewholder.getConvertView().findViewById(R.id.item_deliver_record_card).setTag(R.string.deliver_action, pushName);
        viewholder.getConvertView().findViewById(R.id.item_deliver_record_card).setTag(R.string.deliver_apply_entry, applyEntry);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every tap on every view is ignored.
        if (onDeliverRecordListener == null) {
            return;
        }
        // Every handled view stores its id under the same key. Only the top view's id is the
        // record id; the rest hold the delivery flow id, which may be null.
        String tag = (String) v.getTag(R.string.deliver_id);
        switch (v.getId()) {
            case R.id.item_deliver_record_card://投递详情
                String action = (String) v.getTag(R.string.deliver_action);
                String applyEntry = (String) v.getTag(R.string.deliver_apply_entry);
                onDeliverRecordListener.deliverDetail(tag, action, applyEntry);
                break;
            case R.id.dingzhi:
                // Sends the toggled value: a top of 0 sends 1, and anything else sends 0.
                int top = (int) v.getTag(R.string.deliver_top);
                if (top == 0) {
                    onDeliverRecordListener.topDeliver(1, tag);
                } else {
                    onDeliverRecordListener.topDeliver(0, tag);
                }
                break;
            case R.id.shanchu:
                onDeliverRecordListener.deleteDeliver(tag);
                break;
            case R.id.item_deliver_record_boost:
                // Only a row whose isPush is 0 sends push; a tap on an already pushed row does
                // nothing.
                int isPush = (int) v.getTag(R.string.deliver_push);
                if (isPush == 0)
                    onDeliverRecordListener.push(tag);
                break;
        }


    }

    public void setOnDeliverRecordListener(OnDeliverRecordListener onDeliverRecordListener) {
        this.onDeliverRecordListener = onDeliverRecordListener;
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel. For example 160 dp at density 2.0 gives 320.5, so 320.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnDeliverRecordListener {
        void deliverDetail(String id, String action, String applyEntry);

        void deleteDeliver(String id);

        void push(String id);

        void topDeliver(int top, String id);
    }

    /**
     * Changes only the label that convert's default branch reads, so only rows bound after the
     * call show the new type.
     */
    public void setCurrentType(int type) {
        currentType = type;
    }

    /**
     * Not static, because getActionWidth needs the adapter's context.
     */
    public class RecViewholder extends BaseViewHolder implements Extension {
        public TextView tvDelete, tvStatus, tvTop;
        public LinearLayout slide;
        public RelativeLayout slideItem;
        public ImageView ivCompanyLogo;
        public TextView postname, tvAddress;
        public TextView tvSalary;
        public TextView tvDate;
        public TextView tvCompany;
        public TextView tvPush;

        /**
         * Views are looked up once per holder, so convert can reach them without searching the row
         * again.
         */
        public RecViewholder(View itemView) {
            super(itemView);
            tvDelete = itemView.findViewById(R.id.shanchu);
            tvStatus = itemView.findViewById(R.id.item_deliver_status);
            tvTop = itemView.findViewById(R.id.dingzhi);
            slide = itemView.findViewById(R.id.slide);
            slideItem = itemView.findViewById(R.id.slide_itemView);
            ivCompanyLogo = itemView.findViewById(R.id.item_deliver_company_logo);
            postname = itemView.findViewById(R.id.item_deliver_post_name);
            tvCompany = itemView.findViewById(R.id.item_deliver_company);
            tvDate = itemView.findViewById(R.id.item_deliver_date);
            tvSalary = itemView.findViewById(R.id.item_deliver_salary);
            tvAddress = itemView.findViewById(R.id.item_deliver_address);
            tvPush = itemView.findViewById(R.id.item_deliver_record_boost);
        }

        @Override
        public float getActionWidth() {
            // 160 dp converted with the screen density, for example 480 px at density 3.0.
            return dip2px(context, 160);
        }
    }

}
