/*
 * Declares the image calls: generating an image from a request map into a MakeBean, uploading with
 * a map, and fetching the SKU list without parameters, each answering through its observer.
 */
package contract;

import com.elrovan.app.bean.MakeBean;
import com.elrovan.app.bean.fixImage.ImgEffectSkuVosBean;

import java.util.List;
import java.util.Map;

import app.http.BaseResultObserver;

public interface ImageContract extends ApiRepository {
    void generateImage(BaseResultObserver<MakeBean> observer, Map<String, Object> map);

    void uploadImage(BaseResultObserver<Object> observer, Map<String, Object> map);

    void fetchEffectSkus(BaseResultObserver<List<ImgEffectSkuVosBean>> observer);
}
