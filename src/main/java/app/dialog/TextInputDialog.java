/*
 * Lets the user compose text either by typing into an edit field or by picking tags grouped by
 * type. A horizontal type list drives a three-column grid of tags. Choosing a type swaps textList
 * and rebuilds the grid. Choosing a tag marks it and appends its name to selectedNames, which is
 * then written into the field. Icon buttons fill the field with a random tag, copy it to the
 * clipboard, paste from the clipboard, or clear it. Confirm dismisses the dialog and hands the
 * field's text to the TextInputListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.goface.app.R;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import app.adapter.TextAdapter;
import app.adapter.TypeAdapter;
import app.core.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import java.util.Random;

public class TextInputDialog extends Dialog implements View.OnClickListener {
    /**
     * Grows with every tag click, across type changes; the clear button empties it.
     */
    public StringBuilder selectedNames = new StringBuilder();

    public EditText editText;
    public ImageView randomButton;
    public ImageView copyButton;
    public ImageView pasteButton;
    public ImageView clearButton;
    public TextView countText;

    public RecyclerView typeRecycler;
    public RecyclerView textRecycler;
    public LinearLayout confirmLayout;

    /**
     * Must hold at least one entry, because onCreate reads element 0 for the initial type and its
     * tags.
     */
    public List<ImgEffectSkuVosBean> typeList;
    /**
     * The tags of the type currently chosen. It is replaced on every type tap and read by
     * randomText.
     */
    public List<ImgEffectSkuVosBean> textList;

    public TypeAdapter typeAdapter;
    public TextAdapter textAdapter;

    /**
     * Point at the beans last tapped. They are set on clicks and not read elsewhere in this class.
     */
    public ImgEffectSkuVosBean selectedType;
    public ImgEffectSkuVosBean selectedText;

    public TextInputListener callback;
    public Context context;

    public interface TextInputListener {
        void onConfirm(String text);
    }

    public TextInputDialog(Context context, TextInputListener callback, List<ImgEffectSkuVosBean> typeList) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.typeList = typeList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_item);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is set to the display width in pixels so the dialog spans the screen.
        p.width = display.getWidth();
        getWindow().setAttributes(p);
        // 初始化视图
        editText = findViewById(R.id.et_text);
        randomButton = findViewById(R.id.iv_sj);
        copyButton = findViewById(R.id.iv_fz);
        pasteButton = findViewById(R.id.iv_zt);
        clearButton = findViewById(R.id.iv_qk);
        countText = findViewById(R.id.tv_num);
        randomButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // 初始化分类
        typeRecycler = findViewById(R.id.recycler_type);
        // 初始化文本
        textRecycler = findViewById(R.id.recycler_text);
        // 确定按钮
        confirmLayout = findViewById(R.id.btn_right);

        typeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new TypeAdapter(typeList);
        typeRecycler.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A type tap records the bean, swaps the tag list to that type's children, marks
                // only that type, and then rebuilds the tag grid for the new list.
                selectedType = typeAdapter.getData().get(position);

                textList = typeList.get(position).getImgEffectSkuVos();

                selectItem(typeList, position);

                initTextList();

                typeAdapter.notifyDataSetChanged();
            }
        });

        // 初始化文本列表
        textList = typeList.get(0).getImgEffectSkuVos();

        selectedType = typeAdapter.getData().get(0);
        // Sets the flag directly on the first bean. Other beans keep whatever flag they already
        // carry until a type is tapped.
        selectedType.setSelect(true);

        initTextList();

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the confirm button does nothing, not even dismiss.
                if (callback != null){
                    // Dismiss runs first, so the dialog is already closing when the callback
                    // receives the text.
                    dismiss();
                    callback.onConfirm(editText.getText().toString());
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 600 or more characters a toast appears and the counter is not refreshed. For
                // example, after the 600th character it still reads "599/600". The text itself is
                // not cut.
                if (editText.getText().toString().length() >= 600) {
                    ToastUtils.showShortToast(context, "已超出600字");
                    return;
                }

                countText.setText(editText.getText().toString().length() + "/600");
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on each call instead of updating the old ones. It
     * runs once in onCreate and again on every type tap, and each time it binds a new tag-click
     * listener to the current textList.
     */
    public void initTextList() {
        textRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        textAdapter = new TextAdapter(textList);
        textRecycler.setAdapter(textAdapter);

        textAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedText = textAdapter.getData().get(position);

                selectItem(textList, position);

                // Each tap appends the name plus a comma, so tapping A, then B, then A gives
                // "A,B,A,". Repeats are kept, and so is the trailing comma.
                selectedNames.append(selectedText.getSkuName()).append(",");

                // Overwrites anything typed by hand with the accumulated tag names.
                editText.setText(selectedNames.toString());

                textAdapter.notifyDataSetChanged();
            }
        });
    }

    // 只选中 position 对应的项，其余取消选中
    public final void selectItem(List<ImgEffectSkuVosBean> typeList, int position) {
        for (int i = 0; i < typeList.size(); i++) {
            // Compares by reference, so if the same bean object appears twice in the list, both
            // copies get selected.
            if (typeList.get(i) == typeList.get(position)) {
                typeList.get(i).setSelect(true);
            } else {
                typeList.get(i).setSelect(false);
            }
        }

        typeAdapter.notifyDataSetChanged();
    }

    public String randomText() {
        // textList must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
        // Each tag is equally likely to be picked.
        int randomIndex = new Random().nextInt(textList.size());
        return textList.get(randomIndex).getSkuName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sj:
                // Replaces the field's text but leaves selectedNames untouched, so the next tag
                // tap brings back the accumulated names.
                editText.setText(randomText());
                break;
            case R.id.iv_fz:
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is only the clip's description. The clip carries the field's current
                // text as plain text.
                cm.setPrimaryClip(ClipData.newPlainText("label", editText.getText().toString()));
                ToastUtils.showShortToast(getContext(),"复制成功");
                break;
            case R.id.iv_zt:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip()) {
                    // Only the first clip item is read. getText returns null for a non-text clip,
                    // and that case is skipped so the field is not changed.
                    CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                    if (clipText != null) {
                        editText.setText(clipText.toString());
                    }
                }

                break;
            case R.id.iv_qk:
                editText.setText("");
                // Resets the field and the accumulated names together, so the next tag tap starts
                // a new list.
                selectedNames.setLength(0);
                break;
        }
    }
}
