/*
 * Binds job search results into the item_job_info layout. Each row gets a company logo, an urgency
 * icon, the post name, salary, education and area, a grid of tags, company details and a money
 * value. Coded salary, education and company size values become text by indexing arrays in
 * Constant. A tap on a row goes to an optional OnItemClickListener. The field is read at tap time,
 * so setItemClickListener works before or after binding.
 */
package com.no9.tzoba.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.no9.tzoba.R;
import com.no9.tzoba.app.Constant;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;

import java.util.List;

public class JobListAdapter extends TzobaAdapter<JobSearchResultEntry.RowsBean, BaseViewHolder> {

    /**
     * Kept for Glide requests and for the grid layout manager built on every bind.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;

    public JobListAdapter(List<JobSearchResultEntry.RowsBean> data, Context context) {
        super(context, R.layout.item_job_info, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobSearchResultEntry.RowsBean item) {

        ImageView ivCompanyLogo = helper.getView(R.id.act_position_company_logo);
        // A row without file info still binds all its other fields, and its logo view is cleared.
        try {
            Glide.with(context).load(item.getFileInfo().getFullPath()).into(ivCompanyLogo);
        } catch (Exception e) {
            Glide.with(context).clear(ivCompanyLogo);
        }

        ImageView flashTime = helper.getView(R.id.act_position_detail_flash);
        // A count of 0 uses INVISIBLE rather than GONE, so the icon keeps its space and the row
        // does not shift; any other count shows the icon.
        if (item.getUrgentCount() == 0) {
            flashTime.setVisibility(View.INVISIBLE);
        } else {
            flashTime.setVisibility(View.VISIBLE);
        }
        TextView tvPostName = helper.getView(R.id.act_position_detail_job_name);
        tvPostName.setText(item.getPostName());
        TextView tvSalary = helper.getView(R.id.act_position_detail_salary);
        // The salary text is set only when the code is below the length of Constant.SALARY;
        // otherwise the view keeps the text it had before.
        if (item.getSalary() < Constant.SALARY.length) {
            tvSalary.setText(Constant.SALARY[item.getSalary()]);
        }
        TextView tvWorkAddress = helper.getView(R.id.act_position_detail_address_degree);
        if (item.getEducation() < Constant.DEGREES.length) {
            // Text has the form degree|area, for example the third ALL_DEGREES entry for education
            // code 2, followed by a bar and the area.
            tvWorkAddress.setText(Constant.ALL_DEGREES[item.getEducation()] + "|" + item.getArea());
        }
        RecyclerView jobTagRecyclerView = helper.getView(R.id.act_position_detail_recycler);
        // A new label adapter and a new three-column grid are built on each bind, so a recycled
        // row shows only this row's tags.
        jobTagRecyclerView.setAdapter(new JobLabelAdapter(item.getPostLabels()));
        jobTagRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        JobSearchResultEntry.RowsBean.CompanyUserBean companyUserBean = item.getCompanyUser();
        TextView tvCompanyName = helper.getView(R.id.act_position_company_name);
        tvCompanyName.setText(companyUserBean.getCompanyFullName());
        TextView tvCompanySize = helper.getView(R.id.act_position_company_people);
        if (companyUserBean.getCompanySize() < Constant.COMPANY_PEO_ARRAY.length) {
            tvCompanySize.setText(Constant.COMPANY_PEO_ARRAY[companyUserBean.getCompanySize()] + "人");
        }
        TextView tvIndustryType = helper.getView(R.id.act_position_detail_classify);
        tvIndustryType.setText(companyUserBean.getIndustryType());
        TextView radishValue = helper.getView(R.id.act_position_detail_radish_corn);
        // The value is cast to int and joined to an empty string; a fractional value such as 12.9
        // would show as 12.
        radishValue.setText((int) item.getReleaseSingleMoney() + "");
        // Replaced on every bind and bound to this row's item; the position is read from the
        // holder when the tap happens.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postId = item.getId();
                if (onItemClickListener != null)
                    onItemClickListener.itemClickListener(helper.getPosition(), postId, item.getCompanyUser().getCompanyFullName(), item.getPostName());
            }
        });
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClickListener(int position, String postId, String companyName, String postName);
    }

}
