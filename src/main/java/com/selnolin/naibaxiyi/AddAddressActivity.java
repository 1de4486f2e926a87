/*
 * Lets the user enter an address, or edit an existing one when the intent carries a non-empty
 * addressId. In edit mode getData fills the form and stores the address id and the store and
 * community ids. doClick validates the form and calls getSaveData, which posts it and finishes the
 * screen on success. The area text comes from the shared Params fields, which onResume reads when
 * their flag is set. A successful save sets flags there and clears the area strings.
 */
package com.selnolin.naibaxiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.AddressDetailM;
import com.selnolin.demon.SaveAddressM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.li_add_address)
    LinearLayout liAddAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.ed_add_detail)
    EditText edAddDetail;
    @BindView(R.id.ck_girl)
    CheckBox ckGirl;
    @BindView(R.id.ck_boy)
    CheckBox ckBoy;
    @BindView(R.id.ed_add_name)
    EditText edAddName;
    @BindView(R.id.ed_add_phone)
    EditText edAddPhone;
    @BindView(R.id.tv_add_save)
    TextView tvAddSave;

    /**
     * 1 when the boy box is checked and 0 for the girl box, set just before saving.
     */
    private int sex;
    private String details;   //编辑状态下所用。
    private String addressid;  //当前编辑地址ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        ChangLayTitle("添加地址");
        init();
        LayBack();

        // A non-empty addressId switches the screen to edit mode; the same check in getSaveData
        // decides whether an id is sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("addressId"))) {
            ChangLayTitle("编辑地址");
            //编辑地址，获取地址详情。
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset to 0 before use, so a pending area is applied only once. onResume also
        // runs when the area screen opened from doClick returns.
        if (Params.Area_success == 1) {
            Params.Area_success = 0;
            tvAddAddress.setText(Params.Area);
        }
    }

    private void init() {
        //默认手机号输入为登录手机号。
        edAddPhone.setText(PreferencesUtils.getString(this, "phone"));
    }

    /**
     * 获取地址详情
     */
    public void getData() {
        Request<String> request = NoHttp.createStringRequest(HttpIP.AddressDetail, Const.POST);
        request.add("addressId", getIntent().getStringExtra("addressId"));
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener(this, true, AddressDetailM.class) {
            @Override
            public void doWork(Object o, boolean isNetLoading) {
                AddressDetailM m = (AddressDetailM) o;

                // The area line shows the area name and the community name joined with no
                // separator.
                tvAddAddress.setText(m.getObject().getAreaName() + m.getObject().getCommunityName());
                details = m.getObject().getDetail();
                edAddDetail.setText(m.getObject().getDetail());
                edAddName.setText(m.getObject().getReceiver());
                edAddPhone.setText(m.getObject().getMobile());
                // Kept for getSaveData, which sends it only in edit mode; until this response
                // arrives it is null.
                addressid = m.getObject().getAddressId();

                //商家id 社区id
                Params.address_storeIdid = m.getObject().getStoreId();
                Params.address_communityid = m.getObject().getCommunityId();
                // Sex 1 checks the boy box; any other value, including 0, checks the girl box.
                if (m.getObject().getSex() == 1) {
                    ckGirl.setChecked(false);
                    ckBoy.setChecked(true);

                } else {
                    ckGirl.setChecked(true);
                    ckBoy.setChecked(false);
                }

            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
            }
        }, true, true);

    }


    /**
     * 添加地址
     */
    public void getSaveData(int check) {
        Request<String> request = NoHttp.createStringRequest(HttpIP.SaveAddress, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(this, "token"));
        //添加地址不用传这个参数，编辑地址需要传
        if (!TextUtils.isEmpty(getIntent().getStringExtra("addressId"))) {
            // Sends the id loaded by getData, not the intent extra.
            request.add("addressId", addressid);
        }
        request.add("detail", edAddDetail.getText().toString());
        // Comes from the shared Params field, which getData sets in edit mode.
        request.add("community.communityId", Params.address_communityid);
        request.add("receiver", edAddName.getText().toString());
        // check is 1 or 0, as chosen in doClick.
        request.add("sex", check);
        request.add("mobile", edAddPhone.getText().toString());
        CallServer.getRequestInstance().add(this, 0, request, new CustomHttpListener(this, true, SaveAddressM.class) {
            @Override
            public void doWork(Object o, boolean isNetLoading) {
                Params.SaveAddressOk = 1;   //保存成功。
                Params.NeedRefresh = 1;   //是否需要刷新地址列表
                // Clearing the shared area strings keeps the next address screen from starting
                // with this area.
                Params.Area = "";
                Params.Area_withnocity = "";
                Params.communityId = Params.address_communityid;
                finish();
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // Runs whatever the outcome, so the server's msg is shown for both success and
                // failure.
                CommonUtil.showToask(AddAddressActivity.this, response.getString("msg"));
            }
        }, true, true);

    }

    @Override
    public void doClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.li_add_address:
                mIntent = new Intent(this, AreaActivity.class);
                startActivity(mIntent);
                break;
            //选择
            case R.id.li_add_man:
                // Clearing the other box before toggling keeps at most one sex selected, and
                // tapping a checked row unchecks it.
                ckGirl.setChecked(false);
                if (ckBoy.isChecked()) {
                    ckBoy.setChecked(false);
                } else {
                    ckBoy.setChecked(true);
                }
                break;
            case R.id.li_add_woman:
                ckBoy.setChecked(false);
                if (ckGirl.isChecked()) {
                    ckGirl.setChecked(false);
                } else {
                    ckGirl.setChecked(true);
                }
                break;
            case R.id.ck_boy:
                // A tapped CheckBox has already toggled itself before doClick, so only the other
                // box is cleared.
                ckGirl.setChecked(false);
                break;
            case R.id.ck_girl:
                ckBoy.setChecked(false);
                break;
            case R.id.tv_add_save:     //保存
                // Checks run in this order: area, detail, name, sex, phone present, phone format.
                // Only the first failing one is shown; e.g. a form with no sex box checked shows
                // the sex prompt even if the phone is empty.
                if (TextUtils.isEmpty(tvAddAddress.getText().toString())) {
                    CommonUtil.showToask(AddAddressActivity.this, "请选择您所在的地区！");
                } else if (TextUtils.isEmpty(edAddDetail.getText().toString())) {
                    CommonUtil.showToask(AddAddressActivity.this, "请输入您的详细地址！");
                } else if (TextUtils.isEmpty(edAddName.getText().toString())) {
                    CommonUtil.showToask(AddAddressActivity.this, "请输入您的姓名！");
                } else if (!(ckBoy.isChecked() || ckGirl.isChecked())) {
                    CommonUtil.showToask(AddAddressActivity.this, "请选择您的性别！");
                } else {
                    // The sex check above guarantees one box is checked, so sex is set here; if
                    // both were checked the later test would leave 0.
                    if (ckBoy.isChecked()) {
                        sex = 1;
                    }
                    if (ckGirl.isChecked()) {
                        sex = 0;
                    }
                    if (TextUtils.isEmpty(edAddPhone.getText().toString())) {
                        CommonUtil.showToask(AddAddressActivity.this, "请输入您的手机号码！");
                    } else if (!CommonUtil.isMobileNumber(edAddPhone.getText().toString())) {
                        CommonUtil.showToask(AddAddressActivity.this, "请输入正确的手机号码！");
                    } else {
                        getSaveData(sex);
                    }
                }
                break;
        }
    }

}
