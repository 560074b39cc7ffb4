package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.SignStatus;

public interface ScoreContract {

    interface IView extends BaseView {
        void queryScoreNumSuccess(int scoreNum);

        void queryScoreFailed(String msg);

        void showSignStatus(SignStatus status);

        void queryDailySignInfoFailed(String msg);

        void dailySignSuccess();

        void dailySignFailed(String msg);
        /**
         * useCard has three separate outcomes on the view: useCardSuccess, useCardFail and
         * useCardUsed. The last one is kept distinct from a plain failure.
         */
        void useCardSuccess();
        void useCardFail();
        void useCardUsed();
    }

    interface Presenter extends BasePresenter<IView> {
        void queryScoreNum(String userId);

        void queryDailySignInfo(String userId);

        void dailySign(String userId);

        void useCard(String token,String userId,String cardId);
    }
}
