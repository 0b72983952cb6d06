/*
 * Feeds a two-level expandable list: each group row is a comment, and each child row is one reply
 * to it. Both come from the list of comment beans the caller passes in, which the add methods
 * later append to. Row views are recycled through holder objects stored as view tags. Avatars load
 * with Glide from the ip prefix plus the bean's image path, and times pass through
 * convertTimeToLong and then generateTimeStr to become relative labels. A like tap flips the tint,
 * changes the bean's count and adds or removes the ID in InsertCommentID, which comment and reply
 * rows both consult; with TCApplication.mDate null, avatar and like taps open the login prompt
 * instead.
 */
package com.dt.kinfelive.video.videocomment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.Login_1Activity;
import com.dt.kinfelive.MainActivity;
import com.dt.kinfelive.MaininforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.video.common.utils.TCUtils;
import com.dt.kinfelive.video.list.TCUGCVideoListAdapter;
import com.dt.kinfelive.video.list.TCVideoInfo;
import com.dt.kinfelive.video.videocomment.bean.CommentDetailBean;
import com.dt.kinfelive.video.videocomment.bean.ReplyDetailBean;
import com.dt.kinfelive.vo.VolleyVO;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.rtmp.TXLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CommentDetailBean> commentBeanList;
    /**
     * Seeded in the constructor from the first comment's getuID; comment rows and reply rows both
     * check and change this one list.
     */
    public List<Integer> InsertCommentID = new ArrayList<>();//当前已点赞的评论ID
    public List<Integer> RemoveCommentID = new ArrayList<>();
    public List<Integer> commentID = new ArrayList<>();
    private List<ReplyDetailBean> replyBeanList;
    /**
     * Base prefix read from the string resource R.string.ip; every non-empty avatar path is
     * appended to it to build the Glide URL.
     */
    private String ip;
    /**
     * Supplies userid, which is compared as a string with each author ID to decide whether the
     * publisher badge is shown.
     */
    private TCVideoInfo tcVideoInfo;
    private static final String TAG="CommentExpandAdapter";

    public CommentExpandAdapter(Context context, List<CommentDetailBean> commentBeanList,TCVideoInfo tcVideoInfo) {
        this.context = context;
        this.ip = context.getResources().getString(R.string.ip);
        // The list is kept by reference, not copied, so addTheCommentData and addTheReplyData also
        // change the caller's list.
        this.commentBeanList = commentBeanList;
        this.tcVideoInfo=tcVideoInfo;
        // Only the first bean's getuID is copied, into all three lists; an empty comment list
        // leaves them empty and skips get(0), which would otherwise throw.
        if (!commentBeanList.isEmpty()){
            InsertCommentID.addAll(commentBeanList.get(0).getuID());
            RemoveCommentID.addAll(commentBeanList.get(0).getuID());
            commentID.addAll(commentBeanList.get(0).getuID());
        }
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment whose reply list is null counts as having no children, so no reply rows are
        // requested for it; otherwise the count is the list size.
        if (commentBeanList.get(groupPosition).getReplyList()==null){
            return 0;
        }else {
            return commentBeanList.get(groupPosition).getReplyList().size()>0?commentBeanList.get(groupPosition).getReplyList().size():0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here; the list asks only for positions below getChildrenCount,
        // which is zero when the reply list is null.
        return commentBeanList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group ID and the child ID into one long, so a reply's ID
        // does not clash with a group's ID.
        return getCombinedChildId(groupPosition,childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflating and looking up views happens only for a new row. A recycled row brings its
        // GroupHolder back through the tag, so every field below is set again on each call, or
        // data from another comment would remain.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_item, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }else {
            groupHolder = (GroupHolder)convertView.getTag();
        }
        // A null or empty image path loads the bundled head image directly instead of requesting
        // the bare ip prefix.
        if (commentBeanList.get(groupPosition).getImgUrl()==null||commentBeanList.get(groupPosition).getImgUrl().length()==0){
            Glide.with(context)
                    .load(R.mipmap.head)
                    .error(R.mipmap.head)
                    .placeholder(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(groupHolder.logo);
        }else {
            Glide.with(context)
                    .load(ip + commentBeanList.get(groupPosition).getImgUrl())
                    .error(R.mipmap.head)
                    .placeholder(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(groupHolder.logo);
        }
        Glide.with(context)
                .load(ip + commentBeanList.get(groupPosition).getImgUrl())
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head)
                .fallback(R.mipmap.head)
                .into(groupHolder.logo);


        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getUserName());
        // createTimes is parsed as "yyyy-MM-dd HH:mm:ss"; an unparsable value becomes 0, which
        // generateTimeStr shows as a full date and time.
        groupHolder.tv_time.setText(generateTimeStr(convertTimeToLong(commentBeanList.get(groupPosition).getCreateTimes())));
        groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getCommentContent());
        // The like listener below parses this text with Integer.valueOf when it is attached, so it
        // must hold a plain number at that point.
        groupHolder.tv_number.setText(String.valueOf(commentBeanList.get(groupPosition).getLikeQuantity()));
        groupHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uidc =String.valueOf(commentBeanList.get(groupPosition).getCommentUserId());
                // A null TCApplication.mDate counts as not logged in, and the login prompt is
                // shown instead of opening a profile.
                if (TCApplication.mDate != null){
                    // The author ID goes through String.valueOf so it can match the "uid" entry of
                    // accountData. One's own avatar restarts MainActivity in a cleared task with
                    // index 3; any other author opens MaininforActivity with that author's uid.
                    if (uidc.equals(VolleyVO.accountData.get("uid"))){
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("index",3);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, MaininforActivity.class);
                        intent.putExtra("uid", String.valueOf(commentBeanList.get(groupPosition).getCommentUserId()));
                        context.startActivity(intent);
                    }

                }else {
                    showLogin("您还没有登录无法进行查询用户信息");
                }
            }
        });
        //评论者是视频发布者时显示标识
        if (String.valueOf(commentBeanList.get(groupPosition).getCommentUserId()).equals(tcVideoInfo.userid)){
            groupHolder.tv_IsUserNameO.setVisibility(View.VISIBLE);
        }else {
            groupHolder.tv_IsUserNameO.setVisibility(View.GONE);
        }




        // Comment rows and reply rows both look up IDs in this one list; contains boxes the
        // comment ID and matches it by value.
        if(InsertCommentID.contains(commentBeanList.get(groupPosition).getCommentId())){//已点赞则高亮
            groupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
        }else{
            groupHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
        }
        // A final copy is needed so the anonymous listener can reach this row's holder.
        final GroupHolder likeHolder = groupHolder;
        likeHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            // The count is read once, when getGroupView attaches this listener, from the text set
            // just above; later taps count from this field, not from the screen. Example: with
            // text "5", a first tap makes it 6 and liked, and a second tap brings it back to 5 and
            // unliked.
            Integer likeCount=Integer.valueOf(likeHolder.tv_number.getText().toString());
            @Override
            public void onClick(View v) {
                if (TCApplication.mDate != null){
                    // An empty list cannot contain this ID, so this branch ends the same as the
                    // add branch below: the count goes up, the liked tint is set and the ID is
                    // added.
                    if(InsertCommentID.size()==0){
                        //没有任何点赞记录，直接点赞
                        likeCount = likeCount+1;
                        String likeC=likeCount.toString();
                        likeHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                        // The bean is updated too, so a later redraw of this row shows the new
                        // count and tint.
                        InsertCommentID.add(new Integer(commentBeanList.get(groupPosition).getCommentId()));
                        commentBeanList.get(groupPosition).setLikeQuantity(likeCount);
                        // The new count is passed through formatNum and then getLimitString, with
                        // a limit of 200, before it is displayed.
                        likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));
                    }else {
                        if(InsertCommentID.contains(commentBeanList.get(groupPosition).getCommentId())){
                            //取消点赞
                            likeCount = likeCount-1;
                            String likeC=likeCount.toString();
                            likeHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
                            commentBeanList.get(groupPosition).setLikeQuantity(likeCount);
                            // Wrapping the ID in an Integer makes List.remove(Object) run and
                            // delete that value; a plain int would call remove(int) and delete by
                            // index instead.
                            InsertCommentID.remove(new Integer(commentBeanList.get(groupPosition).getCommentId()));
                            likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));

                        }else {
                            likeCount = likeCount+1;
                            String likeC=likeCount.toString();
                            likeHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                            commentBeanList.get(groupPosition).setLikeQuantity(likeCount);
                            InsertCommentID.add(new Integer(commentBeanList.get(groupPosition).getCommentId()));
                            likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));

                        }
                    }
                }else {
                    showLogin("您还没有登录无法点赞");
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {


            // Reply rows use their own layout and ChildHolder. The same recycling rule as in
            // getGroupView applies, so each field is set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);

        }else {
            childHolder = (ChildHolder)convertView.getTag();
        }

        // Avatars follow the same rule as for comments: a null or empty path loads the bundled
        // head, and any other path is appended to ip.
        if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).getImgUrl()==null||commentBeanList.get(groupPosition).getReplyList().get(childPosition).getImgUrl().length()==0){
            Glide.with(context)
                    .load( R.mipmap.head)
                    .error(R.mipmap.head)
                    .placeholder(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(childHolder.logo);
        }else {
            Glide.with(context)
                    .load(ip+ commentBeanList.get(groupPosition).getReplyList().get(childPosition).getImgUrl())
                    .error(R.mipmap.head)
                    .placeholder(R.mipmap.head)
                    .fallback(R.mipmap.head)
                    .into(childHolder.logo);
        }

        childHolder.tv_time.setText(generateTimeStr(convertTimeToLong(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCreateTimes())));
        childHolder.tv_number.setText(String.valueOf(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getLikeQuantity()));
        childHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uidc =String.valueOf(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentUserId());
                if (TCApplication.mDate != null){
                    // Uses the same own-or-other check as the comment avatar, but one's own reply
                    // avatar opens MainActivity with index 2.
                    if (uidc.equals(VolleyVO.accountData.get("uid"))){
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("index",2);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, MaininforActivity.class);
                        intent.putExtra("uid", String.valueOf(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentUserId()));
                        context.startActivity(intent);
                    }

                }else {
                    showLogin("您还没有登录无法进行查询用户信息");
                }
            }
        });

        // Reply IDs are looked up in the same InsertCommentID list that the comment rows use.
        if(InsertCommentID.contains(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentId())){
            childHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
        }else {
            childHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
        }
        final ChildHolder likeHolder = childHolder;
        likeHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            // As in getGroupView, the starting count is taken once from the reply's count written
            // just above, and later taps change only this field.
            Integer likeCount=Integer.valueOf(likeHolder.tv_number.getText().toString());
            @Override
            public void onClick(View v) {
                if (TCApplication.mDate != null){
                    // As with comments, an empty list gives the same result as the add branch
                    // below.
                    if (InsertCommentID.size()==0){
                        //没有任何点赞记录，直接点赞
                        likeCount = likeCount+1;
                        String likeC=likeCount.toString();
                        likeHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                        InsertCommentID.add(new Integer(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentId()));
                        commentBeanList.get(groupPosition).getReplyList().get(childPosition).setLikeQuantity(likeCount);
                        likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));
                    }else {
                        if(InsertCommentID.contains(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentId())){
                            //取消点赞
                            likeCount = likeCount-1;
                            String likeC=likeCount.toString();
                            likeHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
                            commentBeanList.get(groupPosition).getReplyList().get(childPosition).setLikeQuantity(likeCount);
                            // The Integer wrapper again selects remove(Object), so the ID value is
                            // removed rather than the element at that index.
                            InsertCommentID.remove(new Integer(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentId()));
                            likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));

                        }else {
                            likeCount = likeCount+1;
                            String likeC=likeCount.toString();
                            likeHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                            commentBeanList.get(groupPosition).getReplyList().get(childPosition).setLikeQuantity(likeCount);
                            InsertCommentID.add(new Integer(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentId()));
                            likeHolder.tv_number.setText(TCUtils.getLimitString(TCUGCVideoListAdapter.formatNum(likeC,false),200));

                        }
                    }
                }else {
                    showLogin("您还没有登录无法点赞");
                }
            }
        });

        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentContent());
        String userNameTwo = commentBeanList.get(groupPosition).getReplyList().get(childPosition).getNikeName();//取到‘回复某人’的名字
        // uidTwo is the ID of the user being replied to and uidOne is the replier; both become
        // strings so they can be compared with the publisher's userid.
        final String uidTwo = String.valueOf(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getNikeId());
        final String uidOne = String.valueOf(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getCommentUserId());

        //回复者或被回复者是视频发布者时显示标识
        if (uidOne.equals(tcVideoInfo.userid)){
            childHolder.tv_IsUserName.setVisibility(View.VISIBLE);
        }else {
            childHolder.tv_IsUserName.setVisibility(View.GONE);
        }
        // The second name view is shown or hidden together with the target's badge here; the name
        // block below may then make it visible again.
        if (uidTwo.equals(tcVideoInfo.userid)){
            childHolder.tv_IsUserNameTwo.setVisibility(View.VISIBLE);
            childHolder.tv_nameTwo.setVisibility(View.VISIBLE);
        }else {
            childHolder.tv_IsUserNameTwo.setVisibility(View.GONE);
            childHolder.tv_nameTwo.setVisibility(View.GONE);
        }

        // With a target name, the row shows the replier's name followed by " 回复 " and the target
        // name. This runs after the badge check, so a non-empty target name always leaves the
        // second name view visible. Without a target name only the replier's name is shown, and
        // "无名" when that is empty too.
        if (!TextUtils.isEmpty(userNameTwo)){
            String userNameOne = commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUserName();//取到回复者名称
            childHolder.tv_nameTwo.setVisibility(View.VISIBLE);
            childHolder.tv_name.setText(userNameOne);
            childHolder.tv_nameTwo.setText(" 回复 "+userNameTwo);
        }else if (!TextUtils.isEmpty(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUserName())){
            String userNameOne = commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUserName();//取到回复者名称
            childHolder.tv_name.setText(userNameOne);
        }else {
            childHolder.tv_name.setText("无名");
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**当发送评论时添加一条数据在当前列表中
     *
     * @param commentDetailBean 评论详情
     */
    public void addTheCommentData( CommentDetailBean commentDetailBean) {
        // A null bean is rejected with IllegalArgumentException before anything is added.
        if (commentDetailBean == null){
            throw new IllegalArgumentException("评论数据为空!");
        }
        // The comment is added at the end of the shared list, so it becomes the last group;
        // notifyDataSetChanged then redraws the list with the new group count.
        commentBeanList.add(commentDetailBean);
        notifyDataSetChanged();

    }

    /**
     *  当发送回复时添加回复数据在当前列表
     * @param replyDetailBean 回复详情
     * @param commentPosition 该评论在组中的位置
     */
    public void addTheReplyData( ReplyDetailBean replyDetailBean,int commentPosition){
        if (replyDetailBean == null){
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:"+replyDetailBean.toString());
        // commentPosition must be a valid index in the comment list, or get throws. A comment that
        // had no replies gets a new list holding just this one, which raises its child count from
        // 0 to 1.
        if (commentBeanList.get(commentPosition).getReplyList()!=null){
            commentBeanList.get(commentPosition).getReplyList().add(replyDetailBean);
        }else {
            List<ReplyDetailBean> replyList = new ArrayList<>();
            replyList.add(replyDetailBean);
            commentBeanList.get(commentPosition).setReplyList(replyList);
        }

        notifyDataSetChanged();

    }


    /**
     *  把回复列表赋值到所在的组位置
     * @param replyList 回复列表
     * @param commentPosition 该评论在组中的位置
     */
    private void addReplyList(List<ReplyDetailBean> replyList,int commentPosition) {
        // An existing reply list is emptied and refilled in place, so the bean keeps the same list
        // object; the passed list itself is stored only when there is none.
        if (commentBeanList.get(commentPosition).getReplyList()!=null){
            commentBeanList.get(commentPosition).getReplyList().clear();
            commentBeanList.get(commentPosition).getReplyList().addAll(replyList);
        }else {
            commentBeanList.get(commentPosition).setReplyList(replyList);
        }

        notifyDataSetChanged();


    }

    /**
     * Caches the views of one comment row so findViewById runs only once per inflated view.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_number;
        private TextView tv_IsUserNameO;
        private ImageView iv_like;

        public GroupHolder(View view) {
            logo = (CircleImageView)view.findViewById(R.id.comment_item_logo);
            tv_content = (TextView)view.findViewById(R.id.comment_item_content);
            tv_name = (TextView)view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView)view.findViewById(R.id.comment_item_time);
            tv_number = (TextView)view.findViewById(R.id.like_number);
            iv_like = (ImageView) view.findViewById(R.id.comment_item_like);
            tv_IsUserNameO = (TextView)view.findViewById(R.id.tv_IsUserName);
        }
    }

    /**
     * Plays the same role for reply rows; like_number is looked up by the same ID as in
     * GroupHolder, but inside the reply layout.
     */
    private class ChildHolder {

        private TextView tv_name;
        private TextView tv_nameTwo;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_number;
        private ImageView iv_like;
        private CircleImageView logo;
        private TextView tv_IsUserName;
        private TextView tv_IsUserNameTwo;

        public ChildHolder(View view) {
            logo = (CircleImageView)view.findViewById(R.id.reply_item_logo);
            tv_name = (TextView)view.findViewById(R.id.reply_item_user);
            tv_nameTwo = (TextView)view.findViewById(R.id.reply_item_userTwo);
            tv_content = (TextView)view.findViewById(R.id.reply_item_content);
            tv_time = (TextView)view.findViewById(R.id.reply_item_time);
            tv_number = (TextView)view.findViewById(R.id.like_number);
            iv_like = (ImageView) view.findViewById(R.id.reply_item_like);
            tv_IsUserName =(TextView)view.findViewById(R.id.reply_IsUserName);
            tv_IsUserNameTwo =(TextView)view.findViewById(R.id.reply_IsUserNameTwo);
        }
    }

    /**
     * Parses with the pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns
     * epoch milliseconds. A null or malformed string lands in the catch, which prints the stack
     * trace and returns 0.
     */
    public static Long convertTimeToLong(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            TXLog.d("datedatedate",String.valueOf(date.getTime()));
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Long.valueOf(0);
    }

    /**
     * Turns the age in seconds into a label. Under 60 seconds, including future times, the default
     * "just now" string stays. From 60 to 3599 seconds it shows whole minutes (150 gives 2), and
     * from 3600 to 86399 whole hours (7300 gives 2). From 86400 to 172799 it shows 1 with the day
     * string; anything older, including a 0 from convertTimeToLong, shows the full date and time.
     */
    public String generateTimeStr(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = context.getResources().getString(R.string.tc_ugc_video_list_adapter_just_now);
        long delta = (System.currentTimeMillis() - date) / 1000;
        // temp > 1 picks the plural string, so a delta of 60 to 119 seconds gives 1 with the
        // singular minute string.
        if (delta >= 60 && delta < 60 * 60) {
            long temp = delta / 60;
            timeStr = temp > 1 ? String.format("%d ", temp) + context.getResources().getString(R.string.tc_ugc_video_list_adapter_mins_ago) :
                    String.format("%d ", temp) + context.getResources().getString(R.string.tc_ugc_video_list_adapter_min_ago);
        } else if (delta >= 60 * 60 && delta < 24 * 60 * 60) {
            long temp = delta / 3600;
            timeStr = temp > 1 ? String.format("%d ", temp) + context.getResources().getString(R.string.tc_ugc_video_list_adapter_hours_ago) :
                    String.format("%d ", temp) + context.getResources().getString(R.string.tc_ugc_video_list_adapter_hour_ago);
        } else if (delta >= 24 * 60 * 60) {
            long temp = delta / (24 * 3600);
            if (temp == 1) {
                timeStr = String.format("%d ", temp) + context.getResources().getString(R.string.tc_ugc_video_list_adapter_day_ago);
            } else {
                timeStr = formatter.format(date);
                context.getResources().getString(R.string.tc_ugc_video_list_adapter_day_ago);
            }
        }
        return timeStr;
    }
    /**
     * Builds a QMUI dialog with two actions under the given message: the first dismisses it and
     * starts Login_1Activity, and the second only dismisses it.
     */
    private void showLogin(String title){
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(title)
                .addAction(0, "前往登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, Login_1Activity.class));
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
