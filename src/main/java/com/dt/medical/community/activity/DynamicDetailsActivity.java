/*
 * Shows one post with its comments and lets the viewer like it, follow its author, comment, reply
 * and mention friends. excuteNet loads the post and its top-level comments and fills the header
 * views and FollowCommentAdapter. Each successful follow, like or comment calls excuteNet again,
 * so the page always redraws from the server instead of editing local state. The fields lastIds,
 * one_comment, nikeName, nikeId and aiterState hold the current reply target and mention, and both
 * input bars share them. Tapping "lower" on a comment opens a popup whose list excuteNetToLast
 * fills with that comment's replies.
 */
package com.dt.medical.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.CommentNewAdapter;
import com.dt.medical.community.adapter.ExpandableListviewAdapter;
import com.dt.medical.community.adapter.ImageAdapter;
import com.dt.medical.community.bean.DynamicDetailsBean;
import com.dt.medical.community.bean.DynamicDetailsLastListBean;
import com.dt.medical.community.bean.EditFollowBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情页面
 */
public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the activity itself in onCreate. Network calls, Glide and the mention-picker intents
     * use it.
     */
    private Context mContext = null;
    private RecyclerView mImageRecycler;
    private ImageView mSendNews;
    private ImageView mBack;
    private RecyclerView mCommentRecycler;
    private CircleImageView mUserImage;
    private TextView mUserName;
    private TextView mTime;
    private LinearLayout mFollowBut;
    private TextView mFollowTxt;
    private TextView mContent;
    private TextView mNews;
    private TextView mHeart;
    private ImageView mFollowShare;
    private TextView mCommentAge;
    private ImageAdapter imageAdapter;
    /**
     * Adapter for the top-level comments of the post. Each row shows up to three of its replies
     * inline.
     */
    private FollowCommentAdapter followCommentAdapter;
    /**
     * The bottom input bar of the page. Its send button and text watcher are wired in initData.
     */
    public EditText mAddComment;
    /**
     * Post id taken from the "id" extra. It is sent as commentObject when loading comments and
     * when adding one. It is -1 if the extra is missing and stays 0 if there is no intent.
     */
    private int id;
    private List<DynamicDetailsBean.ListBean> list;
    private ImageView mExpression;
    /**
     * Server id of the post, used as operationId when the post is liked or unliked.
     */
    private int dynamichypertextId;
    /**
     * 1 when the current user has liked the post. The heart click sends the opposite state.
     */
    private int isPraise;
    private ImageView mGuan;
    private ImageView mExpressionOut;
    private EditText mAddCommentOut;
    private ImageView mSendNewsOut;
    private String mContentStr;
    /**
     * Built again by each showPopwindowNew call around the same contentViewNew. It is null until
     * "lower" is first tapped.
     */
    private PopupWindow popupWindowNew;
    private View contentViewNew;
    private RecyclerView mSuperRecycler;
    /**
     * Lists the replies of the comment opened in the popup. excuteNetToLast replaces its contents.
     */
    private CommentNewAdapter commentAdapterin;
    private static boolean flag=true;
    private static final int TIMER=999;
    private ImageView mPopBack;
    private EditText popAddComment;
    private ImageView popexpression;
    private ImageView popSendNew;
    /**
     * Comment id that the next sent comment replies to, sent as commentId. -1 means a new
     * top-level comment on the post.
     */
    private int lastIds=-1;
    /**
     * Name of the user being replied to. It is sent only when it is non-empty and is cleared after
     * each successful send.
     */
    private String nikeName;
    private ExpandableListviewAdapter expandableListviewAdapter;
    /**
     * 1 marks an anonymous post. The author's name is then hidden, the follow button is removed
     * and avatar or name taps do nothing.
     */
    private int dynamichypertextAnonymous;
    /**
     * Comment id of the top-level comment whose replies are open in the popup. It starts at 0 as
     * an int field.
     */
    private int one_comment;
    private String name;
    /**
     * Id of the mentioned friend, returned by the picker. -1 means no mention.
     */
    private int nikeId=-1;
    /**
     * Mention flag from the picker result. While it is 1, typing another "@" does not reopen the
     * picker; it goes back to -1 when no "@" is left or after a send.
     */
    private int aiterState=-1;
    /**
     * User id of the post author. Follow requests send it, and the profile screen gets it as a
     * string.
     */
    private int dynamichypertextUserid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent!=null){
            // A missing "id" extra gives -1, so the load request still goes out but for no real
            // post.
            id = intent.getIntExtra("id", -1);
        }
        initView();
        // Must run before initData, because initData registers listeners on commentAdapterin,
        // which is created here.
        initSelectContentViewNew();
        excuteNet();
        initData();
    }



    /**
     * Builds the image and comment lists and wires every click and text listener of the main page.
     */
    private void initData()
    {
        // Post images are laid out three per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext, 3);
        mImageRecycler.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(mContext);
        mImageRecycler.setAdapter(imageAdapter);

        //内侧评论
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mContext);
        mCommentRecycler.setLayoutManager(mLayoutManager);
        followCommentAdapter = new FollowCommentAdapter(DynamicDetailsActivity.this);
        mCommentRecycler.setAdapter(followCommentAdapter);
        //点击评论按钮
        commentAdapterin.setOnItemClickListener(new CommentNewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int commentId, String commentUserName) {
                // Replying from the popup: the tapped reply becomes the target, its author becomes
                // nikeName, and the popup's input gets the keyboard.
                lastIds=commentId;
                nikeName = commentUserName;
                showKeyboard(popAddComment);
            }
        });
        //点击外侧评论点赞及取消点赞
        commentAdapterin.setOnHeartClickListener(new CommentNewAdapter.OnHeartClickListener() {
            @Override
            public void OnHeartClickListener(int commentId, int fabulousState) {
                // fabulousState 1 means the comment is already liked, so 0 (unlike) is sent; any
                // other value sends 1.
                if(fabulousState==1)
                {
                    excuteNetAddHeart(commentId,0);
                }else {
                    excuteNetAddHeart(commentId,1);
                }
            }
        });

        //关注按钮
        mFollowBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries only the author id. The server decides the new follow state,
                // and excuteNet then shows it through isAttention.
                excuteNetFollow(dynamichypertextUserid);
            }
        });

        //点赞及取消点赞
        mHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: a liked post (isPraise 1) sends 0 to unlike, otherwise 1 to like.
                if (isPraise==1)
                {
                    excuteNetHeart(dynamichypertextId,0);
                }else {
                    excuteNetHeart(dynamichypertextId,1);
                }

            }
        });

        //点击发送评论按钮
        mSendNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-empty text is sent. It is copied into mContentStr, the field
                // excuteNetAddComment reads for both input bars.
                if (!TextUtils.isEmpty(mAddComment.getText().toString()))
                {
                    mContentStr = mAddComment.getText().toString();
                    excuteNetAddComment(id);
                }else {
                    ToastUtil.toastLongMessage("评论内容不能为空！");
                    // On empty input the reply target goes back to -1, so the next send from this
                    // bar is a top-level comment.
                    lastIds=-1;
                    showKeyboard(mAddComment);
                }

            }
        });


        //第一条评论页面的表情键盘点击
        mExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(mAddComment);
            }
        });

        //返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the friend picker when the user types "@" at the end of the main input.
        mAddComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Example: "hi @" ends with "@" and, with aiterState not 1, opens the picker with
               // type 1. "hi @Ann" contains "@" but does not end with it, so nothing happens. Text
               // with no "@" at all resets aiterState to -1.
               if (s.toString().contains("@"))
               {
                   if( aiterState==1 || !s.toString().endsWith("@"))
                   {
                       return;
                   }
                   Intent intent = new Intent(mContext,FriendsDynamicListActivity.class);
                   intent.putExtra("type",1);
                   // Request code 1 tells onActivityResult to insert the name into the main input,
                   // not the popup one.
                   startActivityForResult(intent,1);
               }else {
                   aiterState=-1;
               }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds the page views by id and registers the activity as click listener for avatar and name.
     * mExpression and mExpressionOut, mAddComment and mAddCommentOut, and mSendNews and
     * mSendNewsOut each look up the same id, so every pair refers to one view.
     */
    private void initView() {
        mUserImage = (CircleImageView) findViewById(R.id.user_image);
        mUserImage.setOnClickListener(this);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserName.setOnClickListener(this);
        mTime = (TextView) findViewById(R.id.time);
        mFollowBut = (LinearLayout) findViewById(R.id.follow_but);
        mFollowTxt = (TextView) findViewById(R.id.follow_txt);
        mContent = (TextView) findViewById(R.id.content);
        mImageRecycler = (RecyclerView) findViewById(R.id.image_recycler);
        mNews = (TextView) findViewById(R.id.news);
        mHeart = (TextView) findViewById(R.id.heart);
        mFollowShare = (ImageView) findViewById(R.id.follow_share);
        mCommentAge = (TextView) findViewById(R.id.comment_age);
        mCommentRecycler = (RecyclerView) findViewById(R.id.comment_recycler);
        mBack = (ImageView)findViewById(R.id.back);
        mExpression = (ImageView)findViewById(R.id.expression_out);
        mAddComment = (EditText)findViewById(R.id.add_comment_out);
        mSendNews =(ImageView)findViewById(R.id.send_news_out);
        mGuan = (ImageView)findViewById(R.id.guan);
        mExpressionOut=(ImageView)findViewById(R.id.expression_out);
        mAddCommentOut = (EditText)findViewById(R.id.add_comment_out);
        mSendNewsOut=(ImageView)findViewById(R.id.send_news_out);

    }

    // 显示输入法
    public static void showKeyboard(final View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);// 输入法管理类
        if (null != mInputMethodManager) {
            view.requestFocus();
            mInputMethodManager.showSoftInput(view, 0);
        }
    }

    // 隐藏输入法
    public static void hideKeyboard(final View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);// 输入法管理类
        if (null != mInputMethodManager) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        }
    }

    /**
     * Same steps as hideKeyboard. The send callback uses it for the popup's input.
     */
    public static void hideKeyboardNew(final View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);// 输入法管理类
        if (null != mInputMethodManager) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        }
    }

    /**
     * Loads the post and its top-level comments for post id and current uid, then fills every
     * header view, the image grid and the comment list. Every successful action calls it again to
     * refresh the page.
     */
    private void excuteNet() {
        NetUtils.Load().setUrl("AppSquare/queryAppHypertextComment").setNetData("userId",
                VolleyVO.getAccountData(mContext).get("uid")).setNetData("commentObject", id)
                .setCallBack(new NetDataBack<DynamicDetailsBean>() {
                    @Override
                    public void success(DynamicDetailsBean dynamicDetailsBean) {
                        // These values are saved in fields because the click listeners use them
                        // later: anonymity, author id, post id and like state.
                        dynamichypertextAnonymous = dynamicDetailsBean.getHypertextData().getDynamichypertextAnonymous();
                        dynamichypertextUserid = dynamicDetailsBean.getHypertextData().getDynamichypertextUserid();
                        String uid = VolleyVO.getAccountData(mContext).get("uid");
                        dynamichypertextId = dynamicDetailsBean.getHypertextData().getDynamichypertextId();
                        isPraise = dynamicDetailsBean.getHypertextData().getIsPraise();
                        if (dynamichypertextAnonymous==1)
                        {
                            mFollowBut.setVisibility(View.GONE);
                            mUserName.setText("匿名用户");
                        }else {
                            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + dynamicDetailsBean.getHypertextData().getUserImg()).into(mUserImage);
                            mUserName.setText(dynamicDetailsBean.getHypertextData().getUserName());
                            // The stored uid string is parsed as an int to compare with the author
                            // id. When they match, the viewer wrote the post and cannot follow
                            // themself.
                            if (dynamichypertextUserid==Integer.parseInt(uid))
                            {
                                mFollowBut.setVisibility(View.GONE);
                            }else {
                                mFollowBut.setVisibility(View.VISIBLE);

                            }
                        }

                        mTime.setText(dynamicDetailsBean.getHypertextData().getDynamichypertextCreatetime());
                        // The leading space separates the count from the icon drawn to its left.
                        mNews.setText(" "+dynamicDetailsBean.getHypertextData().getDynamichypertextComment());
                        mHeart.setText(" "+dynamicDetailsBean.getHypertextData().getDynamichypertextPraise());
                        // The image grid is replaced only when the post has at least one image.
                        if (dynamicDetailsBean.getHypertextData().getImgs()!=null && dynamicDetailsBean.getHypertextData().getImgs().size()>0){
                            imageAdapter.setData(dynamicDetailsBean.getHypertextData().getImgs(), true);

                        }
                        // The section header shows the same comment count as the counter above.
                        mCommentAge.setText("全部评论（"+dynamicDetailsBean.getHypertextData().getDynamichypertextComment()+"）");
                        mContent.setText(dynamicDetailsBean.getHypertextData().getDynamichypertextText());
                        // isAttention codes: "0" and "2" show "关注" with the follow icon, "1" shows
                        // "已关注", and "3" shows "互相关注" without it. Any other value leaves the
                        // button as it was.
                        if (dynamicDetailsBean.getHypertextData().getIsAttention().equals("0")) {
                            mGuan.setVisibility(View.VISIBLE);
                            mFollowTxt.setText("关注");
                        } else if (dynamicDetailsBean.getHypertextData().getIsAttention().equals("1")) {
                            mGuan.setVisibility(View.GONE);
                            mFollowTxt.setText("已关注");
                        }else if (dynamicDetailsBean.getHypertextData().getIsAttention().equals("2")) {
                            mGuan.setVisibility(View.VISIBLE);
                            mFollowTxt.setText("关注");
                        }else  if (dynamicDetailsBean.getHypertextData().getIsAttention().equals("3")){
                            mGuan.setVisibility(View.GONE);
                            mFollowTxt.setText("互相关注");
                        }

                        // setCompoundDrawables draws a drawable at its own bounds, so the bounds
                        // are first set to the drawable's minimum size.
                        if (isPraise==1)
                        {
                            Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart_start);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mHeart.setCompoundDrawables(drawable,null, null, null);
                        }else {
                            Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mHeart.setCompoundDrawables(drawable,null, null, null);
                        }
                        // The adapter is refilled only when the list is non-empty.
                        list = dynamicDetailsBean.getList();
                        if (dynamicDetailsBean.getList()!=null&& dynamicDetailsBean.getList().size()>0)
                        {
                            followCommentAdapter.setData(list,true);
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Sends a follow-state change for the given user and reloads the page when the server returns
     * a body.
     */
    private void excuteNetFollow(int id)

    {
        NetUtils.Load().setUrl("AppSquare/editFollowState").setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("followUserId", id)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean editFollowBean) {
                        if (editFollowBean!=null)
                        {
                            excuteNet();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Likes (type 1) or unlikes (type 0) the post with the given id, then reloads the page.
     */
    private void excuteNetHeart(int dynamichypertextId,int type)

    {
        NetUtils.Load().setUrl("AppSquare/clickFabulous").setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("operationId", dynamichypertextId)
                .setNetData("fabulousStates",type)
                .setCallBack(new NetDataBack<EditFollowBean>() {
                    @Override
                    public void success(EditFollowBean editFollowBean) {
                        if (editFollowBean!=null)
                        {
                            excuteNet();

                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Posts mContentStr as a comment on the post whose id is passed. The comment is tied to
     * lastIds as reply target, to nikeId and aiterState as mention, and to nikeName. For nikeName
     * the third argument passes whether the name is non-empty.
     */
    private void excuteNetAddComment(int id)

    {
        NetUtils.Load().setUrl("AppSquare/addHypertextComment").setNetData("commentUserId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("commentContent", mContentStr)
                .setNetData("commentObject", id)
                .setNetData("commentId", lastIds)
                .setNetData("aiterState",aiterState)
                .setNetData("nikeId",nikeId)
                .setNetData("nikeName",nikeName,!TextUtils.isEmpty(nikeName))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        // Only status code 200 counts as success. On any other code the inputs and
                        // targets stay as they are, so the user can retry.
                        if (baseResponse.getStautscode()==200)
                        {
                            excuteNet();
                            // The popup's reply list is reloaded by one_comment, the top-level
                            // comment last opened with "lower". It is reset to -1 a few lines
                            // below unless the popup is open.
                            excuteNetToLast(one_comment);

                            // Both input bars are cleared because either one may have sent the
                            // text.
                            mAddComment.setText("");
                            popAddComment.setText("");
                            // After a successful send the reply target is reset to the opened
                            // comment while the popup is open, otherwise to -1, and the mention
                            // to -1 with an empty name. Without this, the next comment would go
                            // to the previous target.
                            if (popupWindowNew!=null && popupWindowNew.isShowing())
                            {
                                lastIds=one_comment;
                            }else {
                                lastIds=-1;
                                one_comment=-1;
                            }
                            nikeName="";
                            aiterState=-1;
                            // Both keyboards are closed because the send may have come from either
                            // the page bar or the popup bar.
                            hideKeyboard(mAddComment);
                            hideKeyboardNew(popAddComment);
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Likes (1) or unlikes (0) a comment or reply, then reloads both the page and the popup's
     * reply list.
     */
    private void excuteNetAddHeart(int commentId, int fabulousState) {
        NetUtils.Load().setUrl("AppSquare/commentClickFabulous").setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("operationId", commentId)
                .setNetData("fabulousStates", fabulousState)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse baseResponse) {
                        if (baseResponse.getStautscode()==200)
                        {
                            excuteNet();
                            // Reloads the popup list for the comment last opened there. This also
                            // runs when the popup is closed.
                            excuteNetToLast(one_comment);
                            mAddComment.setText("");
                            hideKeyboard(mAddComment);
                            hideKeyboard(popAddComment);

                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Loads the replies under the top-level comment with id last and replaces the popup list with
     * them.
     */
    private void excuteNetToLast(int last)
    {
        NetUtils.Load().setUrl("AppSquare/queryTwoLevelCommentByLastID").setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("lastId", last)
                .setCallBack(new NetDataBack<DynamicDetailsLastListBean>() {
                    @Override
                    public void success(DynamicDetailsLastListBean dynamicDetailsLastListBean) {
                        commentAdapterin.setData(dynamicDetailsLastListBean.getCommentArray(),true);
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Request code 1 fills the main input and 2 fills the popup input. A result is applied
     * whenever data is non-null, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                if (data!=null) {
                    name = data.getStringExtra("name");
                    nikeId = data.getIntExtra("id",-1);
                    aiterState =data.getIntExtra("aiterState",-1);
                    String text = mAddComment.getText().toString();
                    int at = text.lastIndexOf("@");
                    // The name goes right after the last "@": "hi @" with "Ann" gives "hi @Ann  ".
                    // Text with no "@" gets "@Ann  " appended. The new text does not end with "@",
                    // so the text watcher does not open the picker again.
                    mAddComment.setText(at >= 0 ? text.substring(0, at + 1) + name + "  " + text.substring(at + 1) : text + "@" + name + "  ");
                }
                break;
            case 2:
                if (data!=null) {
                    name = data.getStringExtra("name");
                    nikeId = data.getIntExtra("id",-1);
                    aiterState =data.getIntExtra("aiterState",-1);
                    String text = popAddComment.getText().toString();
                    int at = text.lastIndexOf("@");
                    popAddComment.setText(at >= 0 ? text.substring(0, at + 1) + name + "  " + text.substring(at + 1) : text + "@" + name + "  ");
                }
                break;
        }
    }

    /**
     * Avatar and author-name taps open the author's profile, passing the id as a string.
     */
    @Override
    public void onClick(View v) {
        Intent intent =new Intent(this,MaininforActivity.class);
        switch (v.getId()){
            case R.id.user_image:
            case R.id.user_name:
                // Anonymous posts keep their author hidden, so the tap is ignored.
                if (dynamichypertextAnonymous==1)
                {
                    return;
                }
                intent.putExtra("uid",""+dynamichypertextUserid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Inner non-static class, so its click handler can call the activity's network methods and set
     * lastIds, one_comment and nikeName directly.
     */
    public  class FollowCommentAdapter extends RecyclerView.Adapter<FollowCommentAdapter.ViewHodler> implements View.OnClickListener {
        private Context mContext;
        private List<DynamicDetailsBean.ListBean> mDatas = new ArrayList<>();
        private View mCommentRecyclers;
        private CommentAdapter commentAdapter;
        private View inflate;
        /**
         * Keeps only the most recently created holder.
         */
        private  ViewHodler viewHodler;

        public FollowCommentAdapter(Context DynamicDetailsActivity) {
            this.mContext = DynamicDetailsActivity;
        }

        /**
         * With isClear true the list is replaced, otherwise items are appended. The given list
         * must not be null, since ArrayList.addAll throws on null.
         */
        public void setData(List<DynamicDetailsBean.ListBean> list,boolean isClear)
        {
            if (isClear)
            {
                mDatas.clear();
            }
            List<DynamicDetailsBean.ListBean> listBeans = list;
            mDatas.addAll(listBeans);
            notifyDataSetChanged();
        }
        @Override
        public ViewHodler onCreateViewHolder(final ViewGroup parent, int i) {
             inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout,
                    parent,false);
            viewHodler = new ViewHodler(inflate);
            return viewHodler;
        }

        @Override
        public void onBindViewHolder(final ViewHodler viewHodler, int position) {
            // Image paths from the server are relative, so the server base address is prefixed.
            Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getImgUrl()).into(viewHodler.mUserImage);
            viewHodler.mUserName.setText(mDatas.get(position).getUserName());
            viewHodler.mUserTime.setText(mDatas.get(position).getCreateTimes());
            viewHodler.mHeart.setText(" "+mDatas.get(position).getLikeQuantity());
            viewHodler.mContent.setText(mDatas.get(position).getCommentContent());
            if (mDatas.get(position).getIsFabulous()==1)
            {
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart_start);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHodler.mHeart.setCompoundDrawables(drawable,null, null, null);
            }else {
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHodler.mHeart.setCompoundDrawables(drawable,null, null, null);
            }

            // The inner reply list never scrolls, so its rows lay out inside the outer list.
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            };
            mCommentRecyclers = viewHodler.itemView.findViewById(R.id.comment_recycler);
            viewHodler.mCommentRecycler.setLayoutManager(mlayoutManager);
            // Each bind creates a new reply adapter for the row. The commentAdapter field only
            // points to the latest one.
            commentAdapter = new CommentAdapter(mContext);
            viewHodler.mCommentRecycler.setAdapter(commentAdapter);
            // Example: a comment with 5 replies shows items 0 to 2 and the "lower" link. One with
            // 2 replies shows both and hides the link.
            if(mDatas.get(position).getReplyList()!=null && mDatas.get(position).getReplyList().size()>0){
                if (mDatas.get(position).getReplyList()!=null &&mDatas.get(position).getReplyList().size()>3)
                {
                    viewHodler.mLower.setVisibility(View.VISIBLE);
                    commentAdapter.setData(mDatas.get(position).getReplyList().subList(0,3),true);
                }else {
                    viewHodler.mLower.setVisibility(View.GONE);
                    commentAdapter.setData(mDatas.get(position).getReplyList(),true);
                }
                viewHodler.mCommentRecycler.setVisibility(View.VISIBLE);
            }else {
                viewHodler.mLower.setVisibility(View.GONE);
            }


            // The position tag lets the shared onClick find the data item for the tapped view.
            viewHodler.itemView.setTag(position);
            viewHodler.itemView.setOnClickListener(this);

            viewHodler.mHeart.setTag(position);
            viewHodler.mHeart.setOnClickListener(this);

            viewHodler.mLower.setTag(position);
            viewHodler.mLower.setOnClickListener(this);

            // Holders are never reused, so each row keeps its own inner list and adapter.
            viewHodler.setIsRecyclable(false);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            // Any tap in a row other than the heart or "lower" sets the reply target to that
            // comment, clears nikeName and opens the main keyboard.
            int pos = (int) v.getTag();
            switch (v.getId()){
                case R.id.heart_out:
                    if(mDatas.get(pos).getIsFabulous()==1)
                    {
                        excuteNetAddHeart(mDatas.get(pos).getCommentId(),0);

                    }else {
                        excuteNetAddHeart(mDatas.get(pos).getCommentId(),1);
                    }
                    break;
                case R.id.lower:
                    // Both fields point to the opened comment, so text sent from the popup replies
                    // to it, and the send callback can restore that target.
                    one_comment =mDatas.get(pos).getCommentId();
                    lastIds=mDatas.get(pos).getCommentId();
                    excuteNetToLast(mDatas.get(pos).getCommentId());
                    // showPopwindowNew must come first, since openPopWindowNew shows the
                    // popupWindowNew it creates.
                    showPopwindowNew();
                    openPopWindowNew(v.getRootView());
                    break;
                default:
                    lastIds=mDatas.get(pos).getCommentId();
                    nikeName="";
                    showKeyboard(mAddComment);
            }

        }


        public class ViewHodler extends RecyclerView.ViewHolder{

            private CircleImageView mUserImage;
            private TextView mUserName;
            private TextView mUserTime;
            private TextView mHeart;
            private TextView mContent;
            private RecyclerView mCommentRecycler;
            private TextView mLower;
            public ViewHodler(View itemView) {
                super(itemView);
                mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
                mUserName = (TextView) itemView.findViewById(R.id.user_name);
                mUserTime = (TextView) itemView.findViewById(R.id.user_time);
                mHeart = (TextView)itemView.findViewById(R.id.heart_out);
                mContent = (TextView)itemView.findViewById(R.id.content);
                mCommentRecycler = (RecyclerView) itemView.findViewById(R.id.comment_recycler);
                mLower = (TextView)itemView.findViewById(R.id.lower);
            }
        }
        /**
         * Shows the inline replies of one top-level comment with likes and tap-to-reply.
         */
        public  class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHodel> implements View.OnClickListener {
            private Context mContext;
            private List<DynamicDetailsBean.ListBean.ReplyListBean> mDatas = new ArrayList<>();

            public CommentAdapter(Context DynamicDetailsActivity) {
                this.mContext = DynamicDetailsActivity;
            }

            /**
             * Same replace-or-append rule as the outer setData. A subList passed in is copied into
             * this adapter's own list.
             */
            public void setData(List<DynamicDetailsBean.ListBean.ReplyListBean> replyList,boolean isClear)
            {
                if (isClear)
                {
                    mDatas.clear();
                }
                List<DynamicDetailsBean.ListBean.ReplyListBean> listBeans = replyList;
                mDatas.addAll(listBeans);
                notifyDataSetChanged();
            }
            @Override
            public ViewHodel onCreateViewHolder(final ViewGroup parent, int i) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout_new,
                        parent,false);
                return new ViewHodel(inflate);
            }

            @Override
            public void onBindViewHolder(final ViewHodel viewHodler, int position) {
                Glide.with(mContext).load(VolleyVO.getsIp(mContext) + mDatas.get(position).getImgUrl()).into(viewHodler.mUserImage);
                viewHodler.mUserName.setText(mDatas.get(position).getUserName());
                viewHodler.mUserTime.setText(mDatas.get(position).getCreateTimes());
                viewHodler.mHeartIn.setText(" "+mDatas.get(position).getLikeQuantity());
                viewHodler.mContent.setText(mDatas.get(position).getCommentContent());
                // A reply that names its target is shown as "replyMessage:content", for example
                // "Ann:thanks". Otherwise only the content is shown.
                if (!TextUtils.isEmpty(mDatas.get(position).getReplyMessage())) {
                    viewHodler.mContent.setText(mDatas.get(position).getReplyMessage() + ":" + mDatas.get(position).getCommentContent());
                } else {
                    viewHodler.mContent.setText(mDatas.get(position).getCommentContent());
                }
                if (mDatas.get(position).getIsFabulous()==1)
                {
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart_start);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHodler.mHeartIn.setCompoundDrawables(drawable,null, null, null);
                }else {
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHodler.mHeartIn.setCompoundDrawables(drawable,null, null, null);
                }


                viewHodler.itemView.setTag(position);
                viewHodler.itemView.setOnClickListener(this);

                viewHodler.mHeartIn.setTag(position);
                viewHodler.mHeartIn.setOnClickListener(this);
            }

            @Override
            public int getItemCount() {
                return mDatas.size();
            }

            @Override
            public void onClick(View v) {
                // Tapping a reply row (not the heart) replies to it, with the reply's author as
                // nikeName, through the main input.
                int pos = (int) v.getTag();
                switch (v.getId()){
                    case R.id.heart_in:
                        if(mDatas.get(pos).getIsFabulous()==1)
                        {
                            excuteNetAddHeart(mDatas.get(pos).getCommentId(),0);
                        }else {
                            excuteNetAddHeart(mDatas.get(pos).getCommentId(),1);
                        }
                        break;
                    default:
                        lastIds=mDatas.get(pos).getCommentId();
                        nikeName = mDatas.get(pos).getUserName();
                        showKeyboard(mAddComment);
                }
            }


            public class ViewHodel extends RecyclerView.ViewHolder{

                private CircleImageView mUserImage;
                private TextView mUserName;
                private TextView mUserTime;
                private TextView mHeartIn;
                private TextView mContent;

                public ViewHodel(View itemView) {
                    super(itemView);
                    mUserImage = (CircleImageView) itemView.findViewById(R.id.user_image);
                    mUserName = (TextView) itemView.findViewById(R.id.user_name);
                    mUserTime = (TextView) itemView.findViewById(R.id.user_time);
                    mHeartIn = (TextView)itemView.findViewById(R.id.heart_in);
                    mContent = (TextView)itemView.findViewById(R.id.content);
                }
            }

        }
    }

    /**
     * Inflates the popup content once and wires its list, send button and mention watcher. Every
     * popup built later reuses this view.
     */
    private void initSelectContentViewNew() {

        contentViewNew = LayoutInflater.from(this).inflate(R.layout.pop_dynameic_details_list, null);
        mSuperRecycler = (RecyclerView)contentViewNew.findViewById( R.id.super_recycler );
        mPopBack= (ImageView) contentViewNew.findViewById( R.id.back );
        popexpression = (ImageView) contentViewNew.findViewById( R.id.expression_in );
        popAddComment = (EditText)contentViewNew.findViewById( R.id.add_comment_in );
        popSendNew= contentViewNew.findViewById( R.id.send_news_in );

        //弹出框中的列表高度撑满父布局
        ViewGroup.LayoutParams layoutParams = mSuperRecycler.getLayoutParams();
        // The reply list fills the height of the popup.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mSuperRecycler.setLayoutParams(layoutParams);

        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        mSuperRecycler.setLayoutManager(mLayoutManager);

        commentAdapterin = new CommentNewAdapter(DynamicDetailsActivity.this);
        mSuperRecycler.setAdapter(commentAdapterin);
        //第一条评论页面的表情键盘点击
        popexpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(popAddComment);
            }
        });

        popSendNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the main bar, empty input here keeps lastIds, so the target stays on the
                // opened comment.
                if (!TextUtils.isEmpty(popAddComment.getText().toString())) {
                    mContentStr = popAddComment.getText().toString();
                    excuteNetAddComment(id);

                } else {
                    ToastUtil.toastLongMessage("评论内容不能为空！");
                    showKeyboard(popAddComment);
                }

            }
        });

        popAddComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains("@"))
                {
                    // Same mention rule as the main input, but it uses type 2 and request code 2,
                    // so the picked name lands in the popup's input.
                    if( aiterState==1 || !s.toString().endsWith("@"))
                    {
                        return;
                    }
                    Intent intent = new Intent(mContext,FriendsDynamicListActivity.class);
                    intent.putExtra("type",2);
                    startActivityForResult(intent,2);
                }else {
                    aiterState=-1;
                }
            }
        });

    }
    /**
     * Creates a full-width popup around contentViewNew, dims the page and sets up closing. It
     * prints the display size to standard output.
     */
    private void showPopwindowNew() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);

        popupWindowNew = new PopupWindow(contentViewNew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup's input can receive the keyboard. The background drawable,
        // together with setOutsideTouchable, lets a touch outside close the popup.
        popupWindowNew.setFocusable(true);
        popupWindowNew.setBackgroundDrawable(new BitmapDrawable());
        // The page is dimmed to half opacity while the popup is open, and the dismiss listener
        // restores it to full.
        backgroundAlpha(0.5f);//调节透明度

        popupWindowNew.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        popupWindowNew.setOutsideTouchable(true);
        popupWindowNew.setTouchable(true);
        popupWindowNew.setAnimationStyle(R.style.mypopwindow_anim_style);

        // The listener is set again on each call, so the back button closes the newest popup.
        mPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindowNew!=null)
                {
                    popupWindowNew.dismiss();

                }

            }
        });
    }

    /**
     * The view argument is not used. The popup opens at the bottom edge, at full width.
     */
    public void openPopWindowNew(View view) {
        popupWindowNew.showAtLocation(contentViewNew, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
