/*
 * Backs a job search screen with five kinds of form POST request sent through HttpUtil: hot
 * searches, filtered job search, home statistics, banner data and a fuzzy search by name. Each
 * method builds a fresh HttpUtil, adds its parameters and registers an anonymous listener that
 * parses the body with Gson into an entity class. The view's success method is called only when
 * the parsed code equals "RBT_000000". The only shared state is the view given to the constructor,
 * which every callback reports to. One searchJob overload uses the cached request variant, so its
 * view can get searchJobCacheSuccess for cached data as well as searchJobSuccess for the live
 * response.
 */
package com.no9.tzoba.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.JobSearchContract;
import com.no9.tzoba.mvp.model.entity.BlurSearchEntry;
import com.no9.tzoba.mvp.model.entity.HotSearchEntry;
import com.no9.tzoba.mvp.model.entity.JobSearchResultEntry;
import com.no9.tzoba.mvp.model.entity.MainBannerEntry;
import com.no9.tzoba.mvp.model.entity.MainStatEntry;

import java.util.List;

public class JobSearchPresenter extends BasePresenter {


    /**
     * Set once by the constructor and never replaced; every listener below reports through it.
     */
    private JobSearchContract.View view;

    public JobSearchPresenter(JobSearchContract.View view) {
        this.view = view;
    }

