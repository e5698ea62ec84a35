package com.no9.tzoba.mvp.model.api.service;

import com.no9.tzoba.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface UserService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * 请求所有用户 (以最后生成的 json 字符串为检验标准 )
     * 使用 \@Headers 和 \@Header 或 \@HeaderMap 统一处理 Http 请求的 Header
     */
    @Headers(HEADER_API_VERSION)
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage );
}
