/*
 * View callbacks reporting a recommendation's success or failure, each with a message.
 */
package com.no9.tzoba.mvp.contract;

public interface RecommendContract {
    interface View{
        void recommendSuccess(String msg);
        void recommendFailed(String msg);
    }
}
