/*
 * Shows a video's comment thread in a bottom sheet and lets a logged-in user post comments and
 * replies. In onCreateView the thread is built either from JSON already stored in
 * TCVideoInfo.testJson or from a server query. Each input sheet adds the new entry to the adapter
 * at once, posts it, and then reloads the thread from the server. The write_Comment text view
 * holds a shared draft that every input sheet reads when it opens and writes back as the user
 * types. On destroy the fragment hands the video and its list position back to the host and, once
 * a thread has loaded, sends the like changes the adapter recorded.
 */
package com.dt.kinfelive.video.videocomment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.videocomment.adapter.CommentExpandAdapter;
import com.dt.kinfelive.video.videocomment.bean.CommentBean;
import com.dt.kinfelive.video.videocomment.bean.CommentDetailBean;
import com.dt.kinfelive.video.videocomment.bean.ReplyDetailBean;
import com.dt.kinfelive.video.videocomment.view.CommentExpandableListView;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.CheckError;
import com.dt.kinfelive.widget.MapUtil;
import com.dt.kinfelive.widget.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.rtmp.TXLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom-sheet fragment for the comment thread; create it through newInstance so the arguments
 * that initData reads are present, and attach it only to a host that implements
 * ListBottomSheetDialogFragment_Listener.
 */
