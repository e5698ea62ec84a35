/*
 * View callbacks for the web screen: resume delivery results, leave-office requests, delivery
 * detail data, push results, a remaining count push, and sharing a resume by name, position, work
 * experience and expected salary, or failing to share.
 */
package com.no9.tzoba.mvp.contract;

import com.no9.tzoba.mvp.model.entity.DeliverDetailEntry;

public interface WebContact {
   interface View{
       void deliverResumeSuccess(String msg);
       void deliverResumeFailed(String name, String msg);
       void pushRemainCount();
       void applyLeaveOfficeSuccess();
       void queryDeliverDetailSuccess(DeliverDetailEntry.DataBean data);
       void applyLeaveOfficeFailed(String msg);
       void operateFailed(String msg);
       void pushSuccess(String msg);
       void shareResume(String name, String position, String workExperience, String expectSalary);
       void shareFailed();
   }
}
