package com.no9.tzoba.mvp.model.entity;

/** One row of the address or salary filter, and whether it is chosen. */
public class AdressSalaryBean {
    private String content;
    private boolean select;

    public AdressSalaryBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
