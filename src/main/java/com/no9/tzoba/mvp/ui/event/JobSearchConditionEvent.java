/*
 * Mutable holder of job search filter values, built empty and filled through setters, then handed
 * on as one event. Salary and education each have a String and an int, set separately, so nothing
 * here keeps the two of a pair in step.
 */
package com.no9.tzoba.mvp.ui.event;

public class JobSearchConditionEvent {


    private String address;
    private String salary;
    private int salaryType;
    private  int isUrgent;
    private String radishBonus;
    private String education;
    private  int educationType;
    private  int companySize;
    /**
     * Plain int with no checks; like the other int filters it reads 0 until its setter is called.
     */
    private int comefromPop;


    public int getComefromPop() {
        return comefromPop;
    }
    public void setComefromPop(int comefromPop) {
        this.comefromPop = comefromPop;
    }


    /**
     * Starts with every String null and every int 0, so a reader cannot tell an unset int filter
     * from one set to 0.
     */
    public JobSearchConditionEvent() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getRadishBonus() {
        return radishBonus;
    }

    public void setRadishBonus(String radishBonus) {
        this.radishBonus = radishBonus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public int getCompanySize() {
        return companySize;
    }

    public void setCompanySize(int companySize) {
        this.companySize = companySize;
    }


}
