/*
 * Shows one feedback entry read from the static FeedbackVo.feedbackVo, which the list screen
 * assigns just before starting this activity. The views are looked up in onCreate before initData
 * fills them.
 */
package com.dt.kinfelive;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.kinfelive.vo.FeedbackVo;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 *反馈详情
 */
public class FeedbackDetailsActivity extends BaseActivity {

    private TextView feedback_content,reply_content,feedback_time,reply_time;
    private LinearLayout reply_lin;
    private TextView msg_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_details);
        feedback_time = (TextView) this.findViewById(R.id.feedback_time);
        feedback_content = (TextView) this.findViewById(R.id.feedback_content);
        reply_time = (TextView) this.findViewById(R.id.reply_time);
        reply_content = (TextView) this.findViewById(R.id.reply_content);
        reply_lin = (LinearLayout) this.findViewById(R.id.reply_lin);
        msg_content = (TextView) this.findViewById(R.id.msg_content);

        initTopbar();
        initData();
    }
    //标题栏
    private void initTopbar() {
        QMUITopBar topBar;
        topBar = this.findViewById(R.id.topbar);
        topBar.setTitle("反馈详情");
        //设置状态栏字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topBar.addLeftImageButton(R.mipmap.fanhui, R.id.topbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Makes no network call, so the page shows the record as it was when the row was tapped.
     */
    private void initData(){
        feedback_time.setText(FeedbackVo.feedbackVo.getAddTime());
        feedback_content.setText(FeedbackVo.feedbackVo.getFeedbackcontent());
        //判断是正在处理还是已处理
        if (FeedbackVo.feedbackVo.getState() == 1){
            reply_lin.setVisibility(View.GONE);
            msg_content.setVisibility(View.VISIBLE);
        }else{
            reply_lin.setVisibility(View.VISIBLE);
            msg_content.setVisibility(View.GONE);
            reply_time.setText(FeedbackVo.feedbackVo.getUpdataTime());
            reply_content.setText(FeedbackVo.feedbackVo.getReplycontent());
        }
    }
}
