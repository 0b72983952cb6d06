/*
 * Drives a form screen: the user fills text fields and radio pairs, attaches up to four photos
 * from the camera or the gallery, and submits everything as one multipart POST through OkHttp. The
 * field xnl names the photo slot being filled (1 to 4). onActivityResult compresses the returned
 * picture into that slot's File, and onResume previews it from a path kept in the "recruit" shared
 * preferences. Submitting runs checkInput and then initRequest, whose background callback posts
 * message 1 or 2 to the main-thread handler, which shows a success dialog or a failure toast.
 * Intent extras set the title, an initial review-state dialog, an optional grid of checkable type
 * names, the agreement pages and "oralId".
 */
package com.dt.medical.mouth.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.NoticeWebViewActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.ImgHelper;
import com.dt.kinfelive.widget.OtherUtil;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.util.BitmapUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RecruitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The two radio pairs map to codes in checkInput: shurenradio and qitaradio give recommend 1
     * or 2, and xianshang and xianxia give apply 1 or 2.
     */
    private RadioButton shurenradio, qitaradio, xianshang, xianxia;
    private EditText servicename, servicephone, workyear, servicecity, serviceAddress;
    /**
     * doctorsex, recommend and apply hold 1 or 2 from their radio pair, and keep their old value
     * (0 at start) when neither button is checked. xnl is the current photo slot: 1 identityP, 2
     * identityB, 3 qualifications, 4 qualificationsB.
     */
    private int doctorsex, recommend, apply, xnl;
    private String doctorname, doctoryear, doctorcity, doctorcard, doctoraddress, doctorphone,doctornv;
    private String doctornan;
    private TextView serviceAgreement, userAgreement;
    private RadioButton nan, nv;
    /**
     * Request codes: MAP_DEPOT tags the gallery pick, MY_CAMERA the capture and
     * MY_PERMISSION_REQUEST_CODE the camera permission request. The gallery permission request
     * uses the literal 1101.
     */
    private static final int MAP_DEPOT = 11;
    private static final int MY_CAMERA = 111;//相机
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final int MY_TAILOR = 1212;//裁剪
    /**
     * Filesystem path of the last picture picked from the gallery, read from the MediaStore DATA
     * column.
     */
    private String path1;
    /**
     * zhengone and zhengtwo are tapped to fill slots 1 and 2. guohuiimage and renwuimage preview
     * those slots, and zhione and zhitwo preview slots 3 and 4.
     */
    private ImageView zhengone, zhengtwo, renwuimage, guohuiimage, zhione, zhitwo;
    private CheckBox serviceProtocol;
    private EditText serviceidcard;
    private HashMap<String, String> map;

    /**
     * Receives the network outcome on the thread that built the activity, because the OkHttp
     * callbacks run on a background thread. Messages that arrive after the activity is finishing
     * or destroyed are dropped, so no dialog is opened on a dead window.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            switch (message.what) {
                case 1:
					// On success, checkOk shows a dialog whose button closes both it and the
					// loading dialog and then finishes the screen.
					checkOk("提交成功，等待管理员审核！");
                    break;
                case 2:
                    // On failure the loading dialog is still showing here. finish leads to
                    // onDestroy, which dismisses it.
                    Toast.makeText(RecruitActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    RecruitActivity.this.finish();
                    break;
            }
            return false;
        }

    });
    /**
     * Name part of the camera output file: "/" plus the current time in milliseconds. It is saved
     * in the instance state so the MY_CAMERA result can rebuild the same path after the activity
     * is recreated.
     */
    private String takename;
    /**
     * Holds at most one preview path at a time, because every write in onActivityResult clears the
     * whole file first.
     */
    private SharedPreferences recruit;
    private SharedPreferences.Editor edit;
    private File temp, anfile;
    /**
     * Compressed picture for each slot; null means the slot is still empty. checkInput requires
     * identityP and qualifications, and addPhotoPart skips any slot that is null.
     */
    File identityP, identityB, qualifications, qualificationsB;
    private Context context;
    /**
     * True from onCreate until a source button in the popup is tapped. Gallery results for slots 1
     * and 2 are applied only while it is false.
     */
    private boolean anxn;
    private Map<String, String> mapx;
    //底部弹出框
    private PopupWindow popupWindow;

    private VolleyVO volleyVO;
    /**
     * Loading dialog, shown from submit until the success dialog's button is pressed or until
     * onDestroy.
     */
    private QMUITipDialog tipDialog;

	/**
	 * Review state from the "States" extra: 0 shows the pending dialog and -1 the rejection
	 * dialog. Any other value, including the default 100, shows nothing.
	 */
	private int states;
	/**
	 * Rejection message from the "object" extra. showDialog falls back to a fixed text when it is
	 * null.
	 */
	private String object;
	private String userAgreementUrl,serviceAgreementUrl;

	/**
	 * Read from the static VolleyVO.accountData when the activity object is constructed, before
	 * onCreate runs.
	 */
	String id= (String) VolleyVO.accountData.get("uid");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the slot and camera file name saved by onSaveInstanceState, so a camera result
		// that arrives after recreation still finds its file and slot.
		if (savedInstanceState != null) {
			takename = savedInstanceState.getString("takename");
			xnl = savedInstanceState.getInt("xnl");
		}

		setContentView(R.layout.activity_service_recruit);
		ImageView imageView=findViewById(R.id.sort_back);
		TextView textView=findViewById(R.id.sorttop_name);
		// The "titleName" extra is required: getStringExtra returns null when it is absent, and
		// replace would then throw. The " ：" sequence is removed from the title.
		textView.setText(getIntent().getStringExtra("titleName").replace(" ：",""));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		QMUIStatusBarHelper.setStatusBarLightMode(this);

		recyclerView = findViewById(R.id.servierec);

		// The default 100 matches neither 0 nor -1, so no review dialog appears when the extra is
		// missing.
		states = getIntent().getIntExtra("States", 100);
		object = getIntent().getStringExtra("object");
		// Shown before init binds the views. The pending dialog can be closed only by its button,
		// which finishes the activity.
		showDialog();


