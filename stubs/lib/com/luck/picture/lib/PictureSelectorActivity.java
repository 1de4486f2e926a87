// Stand-in for the PictureSelector library (not served by any registry). There is no gallery or
// camera here: this screen "picks" one new picture at once, a small solid-colour PNG it writes to
// the app's cache dir, adds it after the pictures chosen before (keeping at most maxSelectNum, the
// newest last), and finishes with RESULT_OK and the list PictureSelector.obtainMultipleResult reads.
// With compress on, the compressed path is the same file (it is already small).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SELECTION = "selection";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int max = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        boolean compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        List<LocalMedia> chosen = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTION);
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (chosen != null) {
            result.addAll(chosen);
        }

        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".png");
        try {
            writePicture(file);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LocalMedia media = new LocalMedia(file.getAbsolutePath());
        if (compress) {
            media.setCompressPath(file.getAbsolutePath());
        }
        result.add(media);
        while (result.size() > max) {
            result.remove(0);
        }

        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void writePicture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x4A, 0x90, 0xE2));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
