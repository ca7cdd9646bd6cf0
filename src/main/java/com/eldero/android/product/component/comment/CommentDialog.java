/*
 * A full-width dialog anchored at the bottom for writing a comment, opened with the soft keyboard
 * showing. onCreate sets up the window and then calls initView, which wires the cancel and submit
 * buttons and a TextWatcher. The watcher records the text before each change and detects emoji in
 * newly typed text. If it finds emoji it restores the recorded text, and otherwise it updates a
 * counter of the characters left out of 140. Submit passes the raw text to the OnClickListener
 * given to setListener, and the dialog does not close itself on submit.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;

/**
 * 描述：评论内容编辑框
 *
 */
public class CommentDialog extends AlertDialog {
    private JmEditText contentEdit;
    private TextView change_text_num;
    /**
     * Text as it was before the last change that was not an emoji; afterTextChanged restores it
     * when emoji are typed.
     */
    private String tmp;
    /**
     * Set in onTextChanged and read by afterTextChanged and by the next beforeTextChanged, which
     * links the three callbacks of one edit.
     */
    private boolean isEmoji = false;
    private OnClickListener mListener;
    private Context mContext;
    public CommentDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window, the rest of setup, including initView, is skipped, so the buttons get
        // no listeners.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        //软键盘弹出模式
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Shows the keyboard when the dialog opens and resizes the window so the dialog stays
        // above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //强制显示键盘
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //设置Dialog宽度
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Sets the dialog width to the display width in pixels, so the dialog spans the screen.
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        //初始化控件
        initView();
    }

    private void initView() {
        ImageView cancle = findViewById(R.id.cancle);
        ImageView submit = findViewById(R.id.submit);
        contentEdit = findViewById(R.id.comment_edit);
        change_text_num = findViewById(R.id.change_text_num);
        contentEdit.addTextChangedListener(contentTextWatcher);
        cancle.setOnClickListener(mView -> dismiss());
        submit.setOnClickListener(mView -> {
            if(mListener != null) {
                // Sends the unfiltered text; trimming and empty checks are left to the listener.
                mListener.onSubmitClick(contentEdit.getText().toString());
            }
        });
    }
    private TextWatcher contentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // During the revert's own setText, isEmoji is still true, so tmp keeps the text from
            // before the emoji rather than the emoji text.
            if (!isEmoji) {
                //只有当不是表情的时候，才会记录
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means a pure insertion. Any change that deletes or replaces characters
            // clears the flag.
            if (before == 0) { //输入字符
                // Checks from the insertion point to the end of the text, not just the inserted
                // characters. For example, typing "a" into "xyz" at index 2 gives "xyaz" and
                // checks "az".
                CharSequence inputChar = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(inputChar.toString());
            } else { //删除字符
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                // setText runs this watcher again, and the cursor is then moved to the end of the
                // restored text.
                contentEdit.setText(tmp);
                contentEdit.setSelection(tmp.length());
                contentEdit.invalidate(); //刷新界面
                ToastUtils.showShort("不支持表情输入");
            } else {
                int num = s.length();
                // For example, 100 characters shows 40 left. Above 140 the label is not updated
                // and keeps its last text.
                if(num <= 140) {
                    change_text_num.setText("还可以输入" + (140-num) + "字");
                    change_text_num.setTextColor(Color.BLACK);
                }
            }
        }
    };


    public interface OnClickListener {
        void onSubmitClick(String content);
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
    
}
