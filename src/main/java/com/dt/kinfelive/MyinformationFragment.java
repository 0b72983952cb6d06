/*
 * Shows the signed-in user's profile page: avatar, name, ID, follow, fan and like counts,
 * introduction, cover image, and a two-tab pager of works and likes, with buttons that open other
 * profile screens. onCreateView inflates the layout, and initItemView wires the listeners and
 * fetches the counts once, building the tabs from that first answer. onResume repaints the name
 * and avatar from TCApplication.mDate and refetches the counts without rebuilding the tabs.
 * Tapping the cover opens a popup for a gallery pick or a camera shot; onActivityResult previews
 * the file, queues its path in fileList, and sendMultipart uploads it over OkHttp, posting a toast
 * back through handler.
 */
package com.dt.kinfelive;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.ACmyAdapter;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.free.activity.FreeBuyActivity;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.personal.AttentionFansActivity;
import com.dt.medical.personal.OrdersActivity;
import com.dt.medical.personal.UpdateIntroductionActivity;
import com.dt.medical.personal.ZeroAllCommentActivity;
import com.dt.medical.personal.bean.PersonNumBean;
import com.dt.medical.signin.SignInHomeActivity;
import com.dt.medical.util.BitmapUtil;
import com.dt.medical.util.Utils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyinformationFragment extends Fragment {
    View view;
    /**
     * Declared but never looked up or assigned in this class; the introduction is edited in
     * UpdateIntroductionActivity instead.
     */
    private EditText person_updatedit;
    private Context context;
    /**
     * Created and adapted only in fragment(), so it stays null until the first getData(1) response
     * arrives.
     */
    private ViewPager vp_f_order; // 存放每一页
    private ScrollView scroll_layout;
    private TextView zan_num, guan_num, fen_num, signature;
    private RelativeLayout layoutOrders;
    private int state = 0;

    /**
     * Cached from the latest getData response so the follow and fan buttons can pass both counts
     * to AttentionFansActivity without another request.
     */
    private int myAttentionNumber, myFansNumber;
    private ImageView person_background;
    private Fragment shortVideoFragment, likeFragment; // 短视频/喜欢
    /**
     * Overwritten by every getData response, but only the values from the getData(1) call become
     * tab titles.
     */
    private int myVideoNumber = 0, loveNumber = 0;
    /**
     * Holds the expected camera output file, rebuilt in onActivityResult from the same name
     * doCamera used.
     */
    private File temp;

    /**
     * Relative cover path from the server; getData appends it to VolleyVO.sip before loading it.
     */
    private String userCoverImg;
    /**
     * Every uploaded part is labeled with this type, whether it came from the camera or the
     * gallery.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private VolleyVO volleyVO;
    /**
     * Request code for the camera intent; onActivityResult matches on it to find the photo file.
     */
    private static final int MY_CAMERA = 111;

    /**
     * Request code for the gallery pick intent handled in onActivityResult.
     */
    private static final int MAP_DEPOT = 10;
    /**
     * Paths waiting to be uploaded; onActivityResult adds one, and sendMultipart turns each into a
     * form part and then clears the list.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Handler(Callback) binds to the Looper of the thread that creates the fragment, so the toast
     * runs there even though OkHttp calls back on a worker thread. Any message, whatever its
     * fields, shows the same success toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
            return false;
        }
    });
    private TextView person_daote;
    /**
     * Last introduction text from the server, passed to UpdateIntroductionActivity when the
     * signature line is tapped.
     */
    String nntroduction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so the popup's dismiss listener can still restore the window alpha when
        // getActivity() returns null.
        context = getActivity();
        view = inflater.inflate(R.layout.activity_myinformation,
                container, false);
        // onStop cancels requests on this object's queue, and sendMultipart reads its ip field.
        volleyVO = new VolleyVO(getActivity());
        scroll_layout = view.findViewById(R.id.scroll_layout);
        // Looked up here, before initItemView runs, because initItemView attaches the click
        // listener to it.
        layoutOrders = (RelativeLayout) view.findViewById(R.id.person_orders);
        initItemView();


        return view;
    }

    /**
     * msg 1 paints the status bar white; any other value uses the tac color. Below API 21 neither
     * branch does anything, since setStatusBarColor needs Lollipop.
     */
    public void setTranslucentStatus(int msg) {
        // 判断版本是否在5.0以上
        if (msg == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                // This flag must be set for the window to draw the status bar background,
                // otherwise setStatusBarColor has no visible effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.qmui_config_color_white));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.tac));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart always runs before onResume, so this call comes before the TCApplication.mDate
        // check there.
        VolleyVO.ismDate(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();

        // initVolley reads several fields of mDate, so without it the host is sent back through
        // MainActivity.jumMain; this cast assumes the fragment sits in MainActivity.
        if (TCApplication.mDate != null) {
            initVolley();

            // Passing 0 refreshes the counts and cover without recreating the tab fragments, which
            // were built by the getData(1) call in initItemView.
            getData(0);

        } else {
            ((MainActivity) getActivity()).jumMain();
        }
    }

    /**
     * Also registers the avatar click listeners. Because it is called from initVolley on each
     * resume, those listeners are set only once onResume has run.
     */
    private void headImage(String path) {
        ImageView headImage = (ImageView) view.findViewById(R.id.head_image);
        RelativeLayout relativeLayout = view.findViewById(R.id.layout_head);
        headImage.setOnClickListener(onClickListener);
        relativeLayout.setOnClickListener(onClickListener);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        String ip = getResources().getString(R.string.ip);
        // A non-empty path is appended to the server address from R.string.ip; an empty path skips
        // the network and shows the bundled default avatar, still circle-cropped.
        if (!"".equals(path)) {
            Glide.with(getActivity())
                    .load(ip + path)//图片地址
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_default_avatar)                                       //设置占位符
                    .error(R.drawable.ic_default_avatar)                                            //设置错误图片
                    .fallback(R.drawable.ic_default_avatar)                                         //设置请求url为空图片
                    .into(headImage);
        } else {
            Glide.with(getActivity())
                    .load(R.drawable.ic_default_avatar)//图片地址
                    .apply(requestOptions)
                    .into(headImage);
        }
    }


    private void initVolley() {
        // Depends on person_daote, which initItemView assigns from onCreateView, so this must not
        // run before the view is created.
        headImage(TCApplication.mDate.getHeadImageMin());
        TextView userName = view.findViewById(R.id.username);
        userName.setText(TCApplication.mDate.getUserName());
        // For example, a pid of 1024 shows as "ID： 1024".
        person_daote.setText("ID： "+TCApplication.mDate.getPid());
    }

    public void initItemView() {
        // The "Pu" preferences are opened and stored in the field but not read anywhere in this
        // class.
        pu = getContext().getSharedPreferences("Pu", Context.MODE_PRIVATE);
        initPhotoError();
        Log.d("personuid", "initItemView: " + VolleyVO.getAccountData(getActivity()).get("uid"));
        view.findViewById(R.id.person_shezhi).setOnClickListener(onClickListener);
        view.findViewById(R.id.person_lianxi).setOnClickListener(onClickListener);
        view.findViewById(R.id.person_wallet).setOnClickListener(onClickListener);
        view.findViewById(R.id.person_mycomment).setOnClickListener(onClickListener);
        view.findViewById(R.id.guan).setOnClickListener(onClickListener);
        view.findViewById(R.id.fen).setOnClickListener(onClickListener);
        view.findViewById(R.id.signature).setOnClickListener(onClickListener);
        view.findViewById(R.id.person_background).setOnClickListener(onClickListener);
        view.findViewById(R.id.zero_goshopping).setOnClickListener(onClickListener);
        view.findViewById(R.id.signimage).setOnClickListener(onClickListener);
        person_background = (ImageView) view.findViewById(R.id.person_background);
        zan_num = (TextView) view.findViewById(R.id.zan_num);
        guan_num = (TextView) view.findViewById(R.id.guan_num);
        fen_num = (TextView) view.findViewById(R.id.fen_num);
        signature = (TextView) view.findViewById(R.id.signature);
        person_daote = (TextView) view.findViewById(R.id.person_daote);
        layoutOrders.setOnClickListener(onClickListener);

        // Passing 1 makes the success callback also build the works and likes tabs. This is the
        // only call that does so, and it happens once per view creation.
        getData(1);


    }

    //onClick后面需要实现View.OnClickListener()接口
    View.OnClickListener onClickListener = new View.OnClickListener() {
        // Dispatches on view id; ids with no case, such as one not listed here, do nothing.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.person_wallet:
                    Intent intent2 = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.person_mycomment:
                    Intent intent5 = new Intent(getActivity(), ZeroAllCommentActivity.class);
                    startActivity(intent5);
                    break;
                case R.id.person_shezhi:
                    Intent intent6 = new Intent(getActivity(), SystemSetActivity.class);
                    startActivity(intent6);
                    break;
                case R.id.person_lianxi:
                    Intent intent7 = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent7);
                    break;
                // The follow and fan cases open the same screen and differ only in the "guan"
                // extra, which names the tab to show; both send the current counts cached by
                // getData.
                case R.id.guan:
                    Intent intentguan = new Intent(getActivity(), AttentionFansActivity.class);
                    intentguan.putExtra("guan", "关注");
                    intentguan.putExtra("guannum", myAttentionNumber);
                    intentguan.putExtra("fennum", myFansNumber);

                    startActivity(intentguan);
                    break;
                case R.id.fen:
                    Intent intentfen = new Intent(getActivity(), AttentionFansActivity.class);
                    intentfen.putExtra("guan", "粉丝");
                    intentfen.putExtra("guannum", myAttentionNumber);
                    intentfen.putExtra("fennum", myFansNumber);
                    startActivity(intentfen);
                    break;
                // The avatar and its surrounding layout both open PeinforActivity; their listeners
                // are attached in headImage.
                case R.id.head_image:
                    Intent intentxiugai = new Intent(getActivity(), PeinforActivity.class);
                    startActivity(intentxiugai);
                    break;
                case R.id.layout_head:
                    Intent intent = new Intent(getActivity(), PeinforActivity.class);
                    startActivity(intent);
                    break;
                case R.id.signature:
                    Intent intent3 = new Intent(getActivity(), UpdateIntroductionActivity.class);
                    // Sends the value from the latest getData response, which is null if no
                    // response has arrived yet.
                    intent3.putExtra("signature", nntroduction);
                    startActivity(intent3);
                    break;
                case R.id.person_background:
                    showPopWindow();
                    break;
                case R.id.person_orders: //跳转全部订单页面
                    startActivity(new Intent(getActivity(), OrdersActivity.class));

                    break;
                case R.id.zero_goshopping:
                    Intent intentOde = new Intent(getActivity(), FreeBuyActivity.class);
                    startActivity(intentOde);
                    break;
                case R.id.signimage:
                    Intent intentSignIn = new Intent(getActivity(), SignInHomeActivity.class);
                    startActivity(intentSignIn);
                    break;
            }
        }
    };

    /**
     * msg is 1 only from initItemView, where the tabs are built; onResume passes 0 to refresh
     * values only. The callback writes into views found in initItemView, so those fields must
     * already be set.
     */
    private void getData(int msg) {
        String userId = VolleyVO.getAccountData(getActivity()).get("uid");
        NetUtils.Load()
                .setUrl("AppGeRenZhongXinController/findUserData")
                .setNetData("userId", userId)
                .setCallBack(new NetDataBack<PersonNumBean>() {
                    @Override
                    public void success(PersonNumBean list) {
                        myFansNumber = list.getMyFansNumber();
                        myAttentionNumber = list.getMyAttentionNumber();
                        // Appending an empty string turns each int count into text, for example 37
                        // becomes "37".
                        fen_num.setText(list.getMyFansNumber() + "");
                        guan_num.setText(list.getMyAttentionNumber() + "");
                        zan_num.setText(list.getLoveNumber() + "");
                        signature.setText("个人简介：" + list.getIntroduction());
                        // Saved so the signature click can pass the plain text, without the
                        // "个人简介：" prefix shown on screen.
                        nntroduction = list.getIntroduction();
                        myVideoNumber = list.getMyVideoNumber();
                        loveNumber = list.getLoveNumber();
                        userCoverImg = list.getUserCover();
                        Log.d("userCoverImg", "success: " + userCoverImg);
                        //loading位置图
                        Glide.with(getContext())
                                .load(VolleyVO.sip + userCoverImg)
                                .error(R.drawable.person_background)                                                //设置错误图片
                                .placeholder(R.drawable.person_background)  //设置占位符
                                .fallback(R.drawable.person_background)
                                .into(person_background);
                        if (1 == msg) {
                            fragment(myVideoNumber, loveNumber);
                        }

                    }

                })
                .LoadNetData(getContext());
    }

    /**
     * 加载“点赞与短视频Fragment”到下方
     */
    private void fragment(int myVideoNumber, int loveNumber) {
        // Called only from the getData(1) callback, so the counts in the titles are those of the
        // first response and are not updated by later refreshes.
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tl_f_order); //选项卡菜单
        vp_f_order = (ViewPager) view.findViewById(R.id.vp_f_order); // 存放每一页
        // With 3 videos and 12 likes this gives the titles "作品 3" and "喜欢 12"; their order must
        // match the order of the fragments list below.
        String[] titles = new String[]{"作品 " + String.valueOf(myVideoNumber), "喜欢 " + String.valueOf(loveNumber)}; // 设置选项卡菜单的标题

        /**
         * 定义“点赞与短视频”选项卡Fragment的数组
         */
        List<Fragment> fragments = new ArrayList<>();
        // Both pages use MyvideoFragment and differ only in the first argument, which picks the
        // short video list or the liked list.
        shortVideoFragment = MyvideoFragment.newInstance("短视频", "0");
        likeFragment = MyvideoFragment.newInstance("喜欢", "0");
        fragments.add(shortVideoFragment);
        fragments.add(likeFragment);
        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than in the activity.
        ACmyAdapter adapter = new ACmyAdapter(titles, getChildFragmentManager(), fragments);
        vp_f_order.setAdapter(adapter); // 为ViewPager加载一个适配器,每个Fragment页面由这个适配器提供
        tabLayout.setupWithViewPager(vp_f_order); // 将TabLayout和ViewPager进行关联,让两个控件互相联动

    }

    /**
     * 上传背景图片
     */
    private void sendMultipart() {
        // Builds one multipart form: a "files" part per queued path plus a userId field, sent as a
        // POST to addUserCover.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        OkHttpClient client = new OkHttpClient();


        for (int i = 0; i < fileList.size(); i++) {
            // Each queued path goes through BitmapUtil.compressImage, and the file at the returned
            // path is what gets sent, not the original.
            File image = new File(BitmapUtil.compressImage(getContext(), fileList.get(i)));
            Log.i("imageName:", image.getName() + image.getPath());
            builder.addFormDataPart("files", image.getName(),
                    RequestBody.create(MEDIA_TYPE_PNG, image));


        }
        // Cleared once the parts are built so the next pick or photo does not upload the same file
        // again.
        fileList.clear();
        builder.addFormDataPart("userId", "" + VolleyVO.getAccountData(getActivity()).get("uid"));
        RequestBody body = builder.build();
        // enqueue runs the request on OkHttp's worker threads, so neither callback below may touch
        // views directly.
        client.newCall(new Request.Builder().url(volleyVO.ip + "/AppGeRenZhongXinController/addUserCover").post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Activity activity = MyinformationFragment.this.getActivity();
                // The toast is posted only while the host activity exists and is not finishing, so
                // no Toast is made after the user has left.
                if (activity != null && !activity.isFinishing()) {
                    Message mes = handler.obtainMessage();
                    mes.arg1 = 1;
                    handler.sendMessage(mes);
                }
                // The body is read after the message is posted, and string() consumes it, so it
                // can be read only once here.
                System.out.println("上传照片成功：response = " + response.body().string());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both cases show the chosen image in person_background right away, before the upload
        // finishes, and then call sendMultipart.
        switch (requestCode) {
            case MAP_DEPOT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // MediaStore.Video.Media.DATA is the shared "_data" column, so it also gives
                    // the file path of the picked image row.
                    String[] proj = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
                    int cursertype = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    // Only the first row is read; a pick Uri refers to a single item.
                    cursor.moveToFirst();
                    String req = cursor.getString(cursertype);
                    Glide.with(getContext())
                            .load(req)
                            .error(R.drawable.person_background)                                                //设置错误图片
                            .placeholder(R.drawable.person_background)  //设置占位符
                            .fallback(R.drawable.person_background)
                            .into(person_background);

                    Log.e("TAG", "onActivityResult: " + req);
                    fileList.add(req);
                    sendMultipart();
                }
                break;
            case MY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Rebuilds the path doCamera gave the camera. Utils.takename starts with "/",
                    // so a name of "/12345" yields ".../kinfelive//12345.png" in both places, and
                    // the strings match exactly.
                    temp = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/" + Utils.takename + ".png");
                    fileList.add(temp.getPath());
                    // Logs whether the camera app actually wrote the file; the upload is attempted
                    // either way.
                    Log.d("zdxnl", "onActivityResult: " + temp.exists());
                    String path = temp.getPath();

                    Glide.with(getContext())
                            .load(path)
                            .error(R.drawable.person_background)                                                //设置错误图片
                            .placeholder(R.drawable.person_background)  //设置占位符
                            .fallback(R.drawable.person_background)
                            .into(person_background);
                    sendMultipart();
                }

            // The camera case has no break and continues into default, which only breaks, so the
            // result is the same.
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //弹出选择图片的PopupWindow
    private void showPopWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.comera_photo, null);
        // The popup is then made full screen, so its layout can place the buttons at the bottom
        // over the dimmed page.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // This view is inflated only to serve as the parent argument for showAtLocation below.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dxc, null);


        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() { // 相机
            @Override
            public void onClick(View v) {

                // Only CAMERA is checked, but the request also asks for both storage permissions.
                // In this branch the popup stays open and the camera is not started, so the user
                // taps again once access is granted.
                if (!OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                }, getContext())) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, MY_LOVE_ZAN);

                } else { //动态权限已通过
                    // The popup is dismissed after launching the camera, which also restores the
                    // window alpha through the dismiss listener.
                    doCamera();
                    popupWindow.dismiss();
                }
            }
        });


        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {// 相册
            @Override
            public void onClick(View v) {
                if (!OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, getContext())) {
                    // Uses MY_LOVE_1101, the one code onRequestPermissionsResult handles; that
                    // handler opens the gallery once both permissions are granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, MY_LOVE_1101);
                    popupWindow.dismiss();

                } else { //动态权限已通过
                    openImage();
                    popupWindow.dismiss();

                }
            }
        });
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Undoes the 0.5 dimming applied below whenever the popup closes, whether by a button or
        // by an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                } else {
                    // Falls back to the context saved in onCreateView when the fragment is no
                    // longer attached.
                    Activity activity = (Activity) context;
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                }

            }
        });

        //设置Popupwindow弹出窗体的背景
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the whole activity window while the popup is shown; the dismiss listener sets it
        // back to 1.0.
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);

        popupWindow.update();
        //显示PopupWindow
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }


    /**
     * 创建文件夹，保存拍照图片
     */
    private void createDirectory() {
        // Must match the folder used in doCamera and onActivityResult, otherwise the camera has
        // nowhere to write its output.
        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive" + "/";
        File file = new File(path);
        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // only as a missing photo later.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 调取系统相机
     */
    private void doCamera() {
        createDirectory();
        // Stored in a static field so onActivityResult can rebuild the same file name when the
        // camera returns.
        Utils.takename = "/" + System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive" + "/" + Utils.takename + ".png")));
        startActivityForResult(intent, MY_CAMERA);
    }

    /**
     * 打开系统相册
     */
    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to images; the chosen row's Uri comes back in onActivityResult
        // under MAP_DEPOT.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, MAP_DEPOT);


    }

    /**
     * Sent with the camera permission request; onRequestPermissionsResult has no case for this
     * code.
     */
    private static final int MY_LOVE_ZAN = 10000;   //权限申请自定义码
    /**
     * Sent with the storage request from the gallery button and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_LOVE_1101 = 1101;   //权限申请自定义码
    private SharedPreferences pu;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only MY_LOVE_1101 is handled; any other code, including MY_LOVE_ZAN, falls through the
        // switch and does nothing.
        switch (requestCode) {
            case MY_LOVE_1101:
                // 如果权限组中有一个权限被拒绝就提示手动授权
                boolean isAllGranted = true;
                // One denied entry is enough to send the user to settings. An empty grantResults
                // array leaves isAllGranted true, so openImage runs.
                for (int i = 0; i < grantResults.length; i++) {
                    if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (!isAllGranted) {
                    openAppDetails("内部储存");
                } else {
                    openImage();
                }
                break;

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels requests in volleyVO's queue tagged with this fragment. The OkHttp upload in
        // sendMultipart uses its own client and is not affected.
        volleyVO.getMyQueue().cancelAll(this);
    }

    /**
     * 手动开启所需权限
     */
    private void openAppDetails(String qx_content) {
        // qx_content names the missing permission inside the message, for example "内部储存" for
        // storage.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("上传图片需要读取 " + "“" + qx_content + "”" + "，" + "请到 “应用信息 -> 权限”" + " 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() { //去设置
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" Uri makes settings open this app's own details page, where the
                // permission can be granted.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                // stack and the recents list, so returning lands back in this app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 放宽StrictMode，允许使用file:// Uri
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


}
