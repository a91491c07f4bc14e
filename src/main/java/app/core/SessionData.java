package app.core;

import com.elrovan.app.bean.DeatilBean;

/**
 * In-memory state shared between screens for the current run.
 */
public class SessionData {
    private static final SessionData INSTANCE = new SessionData();

    // The last server error text, "code--message".
    private String imagePath;
    // First (source) and second (template) picked image paths.
    private String headImage;
    private String imageUrl;
    // The bound phone.
    private String nickName = "";
    private DeatilBean detailBean;
    // Send type: 0 = guided trial, 1 = unlocked by a reward video, 2 = normal make.
    private int height;
    // Picker target: 1 = first image, 2 = second image, other = the editor.
    private int width;

    public static SessionData getInstance() {
        return INSTANCE;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public DeatilBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DeatilBean detailBean) {
        this.detailBean = detailBean;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
