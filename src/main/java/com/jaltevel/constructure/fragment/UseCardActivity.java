/*
 * Shows the outcome of using a card. The start helper packs a success flag and a score string into
 * the Intent, and initView reads them back to show either the success panel with the score or the
 * failure panel. Both sides spell the score key "soce", so the writer and the reader must change
 * together.
 */
package com.jaltevel.constructure.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseActivity;

/**
 * 使用卡片结果页：成功或失败
 */
public class UseCardActivity extends BaseActivity {
    View llFailView;
    View llSuccessView;
    TextView socView;
    TextView getSocView;
    Button confirmView;

    /**
     * Read from the Intent in initView; a missing extra defaults to false, which selects the
     * failure panel.
     */
    boolean isSuccess;
    /**
     * Null when the "soce" extra is absent.
     */
    String score;

    /**
     * Launch helper that writes the same extra keys initView reads; callers should go through it
     * rather than build the Intent themselves.
     */
    public static void start(Activity activity, boolean isSuccess, String score) {
        Intent intent = new Intent(activity, UseCardActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("soce", score);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_card;
    }

    @Override
    protected void initView() {
        super.initView();
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        score = getIntent().getStringExtra("soce");
        llFailView = findViewById(R.id.llFailView);
        llSuccessView = findViewById(R.id.llSuccessView);
        socView = findViewById(R.id.socView);
        getSocView = findViewById(R.id.getSocView);
        confirmView = findViewById(R.id.confirmView);
        if (isSuccess) {
            llFailView.setVisibility(View.GONE);
            llSuccessView.setVisibility(View.VISIBLE);
            // A null score is concatenated as the text "null".
            socView.setText(score + "积分");
            getSocView.setText("获得" + score + "积分");

        } else {
            llFailView.setVisibility(View.VISIBLE);
            llSuccessView.setVisibility(View.GONE);

        }
        // In both outcomes, the confirm button simply closes the screen.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
