package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.RealCommentRequest;
import com.jaltevel.constructure.pojo.response.RealCommentResponse;

import java.util.List;
import java.util.Map;

public interface RealCommentContract {

    interface IView extends BaseView {
        void refreshSuccess(List<RealCommentResponse> list);

        void refreshFailed();

        void loadMoreSuccess(List<RealCommentResponse> list);

        void loadMoreFailed();

        void loadMoreEnd();

        void emptyList();

        void queryError();

        void commentMomentsSuccess();

        void commentMomentsFailed(String msg);

        /**
         * notLikeComment and likeComment take the row position along with the user id and the
         * comment id. Their success callbacks get back that int position, and their failures get a
         * message String.
         */
        void notLikeCommentSuccess(int position);

        void notLikeCommentFailed(String msg);

        void likeCommentSuccess(int position);

        void likeCommentFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * The refresh flag picks between the refresh callback pair and the loadMore pair.
         */
        void queryComments(boolean refresh, Map<String, Object> map);
        void commentMoments(RealCommentRequest request);
        void notLikeComment(long userId, long commentId, int position);
        void likeComment(long userId, long commentId, int position);
    }
}
