package app.core;

import com.elrovan.app.bean.DeatilBean;

/**
 * In-memory state shared between screens for the current run.
 */
public class SessionData {
    private static final SessionData INSTANCE = new SessionData();

    // The last server error text, "code--message".
    private String lastErrorText;
    // First (source) and second (template) picked image paths.
    private String sourcePath;
    private String templatePath;
    // The bound phone.
    private String boundPhone = "";
    private DeatilBean detailBean;
    // Send type: 0 = guided trial, 1 = unlocked by a reward video, 2 = normal make.
    private int height;
    // Picker target: 1 = first image, 2 = second image, other = the editor.
    private int pickTarget;

    public static SessionData getInstance() {
        return INSTANCE;
    }

    public String getLastErrorText() {
        return lastErrorText;
    }

    public void setLastErrorText(String lastErrorText) {
        this.lastErrorText = lastErrorText;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getBoundPhone() {
        return boundPhone;
    }

    public void setBoundPhone(String boundPhone) {
        this.boundPhone = boundPhone;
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

    public int getPickTarget() {
        return pickTarget;
    }

    public void setPickTarget(int pickTarget) {
        this.pickTarget = pickTarget;
    }
}
