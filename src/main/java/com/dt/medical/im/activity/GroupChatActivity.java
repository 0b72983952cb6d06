/*
 * Settings screen for a Rong IM group chat whose id arrives as the "targetId" extra. onCreate
 * binds the views and wires their handlers. It asks the backend for group details, members and the
 * viewer's relation to the group, and it reads the local conversation's pinned and do-not-disturb
 * states into two switches. Switch changes go to the Rong IM SDK, and each success re-reads the
 * state so the switch matches what was stored. The group id is also kept in the static
 * SPConfig.RongyunId, which some calls use instead of targetId. Joining and leaving are chains of
 * network and SDK calls, where each step starts only from the previous step's success callback.
 */
package com.dt.medical.im.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.MedicineGardenAddressNewBean;
import com.dt.medical.bean.MedicineGardenInvitationYQBean;
import com.dt.medical.im.adapter.GroupChatListAdapter;
import com.dt.medical.im.bean.GroupChatInformationBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.SPConfig;
import com.libra.TextUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends BaseActivity {

    private ImageView mBack;
    private ImageView mSubmit;
    private ImageView mBianji;
    /**
     * Row containers for the settings entries; which rows are visible depends on whether the
     * viewer founded the group, as decided in excutNetGroup.
     */
    private RelativeLayout mRelative, mRelative1, mRelative2, mRelative3, mRelative4, mRelative5,mRelative6;
    private Switch mSwitch1, mSwitch2;
    private LinearLayout mDeleteText;
    /**
     * mStubmit triggers "delete and exit" through excutNetOut, and mStubmitNew triggers joining
     * through excutNetADD.
     */
    private Button mStubmit,mStubmitNew;
    private boolean top;
    private boolean isTop;
    private ImageView mShare;
    private ImageView mGroupImage;
    private TextView mGroupName;
    private TextView mSize;
    private RecyclerView mSuperRecycler;

    private List<GroupChatInformationBean.RongyunGroupUserImgThumsBean> thumsBeanList = new ArrayList<>();
    private GroupChatListAdapter groupChatListAdapter;
    private GridLayoutManager linearLayoutManager;
    private TextView mNews, mDoctor, mMember, mStatistics;
    private TextView mContent;
    /**
     * Group name, image path and server-side id are filled by the excutNetGroup response;
     * excutNetADD and sendMesage read them later, so they are null until that response has
     * arrived.
     */
    private String groudName;
    private String groudImage,groudId;
    private long ts;
    private String joinSta;
    private LinearLayout mLinear1, mLinear;
    /**
     * Two flags from the group details; if either equals 1, mLinear1 is shown and mLinear is
     * hidden, otherwise the reverse.
     */
    private int isNO, isNO1;
    /**
     * Conversation id from the launching intent, used for the SDK conversation calls and passed on
     * to the member, complaint and edit screens.
     */
    private String targetId;
    /**
     * Theme applied to both confirmation dialogs built in initData.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_group_chat );
        // If the intent has no "targetId", both targetId and SPConfig.RongyunId are set to null.
        // Calls that read SPConfig.RongyunId pick up the same value, because it is written here
        // before initSystem and RongYunDisturb run.
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra( "targetId" );
            SPConfig.RongyunId=targetId;
        }
        QMUIStatusBarHelper.setStatusBarLightMode( this );
        // initView must run before initData, because initData attaches listeners to the views that
        // initView looks up.
        initView();
        initData();
        // The three calls below are asynchronous. Each one updates its widgets from its own
        // callback, so they may complete in any order.
        excutNetGroup();
        initSystem();
        RongYunDisturbs();
        // Four-column grid for member avatars; excutNetGroup never gives the adapter more than
        // four entries.
        linearLayoutManager = new GridLayoutManager( this, 4 );
        mSuperRecycler.setLayoutManager( linearLayoutManager );
        groupChatListAdapter = new GroupChatListAdapter( GroupChatActivity.this );
        mSuperRecycler.setAdapter( groupChatListAdapter );
    }

    /**
     * On API 21 and above, the layout extends under the status bar and the bar itself is made
     * transparent. On API 19–20, a translucent status bar flag is used instead. Older versions are
     * left unchanged.
     */
    public void setImageStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            window.setStatusBarColor( Color.TRANSPARENT );

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }


    /**
     * Attaches every click and check handler. Screens that need the group receive "targetId" as an
     * extra; the name, notice, management and record screens are started without it.
     */
    private void initData() {
        mRelative.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupChatNameActivity.class );
                startActivity( intent );
            }
        } );

        mRelative2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupNoticeActivity.class );
                startActivity( intent );
            }
        } );
        mRelative3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupManagementActivity.class );
                startActivity( intent );
            }
        } );
        mRelative4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, ChatRecordListActivity.class );
                startActivity( intent );
            }
        } );


        //开启免打扰
        mSwitch1.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                // initSystem and RongYunDisturbs call setChecked when they resync, and that also
                // fires this listener. Only a change made by the user's touch passes this check,
                // so a resync does not send the setting again and cannot loop through
                // RongYunDisturb → RongYunDisturbs → setChecked.
                if (!buttonView.isPressed()) {
                    return;
                }
                RongYunDisturb( isChecked );

            }
        } );
        //置顶聊天
        mSwitch2.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                // Same touch-only check as the mute switch, for the same reason: RongYunZD's
                // success calls initSystem, which calls setChecked on this switch.
                if (!buttonView.isPressed()) {
                    return;
                }
                RongYunZD( targetId, isChecked );

            }
        } );


        mRelative5.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupChatUserNameActivity.class );

                intent.putExtra( "targetId", targetId );
                startActivity( intent );

            }
        } );

        mRelative6.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupComplaintActivity.class );

                intent.putExtra( "targetId", targetId );
                startActivity( intent );
            }
        } );

        mStubmitNew.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Joining needs groudId, groudName and groudImage from excutNetGroup, so a tap
                // before that response arrives sends null values.
                excutNetADD();


            }
        } );


        mDeleteText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                final Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                // Confirmation dialog for clearing history; only the "确定" action clears anything,
                // and both actions close the dialog.
                new QMUIDialog.MessageDialogBuilder( GroupChatActivity.this )
                        .setMessage( "确定清空群的聊天记录吗？" )
                        .addAction( 0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick( QMUIDialog dialog, int index ) {
                                clearConversationAndMessage( targetId, conversationType );
                                dialog.dismiss();
                            }
                        } )
                        .addAction( "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick( QMUIDialog dialog, int index ) {

                                dialog.dismiss();
                            }
                        } )
                        .create( mCurrentDialogStyle ).show();
            }
        } );

        // Tapping the member count opens the full member list for this group.
        mSize.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( GroupChatActivity.this, GroupMemberListActivity.class );
                intent.putExtra( "targetId", targetId );
                startActivity( intent );
            }
        } );


        // The edit icon is visible only to the founder, as set in excutNetGroup.
        mBianji.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent=new Intent( GroupChatActivity.this,GroupModifyInformationActivity.class );
                intent.putExtra( "targetId",targetId );
                startActivity( intent );

            }
        } );


        //删除并退出
        mStubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Confirmation dialog for leaving; excutNetOut runs only from the "确定" action.
                new QMUIDialog.MessageDialogBuilder( GroupChatActivity.this )
                        .setMessage( "您是否确定删除并退出？" )
                        .addAction( 0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick( QMUIDialog dialog, int index ) {

                                excutNetOut();
                                dialog.dismiss();
                            }
                        } )
                        .addAction( "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick( QMUIDialog dialog, int index ) {

                                dialog.dismiss();
                            }
                        } )
                        .create( mCurrentDialogStyle ).show();
            }
        } );
    }

    /**
     * 清除会话消息
     *
     * @param targetId         会话 Id
     * @param conversationType 会话类型
     */
    public void clearConversationAndMessage( final String targetId, final Conversation.ConversationType conversationType ) {
        // The conversation is fetched first, and clearMessages is called only from that fetch's
        // success callback. Both error callbacks are empty, so a failure shows no message and
        // leaves the history unchanged.
        RongIM.getInstance().getConversation( conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess( Conversation conversation ) {

                RongIM.getInstance().clearMessages( conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess( Boolean aBoolean ) {

                        ToastUtil.toastLongMessage( "删除成功" );

                    }

                    @Override
                    public void onError( RongIMClient.ErrorCode e ) {

                    }
                } );

            }

            @Override
            public void onError( RongIMClient.ErrorCode e ) {

            }
        } );


    }

    /**
     * Looks up every view used later. Back closes the screen without any network call.
     */
    private void initView() {
        mBack = (ImageView) findViewById( R.id.back );
        mSubmit = (ImageView) findViewById( R.id.submit );
        mBianji = (ImageView) findViewById(R.id.bianji);
        mRelative = (RelativeLayout) findViewById( R.id.relative );
        mRelative1 = (RelativeLayout) findViewById( R.id.relative1 );
        mRelative2 = (RelativeLayout) findViewById( R.id.relative2 );
        mRelative3 = (RelativeLayout) findViewById( R.id.relative3 );
        mRelative4 = (RelativeLayout) findViewById( R.id.relative4 );
        mSwitch1 = (Switch) findViewById( R.id.switch1 );
        mSwitch2 = (Switch) findViewById( R.id.switch2 );
        mDeleteText = (LinearLayout) findViewById( R.id.delete_text );
        mStubmit = (Button) findViewById( R.id.stubmit );
        mBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );

        mRelative5 = (RelativeLayout) findViewById( R.id.relative5 );
        mRelative6 = (RelativeLayout)findViewById(R.id.relative6);
        mShare = (ImageView) findViewById( R.id.share );
        mGroupImage = (ImageView) findViewById( R.id.group_image );
        mGroupName = (TextView) findViewById( R.id.group_name );
        mSize = (TextView) findViewById( R.id.size );
        mSuperRecycler = (RecyclerView) findViewById( R.id.super_recycler );

        mNews = (TextView) findViewById( R.id.news );
        mStatistics = (TextView) findViewById( R.id.statistics );
        mDoctor = (TextView) findViewById( R.id.doctor );
        mMember = (TextView) findViewById( R.id.member );
        mContent = (TextView) findViewById( R.id.content );
        mStubmitNew = (Button) findViewById( R.id.stubmit_new );
        mLinear = (LinearLayout) findViewById( R.id.linear );
        mLinear1 = (LinearLayout) findViewById( R.id.linear1 );
    }

    private void excutNet(){
        NetUtils.Load()
                .setUrl( "AppRongYunController/updateGroupUser" )
                .setNetData( "rongyunGroupId", TextUtils.isEmpty( groudId ) ?  SPConfig.RongyunId : groudId  )
                .setNetData( "rongyunGroupUserId", VolleyVO.getAccountData( this ).get( "uid" ) )
                .setNetData( "rongyunGroupUserDisturb", mSwitch1.isChecked() ? 1 : 0 )
                .setNetData( "rongyunGroupTopping",mSwitch2.isChecked() ? 1 : 0 )
                .setCallBack( new NetUtils.NetCallBack() {
                    @Override
                    public void success( BaseResponse o ) {
                        if (o.getStautscode()==200){
                            ToastUtil.toastLongMessage("加群成功");
                            finish();
                        }
                    }
                } ).LoadNetData( this );
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void excutNetADD() {
        NetUtils.Load()
                .setUrl( "AppRongYunController/invitationUserGetGroup" )
                .setNetData( "groupId", groudId )
                .setNetData( "groupName", groudName )
                .setNetData( "joinSta", VolleyVO.getAccountData( this).get( "uid" ) +  "," )
                .setNetData( "groupHead", groudImage )
                .setCallBack( new NetUtils.NetCallBack() {
                    @Override
                    public void success( BaseResponse o ) {
                        if (o.getStautscode() == 200) {
                            ToastUtil.toastLongMessage( "加入成功" );
                            if (SPConfig.DATE_TYPE==1){
                                excutNetIsNoGroup();
                            }else {
                                sendMesage();
                                finish();
                            }

                        }
                    }
                } )
                .LoadNetData( this );

    }

    /**
     * Loads group info for targetId and the current user id. The response fills the cached group
     * fields, the four counters, the header image and name, and the member grid. It also chooses
     * which action block and which settings rows to show.
     */
    private void excutNetGroup() {

        NetUtils.Load()
                .setUrl( "AppRongYunController/selectGroupUsersApply" )
                .setNetData( "rongyunGroupId", targetId )
                .setNetData( "userId", VolleyVO.getAccountData( this ).get( "uid" ) )
                .setCallBack( new NetDataBack<GroupChatInformationBean>() {
                    @Override
                    public void success( GroupChatInformationBean json ) {
                        // Cached for excutNetADD and sendMesage; the greeting is sent to this
                        // server-side id, not to targetId.
                        groudId = json.getRongyunGroupMsg().getRongyunGroupId();
                        groudName = json.getRongyunGroupMsg().getRongyunGroupName();
                        groudImage = json.getRongyunGroupMsg().getRongyunGroupImg();
                        mDoctor.setText( json.getRongyunGroupAttribute().getYScount() + "" );
                        mMember.setText( json.getRongyunGroupAttribute().getYKcount() + "" );
                        mStatistics.setText( json.getRongyunGroupAttribute().getHYcount() + "" );
                        mNews.setText( json.getRongyunGroupAttribute().getHYMsgcount() + "" );
                        // The image path from the response is appended to the server base address
                        // from VolleyVO.getsIp to form the full URL.
                        Glide.with( GroupChatActivity.this ).load( VolleyVO.getsIp( GroupChatActivity.this ) + json.getRongyunGroupMsg().getRongyunGroupImg() ).into( mGroupImage );
                        mGroupName.setText( json.getRongyunGroupMsg().getRongyunGroupName() );
                        List<GroupChatInformationBean.RongyunGroupUserImgThumsBean> rongyunGroupUserImgThums = json.getRongyunGroupUserImgThums();
                        // The count shows all members, but the grid shows at most four. With seven
                        // members, the label reads "7" and the grid gets subList(0, 4), the first
                        // four entries.
                        mSize.setText( rongyunGroupUserImgThums.size() + "" );
                        if (rongyunGroupUserImgThums.size() >= 4) {
                            groupChatListAdapter.setData( rongyunGroupUserImgThums.subList( 0, 4 ), true );

                        } else {
                            groupChatListAdapter.setData( rongyunGroupUserImgThums, true );
                        }
                        mContent.setText( json.getRongyunGroupMsg().getRongyunGroupText() );
                        isNO = json.getRongyunGroupMsg().getIsNo();
                        isNO1 = json.getRongyunGroupMsg().getIsNo1();
                        // Either flag equal to 1 shows mLinear1 and hides mLinear. For example,
                        // isNO = 0 and isNO1 = 1 takes this branch; only 0 and 0, or other values
                        // besides 1, take the else branch.
                        if (isNO == 1 || isNO1 == 1) {
                            mLinear1.setVisibility( View.VISIBLE );
                            mLinear.setVisibility( View.GONE );

                        } else {
                            mLinear1.setVisibility( View.GONE );
                            mLinear.setVisibility( View.VISIBLE );
                        }

                        // The founder id from the response is compared with the logged-in uid
                        // using equals. On a match, the notice row and edit icon are shown.
                        // Otherwise the name row, management row and edit icon are hidden.
                        if (json.getRongyunGroupMsg().getRongyunGroupFounder().equals( VolleyVO.getAccountData( GroupChatActivity.this ).get( "uid" ) )) {
                            mRelative2.setVisibility( View.VISIBLE );
                            mBianji.setVisibility( View.VISIBLE );
                        } else {
                            mRelative3.setVisibility( View.GONE );
                            mRelative.setVisibility( View.GONE );
                            mBianji.setVisibility( View.GONE );
                        }

                    }
                } )
                .LoadNetData( this );

    }

    /**
     * Runs only after a successful join when SPConfig.DATE_TYPE is 1. An isAddGroup value of 2
     * continues to the findes query; any other value closes the screen without a greeting. A null
     * response leaves the screen open.
     */
    private void excutNetIsNoGroup() {
        NetUtils.Load()
                .setUrl( "AppMedicineGarden/isAddGroup" )
                .setNetData( "userId", VolleyVO.getAccountData( this ).get( "uid" ) )
                .setNetData( "createType", 1 )
                .setCallBack( new NetDataBack<MedicineGardenAddressNewBean>() {
                    @Override
                    public void success( MedicineGardenAddressNewBean json ) {
                        if (json != null) {
                            if (json.getIsAddGroup() == 2) {
                                excutenetCollectYQ();
                            } else {
                                finish();
                            }

                        }
                    }
                } )
                .LoadNetData( this );

    }

    /**
     * Last step of the join chain. It marks SPConfig.TASK_ID done for the current user.
     */
    private void excuteNetTask() {

        NetUtils.Load()
                .setUrl( "AppMedicineGarden/updateGrugstorageTaask" )
                .setNetData( "medicinegardenTaskId", SPConfig.TASK_ID )
                .setNetData( "medicinegardenUserId", VolleyVO.getAccountData( this ).get( "uid" ) )
                .setCallBack( new NetUtils.NetCallBack() {
                    @Override
                    public void success( BaseResponse o ) {
                        if (o.getStautscode() == 200) {
                            ToastUtil.toastLongMessage( "任务完成" );
                            // Setting DATE_TYPE to -1 makes later joins take the direct branch in
                            // excutNetADD, which greets and finishes, instead of repeating this
                            // task chain.
                            SPConfig.DATE_TYPE = -1;
                            // The greeting is queued before finish(); its send callbacks are
                            // empty, so the screen closes whether or not the message is delivered.
                            sendMesage();
                            finish();

                        }
                    }
                } )
                .LoadNetData( this );
    }


    /**
     * Queries findes data for the current user. excuteNetTask runs only when getMyGreate() equals
     * "1"; any other value ends the chain with the screen still open and no greeting sent.
     */
    private void excutenetCollectYQ() {
        NetUtils.Load()
                .setUrl( "AppMedicineGarden/selectMedicineGardenByFindes" )
                .setNetData( "medicinegardenKettleuserLogFinedsid", VolleyVO.getAccountData( this ).get( "uid" ) )
                .setCallBack( new NetDataBack<MedicineGardenInvitationYQBean>() {
                    @Override
                    public void success( MedicineGardenInvitationYQBean json ) {
                        if (json.getFindes().getMyGreate().equals( "1" )) {
                            excuteNetTask();
                        }

                    }
                } )
                .LoadNetData( this );
    }


    /**
     * Asks the server to remove the current user from targetId, sending the uid with a trailing
     * comma, e.g. "42,". Local cleanup starts only after a 200 status.
     */
    private void excutNetOut() {
        NetUtils.Load()
                .setUrl( "AppRongYunController/SignOutGroupMembers" )
                .setNetData( "groupId", targetId )
                .setNetData( "staffId", VolleyVO.getAccountData( this ).get( "uid" ) + "," )
                .setCallBack( new NetUtils.NetCallBack() {
                    @Override
                    public void success( BaseResponse o ) {
                        if (o.getStautscode() == 200) {
                            final Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                            // Local cleanup runs in sequence: fetch the conversation, clear its
                            // messages, then remove it from the conversation list. Each step
                            // starts from the previous success callback.
                            RongIM.getInstance().getConversation( conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
                                @Override
                                public void onSuccess( Conversation conversation ) {

                                    RongIM.getInstance().clearMessages( conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess( Boolean aBoolean ) {

                                            RongIMClient.getInstance().removeConversation( conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess( Boolean aBoolean ) {

                                                    // Only this innermost success shows the toast and
                                                    // closes the screens. An SDK error at any earlier
                                                    // step stops silently after the server has already
                                                    // removed the user, leaving this screen open.
                                                    ToastUtil.toastLongMessage( "删除并退出成功" );
                                                    // Also closes the chat screen through its static
                                                    // reference, if it is set, so the user does not
                                                    // return to a conversation they have left.
                                                    if (ConversationActivity.mActivity != null) {
                                                        ConversationActivity.mActivity.finish();
                                                    }
                                                    finish();

                                                }

                                                @Override
                                                public void onError( RongIMClient.ErrorCode errorCode ) {

                                                }
                                            } );

                                        }

                                        @Override
                                        public void onError( RongIMClient.ErrorCode errorCode ) {

                                        }
                                    } );

                                }

                                @Override
                                public void onError( RongIMClient.ErrorCode errorCode ) {

                                }
                            } );

                        }
                    }
                } )
                .LoadNetData( this );
    }


    private void sendMesage() {

        // Builds the greeting from the signed-in user's name held in TCApplication.mDate.
        String s = "大家好我是" + TCApplication.mDate.getUserName() + "新人一枚哦！";
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        TextMessage content = TextMessage.obtain( s );
        // Addressed to groudId from excutNetGroup, as a GROUP conversation message.
        Message message = Message.obtain( groudId, conversationType,content );
        // Both nulls are passed straight to the SDK, and all three callbacks are empty, so a send
        // error is not reported to the user.
        RongIM.getInstance()
                .sendMessage( message,
                        null ,
                        null,
                        new IRongCallback.ISendMessageCallback() {

                            @Override
                            public void onAttached( Message message ) {

                            }

                            @Override
                            public void onSuccess( Message message ) {

                            }

                            @Override
                            public void onError( Message message, RongIMClient.ErrorCode errorCode ) {
                            }
                        } );

    }


    /**
     * Sets or clears the pinned flag for the given group conversation through the SDK, passing
     * false as the extra flag. On success, initSystem re-reads the stored state into the switch.
     */
    private void RongYunZD( String targetId, boolean top ) {
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        RongIM.getInstance().setConversationToTop( conversationType, targetId, top,false, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess( Boolean aBoolean ) {

                // The re-read looks up SPConfig.RongyunId, not the targetId parameter. The two
                // match when this screen was opened with a "targetId" extra, since onCreate copies
                // it over.
                initSystem();
            }

            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {

            }
        } );


    }

    /**
     * Reads the local conversation and checks the pin switch only if the conversation exists and
     * isTop() is true. A null conversation leaves the switch unchecked.
     */
    private void initSystem() {
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        RongIM.getInstance().getConversation( conversationType, SPConfig.RongyunId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess( Conversation conversation ) {

                if (conversation != null && conversation.isTop()) {
                    mSwitch2.setChecked( true );
                } else {
                    mSwitch2.setChecked( false );
                }
            }

            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {

            }
        } );

    }

    /**
     * Holds the status most recently requested by RongYunDisturb; it is only read inside that
     * method.
     */
    private Conversation.ConversationNotificationStatus notificationStatus;

    /**
     * Maps the switch to an SDK status: checked means DO_NOT_DISTURB and unchecked means NOTIFY.
     * The change is applied to SPConfig.RongyunId, and on success RongYunDisturbs re-reads it.
     */
    private void RongYunDisturb( boolean isChecked ) {
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        if (isChecked) {
            notificationStatus= Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }else {
            notificationStatus= Conversation.ConversationNotificationStatus.NOTIFY;
        }
        RongIM.getInstance().setConversationNotificationStatus( conversationType, SPConfig.RongyunId, notificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess( Conversation.ConversationNotificationStatus conversationNotificationStatus ) {

                RongYunDisturbs();

            }

            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {

            }
        } );

    }

    /**
     * Reads the stored notification status for targetId. A status value of 0 checks the mute
     * switch; any other value unchecks it. The error callback leaves the switch unchanged.
     */
    private void RongYunDisturbs() {
        Conversation.ConversationType conversationType= Conversation.ConversationType.GROUP;
        RongIM.getInstance().getConversationNotificationStatus( conversationType, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess( Conversation.ConversationNotificationStatus conversationNotificationStatus ) {

                if (conversationNotificationStatus.getValue()==0) {
                    mSwitch1.setChecked( true );
                }else {
                    mSwitch1.setChecked( false );
                }
            }

            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {

            }
        } );


    }
}
