/*
 * Drives the publish-moment screen: posting a moment, loading moment categories, and uploading a
 * batch of images one at a time. uploadFiles resets the shared upload state and starts the chain
 * at index 0. uploadFile compresses one image with Tiny, uploads the compressed file, stores the
 * returned url and calls itself for the next index until count equals length, then reports every
 * url in upload order. A failed compression or upload stops the chain and reports the failure. The
 * loading indicator shown at the start is hidden when the chain finishes or fails.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.PublishMomentContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.PublishMomentRequest;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishMomentPresenter extends BaseMvpPresenter<PublishMomentContract.IView> implements PublishMomentContract.Presenter{
    /**
     * Taken from the application component when the presenter is built, not passed through the
     * injected constructor.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();
    /**
     * Urls returned by the server, appended in the same order as filesList because each upload
     * starts only after the previous one succeeds.
     */
    private List<String> urls;
    /**
     * A private copy of the paths given to uploadFiles, so the chain reads a fixed list even if
     * the caller's list changes.
     */
    private List<String> filesList;
    /**
     * Index of the next file to upload and also the number of successful uploads so far.
     */
    private int count;
    /**
     * Number of files in the current batch; the chain ends when count reaches it.
     */
    private int length;

    @Inject
    PublishMomentPresenter(){

    }

    @Override
    public void publishMoment(PublishMomentRequest request) {
        addSubscribe(dataHelper.publishMoment(request).compose(MyRxUtils.<HttpResult>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult>(baseView,true) {
            @Override
            public void onNext(HttpResult httpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (httpResult.getCode() == 0) {
                    baseView.publishMomentSuccess();
                } else {
                    baseView.publishMomentFailed(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.publishMomentFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void queryMomentCategories() {
        addSubscribe(dataHelper.queryMomentCategories().compose(MyRxUtils.<HttpResult<List<MomentCategoryResponse>>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<List<MomentCategoryResponse>>>(baseView,true) {
            @Override
            public void onNext(HttpResult<List<MomentCategoryResponse>> listHttpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (listHttpResult.getCode() == 0) {
                    List<MomentCategoryResponse> responseList = new ArrayList<>();
                    // Unlike the coupon query in the payment presenter, the payload is copied
                    // without a null check.
                    responseList.addAll(listHttpResult.getData());
                    baseView.queryMomentCategoriesSuccess(responseList);
                } else {
                    baseView.queryMomentCategoriesFailed(listHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.queryMomentCategoriesFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void uploadFiles(List<String> files) {
        // Loading is shown once for the whole batch, not once per file.
        baseView.showLoading();
        // Every call resets the shared state, so a new batch replaces any earlier one.
        count = 0;
        length = files.size();
        urls = new ArrayList<>();
        filesList = new ArrayList<>();
        filesList.addAll(files);
        // Only the first file is started here; later files are started from the upload callback.
        uploadFile(filesList.get(count));
    }

    private void uploadFile(String filePath) {
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        // compress runs asynchronously and reports through the callback, either with isSuccess
        // true and the path of the compressed file, or with isSuccess false.
        Tiny.getInstance().source(filePath).asFile().withOptions(compressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                //return the compressed file path
                if (isSuccess) {
                    File file = new File(outfile);
                    // The compressed file, not the original path, is sent as the multipart body
                    // under the form field "file".
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // The second MySubscriber argument is false here, where every other request
                    // passes true.
                    addSubscribe(dataHelper.uploadSingle(body).compose(MyRxUtils.<HttpResult>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult>(baseView,false) {
                        @Override
                        public void onNext(HttpResult httpResult) {
                            if(!isViewAttached()) {
                                baseView.hideLoading();
                                return;
                            }
                            if (httpResult.getCode() == 0) {
                                urls.add((String) httpResult.getData());
                                // Example with 3 files: count goes 1, 2, 3 across the successful
                                // uploads, and at 3 == length the view receives all three urls.
                                count++;
                                if (count == length) {
                                    baseView.uploadFilesSuccess(urls);
                                    baseView.hideLoading();
                                } else {
                                    // Recursing from inside the callback keeps the uploads
                                    // strictly one after another.
                                    uploadFile(filesList.get(count));
                                }
                            } else {
                                // A failure code ends the chain; urls already collected are not
                                // passed to the view.
                                baseView.uploadFilesFailed(httpResult.getMsg());
                                baseView.hideLoading();
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (!isViewAttached()) {
                                baseView.hideLoading();
                                return;
                            }
                            baseView.uploadFilesFailed(t.getMessage());
                            baseView.hideLoading();
                        }
                    }));
                } else if (isViewAttached()) {
                    // When compression fails, the view is notified only if it is still attached.
                    baseView.uploadFilesFailed("图片压缩失败");
                    baseView.hideLoading();
                }
            }
        });
    }
}
