package adapter;

import androidx.annotation.Nullable;

import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;

import app.adapter.TypeAdapter;

/**
 * Top-level SKU groups as horizontal tabs: the same tabs as the prompt-word categories.
 */
public class EffectSkuAdapter extends TypeAdapter {
    public EffectSkuAdapter(@Nullable List<ImgEffectSkuVosBean> data) {
        super(data);
    }
}