    /**
     * 获取热门搜索职位
     *
     * @param uid
     */
    public void getHotSearch(String uid) {

        // Any outcome other than success calls hotSearchFailedOrNull: a non-success code, a parse
        // error or a network failure.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("uid", uid);
        httpUtil.add("tag", view);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/post/selectHotPost", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body, so getCode then throws, and the catch
                    // below turns that into a failure callback.
                    HotSearchEntry hotSearchEntry = gson.fromJson(response, HotSearchEntry.class);
                    if ("RBT_000000".equals(hotSearchEntry.getCode())) {
                        view.hotSearchSuccess(hotSearchEntry.getData());
                    }else {
                        view.hotSearchFailedOrNull();
                    }
                }catch (Exception e){
                    view.hotSearchFailedOrNull();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                view.hotSearchFailedOrNull();
            }
        },view);
    }

    /**
     * 搜索工作
     *
     * @param page        页码
     * @param name        工作名称
     * @param area        工作地点
     * @param industryType 行业类型
     * @param rd          奖励金
     * @param salary      薪资范围
     * @param education   学历
     * @param companySize 公司规模
     * @param isUrgent    是否紧急
     * @param uid 用户id
     */
    public void searchJob(int page, @Nullable String name, @Nullable String area,
                          @Nullable String industryType, @Nullable String rd, @Nullable int salary,
                          @Nullable int education, @Nullable int companySize, @Nullable int isUrgent,
                          @Nullable String uid) {

        // Optional filters are left out of the request rather than sent blank. Strings are added
        // only when TextUtils.isEmpty is false, which covers both null and "". Ints use -1 to mean
        // "no filter". For example, salary=-1 and education=2 sends page, education=2 and
        // isUrgent, but no salary.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("page", page);
        if (!TextUtils.isEmpty(name)) {
            //工作名称
            httpUtil.add("name", name);
        }
        if (!TextUtils.isEmpty(area)) {
            //工作地点
            httpUtil.add("area", area);
        }
        if (!TextUtils.isEmpty(industryType)) {
            //行业类型
            httpUtil.add("industryType", industryType);
        }
        // The rd argument goes out under the key "radishBonus".
        if (!TextUtils.isEmpty(rd)) {
            //奖励金
            httpUtil.add("radishBonus", rd);
        }
        // -1 is the "no filter" value; any other value, including 0, is sent.
        if (-1 != salary) {
            //薪资范围
            httpUtil.add("salary", salary);
        }

        if (-1 != education) {
            //学历
            httpUtil.add("education", education);
        }
        if (-1 != companySize) {
            //公司规模
            httpUtil.add("companySize", companySize);
        }
        // isUrgent is always sent. Only 1 gives "true"; 0, -1 or any other value gives "false".
        if (1 == isUrgent) {
            //是否紧急
            httpUtil.add("isUrgent", "true");
        } else {
            httpUtil.add("isUrgent", "false");
        }

        if (!TextUtils.isEmpty(uid)){
            httpUtil.add("uid", uid);
        }

        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/post/selectPost", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JobSearchResultEntry jobSearchResultEntry = gson.fromJson(response, JobSearchResultEntry.class);
                    // Three failure texts tell the cases apart: a non-success code gives "服务异常", a
                    // parse exception gives "数据异常", and a transport failure gives "请检查网络连接".
                    if ("RBT_000000".equals(jobSearchResultEntry.getCode())) {
                        view.searchJobSuccess(jobSearchResultEntry.getRows());
                    } else {
                        view.searchJobFailed("服务异常");
                    }
                } catch (Exception e) {
                    view.searchJobFailed("数据异常");
                }
            }

            @Override
            public void onFailed(int statusCode) {
                view.searchJobFailed("请检查网络连接");
            }
        },view);
    }
    /**
     * 搜索工作
     *
     * @param page        页码
     * @param name        工作名称
     * @param area        工作地点
     * @param industryType 行业类型
     * @param rd          奖励金
     * @param salary      薪资范围
     * @param education   学历
     * @param companySize 公司规模
     * @param isUrgent    是否紧急
     * @param uid 用户id
     */
    public void searchJob(int page, @Nullable String name, @Nullable String area,
                          @Nullable String industryType, @Nullable String rd, @Nullable int salary,
                          @Nullable int education, @Nullable int companySize, @Nullable int isUrgent,
                          @Nullable String uid, @Nullable String token) {

        // Builds the same parameters as the overload above, but sends through the cached variant
        // with an OnCacheHttpListener. Unlike the overload above, it passes no view as the final
        // argument.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("page", page);
        if (!TextUtils.isEmpty(name)) {
            //工作名称
            httpUtil.add("name", name);
        }
        if (!TextUtils.isEmpty(area)) {
            //工作地点
            httpUtil.add("area", area);
        }
        if (!TextUtils.isEmpty(industryType)) {
            //行业类型
            httpUtil.add("industryType", industryType);
        }
        if (!TextUtils.isEmpty(rd)) {
            //奖励金
            httpUtil.add("radishBonus", rd);
        }
        if (-1 != salary) {
            //薪资范围
            httpUtil.add("salary", salary);
        }

        if (-1 != education) {
            //学历
            httpUtil.add("education", education);
        }
        if (-1 != companySize) {
            //公司规模
            httpUtil.add("companySize", companySize);
        }
        if (1 == isUrgent) {
            //是否紧急
            httpUtil.add("isUrgent", "true");
        } else {
            httpUtil.add("isUrgent", "false");
        }

        if (!TextUtils.isEmpty(uid)){
            httpUtil.add("uid", uid);
        }

        // onCache only reports good data. A cached body with another code, or one that fails to
        // parse, is just logged, so any failure the view sees comes from onSuccess or onFailed.
        httpUtil.setOnPostHttpDataAsyncListnenerWithCache("https://203.0.113.10:9090/post/selectPost", new HttpUtil.OnCacheHttpListener() {
            @Override
            public void onCache(String response) {
                Log.e("TAG", "onCache: 获取缓存成功");
                Gson gson = new Gson();
                try {
                    JobSearchResultEntry jobSearchResultEntry = gson.fromJson(response, JobSearchResultEntry.class);
                    if ("RBT_000000".equals(jobSearchResultEntry.getCode())) {
                        // Goes to a separate view method so the view can tell cached rows from
                        // live ones delivered through searchJobSuccess.
                        view.searchJobCacheSuccess(jobSearchResultEntry.getRows());
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onCache: 数据解析错误");
                }
            }
            @Override
            public void onSuccess(String response) {
                Log.e("TAG", "onCache: 刷新数据成功");
                Gson gson = new Gson();
                try {
                    JobSearchResultEntry jobSearchResultEntry = gson.fromJson(response, JobSearchResultEntry.class);
                    if ("RBT_000000".equals(jobSearchResultEntry.getCode())) {
                        view.searchJobSuccess(jobSearchResultEntry.getRows());
                    } else {
                        view.searchJobFailed("服务异常");
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onCache: 数据解析错误");
                    view.searchJobFailed("数据异常");
                }
            }
            @Override
            public void onFailed(int statusCode) {
                view.searchJobFailed("请检查网络连接");
            }
        });
    }

    /**
     * 获取统计数据
     *
     */
    public void requestMainStat() {
        // Sends no parameters. The view is called only when the code is "RBT_000000". A different
        // code, a parse error or a network failure produces no callback, so the view keeps
        // whatever it already shows.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/home/selectPersonCountDemo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    MainStatEntry mainStatEntry = gson.fromJson(response, MainStatEntry.class);
                    if ("RBT_000000".equals(mainStatEntry.getCode())) {
                        // Only the data bean is passed on; the code is not forwarded.
                        MainStatEntry.DataBean dataBean = mainStatEntry.getData();
                        view.getMainStatSuccess(dataBean);
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailed(int statusCode) {
            }
        },view);
    }

    /**
     * 获取banner数据
     */
    public void getMainBanner() {
        // Same reporting pattern as requestMainStat: only a success code reaches the view, through
        // getMainBanner.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/home/selectInfo", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    MainBannerEntry mainBannerEntry = gson.fromJson(response, MainBannerEntry.class);
                    if ("RBT_000000".equals(mainBannerEntry.getCode())) {
                        view.getMainBanner(mainBannerEntry.getData());
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailed(int statusCode) {
            }
        },view);
    }

    /**
     * Unlike searchJob, name is added as given, with no emptiness check. Results reach the view
     * only on a success code; every other outcome is silent.
     */
    public void searchJobBlur(String name) {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("name",name);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/post/selectPostAndCompanyByName", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    BlurSearchEntry blurSearchEntry = gson.fromJson(response, BlurSearchEntry.class);
                    if ("RBT_000000".equals(blurSearchEntry.getCode())){
                        List<BlurSearchEntry.DataBean> list =blurSearchEntry.getData();
                        view.blurSearchSuccess(list);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        },view);
    }
}
