/*
 * Changes the user's avatar in three chained steps: the picked image is compressed, the compressed
 * file is uploaded, and the returned URL is saved to the user's profile. Compression reports
 * through a callback, and only its success branch builds the Rx chain and hands it to
 * addSubscribe. The avatar field carries the uploaded URL from the flatMap step to onNext, where
 * the view is told of success or failure.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.SettingContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.utils.UserUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends BaseMvpPresenter<SettingContract.IView> implements SettingContract.Presenter {
    private DataHelper dataHelper;
    /**
     * Written in the flatMap step just before the profile update is sent, and read in onNext to
     * report the new avatar; null until an upload succeeds.
     */
    private String avatar;

    @Inject
    SettingPresenter() {
        this.dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void changeAvatar(String filePath) {
        // Default options: no size or quality settings are set here.
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(filePath).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // When compression fails, nothing is uploaded and the view is told.
                if (isSuccess) {
                    File file = new File(outfile);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The form part is named "file" and keeps the compressed file's name.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                    // upload the compressed image, then store its URL as the user's avatar
                    addSubscribe(dataHelper.uploadSingle(body)
                            .flatMap(new Function<HttpResult<String>, Flowable<HttpResult>>() {
                                @Override
                                public Flowable<HttpResult> apply(HttpResult<String> result) throws Exception {
                                    // A refused upload goes on to onNext as it is, so no profile
                                    // update is sent.
                                    if (result.getCode() != 0) {
                                        return Flowable.<HttpResult>just(result);
                                    }
                                    Map<String, Object> body = new HashMap<>();
                                    body.put("headUrl", result.getData());
                                    body.put("id", UserUtils.getUserId());
                                    // Stored before changeUserInfo runs, so onNext can report this
                                    // URL once the profile update returns.
                                    avatar = result.getData();
                                    return dataHelper.changeUserInfo(body);
                                }
                            })
                            .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                            .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                                @Override
                                public void onNext(HttpResult result) {
                                    if (!isViewAttached()) return;
                                    // result is either the profile update's response or the
                                    // refused upload's response passed straight through, so getMsg
                                    // comes from whichever step stopped the chain.
                                    if (result.getCode() == 0) {
                                        baseView.changeAvatarSuccess(avatar);
                                    } else {
                                        baseView.changeAvatarFailed(result.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (!isViewAttached()) return;
                                    // The exception message may be null and is passed to the view
                                    // as it is.
                                    baseView.changeAvatarFailed(e.getMessage());
                                }
                            }));
                } else if (isViewAttached()) {
                    // Only reached when compression fails and the view is still attached; the
                    // fixed message goes to the same failure method used for upload errors.
                    baseView.changeAvatarFailed("图片压缩失败");
                }
            }
        });
    }
}
