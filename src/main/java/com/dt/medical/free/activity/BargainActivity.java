/*
 * Shows a zero-price group-buy bargain page for one order and lets the user invite others to help.
 * onCreate reads the current uid, binds views, then posts the order id and type to the help
 * endpoint. The success callback passes the returned bean to processData, which picks a popup or
 * toast and fills the page. Every later action reads that same bean: the invite and share sheets,
 * the rules page, and the follow-up activities. The share paths build one invitation string from
 * the product name, the bean's name, the order id and the current uid, and send it through the
 * WeChat widget, the clipboard or the Weibo composer.
 */
package com.dt.medical.free.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dt.kinfelive.MessageActivity;
import com.dt.kinfelive.NoticeWebViewActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.kinfelive.widget.WxShareWidget;
import com.dt.medical.base.BaseActivity;
import com.dt.medical.bean.FreeBargainBean;
import com.dt.medical.free.adapter.FreeBragainAdapter;
import com.dt.medical.net.NetDataBack;
import com.dt.medical.net.NetUtils;
import com.dt.medical.util.Utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/***
 * 砍价
 */
public class BargainActivity extends BaseActivity {
    /**
     * Product list from the bean's service list, bound as a single-column vertical grid in
     * processData.
     */
    private RecyclerView mRecyclerView;
    private Button backHome;
    private Button addWx;
    private ImageView userImg, productImg;
    private Button productInviteBtn;
    private TextView productPrice, productName, productPeople, productScheduleText;
    private ProgressBar progressBar;
    /**
     * Current account uid, read once in onCreate; it is sent as helpUserId and compared with the
     * order owner's userId to decide which buttons stay visible.
     */
    private String uid;
    private Button rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: uid must be set and views bound before the request starts, because
        // processData uses both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        uid = VolleyVO.getAccountData(this).get("uid");
        initView();
        excuteNetStubmit();
    }

    private void excuteNetStubmit() {
        String typeText = getIntent().getStringExtra("type");
        // A missing extra falls back to -1, which is still sent to the server as
        // handMedicalorderId.
        int id = getIntent().getIntExtra("HandMedicalorderId", -1);
        Log.e("details-id", id + "");
        // Posts helpUserId, type and handMedicalorderId; only the success path is handled here, so
        // the page stays empty unless a bean comes back.
        NetUtils.Load().setUrl("AppZeroGroup/zeroGroupFriendsHelp").setNetData("helpUserId", uid).setNetData("type", typeText)
                .setNetData("handMedicalorderId", id)
                .setCallBack(new NetDataBack<FreeBargainBean>() {
                    @Override
                    public void success(FreeBargainBean freeBargainBean) {
                        // The bean is the single source for everything processData draws and for
                        // the listeners it installs.
                        processData(freeBargainBean);
                    }
                }).LoadNetData(this);
    }

    private void initView() {
        // Finds every view processData writes to; it must run before any response is processed.
        userImg = findViewById(R.id.user_img);
        productImg = findViewById(R.id.product_img);
        productName = findViewById(R.id.product_name);
        productPrice = findViewById(R.id.product_price);
        productPeople = findViewById(R.id.product_people);
        productScheduleText = findViewById(R.id.product_schedule_text);
        progressBar = findViewById(R.id.progressBar);
        productInviteBtn = findViewById(R.id.product_invite_btn);
        backHome = findViewById(R.id.back_home);
        addWx = findViewById(R.id.add_weixin);
        rule = findViewById(R.id.activty_gui);
        mRecyclerView = findViewById(R.id.free_recyclerView);
    }

    /**
     * Picks a popup from the type, discount and state fields, then fills the static views,
     * installs the listeners and binds the list in a single pass.
     */
    private void processData(FreeBargainBean bargainBean) {
        // An empty type skips all popups and toasts, but the page below is still populated.
        if (!"".equals(bargainBean.getType())) {
            // Type "0" with discount data and state not 100 opens the invite dialog that shows
            // progress; the same case without discount data opens the help-result dialog.
            if ((bargainBean.getJsonDiscount() != null) && (bargainBean.getType()).equals("0") &&
                    bargainBean.getState() != 100) {
                //有折扣并且没有拼单的时候
                showDialog(bargainBean);
            } else if ((bargainBean.getJsonDiscount() == null) &&
                    (bargainBean.getType()).equals("0") && bargainBean.getState() != 100) {
                showHelpDialog(bargainBean);
            } else if ((bargainBean.getType()).equals("1")) {
                // Types "1" and "2" only show a toast; any other type value shows nothing.
                ToastUtil.toastLongMessage("您已拼过此单！");
            } else if ((bargainBean.getType()).equals("2")) {
                ToastUtil.toastLongMessage("今天您已拼单上限！");
            }
        }
        // Both images are relative paths joined to the VolleyVO.sip prefix; the placeholder is
        // shown while loading or when the load fails.
        Glide.with(this).load(VolleyVO.sip + bargainBean.getDetail().getImgUrlThum()).placeholder(R.drawable.ic_user_normal).into(userImg);
        Glide.with(this).load(VolleyVO.sip + bargainBean.getDetail().getHandMedicalProductsImgUrl()).placeholder(R.drawable.ic_user_normal).into(productImg);
        // State 100 is the case the code labels a successful zero-price order: inviting is turned
        // off, and the finish and home buttons are offered.
        if (bargainBean.getState() == 100) {
            // Only the order owner, whose userId equals the current uid, keeps the add-WeChat and
            // back-home buttons; a helper sees neither.
            if (!(bargainBean.getDetail().getUserId()).equals(uid)) {
                backHome.setVisibility(View.GONE);
                addWx.setVisibility(View.GONE);
            }
            productInviteBtn.setVisibility(View.GONE);
            productScheduleText.setText("零元购订单已成功");
            addWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加微信
                    startActivity(new Intent(BargainActivity.this, FreeCompleteActivity.class).putExtra("handMedicalorderId", bargainBean.getDetail().getHandMedicalorderId()));
                }
            });
            backHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回到首页
                    Intent intent = new Intent(BargainActivity.this, FreeBuyActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // While the order is still open, both finish-flow buttons are hidden and the invite
            // button opens the share sheet instead.
            backHome.setVisibility(View.GONE);
            addWx.setVisibility(View.GONE);
            productInviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //砍价邀请好友
                    showSimpleBottomSheetGrid(BargainActivity.this, bargainBean);
                }
            });
            // Shows the remaining percentage, e.g. 35.5 gives "仅差35.5%可免费享受服务".
            productScheduleText.setText("仅差" + bargainBean.getDetail().getPercentage() + "%可免费享受服务");
        }

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BargainActivity.this, NoticeWebViewActivity.class);
                // The rules page gets the agreement URL straight from the bean, with a fixed
                // title.
                intent.putExtra("NoticeUrl", bargainBean.getAgreement());
                intent.putExtra("NoticeName", "活动规则");
                startActivity(intent);
            }
        });

        productName.setText(bargainBean.getDetail().getHandMedicalProductsName());
        // The bean's current price is rendered with a ￥ prefix.
        productPrice.setText("￥" + bargainBean.getDetail().getHandMedicalProductsZeroGroupCurrentPrice() + "");
        //原价加删除线
        productPrice.getPaint().setFlags(productPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productPeople.setText(bargainBean.getDetail().getHandMedicalProductsZeroGroupComplete() + "人已0元拿");
        // The bar shows the completed share as 100 minus the remaining percentage, truncated: a
        // remaining 35.5 becomes 64.5 and then 64.
        progressBar.setProgress((int) (100.0 - (bargainBean.getDetail().getPercentage())));
        //列表
        GridLayoutManager manager = new GridLayoutManager(BargainActivity.this, 1);
        // A span count of 1 with vertical orientation makes the grid behave as a plain vertical
        // list.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        FreeBragainAdapter adapter = new FreeBragainAdapter(BargainActivity.this, bargainBean.getServiceList());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 发起拼单时弹出的对话框
     */
    private void showDialog(FreeBargainBean bargainBean) {
        //LayoutInflater.from(this)：通过上下文对象得到一个可以将xml的layout文件转化成View对象的工具。
        View v1 = LayoutInflater.from(this).inflate(R.layout.free_dialog_layout, null);
        // Popup for the order starter: it shows the money already collected and the discount
        // percentage, and its invite button opens the share sheet.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(v1);//把这个对象传入dialog
        builder.create();
        // show() returns the dialog that is displayed, and the close button needs that reference
        // to dismiss it.
        final AlertDialog dialog = builder.show();

        TextView textView = v1.findViewById(R.id.dialog_schedule);
        if (bargainBean.getState() == 100) {
            textView.setText(" 零元购订单已成功");
        }
        // The text comes from the jsonDiscount object, which processData only passes here when it
        // is non-null.
        textView.setText("已凑" + bargainBean.getJsonDiscount().getAlreadyExistingMoney() + "¥，仅差" + bargainBean.getJsonDiscount().getPercentage() + "％免费享受");
        TextView date = v1.findViewById(R.id.wxpired_day);
        // The expiry value is inserted exactly as the server sends it.
        date.setText("你的零元购将于" + bargainBean.getJsonDiscount().getDays() + "过期");
        Button dialogBtn = v1.findViewById(R.id.dialog_invite_btn);
        //邀请按钮
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("测试", "对话框中的Button被点击了");
                // Opens the share sheet on top of this popup; the popup itself stays open.
                showSimpleBottomSheetGrid(BargainActivity.this, bargainBean);
            }
        });
        ImageButton close = (ImageButton) v1.findViewById(R.id.close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("测试", "对话框中的HomeButton被点击了");
                dialog.dismiss();
            }
        });
    }

    /**
     * 帮助拼单时弹出的对话框
     */
    private void showHelpDialog(FreeBargainBean bargainBean) {
        //LayoutInflater.from(this)：通过上下文对象得到一个可以将xml的layout文件转化成View对象的工具。
        View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_free_help_layout, null);
        // Popup for a helper: it reports how much money this help added, from the bean's money
        // field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so the back key or a tap outside won't close it; only the close button
        // dismisses it.
        builder.setCancelable(false);
        builder.setView(v1);//把这个对象传入dialog
        builder.create();
        final AlertDialog dialog = builder.show();

        TextView textView = v1.findViewById(R.id.help_price);
        textView.setText("成功帮助好友凑单" + bargainBean.getMoney() + "¥");
        Button dialogBtn = v1.findViewById(R.id.free_buy_btn);
        //回到首页按钮
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            // Opens the zero-price home page without dismissing this popup.
            @Override
            public void onClick(View v) {
                //回到首页
                Intent intent = new Intent(BargainActivity.this, FreeBuyActivity.class);
                startActivity(intent);
            }
        });
        final Button homeBtn = v1.findViewById(R.id.back_home);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("测试", "对话框中的HomeButton被点击了");

            }
        });
        // The only control that closes this non-cancelable dialog.
        ImageButton close = (ImageButton) v1.findViewById(R.id.close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("测试", "对话框中的HomeButton被点击了");
                dialog.dismiss();
            }
        });
    }

    //分享
    private void showSimpleBottomSheetGrid(final Context context, final FreeBargainBean bargainBean) {
        //显示分享布局
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // Bottom share sheet: full width, content height, pinned to the bottom with a slide
        // animation; each icon first dismisses the sheet and then asks for confirmation in a QMUI
        // dialog.
        View shareView = View.inflate(context, R.layout.dialog_video_share, null);
        dialog.setContentView(shareView);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置show的位置
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.push_bottom_style);

        // The first two icons share the same WeChat flow.
        ImageView im_1 = shareView.findViewById(R.id.im_1);
        im_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(context)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令商品，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Checks the WeChat API for an installed client before sharing and
                                // shows a short toast when it is missing.
                                if (!(TCApplication.iwxapi.isWXAppInstalled())) {
                                    Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                } else {
                                    //微信分享
                                    new WxShareWidget(BargainActivity.this.getBaseContext())
                                            .shareCharacter(bargainBean.getDetail().getHandMedicalProductsName() + "#" + bargainBean.getName() + "的商品邀您凑单#{" + bargainBean.getDetail().getHandMedicalorderId() + "," + VolleyVO.getAccountData(BargainActivity.this).get("uid") + "}复制此链接，打开【刀特医生】，直接凑单！", 0);
                                }
                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).create(R.style.QMUI_Dialog).show();
            }
        });
        // Same confirmation and WeChat share as the first icon.
        ImageView im_2 = shareView.findViewById(R.id.im_2);
        im_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(context)
                        .setMessage("由于微信分享限制，请到微信上长按输入框，就会粘贴口令商品，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微信", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                if (!(TCApplication.iwxapi.isWXAppInstalled())) {
                                    Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                } else { //微信分享
                                    new WxShareWidget(BargainActivity.this.getBaseContext()).shareCharacter(bargainBean.getDetail().getHandMedicalProductsName() + "#" + bargainBean.getName() + "的商品邀您凑单#{" + bargainBean.getDetail().getHandMedicalorderId() + "," + VolleyVO.getAccountData(BargainActivity.this).get("uid") + "}复制此链接，打开【刀特医生】，直接凑单！", 0);
                                }
                            }
                        })
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).create(R.style.QMUI_Dialog).show();
            }
        });
        // Private-message path: the invitation goes to the clipboard, then the messages screen
        // opens so the user can paste it.
        ImageView im_4 = shareView.findViewById(R.id.im_4);
        im_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(context)
                        .setMessage("由于私信分享限制，请到私信上长按输入框，就会粘贴口令商品，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到私信", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                //获取剪贴板管理器：
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", bargainBean.getDetail().getHandMedicalProductsName() + "#" + bargainBean.getName() + "的商品邀您凑单#{" + bargainBean.getDetail().getHandMedicalorderId() + "," + VolleyVO.getAccountData(BargainActivity.this).get("uid") + "}复制此链接，打开【刀特医生】，直接凑单！");
                                // 将ClipData内容放到系统剪贴板里。
                                cmb.setPrimaryClip(mClipData);
                                // Starts with the activity, not the dialog's context, so it runs
                                // inside the current task.
                                Intent intent = new Intent(context, MessageActivity.class);
                                startActivity(intent);
                            }
                        }).addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).create(R.style.QMUI_Dialog).show();
            }
        });
        // Weibo path: after confirmation, ShareWeibo copies the text and tries to open the
        // composer.
        ImageView im_3 = shareView.findViewById(R.id.im_3);
        im_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new QMUIDialog.MessageDialogBuilder(context)
                        .setMessage("由于微博分享限制，请到微博上长按输入框，就会粘贴口令商品，快分享给你的朋友吧！")
                        .setTitle("已保存至剪切板")
                        .addAction(0, "分享到微博", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                ShareWeibo(bargainBean);
                            }
                        }).addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).create(R.style.QMUI_Dialog).show();
            }
        });
        // The cancel control is looked up after the sheet's content view is set and it has been
        // shown.
        dialog.show();
        View cancelButton = dialog.findViewById(io.rong.sight.R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 调用微博
     */
    private void ShareWeibo(FreeBargainBean bargainBean) {
        try {
            // Copies the invitation to the clipboard, then launches the Weibo composer activity
            // directly by component name.
            Intent intent = new Intent();
            //获取剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", bargainBean.getDetail().getHandMedicalProductsName() + "#" + bargainBean.getName() + "的商品邀您凑单#{" + bargainBean.getDetail().getHandMedicalorderId() + "," + VolleyVO.getAccountData(this).get("uid") + "}复制此链接，打开【刀特医生】，直接凑单！");
            // 将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(mClipData);
            // An explicit component with MAIN, LAUNCHER and NEW_TASK opens the composer in its own
            // task.
            ComponentName comp = new ComponentName("com.sina.weibo",
                    "com.sina.weibo.composerinde.ComposerDispatchActivity");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            // If the composer activity can't be resolved, this throws ActivityNotFoundException;
            // only that exception is caught.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The duration 1 equals Toast.LENGTH_LONG.
            Toast.makeText(this, "检查到您手机没有安装微博客户端，请安装后使用该功能",
                    1).show();
            // Calls Utils.clearText after the failure toast.
            Utils.clearText(this);
        }
    }
}
