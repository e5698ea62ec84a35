/*
 * Loads and edits a person user's profile and resume photos, reporting each result through the
 * view given to the constructor. getPersonResumeInfo parses its reply with Gson into
 * PersonResumeBasicEntry and passes the caller's isChange flag back in every callback. uploadPhoto
 * starts a two-request chain: once the file upload returns an id, the isAvatar flag picks either
 * updateUserAvatar, which stores the id as portraitFid, or uploadNewPhoto, which adds it as a
 * resume photo. Both branches end in updatePhotoSuccess or updatePhotoFailed. The other methods
 * post form fields and map RBT_000000 to a success callback and any other code to a failure
 * callback carrying the server message.
 */
package com.no9.tzoba.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.mvp.BasePresenter;
import com.lzy.okgo.model.HttpParams;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.mvp.contract.CompleteUserInfoContact;
import com.no9.tzoba.mvp.model.entity.PersonResumeBasicEntry;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteUserInfoPresenter extends BasePresenter {

    /**
     * Target of all callbacks; it is fixed at construction.
     */
    private CompleteUserInfoContact.View view;

    public CompleteUserInfoPresenter(CompleteUserInfoContact.View view) {
        this.view = view;
    }

    /**
     * /personUser/selectUserResumeByIds
     * <p>
     * 获取个人用户的基本信息
     *
     * @param personUserId
     */
    public void getPersonResumeInfo(String personUserId, boolean isChange) {
        HttpUtil httpUtil = new HttpUtil();
        // The user id is sent under the key id.
        httpUtil.add("id", personUserId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/selectUserResumeByIds", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // Gson parses this reply instead of JSONObject. The broad catch turns any
                // exception while parsing or reading the entry, including a null result, into the
                // same failure text.
                Gson gson = new Gson();
                try {
                    PersonResumeBasicEntry personResumeBasicEntry = gson.fromJson(result, PersonResumeBasicEntry.class);
                    if ("RBT_000000".equals(personResumeBasicEntry.getCode())) {
                        // isChange is not interpreted here; it only travels back to the view with
                        // the result.
                        view.queryUserInfoSuccess(personResumeBasicEntry.getData(), isChange);
                    } else {
                        view.queryUserInfoFailed(personResumeBasicEntry.getMessage(), isChange);
                    }
                } catch (Exception e) {
                    view.queryUserInfoFailed("数据解析异常", isChange);
                }
            }

            @Override
            public void onFailed(int erroCode) {
                // The numeric error code is not used; every transport failure shows the same
                // network hint.
                view.queryUserInfoFailed("请检查网络连接", isChange);
            }
        });
    }

    /**
     * /personImages/deletePhoto
     * 删除一张简历图片
     */
    public void deletePhoto(String personUserId, String personImagesId) {
        HttpUtil httpUtil = new HttpUtil();
        // Photo deletion names the user as uid and the photo as id.
        httpUtil.add("uid", personUserId);
        httpUtil.add("id", personImagesId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personImages/deletePhoto", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    // message is read before the code check, so a reply without message takes the
                    // parse-error path even when code is RBT_000000.
                    String message = respJson.getString("message");
                    if ("RBT_000000".equals(code)) {
                        view.deletePhotoSuccess(message);
                    } else {
                        view.deletePhotoFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.deletePhotoFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.deletePhotoFailed("请检查网络连接");
            }
        });
    }

    /**
     * /personUser/updatePersonUserById
     * 修改某人的信息
     *
     * @param personUserId 个人App用户编号
     * @param fullName     姓名
     * @param birthday     生日
     * @param sex          性别
     * @param post         希望职位
     * @param workYear     工作年限
     * @param salary       期望薪酬
     * @param location     工作地点
     */
    public void updateUserInfo(String personUserId, String fullName, String birthday,
                               int sex, String post, int workYear, int salary, String location) {
        HttpUtil httpUtil = new HttpUtil();

        // Every argument is sent, and location goes under the server key address.
        httpUtil.add("id", personUserId);
        httpUtil.add("fullName", fullName);
        httpUtil.add("birthday", birthday);
        httpUtil.add("sex", sex);
        httpUtil.add("post", post);
        httpUtil.add("workYear", workYear);
        httpUtil.add("salary", salary);
        httpUtil.add("address", location);

        // This is the same endpoint updateUserAvatar uses, but that method sends only id and
        // portraitFid.
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/updatePersonUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    String message = respJson.getString("message");
                    if ("RBT_000000".equals(code)) {
                        view.updateUserInfoSuccess(message);
                    } else {
                        view.updateUserInfoFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.updateUserInfoFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.updateUserInfoFailed("请检查网络连接");
            }
        });
    }

    /**
     * /fileInfo/upload
     * <p>
     * 从相册中选出求职照，并上传到服务器
     */
    public void uploadPhoto(String imagePath, String personUserId, boolean isAvatar) {
        // A path that does not exist reports a file error without making any request.
        File file = new File(imagePath);
        if (file.exists()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("file", file);

            new HttpUtil().setOnPostDataAsyncListenerUpFile("https://203.0.113.1:9090/fileInfo/upload", new HttpUtil.OnHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject respJson = new JSONObject(result);

                        if ("RBT_000000".equals(respJson.getString("code"))) {
                            String data = respJson.getString("data");
                            JSONObject dataJson = new JSONObject(data);

                            // fid is the server id of the stored file, and it is handed to
                            // whichever follow-up request isAvatar selects.
                            String fid = dataJson.getString("id");
                            // true replaces the avatar, and false adds a new resume photo; in both
                            // cases the view hears back only after the second request finishes.
                            if (isAvatar) {//更新用户头像
                                updateUserAvatar(personUserId, fid);
                            } else {//上传新的求职照
                                uploadNewPhoto(fid, personUserId);
                            }
                        } else {
                            String message = respJson.getString("message");
                            view.updatePhotoFailed(message);
                        }
                    } catch (JSONException e) {
                        // Only a failure before the follow-up request ends here; the follow-up
                        // reports its own outcome.
                        e.printStackTrace();
                        view.updatePhotoFailed("照片上传失败");
                    }
                }

                @Override
                public void onFailed(int erroCode) {
                    view.updatePhotoFailed("照片上传失败");
                }
            }, httpParams);
        } else {
            view.updatePhotoFailed("照片文件出错");
        }
    }

    /**
     * 更新用户头像
     *
     * @param personUserId
     */
    public void updateUserAvatar(String personUserId, String portraitFid) {
        // Called by uploadPhoto after an avatar upload; it only sets portraitFid on the user
        // record identified by id.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id", personUserId);
        httpUtil.add("portraitFid", portraitFid);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personUser/updatePersonUserById", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    // As in deletePhoto, a reply without message goes to the parse-error path.
                    String message = respJson.getString("message");
                    if ("RBT_000000".equals(code)) {
                        view.updatePhotoSuccess(message);
                    } else {
                        view.updatePhotoFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.updatePhotoFailed("数据解析异常");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.updatePhotoFailed("请检查网络连接");
            }
        });
    }

    /**
     * /personImages/insertResumePhoto
     * 上传自己添加的求职照
     *
     * @param fid
     * @param personUserId
     */
    public void uploadNewPhoto(String fid, String personUserId) {
        // Links an already uploaded file id to the user as a resume photo; uploadPhoto calls it
        // when isAvatar is false.
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("fid", fid);
        httpUtil.add("personUserId", personUserId);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.1:9090/personImages/insertResumePhoto", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject respJson = new JSONObject(result);
                    String code = respJson.getString("code");
                    String message = respJson.getString("message");
                    if ("RBT_000000".equals(code)) {
                        view.updatePhotoSuccess(message);
                    } else {
                        view.updatePhotoFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors here reuse the photo-upload-failed text instead of the generic
                    // parse message.
                    view.updatePhotoFailed("求职照上传失败");
                }
            }

            @Override
            public void onFailed(int erroCode) {
                view.updatePhotoFailed("请检查网络连接");
            }
        });
    }
}
