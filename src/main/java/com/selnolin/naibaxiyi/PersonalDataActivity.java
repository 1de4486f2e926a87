/*
 * Shows and edits the signed-in user's profile. On create it asks for storage and camera
 * permissions, then fetches the profile with the saved token and fills the avatar, nickname,
 * phone, referral code and Alipay rows. Tapping the avatar row starts a chain of activity results:
 * a gallery pick or camera shot, then a 1:1 crop written to crop.png on external storage, then a
 * rounded preview and an upload of that file. The fetched profile is kept in a field so the
 * referral row can open a full-screen popup that decodes a Base64 QR code. Params.Mine_Refresh
 * links the upload to onResume, which refetches the profile while it is 1.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selnolin.demon.PerM;
import com.selnolin.demon.UploadPicM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.Utils;
import com.selnolin.views.CircleImageView;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PersonalDataActivity extends BaseActivity {
    /* 请求识别码 */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Together with CROP_SMALL_PICTURE these are the request codes onActivityResult switches on,
     * so all three values must stay distinct; the permission request code 0 is separate because
     * permission results arrive in onRequestPermissionsResult instead.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.ll_my_touxiang)
    LinearLayout llMyTouxiang;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.ll_my_nicheng)
    LinearLayout llMyNicheng;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_my_phone)
    LinearLayout llMyPhone;
    @BindView(R.id.tv_qcodenum)
    TextView tvQcodenum;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    /**
     * Holds the camera output file (image.jpg at the external storage root) once the camera is
     * chosen. startPhotoZoom then overwrites it with whichever image is being cropped, so
     * setImageToView passes the crop source to Utils.toRoundBitmap.
     */
    private Uri tempUri;
    /**
     * Set only once getPerData succeeds; ShowPopTuijianma reads the QR code from it.
     */
    private PerM model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        ChangLayTitle("个人资料");
        AddActivity(this);
        LayBack();
        // The storage request also asks for the camera: a second request made while the first is
        // open would be dropped. The camera is asked alone only once storage is granted.
        checkReadPermission();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkCameraPermission();
        }
        init();
        getPerData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mine_Refresh is shared static state that getUploadData sets to 1 after a successful
        // avatar upload, so coming back to this screen reloads the profile without a progress
        // indicator.
        if (Params.Mine_Refresh == 1) {
            getPerData(false);
        }
    }

    /**
     * 获取我的信息
     */
    public void getPerData(Boolean showProgress) {
        // Posts to the profile endpoint with the saved token as a header; showProgress is handed
        // through as the last argument of CallServer's add, so onCreate passes true and onResume
        // passes false.
        Request<String> request = NoHttp.createStringRequest(HttpIP.PerData, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(PersonalDataActivity.this, "token"));
        CallServer.getRequestInstance().add(PersonalDataActivity.this, 0, request, new CustomHttpListener<PerM>(PersonalDataActivity.this, true, PerM.class) {

            @Override
            public void doWork(PerM modes, boolean isCache) {
                // The model is stored before the views are filled so the referral popup can read
                // the QR code later; the avatar URL is the image base address followed by the
                // relative userhead path.
                model = modes;
                ImgDataUtil.loadPerImage(PersonalDataActivity.this, HttpIP.Base_IpIMage + modes.getObject().getUserhead(), ivTouxiang);
                tvNicheng.setText(modes.getObject().getNickName());
                tvPhone.setText(modes.getObject().getTelephone());
                tvQcodenum.setText("推荐码：" + modes.getObject().getInviteCode());
                // An empty Alipay value leaves the row's existing text as it is, and doClick
                // forwards the account to the bind screen only when that text is non-empty.
                if (!TextUtils.isEmpty(model.getObject().getAlipay())){
                    tvAlipay.setText(model.getObject().getAlipay());
                }
            }

            @Override
            public void onFinally(JSONObject jb) throws JSONException {
                super.onFinally(jb);
                // "100" is the msgcode treated as success; any other code shows the server's msg
                // as a toast.
                if (!"100".equals(jb.getString("msgcode"))) {
                    CommonUtil.showToask(PersonalDataActivity.this, jb.getString("msg"));
                }
            }
        }, true, showProgress);
    }

    /**
     * 上传头像
     */
    public void getUploadData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.UploadPic, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(PersonalDataActivity.this, "token"));
        // Sends the file the crop activity wrote, under the form field userhead; this path must
        // stay equal to the EXTRA_OUTPUT set in startPhotoZoom.
        request.add("userhead", new FileBinary(new File(Environment.getExternalStorageDirectory().getPath() + "/" + "crop.png")));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<UploadPicM>(PersonalDataActivity.this, true, UploadPicM.class) {

            @Override
            public void doWork(UploadPicM modes, boolean isCache) {
                CommonUtil.showToask(PersonalDataActivity.this, modes.getMsg());
                // The response object is the new avatar's relative path; saving it as userurl lets
                // the referral popup and the chat user cache build the same full URL from it.
                ImgDataUtil.loadImage(PersonalDataActivity.this, HttpIP.Base_IpIMage + modes.getObject(), ivTouxiang);
                PreferencesUtils.putString(PersonalDataActivity.this, "userurl", modes.getObject());

                // Refreshes the RongIM user cache so chat screens show the new avatar, using the
                // token from preferences as the user id along with the saved username and the new
                // image URL.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(PreferencesUtils.getString(PersonalDataActivity.this, "token"),
                        PreferencesUtils.getString(PersonalDataActivity.this, "username"),
                        Uri.parse(HttpIP.Base_IpIMage + PreferencesUtils.getString(PersonalDataActivity.this, "userurl"))));

                Params.Mine_Refresh = 1;
            }

            @Override
            public void onFinally(JSONObject jb) throws JSONException {
                super.onFinally(jb);
                if (!"100".equals(jb.getString("msgcode"))) {
                    CommonUtil.showToask(PersonalDataActivity.this, jb.getString("msg"));
                }
            }
        }, true, true);
    }

    private void init() {

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void doClick(View view) {
        // Only the avatar, referral, nickname and Alipay rows are handled; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_my_touxiang: {
                ActionSheetDialog();
                break;
            }
            // The referral-code row opens the popup with the QR code, once the profile holding it
            // has come.
            case R.id.li_tjm: {
                if (model != null) {
                    ShowPopTuijianma();
                }
                break;
            }
            case R.id.ll_my_nicheng: {
                // The nickname shown on screen is passed as the "name" extra to the nickname
                // screen.
                Intent intent = new Intent(PersonalDataActivity.this, ChangeNiChengSctivity.class);
                intent.putExtra("name", tvNicheng.getText().toString());
                startActivity(intent);
                break;
            }
            case R.id.ll_my_bind: {
                Intent intent = new Intent(PersonalDataActivity.this, PayBindAliPayActivity.class);
                if (!TextUtils.isEmpty(tvAlipay.getText().toString())){
                    intent.putExtra("alipay",tvAlipay.getText().toString());
                }
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 选择上传方式
     */
    private void ActionSheetDialog() {

        // Positions 0 and 1 of this array map to the gallery and camera branches below, so
        // reordering it swaps the two actions.
        final String[] stringItems = {"从相册选择", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(PersonalDataActivity.this, stringItems, null);
        dialog.title("请选择上传方式").titleTextSize_SP(16f)
                .itemTextColor(getResources().getColor(R.color.SeconedTextColor))
                .cancelText(getResources().getColor(R.color.FirstTextColor))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // ACTION_PICK on the media store image collection returns the chosen image's
                    // Uri in the result data, which onActivityResult hands to the crop step.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, CHOOSE_PICTURE);
                } else if (position == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full photo to this file, and onActivityResult reads it
                    // back through tempUri rather than through the result data.
                    tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                    // 将拍照所得的相片保存到SD卡根目录
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(intent, TAKE_PICTURE);

                }
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the avatar changes only after the pick or
        // shot and then the crop both finish with RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                // The cropped bitmap comes back in the intent's extras, so a null intent skips
                // both the preview and the upload.
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /***
     * 截图
     *
     * @param uri
     */

    protected void startPhotoZoom(Uri uri) {
        // Keeping the crop source in tempUri lets setImageToView pass it to Utils.toRoundBitmap
        // together with the cropped bitmap.
        this.tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Asks the crop action for a square selection scaled to 150 by 150 pixels. return-data
        // asks for the bitmap in the result, and EXTRA_OUTPUT names crop.png, the file
        // getUploadData sends.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/" + "crop.png")));
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 显示裁剪后的头像并上传
     */
    protected void setImageToView(Intent data) {
        // The preview uses the "data" bitmap from the extras, while the upload reads crop.png from
        // disk; both come from the same crop.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = Utils.toRoundBitmap(photo, tempUri); // 这个时候的图片已经被处理成圆形的了
            ivTouxiang.setImageBitmap(photo);
            getUploadData();
        }
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission() {
        // Runtime permissions exist only from Android M (API 23); below that nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //第一个参数是上下文，第二个是你的权限名称：Manifest.permission.CAMERA 意思是相机权限
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                //表示用户拒绝了这个权限请求
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    // When a rationale should be shown, a short toast comes before the same
                    // request the else branch makes.
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    //第二个参数为请求码，便于在回调中根据请求码做不同的操作
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 0);
                } else {
                    //运行时申请权限的方法
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    /**
     * 读写权限
     */
    private void checkReadPermission() {
        // Both branches ask for read, write and the camera together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //第一个参数是上下文，第二个是权限名称
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //表示用户拒绝了这个权限请求
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    //第二个参数为请求码，便于在回调中根据请求码做不同的操作
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 0);
                } else {
                    //运行时申请权限的方法
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 0);
                }
            }
        }
    }

    //接收授权回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission checks use request code 0, so this callback cannot tell them apart. Only
        // the first result is checked.
        if (requestCode == 0) {
            //判断权限是否授权了
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    //推荐码弹窗
    private CircleImageView iv_poptouxiang;
    /**
     * These popup views and pop itself are replaced by each ShowPopTuijianma call.
     */
    TextView tv_pop_nma;
    TextView tv_pop_tjm;
    ImageView imv_pop_erweima;
    private PopupWindow pop;

    /**
     * Must run only after getPerData has succeeded, because it reads the QR code from model;
     * doClick guards this with its null check.
     */
    public void ShowPopTuijianma() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_tuijianma, null);
        iv_poptouxiang = (CircleImageView) popView.findViewById(R.id.iv_pop_touxiang);
        tv_pop_nma = (TextView) popView.findViewById(R.id.tv_pop_nma);
        tv_pop_tjm = (TextView) popView.findViewById(R.id.tv_pop_tjm);
        imv_pop_erweima = (ImageView) popView.findViewById(R.id.imv_pop_erweima);
        View view_pop_top = popView.findViewById(R.id.view_pop_top);
        View view_pop_left = popView.findViewById(R.id.view_pop_left);
        View view_pop_right = popView.findViewById(R.id.view_pop_right);
        View view_pop_bottom = popView.findViewById(R.id.view_pop_bottom);

        // The popup fills the whole window, and outside touches are off, so the four border views
        // wired below are how a tap closes it.
        pop = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);

        // From Android N the popup is placed by window coordinates: y is the title's top in the
        // window plus its height, so for example a top of 72 and a height of 120 give y 192, just
        // below the title. Older versions anchor it under the title with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewTitle.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewTitle.getHeight());
        } else {
            pop.showAsDropDown(viewTitle);
        }
        ImgDataUtil.loadImage(this, HttpIP.Base_IpIMage + PreferencesUtils.getString(this, "userurl"), iv_poptouxiang);
        // Nickname and referral text are copied from this screen's own views, so the referral line
        // keeps its "推荐码：" prefix.
        tv_pop_nma.setText(tvNicheng.getText().toString());
        tv_pop_tjm.setText(tvQcodenum.getText().toString());

        onDecodeClicked(model.getObject().getQrode(), imv_pop_erweima);
        view_pop_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view_pop_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view_pop_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view_pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    public void onDecodeClicked(String base64Data, ImageView im) {
        // Base64.DEFAULT accepts line breaks in the input; a string that is not valid Base64 makes
        // decode throw IllegalArgumentException.
        byte[] decodedString = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        saveBitmap(decodedByte, im);
    }

    private void saveBitmap(Bitmap bm, ImageView im) {
        // 指定我们想要存储文件的地址
        String tobePath = Environment.getExternalStorageDirectory().getPath() + "/decodeImage.jpg";
        Log.d("DecodeImage", "path is " + tobePath);
        try {
            OutputStream stream = new FileOutputStream(tobePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            // The view is updated after the file is written, or in the catch below when it cannot
            // be written.
            im.setImageBitmap(bm);
            Log.e("DecodeImage", "jpg okay!");
        } catch (IOException e) {
            im.setImageBitmap(bm);
            e.printStackTrace();
            Log.e("DecodeImage", "failed: " + e.getMessage());
        }
    }

}
