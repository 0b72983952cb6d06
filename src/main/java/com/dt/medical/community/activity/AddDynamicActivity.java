/*
 * Lets the user write and publish a post of up to 2000 characters with up to nine images, an
 * anonymity switch and an optional topic. Images are uploaded as soon as they are picked, and the
 * returned paths are collected in a shared buffer. A generation counter and a pending count keep
 * that buffer consistent: each new selection starts a new batch, and stale callbacks are dropped.
 * Submitting is refused while any upload of the current batch is unanswered. The topic comes
 * either from the launching intent, which hides the picker, or from a bottom popup that searches
 * topics as the user types. After a successful post the screen closes, first reporting the guide
 * task when pharmacyType is 1.
 */
package com.dt.medical.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dt.kinfelive.R;
import com.dt.kinfelive.utils.ButtonUtils;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.community.adapter.NineGridAdapter;
import com.dt.medical.community.adapter.PopoAddDynamicAdapter;
import com.dt.medical.community.listener.OnPicturesClickListener;
import com.dt.medical.entity.SuperTalkBean;
import com.dt.medical.net.BaseResponse;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.net.settings.NetworkUtil;
import com.dt.medical.util.Utils;
import com.giftedcat.picture.lib.PictureUseHelpr;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDynamicActivity extends BaseActivity {
    private ImageView mBack;
    private Button mStubmit;
    private EditText mDynamicContext;
    private EditText mSoucre;
    private TextView mAge;
    private RecyclerView mImageRecycler;
    PictureUseHelpr helpr;
    /**
     * Request code passed to helpr.pickImage; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * The instance is handed to the grid adapter and the picker and is later refilled in place, so
     * keep this one instance rather than assigning a new list.
     */
    List<String> mSelect;//添加进去的图片
    private LinearLayout mAddSuper;
    private RecyclerView mSuperRecycler;
    private View contentView;
    private Context mContext;
    private NineGridAdapter nineGridAdapter;
    private PopupWindow popupWindow;
    private PopoAddDynamicAdapter popoAddDynamicAdapter;
    Unbinder unbinder;
    private Switch mSwitch1;
    /**
     * Topic id preset by the caller. It defaults to 0, which means no preset, so the topic picker
     * stays visible.
     */
    private int getIntentHypertextId;
    private List<File> mFileList = new ArrayList<>();
    /**
     * Sent as dynamichypertextAnonymous: 1 while the switch is on, 0 when it is off.
     */
    private int type = 0;
    /**
     * Topic id sent with the post. It is set from the intent or from a popup choice and is 0 when
     * none is chosen.
     */
    private int hypertextId;
    /**
     * Uploaded image paths, each followed by a comma. For example, uploads returning a.jpg and
     * b.jpg leave "a.jpg,b.jpg,", which excuteNet sends as-is.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Bumped for each new image selection. Every upload captures the value current when it starts
     * and ignores its callback once the value has moved on.
     */
    private int uploadGeneration;
    /**
     * Count of uploads in the current batch with no success or error callback yet. The submit
     * handler refuses to post while it is above 0.
     */
    private int pendingUploads;
    private TextView mTxtBack;
    private File file;
    private int pharmacyGuideAndUserGuideId;
    /**
     * Defaults to -1 when the extra is missing. Only the value 1 triggers excuteNetPharmacyGuide
     * after a successful post.
     */
    private int pharmacyType;
    private int pharmacyGuideAndUserNumber;
    private int pharmacyGuideAndUserType;
    private int pharmacyGuideGrowingUpValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_add_dynamic);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mSelect = new ArrayList<>();
        // Intent extras must be read before initView, because initView checks getIntentHypertextId
        // to decide whether to hide the topic picker.
        getIntentHypertextId = getIntent().getIntExtra("hypertextId", 0);
        pharmacyType = getIntent().getIntExtra("pharmacyType", -1);
        pharmacyGuideAndUserGuideId = getIntent().getIntExtra("pharmacyGuideAndUserGuideId", -1);
        pharmacyGuideGrowingUpValue = getIntent().getIntExtra("pharmacyGuideGrowingUpValue", -1);
        pharmacyGuideAndUserNumber = getIntent().getIntExtra("pharmacyGuideAndUserNumber", -1);
        pharmacyGuideAndUserType = getIntent().getIntExtra("pharmacyGuideAndUserType", -1);

        // initSelectContentView must run before initData, which sets up mSuperRecycler and listens
        // to mSoucre, both found in the popup layout.
        initView();
        initSelectContentView();
        initData();
        // The picker is capped at nine images and starts from the current mSelect. Its results
        // come back through onActivityResult with REQUEST_IMAGE.
        helpr = PictureUseHelpr.init(this)//初始化
                .setMaxNum(9) //选择的最多张数(Maximum number of selected Parameter)
                .origin(mSelect)//已选好的图片加入集合(Images that have been selected;put them into ArrayList<String>"images")
                .bindRecyclerView(mImageRecycler, R.id.iv_thum);
        if (ButtonUtils.isFastDoubleClick(R.id.stubmit)) {

        }
    }

    //业务逻辑代码在这里写
    private void initData() {
        //添加图片
        mImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the same mSelect list that onActivityResult refills, so
        // notifyDataSetChanged alone redraws the grid.
        nineGridAdapter = new NineGridAdapter(mContext, mSelect, mImageRecycler);
        mImageRecycler.setAdapter(nineGridAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSuperRecycler.setLayoutManager(linearLayoutManager);
        popoAddDynamicAdapter = new PopoAddDynamicAdapter(mContext);
        mSuperRecycler.setAdapter(popoAddDynamicAdapter);


        //点击图片
        nineGridAdapter.setOnAddPicturesListener(new OnPicturesClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping an existing thumbnail opens the helper's preview at that index.
                helpr.show(position);
            }

            @Override
            public void onAdd() {
                // The add tile opens the picker. The selection returns in onActivityResult, which
                // replaces mSelect and starts the uploads.
                helpr.pickImage(REQUEST_IMAGE);
            }
        });

        //监听输入的动态内容
        mDynamicContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button looks active only while the text is non-empty. The click
                // handler checks emptiness again on its own.
                if (!TextUtils.isEmpty(s.toString())) {
                    mStubmit.setBackground(getResources().getDrawable(R.drawable.dynamic_but_this));
                } else {
                    mStubmit.setBackground(getResources().getDrawable(R.drawable.dynamic_but));
                }
                // Shows the character count against the 2000 cap set by the LengthFilter in
                // initView; for example, 15 characters shows "15/2000".
                mAge.setText(s.length() + "/2000");
            }
        });
        //点击提交
        mStubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double taps are ignored so a second request is not started while the first is
                // still being prepared.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mDynamicContext.getText().toString())) {
                        ToastUtil.toastLongMessage("请先填写您想说的话！");
                        return;
                    }
                    // Posting now would send a stringBuffer that still lacks the paths of uploads
                    // in flight.
                    if (pendingUploads > 0) {
                        ToastUtil.toastLongMessage("图片上传中，请稍后再试");
                        return;
                    }
                    // The button is disabled for the request and re-enabled after
                    // NetworkUtil.TIMEOUT plus one second. This also covers a request whose
                    // success callback never runs; on success the callback re-enables it at once.
                    mStubmit.setEnabled(false);
                    mStubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mStubmit.setEnabled(true);
                        }
                    }, NetworkUtil.TIMEOUT + 1000);
                    excuteNet();
                }
            }
        });

        // Each tap reloads the topic list, builds a new PopupWindow around the shared contentView
        // and shows it at the bottom.
        mAddSuper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excuteNetAddSuper();
                showPopwindow();
                openPopWindow(v);
            }
        });
        mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 1;
                } else {
                    type = 0;
                }
            }
        });
        // Picking a topic stores its id for excuteNet, shows its name and closes the popup. That
        // also restores the window alpha through the dismiss listener.
        popoAddDynamicAdapter.setOnItemClickListener(new PopoAddDynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id, String name) {
                ToastUtil.toastLongMessage("添加成功");
                hypertextId = id;
                mTxtBack.setText(name);
                popupWindow.dismiss();

            }
        });
        // Every edit of the popup's search box sends a new topic query filtered by the typed name.
        mSoucre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                excuteNetAddSuper();
            }
        });
    }


    //初始化控件
    private void initView() {
        mBack = findViewById(io.rong.sight.R.id.back);
        mStubmit = findViewById(R.id.stubmit);
        mDynamicContext = findViewById(R.id.dynamic_context);
        // Text passes through Utils.inputFilter and is capped at 2000 characters, the limit the
        // counter shows.
        mDynamicContext.setFilters(new InputFilter[]{Utils.inputFilter, new InputFilter.LengthFilter(2000)});
        mDynamicContext.setOnTouchListener(new View.OnTouchListener() {

            // Returns whether the text can scroll vertically. Content height minus visible height
            // gives the overflow. For example, 500 minus 300 gives 200; at scrollY 0 the check 0 <
            // 199 is true. If the content is shorter, say a difference of -50, then 0 < -51 is
            // false. An exact fit of 0 returns false at once.
            public boolean canVerticalScroll(EditText editText) {
                //滚动的距离
                int scrollY = editText.getScrollY();
                //控件内容的总高度
                int scrollRange = editText.getLayout().getHeight();
                //控件实际显示的高度
                int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
                //控件内容总高度与实际显示高度的差值
                int scrollDifference = scrollRange - scrollExtent;

                if (scrollDifference == 0) {
                    return false;
                }

                return (scrollY > 0) || (scrollY < scrollDifference - 1);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the editor can scroll, the parent is told not to steal the gesture, and
                // the hold is released on ACTION_UP. Returning false leaves normal touch handling
                // to the EditText.
                if (v.getId() == R.id.dynamic_context) {
                    if (canVerticalScroll(mDynamicContext)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mAge = findViewById(R.id.age);
        mImageRecycler = findViewById(R.id.image_recycler);
        mAddSuper = findViewById(R.id.add_super);
        // A topic preset by the caller is used directly and the topic picker is hidden.
        if (getIntentHypertextId != 0) {
            hypertextId = getIntentHypertextId;
            mAddSuper.setVisibility(View.GONE);
        }
        mSwitch1 = findViewById(R.id.switch1);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtBack = findViewById(R.id.txt_back);
    }

    //图片选择器回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole current selection under "select_result", so mSelect is
        // replaced rather than appended to.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {//图片选择器
            ArrayList<String> imageList = data.getStringArrayListExtra("select_result");//早已添加图片集合
            mSelect.clear();
            mSelect.addAll(imageList);
            Log.e("imageList", mSelect.toString());
            nineGridAdapter.notifyDataSetChanged();
            // The buffer is cleared and the generation bumped before any upload starts. Each new
            // upload then captures the new generation, and late callbacks from the previous batch
            // are ignored. For example, picking 3 images sets pendingUploads to 3.
            stringBuffer.delete(0, stringBuffer.length());
            uploadGeneration++;
            pendingUploads = mSelect.size();
            for (int i = 0; i < mSelect.size(); i++) {
                excuteNetList(new File(mSelect.get(i)));
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    //添加动态的接口
    private void excuteNet() {
        // Posts the user id, the comma-joined image paths, the text, the anonymity flag and the
        // topic id.
        NetUtils.Load().setUrl("AppSquare/addDynamichypertex")
                .setNetData("dynamichypertextUserid", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("dynamichypertextImgs", stringBuffer.toString())
                .setNetData("dynamichypertextText", mDynamicContext.getText().toString())
                .setNetData("dynamichypertextAnonymous", type)
                .setNetData("hypertextId", hypertextId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse b) {
                        // Re-enables the button on any response, before the delayed fallback
                        // fires. Only status 200 clears the topic ids and closes the screen.
                        mStubmit.setEnabled(true);
                        if (b.getStautscode() == 200) {
                            getIntentHypertextId = 0;
                            hypertextId = 0;
                            ToastUtil.toastLongMessage("发表成功");
                            // Opened by the garden guide's 发个动态 task: report it done.
                            if (pharmacyType == 1) excuteNetPharmacyGuide();
                            finish();
                        }
                    }
                }).LoadNetData(mContext);
    }

    //九宫格图片上传
    private void excuteNetList(File file) {
        // Snapshot of the batch this upload belongs to, compared again when a callback runs.
        final int generation = uploadGeneration;
        NetUtils.Load().setUrl("appImageUpload/imageUpload").setNetData("url", "/content/img/dynamichypertextImgs/")
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse b) {
                        // The response belongs to an older selection. It must not touch the count
                        // or the buffer of the current batch.
                        if (generation != uploadGeneration) {
                            return;
                        }
                        // The count drops before parsing, so an empty or unparsable response still
                        // counts as answered and cannot block submission.
                        pendingUploads--;
                        try {
                            JSONObject jsonObject = new JSONObject(b.getJson());
                            String content1 = jsonObject.getString("content");
                            // An empty path is not added, so the post can go out without that
                            // image.
                            if (TextUtils.isEmpty(content1)) {
                                ToastUtil.toastShortMessage("上传失败，请稍后再试");
                                return;
                            }
                            // Paths are appended in the order the success callbacks run, which
                            // decides their order in the posted string.
                            stringBuffer.append(content1 + ",");

                            Log.e("Image", stringBuffer.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).setCallBack(new NetUtils.ErrorBack() {
                    @Override
                    public void error() {
                        // A failed upload of the current batch also counts as answered, and its
                        // image is left out of the buffer.
                        if (generation == uploadGeneration) {
                            pendingUploads--;
                            ToastUtil.toastShortMessage("上传失败，请稍后再试");
                        }
                    }
                }).UpLoadData(this, file);
    }

    //加载添加超话的设置
    private void initSelectContentView() {
        // The popup layout is inflated once. Its search box and list are reused by every
        // PopupWindow that showPopwindow creates.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popo_add_dynamic, null);
        mSoucre = contentView.findViewById(R.id.soucre);
        mSuperRecycler = contentView.findViewById(R.id.super_recycler);
    }

    /**
     * Builds a new full-width, wrap-height popup. It is focusable so the search box can take
     * input. The activity is dimmed to 0.5 alpha while it is open and restored to 1 on dismiss.
     * Touches outside close it.
     */
    private void showPopwindow() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("width-display :" + dm.widthPixels);
        System.out.println("heigth-display :" + dm.heightPixels);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.5f);  //透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    /**
     * 在屏幕底部弹出超话选择窗口
     */
    public void openPopWindow(View view) {
        // Requires showPopwindow to have run first, since it shows the popupWindow that call
        // creates.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    //获取超话

    private void excuteNetAddSuper() {
        // Queries topics with type 3 and page index 1. hypertextName is only sent when the search
        // box is non-empty, because the third argument is that condition.
        NetUtils.Load().setUrl("AppSquare/queryDynamichypertex")
                .setNetData("userId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("type", 3)
                .setNetData("index", 1)
                .setNetData("hypertextName", mSoucre.getText().toString(), !TextUtils.isEmpty(mSoucre.getText().toString()))
                .setCallBack(new NetDataBack<SuperTalkBean>() {
                    @Override
                    public void success(SuperTalkBean superTalkBean) {
                        TextView noneDate = contentView.findViewById(R.id.none_date);
                        // An empty list reveals the none_date hint inside the popup. Both branches
                        // pass the list to the adapter in the same way.
                        if (superTalkBean.getHypertext().size() <= 0) {
                            noneDate.setVisibility(View.VISIBLE);
                            popoAddDynamicAdapter.setData(superTalkBean.getHypertext(), true);
                        } else {
                            noneDate.setVisibility(View.GONE);
                            popoAddDynamicAdapter.setData(superTalkBean.getHypertext(), true);
                        }

                    }
                }).LoadNetData(mContext);
    }

    //药师处方修改type
    private void excuteNetPharmacyGuide() {
        // Reports the guide task with the user id and the guide id and growing-up value taken from
        // the launch intent.
        NetUtils.Load().setUrl("AppPharmacyController/updatePharmacyGuideType")
                .setNetData("pharmacyGuideAndUserUserId", VolleyVO.getAccountData(mContext).get("uid"))
                .setNetData("pharmacyGuideAndUserGuideId", pharmacyGuideAndUserGuideId)
                .setNetData("pharmacyGuideGrowingUpValue", pharmacyGuideGrowingUpValue)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse b) {
                        if (b.getStautscode() == 200) {

                            finish();

                        }
                    }
                }).LoadNetData(mContext);
    }
}