//		创建业务的类型层级
		typeName=new ArrayList<>();
		typeName= getIntent().getStringArrayListExtra("typeName");
		// The two-column grid and its adapter are set up only for a non-null, non-empty list;
		// otherwise the RecyclerView has no adapter. ab is fetched here because
		// SelectAdapter.updateDataSet writes the action bar title.
		if (typeName!=null&&typeName.size()>0){
			ab = getSupportActionBar();
			GridLayoutManager manager=new GridLayoutManager(this,2);
			recyclerView.setLayoutManager(manager);
			mAdapter = new SelectAdapter((ArrayList<String>) typeName);
			recyclerView.setAdapter(mAdapter);}
		// Reset to true on every onCreate, including after recreation.
		anxn = true;
		// volleyVO supplies ip, the base URL that initRequest posts to.
		volleyVO = new VolleyVO(this);
		init();
	}

	List<String> typeName;
	/**
	 * Binds the form views and registers this activity as the click listener for submit, the four
	 * photo targets and both agreement links. edit is the single editor used for all preference
	 * writes in onActivityResult. This must run after setContentView.
	 */
	private void init() {
		recruit = getSharedPreferences("recruit", MODE_PRIVATE);
		findViewById(R.id.servicesubmit).setOnClickListener(this);
		zhengone = findViewById(R.id.zhengone);
		zhengone.setOnClickListener(this);
		findViewById(R.id.servicesubmit);
		guohuiimage = findViewById(R.id.photozheng);
		zhengtwo = findViewById(R.id.zhengtwo);
		zhengtwo.setOnClickListener(this);
		renwuimage = findViewById(R.id.photofan);
		edit = recruit.edit();

		servicename = findViewById(R.id.servicename);//联系人
		servicephone = findViewById(R.id.servicephone);//联系电话
		workyear = findViewById(R.id.workyear);//从业时长
		servicecity = findViewById(R.id.servicecity);//城市
		serviceAddress = findViewById(R.id.serviceaddress);//详细地址

		nan = findViewById(R.id.sexnan);
		nv = findViewById(R.id.sexnv);

		shurenradio = findViewById(R.id.shurenradio);
		qitaradio = findViewById(R.id.qitaradio);

		xianshang = findViewById(R.id.xianshang);
		xianxia = findViewById(R.id.xianxia);

		serviceProtocol = findViewById(R.id.service_protocol);
		serviceidcard = findViewById(R.id.serviceidcard);
		zhione = findViewById(R.id.zhione);
		zhitwo = findViewById(R.id.zhitwo);
		serviceAgreement = findViewById(R.id.service_agreement);
		userAgreement = findViewById(R.id.user_agreement);
		serviceAgreement.setOnClickListener(this);
		userAgreement.setOnClickListener(this);

		findViewById(R.id.zhiphotoone).setOnClickListener(this);
		findViewById(R.id.zhiphototwo).setOnClickListener(this);
	}

	/**
	 * Chooses the dialog from states; it is called once, from onCreate.
	 */
	public void showDialog() {
		if (states == 0) {
			showCheck("审核中，预计三个工作日审核成功。");
		} else if (states == -1) {
			if (object != null) {
				showCheNo(object);
			}else {
				showCheNo("审核不通过，请重新提交信息！");
			}

		}

	}

	/**
	 * Non-cancellable notice whose only action finishes the activity, so the form cannot be
	 * reached while the state is 0.
	 */
	private void showCheck(String str) {
		new QMUIDialog.MessageDialogBuilder(this)
				.setMessage(str)
				.addAction("知道了", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						RecruitActivity.this.finish();
					}
				})
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.create(R.style.QMUI_Dialog).show();
	}

	/**
	 * Non-cancellable rejection notice. Unlike showCheck, its button only dismisses the dialog,
	 * which leaves the form open for a new submission.
	 */
	private void showCheNo(String str) {
		new QMUIDialog.MessageDialogBuilder(this)
				.setTitle("抱歉，您的审核未通过！")
				.setMessage(str)
				.addAction("确定", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				})
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.create(R.style.QMUI_Dialog).show();
	}


	/**
	 * Runs after onActivityResult when the user returns from the camera or gallery, so the path
	 * just stored is already there. Only the view of the current slot xnl is reloaded; the other
	 * previews keep whatever Glide drew before. An xnl of 0, before any slot is tapped, matches no
	 * case.
	 */
	@Override
    protected void onResume() {
        super.onResume();
        switch (xnl) {
            case 1:
                String s = recruit.getString("dx", "");
                // A blank stored value, as left by a cancelled gallery pick that cleared the file,
                // leaves the image unchanged.
                if (!"".equals(s.trim())) {
                    Glide.with(this).load(s).into(guohuiimage);
                }
                break;
            case 2:
                String s2 = recruit.getString("xd", "");
                if (!"".equals(s2.trim())) {
                    Glide.with(this).load(s2).into(renwuimage);
                }
                break;
            case 3:
                String s3 = recruit.getString("ac", "");
                if (!"".equals(s3.trim())) {
                    Glide.with(this).load(s3).into(zhione);
                }
                break;
            case 4:
                String s4 = recruit.getString("ca", "");
                if (!"".equals(s4.trim())) {
                    Glide.with(this).load(s4).into(zhitwo);
                }
                break;
        }
    }

    private void createDirectory() {
        // Makes sure the kinfelive folder under the app's external Movies directory exists before
        // the camera writes into it. The mkdirs result is not checked.
        String path = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void doCamera() {
        createDirectory();
        // takename starts with "/", so the file path holds a double slash. For example, takename
        // "/12345" gives ".../kinfelive//12345.png", and onActivityResult rebuilds exactly this
        // string.
        takename = "/" + System.currentTimeMillis();

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 存储照片文件
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/kinfelive/"
                        + takename + ".png")));
        startActivityForResult(intentFromCapture,
                MY_CAMERA);
    }


    /**
     * Builds a full-screen bottom popup with camera, gallery and cancel buttons, and dims the
     * activity window to half opacity while it shows. Each source button sets anxn to false. It
     * then either starts the source at once or requests permissions, after which
     * onRequestPermissionsResult starts it.
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.comera_photo, null); // 就是popwindow的落地层
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        // Overrides the WRAP_CONTENT size given to the constructor, so the popup covers the whole
        // screen.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        View rootView = LayoutInflater.from(RecruitActivity.this).inflate(
                R.layout.dxc, null);
        //            权限检测
        contentView.findViewById(R.id.bt_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anxn = false;
                // Only CAMERA is checked, but the request also asks for both storage permissions.
                // onRequestPermissionsResult opens the camera only if all three are granted.
                if (!OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.CAMERA
                }, RecruitActivity.this)) {
                    ActivityCompat.requestPermissions(RecruitActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, MY_PERMISSION_REQUEST_CODE);
                } else {
                    doCamera();
                    // Dismissing the popup restores the window alpha through the dismiss listener.
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.bt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anxn = false;
                if (!OtherUtil.checkPermissionAllGranted(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, RecruitActivity.this)) {
                    ActivityCompat.requestPermissions(RecruitActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1101);

                } else {
                    openImage();
                    popupWindow.dismiss();
                }
                // The popup is closed on both branches, so the 1101 result handler does not
                // dismiss it again.
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Restores full opacity whatever closes the popup, whether a button or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        // Dimming is applied just before showing; the dismiss listener above undoes it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        popupWindow.update();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 权限-相机调用后
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted. If the request was interrupted and
        // grantResults is empty, flag is false and the camera does not open.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean flag = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            // A full grant goes straight into the capture, and anything else leads to the settings
            // prompt. The popup is closed either way.
            if (flag) {
                doCamera();
                popupWindow.dismiss();
            } else {
                openAppDetails("相机，文件储存");
                popupWindow.dismiss();
            }
        }
        // Gallery permission request from the popup. The popup is already dismissed, so only the
        // picker or the settings prompt follows.
        if (requestCode == 1101) {
            boolean flag = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                openImage();
            } else {
                openAppDetails("文件储存");
            }

        }
    }

    /**
     * 手动请求权限
     *
     * @param permissionName
     */
    private void openAppDetails(String permissionName) {
        // Explains which permission is missing and offers to open this app's system settings page;
        // Cancel only closes the dialog. NEW_TASK, EXCLUDE_FROM_RECENTS and NO_HISTORY open the
        // settings page in a separate task that leaves no entry behind.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("需要访问 “" + permissionName + "”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" scheme with this package name points the settings action at this
                // app's details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * 完成相机和相册回调事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each accepted photo adds a part to the shared builder straight away and is kept in its
        // slot's field. initRequest starts the builder again from the latest photo of each slot.
        switch (requestCode) {
            //相册回调事件
            case MAP_DEPOT:
                // The picked content Uri is turned into a file path through the DATA column of a
                // MediaStore query, reading the first row.
                if (resultCode == RESULT_OK) {
                    String[] data_path = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor cursor1 = managedQuery(data.getData(), data_path,
                            null, null, null);
                    //获取索引
                    int media_path = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor1.moveToFirst();
                    path1 = cursor1.getString(media_path);
                    // Slots 1 and 2 also need anxn to be false, which the popup buttons set. Slots
                    // 3 and 4 do not check it.
                    if (xnl == 1 && !anxn) {
                        identityP = new File(BitmapUtil.compressImage(this, path1));
                        builder.addFormDataPart("identityP",
                                identityP.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        // clear() wipes every key in "recruit" before the new path is written. The
                        // file then keeps only the latest pick, under the key onResume reads for
                        // this slot: dx, xd, ac or ca for slots 1 to 4.
                        edit.clear();
                        edit.putString("dx", path1);
                        edit.commit();
                    } else if (xnl == 2 && !anxn) {
                        identityB = new File(BitmapUtil.compressImage(this, path1));
                        builder.addFormDataPart("identityB",
                                identityB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        edit.clear();
                        edit.putString("xd", path1);
                        edit.commit();
                    } else if (xnl == 3) {
                        qualifications = new File(BitmapUtil.compressImage(this, path1));
                        builder.addFormDataPart("qualificationsP",
                                qualifications.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                        edit.clear();
                        edit.putString("ac", path1);
                        edit.commit();
                    } else if (xnl == 4) {
                        qualificationsB = new File(BitmapUtil.compressImage(this, path1));
                        builder.addFormDataPart("qualificationsB",
                                qualificationsB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                        edit.clear();
                        edit.putString("ca", path1);
                        edit.commit();
                    }
                } else {
                    // A cancelled pick clears all stored paths, so onResume finds an empty string
                    // and leaves the preview as it was.
                    edit.clear();
                    edit.commit();
                }
                break;
            //相机拍照回调事件
            case MY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Rebuilds the path from takename, which must match the one doCamera used. A
                    // cancelled capture leaves slots and preferences unchanged.
                    temp = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                            + "/kinfelive/" + takename + ".png");
                    Log.d("zdxnl", "onActivityResult: " + temp);
                    String path = temp.getPath();
                    // Camera results ignore anxn. The compressed copy goes into the slot and the
                    // form body, while the preference keeps the path of the original capture for
                    // the preview.
                    if (xnl == 1) {
                        identityP = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png"));
                        builder.addFormDataPart("identityP",
                                identityP.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityP));
                        // The Base64 of the original capture goes into mapKeyValue, which is read
                        // only by the log line after the branches.
                        String x = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("identityP", x);
                        edit.clear();
                        edit.putString("dx", path);
                        edit.commit();
                    } else if (xnl == 2) {
                        identityB = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png"));
                        builder.addFormDataPart("identityB",
                                identityB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, identityB));
                        String x = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("identityB", x);
                        edit.clear();
                        edit.putString("xd", path);
                        edit.commit();
                    } else if (xnl == 3) {
                        qualifications = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png"));
                        builder.addFormDataPart("qualificationsP",
                                qualifications.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualifications));
                        String x = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("qualificationsP", x);
                        edit.clear();
                        edit.putString("ac", path);
                        edit.commit();
                    } else if (xnl == 4) {
                        qualificationsB = new File(BitmapUtil.compressImage(this, getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png"));
                        builder.addFormDataPart("qualificationsB",
                                qualificationsB.getName(),
                                RequestBody.create(MEDIA_TYPE_PNG, qualificationsB));
                        String x = ImgHelper.imageToBase64(getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                + "/kinfelive/" + takename + ".png");
                        mapKeyValue.put("qualificationsB", x);
                        edit.clear();
                        edit.putString("ca", path);
                        edit.commit();
                    }
                    Log.d("zdxnl", "onActivityResult: " + mapKeyValue.toString());
                }
                break;
        }
        // super runs after the switch for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开图库
     */
    private void openImage() {
        createDirectory();
        // ACTION_PICK over the MediaStore external images; the result comes back under MAP_DEPOT.
        Intent it = new Intent(Intent.ACTION_PICK, null);
        it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(it, MAP_DEPOT);
    }


    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the camera file name and slot for the restore at the top of onCreate.
        super.onSaveInstanceState(outState);
        outState.putString("takename", takename);
        outState.putInt("xnl", xnl);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog if one was shown, as on the failure path, which finishes
        // the activity while that dialog is still up.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * One builder for the whole screen. initRequest starts it again with the latest photo of each
     * slot, appends the text fields last and builds the body.
     */
    private MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);
    /**
     * Base64 strings of camera captures, keyed by form field name.
     */
    private Map<String, String> mapKeyValue = new HashMap<>();
    /**
     * MIME type declared on every photo part.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One client for the whole activity; each submit enqueues a new call on it.
     */
    private OkHttpClient client = new OkHttpClient();

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.servicesubmit:
				// The loading dialog and the request start only when validation passes. The log
				// line after this runs either way, and doctorphone is set by then because
				// checkInput assigns it before its first check.
				if (checkInput()) {
					tipDialog= DialogMsg.showDialogLoad(this,"正在加载");
                    tipDialog.show();
                    initRequest();
				}
                Log.e("list", "------"+doctorphone.length());
                break;

            case R.id.zhengone:
                // Each photo target records its slot in xnl before the popup opens. The later
                // result and onResume use it to pick the field, preference key and preview.
                xnl = 1;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhengtwo:
                xnl = 2;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhiphotoone:
                xnl = 3;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.zhiphototwo:
                xnl = 4;
                showPopWindow();
                initPhotoError();
                break;
            case R.id.user_agreement:
                // Both agreement links open NoticeWebViewActivity with the URL extra passed into
                // this activity and a fixed page title.
                userAgreementUrl = getIntent().getStringExtra("userAgreement");
                serviceAgreementUrl = getIntent().getStringExtra("serviceAgreement");
                Intent intent=new Intent(getApplication(),NoticeWebViewActivity.class);
                intent.putExtra("NoticeUrl",getIntent().getStringExtra("userAgreement"));
                intent.putExtra("NoticeName","用户协议");
                startActivity(intent);
                break;
            case R.id.service_agreement:
                Intent intent1=new Intent(getApplication(),NoticeWebViewActivity.class);
                intent1.putExtra("NoticeUrl",getIntent().getStringExtra("serviceAgreement"));
                intent1.putExtra("NoticeName","服务协议");
                startActivity(intent1);
                break;
        }
    }


    /**
     * Reads the radio pairs and text fields into the doctor* and code fields, then checks them in
     * order and stops at the first problem with a toast. Name and phone are rejected only when
     * exactly empty, while city, address and the card field are trimmed first, so "  " fails for
     * city but passes for name. Slots 1 and 3 must hold a photo, and slots 2 and 4 are optional.
     * The agreement checkbox is checked last.
     */
    public boolean checkInput() {
        if (nan.isChecked()) {
            doctorsex = 1;
        } else if (nv.isChecked()) {
            doctorsex = 2;
        }
        // With neither button checked the previous value stays, so a first submit sends "0".
        if (shurenradio.isChecked()) {
            recommend = 1;
        } else if (qitaradio.isChecked()) {
            recommend = 2;
        }

        if (xianshang.isChecked()) {
            apply = 1;
        } else if (xianxia.isChecked()) {
            apply = 2;
        }

        doctorname = servicename.getText().toString();
        doctorphone = servicephone.getText().toString();
        doctoryear = workyear.getText().toString();
        doctorcity = servicecity.getText().toString();

        doctorcard = serviceidcard.getText().toString();
        doctoraddress=serviceAddress.getText().toString();

        if (doctorname.equals("")) {
            Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (doctorphone.equals("")) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (doctorcity.trim().equals("")){
            Toast.makeText(this, "城市不能为空", Toast.LENGTH_LONG).show();
            return false;
        }

        if (serviceAddress.getText().toString().trim().equals("")){
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(doctorcard.trim())) {
            Toast.makeText(this, "请输入正确营业执照号", Toast.LENGTH_LONG).show();
            return false;
        }

        if (identityP==null){
			Toast.makeText(this, "请选择正面营业执照照片", Toast.LENGTH_LONG).show();
			return false;
		}
		if (qualifications==null){
			Toast.makeText(this, "请选择医疗卫生许可照片", Toast.LENGTH_LONG).show();
			return false;
		}

        if (!serviceProtocol.isChecked()) {
            Toast.makeText(this, "请勾选用户协议", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        // Sets the static VolleyVO.sip from the ip string resource each time the activity becomes
        // visible.
        super.onStart();
        VolleyVO.sip= getResources().getString(R.string.ip);
    }

    /**
     * Adds one PNG part under name, or nothing when the slot is empty, so optional photos are
     * simply left out of the body.
     */
    private void addPhotoPart(String name, File file) {
        if (file != null) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
    }

    /**
     * Call this only after checkInput has returned true, because it sends the doctor* fields that
     * checkInput fills. It posts to volleyVO.ip plus "/OralUser/addOralUser" and returns at once;
     * the outcome reaches handler as message 1 or 2.
     */
    private void initRequest() {

        // The text fields follow the latest photo part of each slot. "oralId" is sent as "0"
        // when the extra is missing.
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addPhotoPart("identityP", identityP);
        addPhotoPart("identityB", identityB);
        addPhotoPart("qualificationsP", qualifications);
        addPhotoPart("qualificationsB", qualificationsB);
        // The uid is read again from VolleyVO.getAccountData at send time rather than from the id
        // field, and the cast requires it to be a String.
        builder.addFormDataPart("userPid", (String) VolleyVO.getAccountData(this).get("uid"));
        builder.addFormDataPart("userName", doctorname);
        // Radio codes are sent as decimal strings; for example, apply 2 becomes "2".
        builder.addFormDataPart("lnformationChannel", recommend + "");
        builder.addFormDataPart("enrollmentType", apply + "");
        builder.addFormDataPart("idcard", doctorcard);
        builder.addFormDataPart("address",doctoraddress);
        builder.addFormDataPart("userPhone", doctorphone);
        builder.addFormDataPart("oralId", getIntent().getIntExtra("oralId", 0)+"");
        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(volleyVO.ip + "/OralUser/addOralUser")
                .post(requestBody)
                .build();


        Call call = client.newCall(request);
        // Both callbacks run on an OkHttp worker thread, so they only post messages, and the
        // handler does the UI work.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // An IOException from the call, such as no network or a timeout, lands here.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success only when the body is exactly "1". Any other body is handled as a
                // failure.
                String body = response.body().string();
                if (body.equals("1")) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }


            }
        });


    }

	/**
	 * Success dialog. tipDialog is non-null here because submit showed it before calling
	 * initRequest.
	 */
	private void checkOk(String msg) {
		new QMUIDialog.MessageDialogBuilder(this)
				.setMessage(msg)
				.addAction("知道了", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						tipDialog.dismiss();
						RecruitActivity.this.finish();
					}
				})
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.create(R.style.QMUI_Dialog).show();
	}

	ActionBar ab;

	RecyclerView recyclerView;
    SelectAdapter mAdapter;

    /**
     * Grid adapter over plain strings with a checked flag for each position in a
     * SparseBooleanArray, which answers false for positions never touched. Selection lives in the
     * adapter rather than in the views, so recycled rows show the right state after rebinding.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<String> mList = new ArrayList<>();

        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

        /**
         * Read and written only through isSelectable and setSelectable.
         */
        private boolean mIsSelectable = false;

        /**
         * Null data is rejected up front; onCreate builds the adapter only for a non-empty list.
         */
        public SelectAdapter(ArrayList<String> data) {
            if (data == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }

            mList = data;
        }

        /**
         * Replaces the list and drops every selection, then resets the action bar title. It needs
         * ab from onCreate.
         */
        public void updateDataSet(ArrayList<String> list) {
            mList = list;
            // clear multi-selection
            mSelectedPositions = new SparseBooleanArray();

            ab.setTitle("已选择0项");
        }

        /**
         * 选中的item
         *
         * @return
         */
        public ArrayList<String> getSelectedItem() {
            // Walks the positions in list order, so flags set for positions 2 and 0 still return
            // item 0 and then item 2.
            ArrayList<String> items = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)) {
                    items.add(mList.get(i));
                }
            }
            return items;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_layout, viewGroup, false);

            return new ListItemViewHolder(view);
        }

        /**
         * Stores false explicitly rather than deleting the key; isItemChecked reads that the same
         * as a missing key.
         */
        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The checkbox state is restored from the adapter on every bind, because the holder
            // may last have shown another position.
            final ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
			String mViewModel = mList.get(position);
			itemHolder.mainTitle.setText(mViewModel);
            itemHolder.checkBox.setChecked(isItemChecked(position));

            // A tap on the checkbox itself already flips the box on screen, so only the stored
            // flag is updated and no rebind is needed.
            itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(position))//mSelectedPositions
                        setItemChecked(position, false);//用来保存Item的选中状态
                    else
                        setItemChecked(position, true);
                }
            });

            // A tap elsewhere on the row flips the flag and rebinds the row so the checkbox
            // catches up.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isItemChecked(position))
                        setItemChecked(position, false);
                    else
                        setItemChecked(position, true);

                    notifyItemChanged(position);

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (null != mList ? mList.size() : 0);
        }

        /**
         * Holds the title text and checkbox of one row so binding does not look them up again.
         */
        public class ListItemViewHolder extends RecyclerView.ViewHolder {

            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View itemView) {
                super(itemView);

                mainTitle = itemView.findViewById(R.id.text);
                checkBox = itemView.findViewById(R.id.select_checkbox);
            }
        }
    }

}
