/*
 * Builds the settings screen from QMUI list items and routes taps by each item's visible text. A
 * shared listener turns the text into a small action id, then opens the feedback, about or
 * blacklist screen, or asks before clearing caches. The cache size shown on the clear-cache item
 * is computed in onCreate and computed again two seconds after a clear. A loading tip dialog is
 * created once in onCreate, shown and hidden around each clear, and dismissed in onDestroy.
 */
package com.dt.kinfelive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dt.kinfelive.widget.DialogMsg;
import com.dt.kinfelive.widget.GlideCacheUtil;
import com.dt.medical.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * 设置页面
 */
public class SystemSetActivity extends BaseActivity {

    private QMUICommonListItemView listItemName7;
    private QMUITipDialog tipDialog;

    /**
     * Shared by every item added to a section below. Matching is by item text, so renaming a label
     * in initItemView without changing the case here sends that item to the default branch, which
     * shows a toast.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view instanceof QMUICommonListItemView){
                QMUICommonListItemView itemView =(QMUICommonListItemView)view;
                // -1 remains for any text not listed. The ids do not follow the order of the
                // cases: feedback is 0, about 1, clear cache 2 and blacklist 3.
                int id = -1;
                CharSequence text = itemView.getText();
                switch (text.toString()) {
                    case "反馈与帮助":
                        id=0;
                        break;
                    case "黑名单":
                        id=3;
                        break;
                    case "关于我们":
                        id=1;
                        break;
                    case "清除缓存":
                        id=2;
                        break;
                    default:
                        break;
                }
                switch (id){
                    case 0:
                        //反馈与帮助页面
                        Intent intent =new Intent(SystemSetActivity.this,HelpFeedbackActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        //关于我们
                        intent =new Intent(SystemSetActivity.this,AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        showMessageNegativeDialog();
                        break;
                    case 3:
                        intent =new Intent(SystemSetActivity.this,BlackActivity.class);
                        startActivity(intent);
                        // Unlike the other two screens it opens, opening the blacklist also closes
                        // the settings screen.
                        finish();
                        break;
                    default:
                        Toast.makeText(SystemSetActivity.this,"开发中", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else if (view.getId() == R.id.topbar_left_btn) {
                // Reached for a view that is not a list item and whose id is the top bar's left
                // button. It closes the screen, as the systemback view set in onCreate does.
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);

        findViewById(R.id.systemback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The tip dialog is built once here and reused by clearCache. It stays hidden until a
        // clear starts.
        tipDialog = DialogMsg.showDialogLoad(SystemSetActivity.this, "正在清除");
        initTopbar();
        //初始化列表项
        initItemView();
        // Must run after initItemView, because it writes into listItemName7, which that method
        // creates.
        cacheSize();
    }

    @Override
    public void onDestroy() {
        if (tipDialog != null) {
            //销毁等待框
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initTopbar() {
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle("设置");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void initItemView() {
        QMUIGroupListView mSettingGroupListView = findViewById(R.id.group_list_item_contact);
        mSettingGroupListView.createItemView("账号安全").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mSettingGroupListView.createItemView("消息提醒设置").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mSettingGroupListView.createItemView("隐私设置").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mSettingGroupListView.createItemView("私信设置").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mSettingGroupListView.createItemView("违规查询").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        listItemName7 = mSettingGroupListView.createItemView("清除缓存");
        listItemName7.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mSettingGroupListView.createItemView("合作联系").setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUICommonListItemView next = mSettingGroupListView.createItemView("关于我们");
        next.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView next1 =  mSettingGroupListView.createItemView("反馈与帮助");
        next1.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView next2 =  mSettingGroupListView.createItemView("黑名单");
        next2.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Only the item views passed to addItemView are placed in these two sections with the
        // listener. The first section holds clear cache; the second holds feedback, about and
        // blacklist, in that order.
        QMUIGroupListView.newSection(this)
                .addItemView(listItemName7, onClickListener)
                .addTo(mSettingGroupListView);
        QMUIGroupListView.newSection(this)
                .addItemView(next1, onClickListener)
                .addItemView(next, onClickListener)
                .addItemView(next2, onClickListener)
                .addTo(mSettingGroupListView);
    }

    /**
     * 计算缓存大小
     */
    private void cacheSize() {
        // The total shown is the Glide image cache plus everything under the app's external
        // .nomedia files folder. If sizing that folder throws, it counts as 0 and only the image
        // cache size is shown.
        long ImagecacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        long VideocacheSize = 0;
        try {
            VideocacheSize = GlideCacheUtil.getInstance().getFolderSize(getExternalFilesDir(".nomedia"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalSize = ImagecacheSize + VideocacheSize;
        //更新按钮上面的缓存大小
        listItemName7.setDetailText(GlideCacheUtil.getFormatSize(totalSize));
    }

    /**
     * 实现确定取消对话框
     */
    private void showMessageNegativeDialog() {
        // Cancel only closes the dialog. Confirm, styled with the negative action property, closes
        // it and then runs clearCache.
        new QMUIDialog.MessageDialogBuilder(SystemSetActivity.this)
                .setMessage("确定要清理缓存吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        clearCache();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 清除缓存，两秒后更新缓存大小并关闭等待框
     */
    private void clearCache() {
        tipDialog.show();
        GlideCacheUtil.getInstance().clearImageAllCache(this);                      //清除glide的图片缓存
        // Joining with an empty string turns the File into its path text. The false flag is passed
        // unchanged to deleteFolderFile, as it is for the folder under external storage on the
        // next line.
        GlideCacheUtil.getInstance().deleteFolderFile("" + getExternalFilesDir(".nomedia"), false);
        GlideCacheUtil.getInstance().deleteFolderFile(Environment.getExternalStorageDirectory() + "/daote", false);
        // The Handler is created on the main thread, so the runnable posted below also runs there,
        // where updating the list item and the dialog is allowed. After a fixed wait of 2000 ms,
        // the size is measured again and the tip dialog is hidden.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                cacheSize();//更新按钮上面的缓存大小
                tipDialog.hide();
            }
        };
        handler.postDelayed(runnable, 2000);
    }
}