public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {
    //关闭时把视频信息和位置回传给宿主
    private ListBottomSheetDialogFragment_Listener myListBottomSheetDialogFragment_Listener;

    /**
     * Index of the video in the host's list, read from the arguments and handed back unchanged in
     * onDestroy.
     */
    private int position;
    /**
     * Video whose comments are shown; its testJson doubles as a cache of the last comment response
     * received for it.
     */
    private TCVideoInfo tcLiveInfo;
    /**
     * Top-level comments backing the adapter; replaced on every load, and indexed by group
     * position in the reply sheets.
     */
    private List<CommentDetailBean> commentsList;
    private ImageView iv_dialog_close;
    //服务器请求;
    private VolleyVO volleyVO;
    //评论
    private CommentExpandableListView expandableListView;
    /**
     * Created in initExpandableListView, so it stays null until the first comment data has been
     * parsed.
     */
    private CommentExpandAdapter adapter;
    /**
     * Form fields for the next InsertComment call; it is shared by all three input sheets and
     * cleared before each fill.
     */
    private Map<String, String> mapSubmit = new HashMap<>();
    //点赞
    private Map<String, String> mapCommentLike = new HashMap<>();
    /**
     * Becomes true only once a thread has loaded and the adapter exists; onDestroy checks it
     * before reading the adapter's like-id collections.
     */
    private boolean isboolean = false;
    /**
     * Used only to delay showing the keyboard until after an input sheet has been shown.
     */
    private Handler mHandler = new Handler();
    /**
     * Last parsed response, set by generateTestData.
     */
    private CommentBean commentBean;

    private TextView write_Comment;
    /**
     * One EditText per input-sheet kind (reply to a group, reply to a child, top-level comment),
     * each replaced whenever that sheet is rebuilt.
     */
    EditText commentText;
    EditText commentTextE;
    EditText commentTextP;

    /**
     * Holds the most recently created input sheet; each send button dismisses whatever this field
     * refers to when it is clicked.
     */
    private BottomSheetDialog dialog;

    String name;
    /**
     * Starts at -1 and is put back to -1 after a comment posts successfully.
     */
    private int aiterState = -1;
    /**
     * Starts at -1, is sent as "atlerId" with group replies, and is reset to -1 after a comment
     * posts successfully.
     */
    private int nikeId = -1;

    private static final String TAG = "ListBottomSheetDialogFragment";

    /**
     * Packs the video and its position under the keys "TCVideoInfo" and "position", which initData
     * reads back.
     */
    public static ListBottomSheetDialogFragment newInstance(TCVideoInfo tcLiveInfo, int position) {
        final Bundle b = new Bundle();
        final ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        b.putSerializable("TCVideoInfo", tcLiveInfo);
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, themed with the QMUI dialog style.
        setStyle(STYLE_NO_FRAME, R.style.QMUI_Dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a ClassCastException if the host context does not implement the
        // listener, since onDestroy reports back through it.
        try {
            myListBottomSheetDialogFragment_Listener = (ListBottomSheetDialogFragment_Listener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implementon MyDialogFragment_Listener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The Activity overload checks the same host through getContext(), so both attach paths
        // enforce the same rule.
        try {
            myListBottomSheetDialogFragment_Listener = (ListBottomSheetDialogFragment_Listener) getContext();

        } catch (ClassCastException e) {
            throw new ClassCastException(getContext().toString() + " must implementon MyDialogFragment_Listener");
        }
    }

    //退出时执行;
    @Override
    public void onDestroy() {
        // Reports the video and its position back before anything else, so the host can refresh
        // that list item even when no thread was loaded.
        if (myListBottomSheetDialogFragment_Listener != null)
            myListBottomSheetDialogFragment_Listener.getDataFrom_DialogFragment(tcLiveInfo, position);

        // Like syncing reads the adapter, which exists only after a thread has loaded.
        // RemoveCommentLike runs first because it prunes the removal ids using InsertCommentID
        // before InsertCommentLike prunes InsertCommentID.
        if (isboolean) {


            //取消点赞

            RemoveCommentLike();
            //点赞
            InsertCommentLike();

        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // The keyboard neither resizes nor pans this window; text entry happens in separate input
        // sheets.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // The sheet's height is two thirds of the screen height, using integer division first. For
        // example, 1920 px gives 1920/3*2 = 1280, and 1000 px gives 333*2 = 666.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) / 3 * 2);
        view.setLayoutParams(params);

        volleyVO = new VolleyVO(getActivity());

        iv_dialog_close = view.findViewById(R.id.dialog_bottomsheet_iv_close);
        write_Comment = view.findViewById(R.id.write_comment);
        expandableListView = view.findViewById(R.id.detail_page_lv_comment);

        // Must run before the branch below, which reads tcLiveInfo.
        initData();
        // If JSON is already cached on the video, the thread is built locally with no request;
        // otherwise selectComment fetches it and builds the list in its response.
        if(tcLiveInfo.testJson != null && tcLiveInfo.testJson.length() != 0){

            isboolean=true;
            commentsList = generateTestData();
            initExpandableListView(commentsList);
        } else {
            //读取点赞评论;
            selectComment();
        }

        // Listeners are bound after the views are found; they work even before the thread loads.
        setListeners();

        return view;
    }


    /**
     * Throws if the fragment was created without arguments; newInstance always sets them. A
     * missing position falls back to 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        tcLiveInfo = (TCVideoInfo) bundle.getSerializable("TCVideoInfo");
        position = bundle.getInt("position", 0);

    }


    private void initExpandableListView(final List<CommentDetailBean> commentList) {
        // Hides the default expand arrow.
        expandableListView.setGroupIndicator(null);

        // Each call builds a new adapter, so any reload replaces the locally added entries with
        // the server's list.
        adapter = new CommentExpandAdapter(getActivity(), commentList,tcLiveInfo);
        expandableListView.setAdapter(adapter);
        //展开所有group
        for (int i = 0; i < commentList.size(); i++) {
            // Every group is expanded so all replies are visible from the start.
            expandableListView.expandGroup(i);
        }

        // Tapping a top-level comment opens the reply sheet for it; a null TCApplication.mDate
        // leads to the login prompt instead.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

                if(TCApplication.mDate != null){
                    showReplyDialog(groupPosition);

                } else {
                    showLogin("您还没有登录无法进行评论");

                }

                // Returning true consumes the click, so the list does not collapse or expand the
                // group on tap.
                return true;
            }
        });

        //孩子的监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Tapping a reply opens a reply-to-reply sheet under the same group, with the same
            // login check.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {

                if(TCApplication.mDate != null){
                    showReplyDialogTwo(groupPosition, childPosition);
                } else {
                    showLogin("您还没有登录无法进行评论");

                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        // The expand callback does nothing.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }


    /**
     * Parses tcLiveInfo.testJson as a CommentBean and returns its data list. Callers must ensure
     * testJson holds a response in that shape.
     */
    private List<CommentDetailBean> generateTestData() {
        Gson gson = new Gson();
        commentBean = gson.fromJson(tcLiveInfo.testJson, CommentBean.class);
        return commentBean.getData().getList();
    }

    /**
     * 创建对话框
     */
    private void showCommentDialog() {
        // Input sheet for a top-level comment on the video itself.
        dialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        commentTextP = commentView.findViewById(R.id.et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        // The hint names the video's nickname.
        commentTextP.setHint("回复 "+tcLiveInfo.nickname+" 的评论:");

        //将布局设置给Dialog
        dialog.setContentView(commentView);

        // Prefills the shared draft, so text typed earlier in any input sheet carries over.
        commentTextP.setText(write_Comment.getText());
        //延时弹出键盘
        mHandler.postDelayed(new Runnable() {
            // Runs 300 ms later, after dialog.show() at the end of this method has displayed the
            // sheet, so the EditText can take focus.
            @Override
            public void run() {
                showKeyboard(commentTextP);
            }
        }, 300);
        //监听底部布局给其设置高度
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        // BottomSheetBehavior.from needs the sheet container as the content's parent, so it must
        // come after setContentView. Here the peek height is a fixed 500 px rather than the
        // measured height used by the reply sheets.
        commentView.measure(0, 0);
        int measuredHeight = 500;
        mDialogBehavior.setPeekHeight(measuredHeight);


        // Blank or whitespace-only text only shows a toast. Otherwise the sheet closes, the
        // comment is shown at once as "刚刚", and then it is posted.
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到评论数据;
                String commentData = commentTextP.getText().toString().trim();
                if (!TextUtils.isEmpty(commentData)) {
                    //消失
                    dialog.dismiss();
                    // A null adapter means no thread has loaded yet, so nothing is posted and a
                    // network toast is shown.
                    if (adapter != null) {

                        // Uses the logged-in user's name from TCApplication.mDate; this is safe to
                        // read because the sheet opens only when that is non-null.
                        CommentDetailBean detailBean = new CommentDetailBean(TCApplication.mDate.getUserName(), commentData, "刚刚");
                        adapter.addTheCommentData(detailBean);
                        Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_SHORT) .show();
                        // Clearing first keeps "lastId", "atlerId" and "typeComment" from an
                        // earlier reply from turning this top-level comment into a reply.
                        mapSubmit.clear();
                        mapSubmit.put("commentContent",commentData);
                        mapSubmit.put("commentUserId",VolleyVO.accountData.get("uid"));
                        mapSubmit.put("commentObject",tcLiveInfo.videoId);
                        //写;
                        InsertComment();

                        commentTextP.setText("");
                        write_Comment.setText("");

                    }
                    else{
                        Toast.makeText(getActivity(), "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT) .show();
                    }
                } else {
                    Toast.makeText(getActivity(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Keeps the draft in write_Comment in step with the field. The button turns grey when the
        // field is empty and takes the second colour once text exists.
        commentTextP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    write_Comment.setText(commentTextP.getText().toString().trim());
                } else {

                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    write_Comment.setText(commentTextP.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Everything above runs before show, so the delayed keyboard call finds a displayed sheet.
        dialog.show();//显示对话框
    }

    /**
     * Replies to the top-level comment at this group index.
     */
    private void showReplyDialog(final int groupPosition) {
        // Same sheet layout as showCommentDialog, but here the reply goes to the top-level comment
        // at groupPosition in commentsList.
        dialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        commentText = commentView.findViewById(R.id.et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        // The hint names that comment's author.
        commentText.setHint("回复 "+ commentsList.get(groupPosition).getUserName()+" 的评论:");

        //将布局设置给Dialog
        dialog.setContentView(commentView);
        //延时弹出键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(commentText);
            }
        }, 300);
        //监听底部布局给其设置高度
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        commentView.measure(0, 0);
        // Measured with unspecified specs, so the peek height fits the layout's natural height.
        int measuredHeight = commentView.getMeasuredHeight();
        mDialogBehavior.setPeekHeight(measuredHeight);
        // Prefills the shared draft after the peek height is set; the draft is kept across all
        // three sheet kinds.
        commentText.setText(write_Comment.getText());


        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到评论数据;

                String commentData = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentData)) {
                    //消失
                    dialog.dismiss();

                    // The reply is added to this group's reply list, and the group is expanded
                    // again so it stays visible.
                    ReplyDetailBean bean = new ReplyDetailBean(TCApplication.mDate.getUserName(), commentData, "刚刚");
                    adapter.addTheReplyData(bean, groupPosition);
                    expandableListView.expandGroup(groupPosition);
                    Toast.makeText(getActivity(), "回复成功", Toast.LENGTH_SHORT) .show();


                    // A group reply sends the group's comment id as "lastId" and nikeId as
                    // "atlerId", for example "-1" when unchanged.
                    mapSubmit.clear();
                    mapSubmit.put("commentContent",commentData);
                    mapSubmit.put("commentUserId",VolleyVO.accountData.get("uid"));
                    mapSubmit.put("commentObject",tcLiveInfo.videoId);
                    mapSubmit.put("lastId",String.valueOf(commentsList.get(groupPosition).getCommentId()));
                    mapSubmit.put("atlerId",""+nikeId);

                    InsertComment();
                    commentText.setText("");
                    write_Comment.setText("");

                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same draft-sync and button-colour logic as the top-level sheet.
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    write_Comment.setText(commentText.getText().toString().trim());
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    write_Comment.setText(commentText.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Shows the sheet; the keyboard follows 300 ms after the post above.
        dialog.show();//显示对话框
    }



    /**
     * Reply to the reply at childPosition of group groupPosition. The new entry joins the same
     * group's flat reply list rather than nesting deeper.
     */
    private void showReplyDialogTwo( final int groupPosition, final int childPosition) {
        dialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetEdit);
        View commentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
        commentTextE = commentView.findViewById(R.id.et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        // The hint names the author of the reply being answered.
        commentTextE.setHint("回复 "+ commentsList.get(groupPosition).getReplyList().get(childPosition).getUserName()+" 的评论:");

        // The draft is prefilled before setContentView here, unlike the group-reply sheet; the
        // field exists already, so the order does not matter.
        commentTextE.setText(write_Comment.getText());
        //将布局设置给Dialog
        dialog.setContentView(commentView);
        //延时弹出键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(commentTextE);
            }
        }, 300);
        //监听底部布局给其设置高度
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) commentView.getParent());
        commentView.measure(0, 0);
        int measuredHeight = commentView.getMeasuredHeight();
        mDialogBehavior.setPeekHeight(measuredHeight);


        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到评论数据;

                String commentData = commentTextE.getText().toString().trim();
                if (!TextUtils.isEmpty(commentData)) {
                    //消失
                    dialog.dismiss();
                    // The shown name combines both users, for example "Alice 回复 Bob", so the flat
                    // reply list still shows who answered whom.
                    ReplyDetailBean bean = new ReplyDetailBean(TCApplication.mDate.getUserName() + " 回复 " + commentsList.get(groupPosition).getReplyList().get(childPosition).getUserName(), commentData, "刚刚");
                    adapter.addTheReplyData(bean, groupPosition);
                    expandableListView.expandGroup(groupPosition);
                    Toast.makeText(getActivity(), "回复成功", Toast.LENGTH_SHORT) .show();


                    mapSubmit.clear();
                    mapSubmit.put("commentContent",commentData);
                    mapSubmit.put("commentUserId", VolleyVO.accountData.get("uid"));
                    mapSubmit.put("commentObject", tcLiveInfo.videoId);
                    // Sends the target reply's author id as "typeComment". No "atlerId" is put,
                    // and the clear above ensures none is left over.
                    mapSubmit.put("typeComment",String.valueOf(commentsList.get(groupPosition).getReplyList().get(childPosition).getCommentUserId()));
                    // The parent thread is still the group's top-level comment, so "lastId" is the
                    // same as in a group reply.
                    mapSubmit.put("lastId",String.valueOf(commentsList.get(groupPosition).getCommentId()));

                    InsertComment();
                    commentTextE.setText("");
                    write_Comment.setText("");
                } else {
                    Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        commentTextE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    write_Comment.setText(commentTextE.getText().toString().trim());
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                    write_Comment.setText(commentTextE.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();//显示对话框

    }



    //显示评论
    private void selectComment(){
        // Query form: the video id, plus "userid" only when someone is logged in.
        Map<String,String> map = new HashMap<String, String>();
        map.put("commentObject",tcLiveInfo.videoId);
        if(TCApplication.mDate != null) {
            map.put("userid",VolleyVO.accountData.get("uid"));

        }
        // The form is passed through VolleyVO.setMapKeyValue and sent as JSON from getParams.
        final Map maps = volleyVO.setMapKeyValue(map);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppCommentMapper/selectAppComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String json) {
                        // The fragment may have been detached before the response arrived; without
                        // an activity there is nothing to update, so the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Caches the raw response on the video before parsing; onDestroy
                                // hands this object to the host, so an instance later created from
                                // it takes the cached branch in onCreateView.
                                tcLiveInfo.testJson = json;
                                commentsList = generateTestData();
                                initExpandableListView(commentsList);
                                // Set after the adapter is built, so onDestroy's like sync never
                                // sees a null adapter.
                                isboolean=true;
                            }
                        });

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Error handling is left to CheckError; the list stays as it was.
                        CheckError.checkError(getActivity(),error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when the request is sent, returning the prepared form.
                return MapUtil.mapChangeStrJson(maps);
            }
        };

        // Queued asynchronously; the thread appears only when onResponse runs.
        volleyVO.getMyQueue().add(stringRequest);

    }

    /**
     * Posts whatever mapSubmit holds; every caller clears and fills mapSubmit just before calling.
     */
    private void InsertComment() {
        Log.e("InsertComment","InsertComment-----------------------");
        // mapSubmit is read here at call time, so a later clear by another sheet does not touch
        // this request's maps.
        final Map maps = volleyVO.setMapKeyValue(mapSubmit);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                volleyVO.ip + "/AppCommentMapper/InsertAppComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Map<String, String> responseMap = MapUtil.strJsonChangeMap(response);
                        // Any parsable response triggers a reload, even one with state "2", so the
                        // list always converges on what the server stores.
                        if (responseMap != null) {
                            // Resets the reply-target state so the next post starts from -1.
                            aiterState = -1;
                            nikeId = -1;
                            // Reloading replaces the locally added "刚刚" entry with the server's
                            // version.
                            selectComment();
                            if ("2".equals(responseMap.get("state"))) {
                                Toast.makeText(getActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An unparsable response leaves the local entry in place without a
                            // reload.
                            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CheckError.checkError(getActivity(),error);
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                return MapUtil.mapChangeStrJson(maps);
            }
        };

        volleyVO.getMyQueue().add(stringRequest);
    }

    //删除取消点赞;
    private void RemoveCommentLike(){
        // Drops from the removal set every id that is also in InsertCommentID. For example,
        // inserts {3,5} and removals {5,7} leave removals {7}, so a comment present in both sets
        // is not unliked here.
        for(Integer i : adapter.InsertCommentID){
            if(adapter.RemoveCommentID.contains(i))
            {
                adapter.RemoveCommentID.remove(i);
            }

        }

        // Nothing is sent when no removals remain.
        if(!adapter.RemoveCommentID.isEmpty())
        {
            //取消点赞;
            TXLog.d("RemoveCommentLike",adapter.RemoveCommentID.toString());
            // The ids go out as the collection's string form, which for a standard Java list or
            // set reads like [7].
            mapCommentLike.put("bearUserId",adapter.RemoveCommentID.toString());
            mapCommentLike.put("interactionUserId",VolleyVO.accountData.get("uid"));
            // Both like requests share mapCommentLike; each overwrites the same two keys before
            // building its own form.
            final Map maps = volleyVO.setMapKeyValue(mapCommentLike);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    volleyVO.ip + "/AppCommentMapper/RemoveCommentLike",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Map<String, String> responseMap = MapUtil.strJsonChangeMap(response);
                            if (responseMap != null) {
                                if ("2".equals(responseMap.get("state"))) {
                                    Toast.makeText(getActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            CheckError.checkError(getActivity(),error);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(maps);
                }
            };

            volleyVO.getMyQueue().add(stringRequest);

        }
    }

    private void InsertCommentLike(){
        // Drops from InsertCommentID every id already in adapter.commentID, so only new likes are
        // sent.
        for(Integer i : adapter.commentID){
            if(adapter.InsertCommentID.contains(i))
            {
                adapter.InsertCommentID.remove(i);
            }

        }

        // Runs after RemoveCommentLike in onDestroy, which has already used the unpruned
        // InsertCommentID to prune the removal set.
        if(!adapter.InsertCommentID.isEmpty())
        {
            //点赞;
            TXLog.d("InsertCommentLike",adapter.InsertCommentID.toString());
            // Same string form and keys as the removal request, sent to a different endpoint.
            mapCommentLike.put("bearUserId",adapter.InsertCommentID.toString());
            mapCommentLike.put("interactionUserId",VolleyVO.accountData.get("uid"));
            final Map maps = volleyVO.setMapKeyValue(mapCommentLike);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    volleyVO.ip + "/AppCommentMapper/InsertCommentLike",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Map<String, String> responseMap = MapUtil.strJsonChangeMap(response);
                            if (responseMap != null) {
                                if ("2".equals(responseMap.get("state"))) {
                                    Toast.makeText(getActivity(), "服务器繁忙！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            CheckError.checkError(getActivity(),error);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    return MapUtil.mapChangeStrJson(maps);
                }
            };

            volleyVO.getMyQueue().add(stringRequest);

        }
    }




    /**
     * One shared OnClick handler dispatches on the view id.
     */
    private void setListeners() {
        OnClick onClick = new OnClick();

        iv_dialog_close.setOnClickListener(onClick);
        write_Comment.setOnClickListener(onClick);

    }

    //弹出键盘
    public void showKeyboard(EditText editBtn_search) {
        // A null field is ignored. The view is made focusable and focused first because the input
        // method shows only for the focused view.
        if (editBtn_search != null) {
            editBtn_search.setFocusable(true);
            editBtn_search.setFocusableInTouchMode(true);
            editBtn_search.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editBtn_search, 0);
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Returns the default display's height in pixels; onCreateView uses it to size the sheet.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * The close icon dismisses the comment sheet, and the write_Comment view opens the top-level
     * input sheet or the login prompt.
     */
    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The dismiss is guarded by isAdded, so it does not run once the fragment is no
                // longer attached.
                case R.id.dialog_bottomsheet_iv_close:
                    //关闭弹窗
                    if (isAdded())
                        ListBottomSheetDialogFragment.this.dismiss();

                    break;
                case R.id.write_comment:
                    //写评论;


                    if(TCApplication.mDate != null) {

                        // The login check happens before the sheet opens, so showCommentDialog can
                        // read TCApplication.mDate directly.
                        showCommentDialog();
                    } else {
                        showLogin("您还没有登录无法进行评论");
                    }

                    break;
            }


        }
    }

    //回调接口，对外传递视频信息和位置
    public interface ListBottomSheetDialogFragment_Listener {
        /**
         * Receives the video and its list position when the fragment is destroyed.
         */
        void getDataFrom_DialogFragment(TCVideoInfo tcLiveInfo, int position);
    }

    //创建登录弹窗
    private void showLogin(String text){
        // Prompt with two actions: one dismisses and starts Login_1Activity, the other only
        // dismisses.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setMessage(text)
                .addAction(0,"前往登录", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //跳转到登录界面
                        startActivity(new Intent(getActivity(), Login_1Activity.class));

                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
}
