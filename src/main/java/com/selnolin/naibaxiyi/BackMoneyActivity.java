/*
 * Refund request screen for an order: the user picks up to three images and types a reason, then
 * submits both as a multipart POST. selectList backs a three-column image grid and, while fewer
 * than three images are chosen, ends with an empty-path LocalMedia that the adapter draws as the
 * upload tile. Tapping any tile opens the image picker, and onActivityResult replaces selectList
 * with the picker's result and re-appends the tile. The submit button, handled in doClick, checks
 * the reason and calls getData, which strips the tile, uploads, sets refresh flags for other
 * screens and finishes on success.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selnolin.demon.CommonM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class BackMoneyActivity extends BaseActivity {

    @BindView(R.id.recycle_pic)
    RecyclerView recyclePic;
    @BindView(R.id.ed_backmoney_mark)
    EditText edBackmoneyMark;
    @BindView(R.id.tv_lay_addaddress)
    TextView tvLayAddaddress;
    @BindView(R.id.tv_lay_main)
    TextView tvLayMain;

    /**
     * Grid data shared by the adapter, the picker launcher and getData. It holds the chosen images
     * plus, when there are fewer than three, a trailing entry with an empty compress path that
     * marks the add tile.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created in init, so init must run before any updateData call, such as the one at the end of
     * onCreate.
     */
    private SlimAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money);
        ButterKnife.bind(this);

        // Registers this screen in the static general list, so clearActivity, which logout calls,
        // finishes it as well.
        AddActivity(this);
        ChangLayTitle("退款页面");
        LayBack();
        init();
        // Seeds the grid with only the add tile, so one upload placeholder shows before any image
        // is chosen.
        LocalMedia mLoaclMedia = new LocalMedia();
        mLoaclMedia.setCompressPath("");
        selectList.add(mLoaclMedia);
        mAdapter.updateData(selectList).notifyDataSetChanged();
    }


    public void init() {
        tvLayMain.setVisibility(View.VISIBLE);

        // Three columns match the picker's limit of three images, so a full selection fills
        // exactly one row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclePic.setLayoutManager(manager);
        mAdapter = SlimAdapter.create().register(R.layout.item_pic, new SlimInjector<LocalMedia>() {
            @Override
            public void onInject(final LocalMedia data, IViewInjector injector) {
                injector.with(R.id.imv, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        RequestOptions options = new RequestOptions().centerCrop()
                                .placeholder(R.color.white)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        // An empty compress path marks the add tile, which shows the upload
                        // drawable. Real entries load the compressed file that the picker
                        // produced.
                        if (TextUtils.isEmpty(data.getCompressPath())) {
                            Glide.with(BackMoneyActivity.this).load(R.drawable.uploadimage)
                                    .apply(options)
                                    .into(view);
                        } else {
                            Glide.with(BackMoneyActivity.this).load(data.getCompressPath())
                                    .apply(options)
                                    .into(view);
                        }
                    }
                });
                // Every tile, whether a real image or the add tile, opens the picker, where the
                // current images come back preselected.
                injector.clicked(R.id.imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddPicClickListener.onAddPicClick();
                    }
                });
            }
        }).attachTo(recyclePic);
    }

    /**
     * The add tile is stripped from a copy of the list first so only real files are uploaded, and
     * the grid keeps it if the request fails.
     */
    public void getData() {
        List<LocalMedia> pics = new ArrayList<>(selectList);
        for (int i = 0; i < pics.size(); i++) {
            if (TextUtils.isEmpty(pics.get(i).getCompressPath())) {
                pics.remove(i);
            }
        }

        // The auth token comes from preferences and the order id comes from the "id" extra of the
        // launching Intent.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.BackMoney, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(BackMoneyActivity.this, "token"));
        mRequest.add("orderId", getIntent().getStringExtra("id"));
        // Each image becomes its own numbered file part. For example, with two images the fields
        // are refundPic0_file and refundPic1_file.
        for (int i = 0; i < pics.size(); i++) {
            mRequest.add("refundPic" + i + "_file", new FileBinary(new File(pics.get(i).getCompressPath())));
        }
        // When no image is chosen, a single unnumbered refundPic_file part built from an empty
        // path is sent instead.
        if (pics.size() == 0) {
            mRequest.add("refundPic_file", new FileBinary(new File("")));
        }
        mRequest.add("refundRemark", edBackmoneyMark.getText().toString());

        CallServer.getRequestInstance().add(BackMoneyActivity.this, 0, mRequest, new CustomHttpListener<CommonM>(BackMoneyActivity.this, true, CommonM.class) {
            @Override
            public void doWork(CommonM mCommonM, boolean isCache) {
                // Both shared refresh flags are set before finishing, so any screen that checks
                // them can reload after the refund.
                Params.NeedRefresh_pj = 1;
                Params.NeedRefresh_two = 1;
                BackMoneyActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                // The server's msg field is shown as a toast after the base listener's handling.
                // result.getString throws JSONException if msg is absent.
                super.onFinally(result);
                CommonUtil.showToask(BackMoneyActivity.this, result.getString("msg"));
            }
        }, true, true);

    }

    /**
     * The add tile is removed from a copy of the list handed to the picker, so it is not passed in
     * as a preselected image and the grid keeps it if the picker is cancelled.
     */
    private onAddPicClickListener onAddPicClickListener = new onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            List<LocalMedia> chosen = new ArrayList<>(selectList);
            for (int i = 0; i < chosen.size(); i++) {
                if (TextUtils.isEmpty(chosen.get(i).getCompressPath())) {
                    chosen.remove(i);
                }
            }
            // The picker allows one to three images with a camera entry and compresses them. The
            // compressed path is what the grid and the upload use, and the result returns to
            // onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(BackMoneyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(3, 4)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(chosen)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Callback that the grid tiles use to open the picker. It is implemented by the
     * onAddPicClickListener field.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); //resultCode  //-1 成功
        // Other request codes and unsuccessful results get only the super call.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker result replaces the whole list, so the old add tile is gone and must be
            // added again below.
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            // The add tile is appended only below the limit. Picking 2 images gives 3 entries with
            // the tile last, while picking 3 gives 3 entries and no tile.
            if (selectList.size() < 3) {
                LocalMedia mLoaclMedia = new LocalMedia();
                mLoaclMedia.setCompressPath("");
                selectList.add(mLoaclMedia);
            }

            mAdapter.updateData(selectList).notifyDataSetChanged();
        }
    }


    @Override
    public void doClick(View v) {
        // Calling super first keeps the base back-arrow handling for imv_lay_back.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_lay_main:
                // A refund reason is required. If the field is empty, a toast asks for it and
                // nothing is sent.
                if (TextUtils.isEmpty(edBackmoneyMark.getText().toString())) {
                    CommonUtil.showToask(BackMoneyActivity.this, "请填写退款理由");
                    return;
                }
                getData();
                break;
        }
    }

}
