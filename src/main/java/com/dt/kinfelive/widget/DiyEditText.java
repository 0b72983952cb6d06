/*
 * Adds a clear button to an existing EditText. A gray icon at the right end appears when the text
 * is non-empty and disappears when the text is empty or the field loses focus, and a tap on the
 * icon empties the field. The focus listener, text watcher and touch listener all act on the one
 * wrapped field and share setImg and clearImg. Nothing needs to be called after construction.
 */
package com.dt.kinfelive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dt.kinfelive.R;

public  class DiyEditText {
    private EditText diyEditText;//修改过的输入框
    private Context myActive;
    //构造方法1
    public DiyEditText(EditText text, Context context){
        initDiyEditText(text,context);
    }

    //构造方法2
    public DiyEditText(EditText text, Context context,boolean isFocus){
       initDiyEditText(text,context);
       if (isFocus){
           setFocus();
       }
    }

    //初始化修改后的EditText
    private void initDiyEditText(EditText eText,Context context){
        this.diyEditText =eText;
        this.myActive =context;
        initFocus();//初始化焦点
        // watcher is a field initializer, so it is already set when a constructor calls this
        // method.
        this.diyEditText.addTextChangedListener(watcher);//输入监听,对输入框做判断
        initClickImg();//设置可以点击图标
    }

    //将焦点设置在该控件上
    private void setFocus(){
        diyEditText.setFocusable(true);
        diyEditText.setFocusableInTouchMode(true);
        diyEditText.requestFocus();
    }
    //当输入框获取焦点时，控制按钮显示隐藏
    private void initFocus(){
        diyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {//有焦点的时候
                    if (!"".equals(diyEditText.getText().toString())){//并且输入框不为空
                        //显示按钮
                        setImg(diyEditText);
                    }
                }else{//无焦点的时候
                    //隐藏按钮
                    clearImg(diyEditText);
                }
            }
        });
    }
    //点击清除图标
    private void initClickImg(){
        diyEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, the only slot setImg
                // fills.
                Drawable drawable = diyEditText.getCompoundDrawables()[2];
                //如果没图标则无响应
                if (drawable==null){
                    return  false;
                }
                //除了抬起之外无响应
                if(motionEvent.getAction() != MotionEvent.ACTION_UP)
                    return false;
                //获取输入框右边位置
                int rightWhere = diyEditText.getWidth()-diyEditText.getPaddingRight()-drawable.getIntrinsicWidth();
                //点击图标范围在右侧区域内才有效
                if(motionEvent.getX()>rightWhere){
                    // Emptying the text fires afterTextChanged, which removes the icon.
                    diyEditText.setText("");
                }
                // Returning false lets the EditText still handle the touch itself, for example to
                // move the cursor.
                return false;
            }
        });
    }
    //输入框内容变化后，图标是否显示
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This runs whether or not the field has focus, so setting text from code also shows
            // the icon.
            if (editable.toString().equals("")){//当输入框为空时
                clearImg(diyEditText);
            }else{
                setImg(diyEditText);
            }
        }
    };
    //设置图标
    public void setImg(EditText editText){
        Drawable drawable = ImgHelper.zoomDrawable(ImgHelper.getDrawableFromResources(myActive,R.mipmap.quxiao),100,100);
        editText.setCompoundDrawablesWithIntrinsicBounds(null,null, ImgHelper.setDrawableColor(drawable,"#999999"),null);
    }
    //清除图标
    public void clearImg(EditText editText){
        editText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
    }

}
