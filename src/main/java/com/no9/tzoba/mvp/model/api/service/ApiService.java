/*
 * Declares one form-encoded POST that sends phoneNo and passwd fields and emits the response
 * parsed as a list of User.
 */
package com.no9.tzoba.mvp.model.api.service;

import com.no9.tzoba.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/personUser/selectPasswdByPhone")
    Observable<List<User>> loginAccount(@Field("phoneNo") String loginName, @Field("passwd") String password);

}
