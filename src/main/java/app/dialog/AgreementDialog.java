/*
 * Builds a configurable confirm dialog. Chained setters store the title, message, button labels,
 * layout, gravity and options, and onCreate applies them when the dialog is first shown. Button
 * clicks go to a Listener, which has to dismiss the dialog itself; the static showMessage and
 * showBindPhone helpers wire up listeners that do this. With privacy linking on, two fixed
 * character ranges of the message become tappable links that open CommActivity with different
 * commType extras. A shared instance can be kept through getInstance until reset clears it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.goface.app.R;
import com.elrovan.app.activity.BindPhoneActivity;
import com.elrovan.app.activity.CommActivity;

public class AgreementDialog extends Dialog {
    public Context mContext;
    /**
     * Shared instance for getInstance; it stays bound to the context of the first call until reset
     * sets it back to null.
     */
    public static AgreementDialog mDialog;
    public TextView mContentTv;
    public boolean mSingle = false;
    public LinearLayout mBtnRight;
    public LinearLayout mBtnLeft;
    public View mViwInst;
    public TextView mTvRight;
    public AgreementDialog.Listener mListener;
    public String mMessage;
    public TextView mTvLeft;
    public String mTitle;
    public TextView mTvTitle;
    /**
     * 0 centers the window; any other value, for example 1, puts it at the bottom.
     */
    public int mGravity = 0;
    public String mRight;
    /**
     * -1 selects layout_custom_dialog; a replacement layout must contain every view id that
     * onCreate looks up.
     */
    public int mLayoutRes = -1;
    public String mLeft;
    public boolean mShowBack = false;
    public LinearLayout mLlBack;
    /**
     * Defaults to true, so callers whose message lacks the link ranges must switch it off.
     */
    public boolean mLinkPrivacy = true;

    public AgreementDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The context argument is unused; the next getInstance call builds a fresh dialog.
     */
    public static void reset(Context context) {
        mDialog = null;
    }

    /**
     * Returns the existing shared dialog even when a different context is passed.
     */
    public static AgreementDialog getInstance(Context context) {
        if (mDialog == null) {
            mDialog = new AgreementDialog(context);
        }
        return mDialog;
    }

    /**
     * Single-button notice with plain message text; either callback only dismisses.
     */
    public static void showMessage(Context context, String title, String message, String right) {
        AgreementDialog dialog = new AgreementDialog(context);
        dialog.setSingleButton(true);
        dialog.setTitleText(title);
        dialog.setRightText(right);
        dialog.setLinkPrivacy(false);
        dialog.setMessage(message)
                .setListener(new Listener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirm starts BindPhoneActivity through ActivityUtils and then dismisses; cancel only
     * dismisses.
     */
    public static void showBindPhone(Context context, String title, String message, String right, String left, boolean linkPrivacy) {
        AgreementDialog dialog = new AgreementDialog(context);
        dialog.setTitleText(title);
        dialog.setRightText(right);
        dialog.setLeftText(left);
        dialog.setLinkPrivacy(linkPrivacy);
        dialog.setMessage(message)
                .setListener(new Listener() {
                    @Override
                    public void onConfirm() {
                        ActivityUtils.startActivity(BindPhoneActivity.class);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Both right-button handlers report onConfirm and neither dismisses, so closing the dialog is
     * left to the listener.
     */
    private void onRightClick(View view) {
        if (mListener != null) {
            mListener.onConfirm();
        }
    }

    private void onRightConfirm(View view) {
        if (mListener != null) {
            mListener.onConfirm();
        }
    }

    /**
     * The back area and the left button both map to onCancel.
     */
    private void onBackClick(View view) {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void onLeftClick(View view) {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    public AgreementDialog setShowBack(boolean showBack) {
        mShowBack = showBack;
        return this;
    }

    public AgreementDialog setLinkPrivacy(boolean linkPrivacy) {
        mLinkPrivacy = linkPrivacy;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setter must run before the first show(), because onCreate reads the fields only
        // once.
        int res = mLayoutRes == -1 ? R.layout.layout_custom_dialog : mLayoutRes;
        setContentView(res);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(mGravity == 0 ? Gravity.CENTER : Gravity.BOTTOM);
        mTvTitle = findViewById(R.id.tv_title);
        // An empty title, right label or left label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mContentTv = findViewById(R.id.tv_message);
        // Plain text is set first; applyPrivacyLinks then replaces it with the spanned version.
        mContentTv.setText(mMessage);
        if (mLinkPrivacy) {
            applyPrivacyLinks(mContentTv, mMessage);
        }
        mBtnRight = findViewById(R.id.btn_right);
        mBtnLeft = findViewById(R.id.btn_left);
        mViwInst = findViewById(R.id.v_inst);
        mTvRight = findViewById(R.id.tv_right);
        mLlBack = findViewById(R.id.ll_back);
        if (!TextUtils.isEmpty(mRight)) {
            mTvRight.setText(mRight);
        }
        mBtnRight.setOnClickListener(this::onRightClick);
        mBtnRight.setOnClickListener(this::onRightConfirm);
        mLlBack.setOnClickListener(this::onBackClick);
        mTvLeft = findViewById(R.id.tv_left);
        if (!TextUtils.isEmpty(mLeft)) {
            mTvLeft.setText(mLeft);
        }
        mBtnLeft.setOnClickListener(this::onLeftClick);
        // Single mode hides the left button and the v_inst view.
        if (mSingle) {
            mBtnLeft.setVisibility(View.GONE);
            mViwInst.setVisibility(View.GONE);
        }
        // ll_back is only ever made visible here; otherwise its visibility from the layout stands.
        if (mShowBack) {
            mLlBack.setVisibility(View.VISIBLE);
        }
    }

    public AgreementDialog setLeftText(String left) {
        this.mLeft = left;
        return this;
    }

    public AgreementDialog setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    public AgreementDialog setRightText(String right) {
        this.mRight = right;
        return this;
    }

    public AgreementDialog setSingleButton(boolean single) {
        this.mSingle = single;
        return this;
    }

    //设置点击内容的样式
    public void applyPrivacyLinks(TextView textView, String fullText) {
        // The spans cover indices 83–89 and 90–98 (end exclusive), so fullText must have at least
        // 99 characters or setSpan throws IndexOutOfBoundsException.
        SpannableString spannable = new SpannableString(fullText);
        // 协议链接在文本中的固定位置
        int start1 = 83;
        int end1 = 90;
        int start2 = 90;
        int end2 = 99;
        // Both links start CommActivity and differ only in the commType extra.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommActivity.class);
                intent.putExtra("commType", "yhxy");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link text and turns off the underline that ClickableSpan draws by
                // default.
                ds.setColor(mContext.getResources().getColor(R.color.color_2B93FA));
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommActivity.class);
                intent.putExtra("commType", "yszc");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_2B93FA));
                ds.setUnderlineText(false);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight color
        // hides the tap background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spannable);
    }

    public AgreementDialog setTitleText(String title) {
        this.mTitle = title;
        return this;
    }

    public AgreementDialog setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    public AgreementDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }


    /**
     * onConfirm comes from btn_right; onCancel comes from btn_left or ll_back.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
