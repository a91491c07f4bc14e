/*
 * Shows the device's JPEG and PNG images as a horizontal strip of folders above a three-column
 * grid, lets the user pick one photo and pass its path on, or take a new photo with the camera. On
 * each resume and pull-to-refresh, queryMediaFolders rebuilds mediaByFolder from MediaStore,
 * buildPhotoKeys and setupTypeList turn its keys into the folder strip, and loadPhotosOfFolder
 * queries again to fill the grid. The "All" list gets a camera placeholder at position 0; tapping
 * it requests permissions, and the captured file is registered in MediaStore and opened in the
 * detail screen. Selection flags live on the MediaBean and PhotoKeyBean objects in currentMedia
 * and photoKeys. The next button either stores the picked path in SessionData or opens the editor,
 * depending on operateType.
 */
package com.elrovan.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.goface.app.R;
import com.elrovan.app.bean.MediaBean;
import com.elrovan.app.bean.PhotoKeyBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import base.BaseActivity;

import app.adapter.MediaAdapter;
import app.adapter.folder.TypeAdapter;
import app.core.ClickGuard;
import app.core.SessionData;
import app.core.ToastUtils;
import app.dialog.AgreementDialog;

import presenter.BasePresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import logging.Logger;

public class AllPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_type)
    public RecyclerView recycler_type;
    @BindView(R.id.recycler_photo)
    public RecyclerView recycler_photo;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_next_photo)
    public LinearLayout ll_next_photo;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One entry per key of mediaByFolder, including "All", carrying the checked flag the strip
     * shows; setupTypeList replaces it with a deduplicated list.
     */
    public List<PhotoKeyBean> photoKeys;
    public TypeAdapter typeAdapter;
    /**
     * Maps a parent directory path to its images, plus the key "All" holding every image; each
     * query builds a new map, so beans from earlier queries are dropped.
     */
    public Map<String, List<MediaBean>> mediaByFolder;
    public MediaAdapter photoAdapter;
    /**
     * Folder loaded on resume and refresh; nothing in this class reassigns it, so tapping a folder
     * in the strip changes the grid but not this value.
     */
    public String currentFolder = "All";
    public String selectedPath;
    /**
     * The value "4000-2" makes this screen close after a grid tap and makes the next button store
     * the path in SessionData instead of opening the editor.
     */
    public String operateType;
    /**
     * The list last returned by getFolderMedia and handed to photoAdapter; the selection methods
     * index it with adapter positions, so in "All" position 0 is the camera placeholder.
     */
    public List<MediaBean> currentMedia;
    /**
     * Absolute path of the file the camera writes into, set by createImageFile and read once the
     * capture returns.
     */
    public String tempPhotoPath;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Read here, before any click can use it; onClick and the grid's item listener call equals
        // on it.
        operateType  = SPUtils.getInstance().getString("operateType");
        toolbar_name.setText("全部照片");
        ll_left_back.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The keys are rebuilt from the new map, so added and emptied folders show.
                queryMediaFolders();
                buildPhotoKeys();
                setupTypeList();
                loadPhotosOfFolder(currentFolder);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * 创建图片文件
     */
    public final File createImageFile() throws IOException {
        // createTempFile adds random digits between this prefix and ".jpg", so two captures within
        // the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,".jpg",storageDir);

        // Stored before the camera starts, because onActivityResult gets the path only from this
        // field.
        tempPhotoPath = image.getAbsolutePath();
        return image;

    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // photoFile stays null after a failure, so the camera is not started.
                ToastUtils.showShortToast(this, "Error occurred while creating the file");
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared as the package name plus
                // ".provider"; the content URI lets the camera app write into this app's own
                // pictures directory.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * 保存到MediaStore
     */
    public final void saveToMediaStore() {
        // Registers the captured file with MediaStore by its absolute path in the DATA column, so
        // the next query lists it; title and description are fixed strings and the returned URI is
        // not kept.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "My photo title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "My photo description");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, tempPhotoPath);

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    @SuppressLint("Range")
    public void loadPhotosOfFolder(String folderName) {
        // getFolderMedia re-queries MediaStore, so each call works on fresh beans and flags set on
        // older beans are not carried over.
        List<MediaBean> folderPhotos = getFolderMedia(folderName);
        Logger.log("all--" + folderPhotos.size());
        // A new adapter and layout manager are made on every call, so the listeners below are
        // attached again each time a folder is loaded.
        photoAdapter = new MediaAdapter(folderPhotos);
        recycler_photo.setLayoutManager(new GridLayoutManager(AllPhotoActivity.this, 3, GridLayoutManager.VERTICAL, false));
        recycler_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                MediaBean mediaBean = (MediaBean) adapter.getData().get(position);
                // The placeholder sits at 0 only in the "All" list; both checks are needed because
                // any other folder's first photo is also at position 0.
                if (position == 0 && mediaBean.getPath().equals("All")) {
                    requestStoragePermission();
                } else {
                    Intent toDetail = new Intent(AllPhotoActivity.this, SelectDetailActivity.class);
                    toDetail.putExtra("photo_path", mediaBean.path);
                    if (ClickGuard.canClick()) {
                        ActivityUtils.startActivity(toDetail);
                    }
                    if (operateType.equals("4000-2")) {
                        finish();
                    }
                }


            }
        });

        photoAdapter.setListener(new MediaAdapter.OnMediaClickListener() {
            @Override
            public void onMediaClick(View view, MediaBean mediaBean, int position) {

                // markPhotoSelected sets isSelect on the tapped bean, so after a tap the first
                // branch below is taken and the next button gets its listener.
                selectedPath = mediaBean.getPath();
                markPhotoSelected(position);
                if (mediaBean.isSelect) {
                    ll_next_photo.setAlpha(50);
                    ll_next_photo.setOnClickListener(AllPhotoActivity.this);
                } else {
                    ll_next_photo.setAlpha(0.5f);
                    ll_next_photo.setOnClickListener(null);
                }
                // A full refresh, since the flag of every other bean may have been cleared too.
                photoAdapter.notifyDataSetChanged();
            }
        });

        if (hasSelectedPhoto()) {
            ll_next_photo.setAlpha(50);
            ll_next_photo.setOnClickListener(this);
        } else {
            ll_next_photo.setAlpha(0.5f);
            ll_next_photo.setOnClickListener(null);
        }

    }
    /**
     * Reads the external MediaStore image rows of type JPEG or PNG, skips large files, and files
     * each bean twice: under its parent directory and under "All". Each list is then sorted newest
     * first by date taken. Also assigns the mediaByFolder field, which callers rely on besides the
     * return value.
     */
    public final Map<String, List<MediaBean>> queryMediaFolders() {
        mediaByFolder = new HashMap<>();
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, // 文件大小
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN
        };

        // The two selection arguments fill the placeholders in order, so a row matches either MIME
        // type.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};

        // The date-taken sort below replaces this order, but Collections.sort is stable, so it
        // still decides the order among equal dates.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";

        Cursor cursor = getContentResolver().query(queryUri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                // Integer division turns bytes into kilobytes; the bean stores this KB value.
                int size = (cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))) / 1024;

                // The KB value is divided again, so files from 4096 KB up are skipped: 5,000,000
                // bytes gives 4882 KB, 4882 / 1024 = 4, skipped; 4,000,000 bytes gives 3906 KB,
                // 3906 / 1024 = 3, kept.
                if (size / 1024 >= 4) {  // 如果文件大小达到 4MB，则跳过此文件
                    continue;
                }
                MediaBean mediaBean = new MediaBean(path, size, dateTaken);

                // getParent returns the full directory path, so same-named folders in different
                // places get separate keys.
                String folderName = new File(path).getParent();
                if (!mediaByFolder.containsKey(folderName)) {
                    mediaByFolder.put(folderName, new ArrayList<>());
                }
                // The same bean object goes into its folder list and into "All", so a flag set on
                // it is seen from both lists.
                mediaByFolder.get(folderName).add(mediaBean);
                Logger.log("key------" + folderName+"-------------------" +mediaBean.path);
                if (!mediaByFolder.containsKey("All")) {
                    mediaByFolder.put("All", new ArrayList<>());
                }
                mediaByFolder.get("All").add(mediaBean);  // 将mediaBean添加到"All"文件夹中

            }
            cursor.close();
        }
        // 没有图片时也保留"All"文件夹
        if (!mediaByFolder.containsKey("All")) {
            mediaByFolder.put("All", new ArrayList<>());
        }

        // Sort each folder's media items by date taken
        for (List<MediaBean> mediaList : mediaByFolder.values()) {
            // Newest first: for beans taken at 100 and 300, compare(100, 300) returns
            // Long.compare(300, 100) = 1, so the bean at 300 sorts ahead.
            Collections.sort(mediaList, new Comparator<MediaBean>() {
                @Override
                public int compare(MediaBean o1, MediaBean o2) {
                    return Long.compare(o2.getDateTaken(), o1.getDateTaken());  // Latest first
                }
            });
        }

        // "All" was ensured just above, so this list is never null here.
        List<MediaBean> mediaBeans = mediaByFolder.get("All");
        for (MediaBean s : mediaBeans) {
            Logger.log("date---------"+s.getDateTaken());
        }
        Logger.log("sum---"+mediaBeans);

        return mediaByFolder;
    }


    /**
     * Collapses photoKeys to one entry per path via groupingBy, keeping the first of each group,
     * then builds a fresh horizontal adapter and checks position 0. groupingBy collects into a
     * hash map, so the strip's order follows that map rather than the order buildPhotoKeys
     * produced.
     */
    public void setupTypeList() {
        photoKeys = photoKeys.stream()
                .collect(Collectors.groupingBy(PhotoKeyBean::getPath))
                .values()
                .stream()
                .map(AllPhotoActivity::firstPhotoKey)
                .collect(Collectors.toList());
        typeAdapter = new TypeAdapter(photoKeys);
        recycler_type.setLayoutManager(new LinearLayoutManager(AllPhotoActivity.this, RecyclerView.HORIZONTAL, false));
        recycler_type.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("Range")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears the flags of the current list before loadPhotosOfFolder replaces
                // currentMedia with fresh beans.
                clearPhotoSelection();
                PhotoKeyBean pk = (PhotoKeyBean) adapter.getData().get(position);
                loadPhotosOfFolder(pk.getPath());
                // Checks the tapped key and unchecks the others; notifyDataSetChanged below
                // redraws the strip.
                selectType(position);
                if (hasSelectedPhoto()) {
                    ll_next_photo.setAlpha(50);
                    ll_next_photo.setOnClickListener(AllPhotoActivity.this);
                } else {
                    ll_next_photo.setAlpha(0.5f);
                    ll_next_photo.setOnClickListener(null);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        // typeAdapter was just assigned, so selectType's guard passes, and photoKeys holds at
        // least "All", so index 0 exists.
        selectType(0);

    }

    /**
     * Picks each group's representative; groupingBy never yields an empty group, so get(0) is in
     * range.
     */
    public static PhotoKeyBean firstPhotoKey(List<PhotoKeyBean> group){
        return group.get(0);
    }



    /**
     * RxPermissions emits one Boolean for the whole request, true only when all three permissions
     * are granted.
     */
    public void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.log("RxPermissions---onSubscribe");
            }

            @Override
            public void onComplete() {
                Logger.log("RxPermissions---onComplete");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("RxPermissions---onError");
            }

            @Override
            public void onNext(Boolean ok) {
                // With every permission granted the camera starts at once; otherwise a dialog
                // offers the app's system settings page, whose return is handled under request
                // code 207.
                if (ok) {
                    launchCamera();
                } else {
                    AgreementDialog agreementDialog = new AgreementDialog(AllPhotoActivity.this);
                    agreementDialog.setSingleButton(false);
                    agreementDialog.setGravity(0);
                    agreementDialog.setLinkPrivacy(false);
                    agreementDialog.setTitleText("权限请求");
                    agreementDialog.setMessage("权限已被拒绝，未开启权限将无法使用功能，是否前往系统设置开启权限");
                    agreementDialog.setRightText("去开启");
                    agreementDialog.setLeftText("不同意就退出").setListener(new AgreementDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            agreementDialog.dismiss();
                            Intent intent =  new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",AllPhotoActivity.this.getApplicationContext().getPackageName(), null));
                            // Request code 207 is matched in onActivityResult, where the camera is
                            // launched on RESULT_CANCELED once the camera permission is
                            // granted.
                            AllPhotoActivity.this.startActivityForResult(intent,207);
                        }

                        @Override
                        public void onCancel() {
                            agreementDialog.dismiss();
                        }
                    }).show();
                }

            }
        });
    }

    public void buildPhotoKeys() {
        // One PhotoKeyBean per map key; a map's keys are unique, so no duplicates arise here.
        photoKeys = new ArrayList<>();
        for (String path : mediaByFolder.keySet()) {
            if (!photoKeys.contains(path)) {  // 检查路径是否已存在于photoKeys中
                photoKeys.add(new PhotoKeyBean(path));
            }
        }

    }

    public List<MediaBean> getFolderMedia(String folderName) {
        // Re-querying gives a fresh "All" list, so only one camera placeholder is ever inserted. A
        // folder name missing from the map (its photos gone since the strip was built) gives an
        // empty list.
        mediaByFolder = queryMediaFolders();
        if (folderName.equals("All")) {
            currentMedia = mediaByFolder.get(folderName);
            // The placeholder carries path "All" and the camera icon; the grid's item listener
            // looks for exactly this bean at position 0.
            currentMedia.add(0, new MediaBean("All", R.mipmap.camera));
        } else {
            currentMedia = mediaByFolder.getOrDefault(folderName, new ArrayList<>());
        }
        return currentMedia;
    }

    /**
     * Flags the bean at the given adapter position, matched by reference, and clears every other
     * bean in currentMedia; the position must be within the list. In "All", tapping position 3
     * selects the third real photo, because 0 is the camera.
     */
    public final void markPhotoSelected(int selectPhotoPosition) {
        if (photoAdapter == null) {
            return;
        }

        for (int i = 0; i < currentMedia.size(); i++) {
            if (currentMedia.get(i) == currentMedia.get(selectPhotoPosition)) {
                currentMedia.get(i).setSelect(true);
            } else {
                currentMedia.get(i).setSelect(false); // 将其他的mediaBean都设为未选中
            }
        }
    }

    /**
     * Same pattern for the strip: the key at the position is checked by reference and all others
     * unchecked.
     */
    public final void selectType(int selectTypePosition) {
        if (typeAdapter == null) {
            return;
        }

        for (int i = 0; i < photoKeys.size(); i++) {
            if (photoKeys.get(i) == photoKeys.get(selectTypePosition)) {
                photoKeys.get(i).setCheck(true);
            } else {
                photoKeys.get(i).setCheck(false); // 将其他的photoKeys都设为未选中
            }
        }
    }

    /**
     * The adapter check also covers currentMedia, since both are first assigned during the first
     * loadPhotosOfFolder.
     */
    public final void clearPhotoSelection() {
        if (photoAdapter == null) {
            return;
        }
        for (int i = 0; i < currentMedia.size(); i++) {
            currentMedia.get(i).setSelect(false); // 将当前文件夹的所有照片的选中状态设为false
        }
        photoAdapter.notifyDataSetChanged(); // 通知 adapter 数据已改变，以便更新 UI
    }

    public final boolean hasSelectedPhoto() {
        if (photoAdapter == null) {
            for (int i = 0; i < currentMedia.size(); i++) { // 遍历当前文件夹的所有 mediaBean
                if (currentMedia.get(i).isSelect) { // 如果找到一个被选中的 mediaBean
                    return true; // 返回 true
                }
            }
        }
        return false; // 如果遍历完整个列表都没有找到被选中的 mediaBean，返回 false
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the capture started by launchCamera: the file at tempPhotoPath is registered,
        // opened in the detail screen, and this screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            saveToMediaStore();
            Intent toDetail = new Intent(AllPhotoActivity.this, SelectDetailActivity.class);
            toDetail.putExtra("photo_path", tempPhotoPath);
            ActivityUtils.startActivity(toDetail);
            finish();
        } else if (requestCode == 207 && resultCode == RESULT_CANCELED
                && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        }
    }

    @Override
    public void onClick(View v) {
        // The grid's tap handler sets selectedPath before attaching this listener to
        // ll_next_photo.
        switch (v.getId()) {
            case R.id.ll_left_back:finish();break;
            case R.id.ll_next_photo:{
                // When operateType is "4000-2", the launching intent must carry "img1". A value of
                // "1" stores the source path, and any other value stores the template path.
                String img1 = getIntent().getStringExtra("img1");
                if(operateType.equals("4000-2")){
                    if(img1.equals("1")){
                        SessionData.getInstance().setSourcePath(selectedPath);
                    }else{
                        SessionData.getInstance().setTemplatePath(selectedPath);
                    }
                }else{
                    Intent toEdit = new Intent(AllPhotoActivity.this, EditActivity.class);
                    toEdit.putExtra("photo_path", selectedPath);
                    if (ClickGuard.canClick()) {
                        ActivityUtils.startActivity(toEdit);
                    }
                }
                // Both branches close this screen after handing the path on.
                finish();break;
            }
            default:break;
        }
    }

    @Override
    public void onResume() {
        // Runs the same four steps as pull-to-refresh, so photos added while away show up on
        // return.
        super.onResume();
        //查询获取图片
        queryMediaFolders();
        //构建图库结构树
        buildPhotoKeys();
        //设置图库图片类别
        setupTypeList();
        Logger.log("xxxx------------");
        //优先展示"全部"
        loadPhotosOfFolder(currentFolder);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_photo;
    }

    @Override
    public BasePresenter createPresenter() {

        return null;
    }
}
