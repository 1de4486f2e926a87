/*
 * Shows the referral-reward screen. On creation it posts the saved login token to the referral
 * endpoint, keeps the parsed reply in model and copies its share title, brief and URL into fields.
 * The reward button opens a full-screen popup only once model is set. The popup fills in the
 * user's avatar, nickname and invite code, decodes a Base64 QR image into a view and writes a JPEG
 * copy to storage. Its two share rows send the stored title, text and URL with the app logo to
 * WEIXIN or WEIXIN_CIRCLE, and report the outcome through umShareListener.
 */
package com.selnolin.naibaxiyi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.IntroduceWinning;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.views.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.FileOutputStream;
import java.io.IOException;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class IntroduceWinningActivity extends BaseActivity {

    /**
     * Set by IntroduceWinningActivity_ViewBinding when ButterKnife.bind runs in onCreate; these
     * fields are null before that and after unbind.
     */
    @BindView(R.id.imv_introduce_pic)
    ImageView imvIntroducePic;
    @BindView(R.id.btu_introduce)
    Button btuIntroduce;
    /**
     * Anchor for the popup, which opens just below this view.
     */
    @BindView(R.id.li_tjk)
    View liTjk;

    /**
     * Parsed referral reply; holds the QR code, avatar path, nickname and invite code that the
     * popup shows.
     */
    private IntroduceWinning model;

    /**
     * Empty until doWork fills them; both share rows read these fields when tapped, not when the
     * popup is built.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_winning);
        ButterKnife.bind(this);
        AddActivity(this);
        ChangLayTitle("推荐有奖");
        LayBack();
        // Loading starts at once; until the reply arrives the reward picture stays empty and the
        // button does nothing.
        getData();
    }

    public void getData() {
        // The referral data is per user, so the request carries the token that LoginActivity
        // stores under "token" after a login.
        Request<String> request = NoHttp.createStringRequest(HttpIP.TuiJian, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener<IntroduceWinning>(this, true, IntroduceWinning.class) {
            @Override
            public void doWork(IntroduceWinning result, boolean isSuccess) {
                model = result;

                // The brief becomes shareContent, which both share rows send as the shared text.
                shareTitle = model.getObject().getShareInfo().getShareTitle();
                shareContent = model.getObject().getShareInfo().getShareBrief();
                shareUrl = model.getObject().getShareInfo().getShareUrl();

                // getInviteAward is appended to Base_IpIMage to form the address of the reward
                // picture.
                ImgDataUtil.loadImage(IntroduceWinningActivity.this, HttpIP.Base_IpIMage + model.getObject().getInviteAward(),
                        imvIntroducePic);

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                // Any msgcode other than "100" shows the server's msg as a toast; a "100" reply
                // shows nothing here.
                if (!"100".equals(jsonObject.getString("msgcode")))
                    CommonUtil.showToask(IntroduceWinningActivity.this, jsonObject.getString("msg"));
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btu_introduce:
                // model stays null until the referral reply is parsed, so taps made before then
                // are ignored.
                if (model != null) {
                    ShowPopTuijianma();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Builds a new popup on each call, so every tap inflates fresh views and sets up all listeners
     * again.
     */
    public void ShowPopTuijianma() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_tuijianma, null);
        CircleImageView iv_pop_touxiang = (CircleImageView) view.findViewById(R.id.iv_pop_touxiang);
        TextView tv_pop_nma = (TextView) view.findViewById(R.id.tv_pop_nma);
        TextView tv_pop_tjm = (TextView) view.findViewById(R.id.tv_pop_tjm);
        final ImageView imv_pop_erweima = (ImageView) view.findViewById(R.id.imv_pop_erweima);

        LinearLayout li_share = (LinearLayout) view.findViewById(R.id.li_pop_share);
        LinearLayout li_wx = (LinearLayout) view.findViewById(R.id.li_pop_wx);
        LinearLayout li_pyq = (LinearLayout) view.findViewById(R.id.li_pop_pyq);
        // Makes visible the share row that holds the WEIXIN and WEIXIN_CIRCLE buttons.
        li_share.setVisibility(View.VISIBLE);

        // The popup fills the screen and outside touches are off, so a tap on one of these four
        // edge views is how the user closes it.
        View view_pop_top = view.findViewById(R.id.view_pop_top);
        View view_pop_left = view.findViewById(R.id.view_pop_left);
        View view_pop_right = view.findViewById(R.id.view_pop_right);
        View view_pop_bottom = view.findViewById(R.id.view_pop_bottom);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input; the empty BitmapDrawable background lets the
        // back key dismiss it on older platforms.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);

        // From N on, the spot below liTjk is worked out by hand as its y in the window plus its
        // height, with x at 0. For example, a top of 200 and a height of 120 give a y of 320.
        // Older versions use showAsDropDown for the same place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            liTjk.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    0, location[1] + liTjk.getHeight());
        } else {
            pop.showAsDropDown(liTjk);
        }

        // The QR code arrives as a Base64 string in the reply and is turned into a bitmap here.
        onDecodeClicked(model.getObject().getQrode(), imv_pop_erweima);
        ImgDataUtil.loadYuanImage(IntroduceWinningActivity.this, HttpIP.Base_IpIMage +
                model.getObject().getUserhead(), iv_pop_touxiang);
        tv_pop_nma.setText(model.getObject().getNickName());
        tv_pop_tjm.setText("推荐码：" + model.getObject().getInviteCode());

        view_pop_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view_pop_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view_pop_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view_pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        li_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same title, text, logo and URL as the WEIXIN_CIRCLE row; only the platform
                // differs, and the result goes to umShareListener.
                new ShareAction(IntroduceWinningActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withMedia(new UMImage(IntroduceWinningActivity.this, R.drawable.logo_z))
                        .withTargetUrl(shareUrl)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        li_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(IntroduceWinningActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withMedia(new UMImage(IntroduceWinningActivity.this, R.drawable.logo_z))
                        .withTargetUrl(shareUrl)
                        .setCallback(umShareListener)
                        .share();
            }
        });

    }

    /**
     * Decodes the Base64 text with default flags, builds a bitmap from all of its bytes and hands
     * it to saveBitmap, which both stores it and shows it.
     */
    public void onDecodeClicked(String bytes, ImageView imv) {
        byte[] decoded = Base64.decode(bytes, Base64.DEFAULT);
        Bitmap map = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        saveBitmap(map, imv);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to decodeImage.jpg in the external storage root,
     * replacing the file on each call, then shows it in imv. The write needs storage-write access,
     * which LoginActivity's storage request includes.
     */
    private void saveBitmap(Bitmap finalBitmap, ImageView imv) {
        try {
            String root = Environment.getExternalStorageDirectory().getPath();
            String fname = "decodeImage.jpg";
            String path = root + "/" + fname;
            android.util.Log.d("linc", "path is " + path);
            FileOutputStream out = new FileOutputStream(path);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            imv.setImageBitmap(finalBitmap);
            android.util.Log.e("linc", "jpg okay!");
        } catch (IOException e) {
            // The copy could not be written; the view still shows the code.
            imv.setImageBitmap(finalBitmap);
            e.printStackTrace();
            android.util.Log.e("linc", "failed: " + e.getMessage());
        }
    }

    /**
     * Shared by both share rows. The start of a share, a failure and a cancel each show a toast; a
     * finished share is only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(IntroduceWinningActivity.this, " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(IntroduceWinningActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            // t may be null, so its message is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(IntroduceWinningActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
