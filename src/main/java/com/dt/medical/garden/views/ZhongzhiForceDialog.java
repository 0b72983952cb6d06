/*
 * Confirmation dialog with close, cancel and OK controls. Close and cancel just dismiss it, while
 * OK only calls the registered onOkClickListener and leaves dismissing to that listener. Because
 * the layout is installed in onCreate, the listeners are wired there, after setContentView; the
 * window is then made transparent and outside taps are ignored.
 */
package com.dt.medical.garden.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dt.kinfelive.R;

public class ZhongzhiForceDialog extends AlertDialog {

    private View rootView;
    /**
     * Optional callback; while null, tapping OK does nothing.
     */
    private onOkClickListener mListener;

    public ZhongzhiForceDialog(Context context) {
        super(context);
    }

    private void initView() {
        rootView.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.v_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.v_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so a listener that should close it must call
                // dismiss itself.
                if (mListener!=null){
                    mListener.onOkClick();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces the content AlertDialog installed. Views are
        // looked up on the decor view after setContentView, so the listeners attach to the
        // inflated layout.
        setContentView(R.layout.dialog_zhongzhi_force);
        rootView = getWindow().getDecorView();
        initView();

        //这个是关键，得以实现无黑色边框的效果
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部区域是否可以关闭弹窗
        setCanceledOnTouchOutside(false);
        // Attributes are written back unchanged, only re-applying the current window parameters.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);

    }

    public interface onOkClickListener{
        void onOkClick();
    }

    /**
     * Can be set before or after show, since the listener is read at click time.
     */
    public void setonOkClickListener(onOkClickListener listener){
        mListener=listener;
    }
}
