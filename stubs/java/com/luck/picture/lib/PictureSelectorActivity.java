// Stand-in for the picture selector's gallery (the phone's gallery is a device): lists picture files of the app's folders, or takes a typed path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "max";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_FORMAT = "format";

    private final List<String> files = new ArrayList<>();
    private ListView list;
    private EditText typedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        // Only the top level of these four folders is scanned, not the device's whole media store
        // as in the library, so a picture stored elsewhere can be chosen only by typing its path.
        for (File dir : new File[]{getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(getCacheDir(), "Pictures"),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera")}) {
            File[] found = dir == null ? null : dir.listFiles();
            if (found == null) continue;
            for (File f : found) {
                if (f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)")) files.add(f.getAbsolutePath());
            }
        }
        typedPath = new EditText(this);
        typedPath.setHint("或输入图片路径");
        typedPath.setSingleLine(true);
        list = new ListView(this);
        list.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, max == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, files));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> done(max));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(typedPath);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private void done(int max) {
        List<String> picked = new ArrayList<>();
        String typed = typedPath.getText().toString().trim();
        if (!TextUtils.isEmpty(typed) && new File(typed).isFile()) picked.add(typed);
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) picked.add(files.get(i));
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        // Picks beyond the maximum are dropped silently, the typed path counted first, whereas the
        // library refuses the extra pick when it is made; e.g. with max 1, a typed path plus a
        // checked file keeps only the typed path.
        for (String path : picked.subList(0, Math.min(max, picked.size()))) {
            LocalMedia media = new LocalMedia(path);
            // No crop screen is shown as in the library: each picture is centre-cut at once by
            // crop(), and one failed decode discards the whole result and leaves this screen open.
            if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                try {
                    media.setCutPath(crop(path));
                } catch (IOException e) {
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /** Cuts the centre of the picture to the asked aspect ratio into the cache dir. */
    private String crop(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1024) options.inSampleSize *= 2;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) throw new IOException("cannot decode " + path);
        int ax = getIntent().getIntExtra(EXTRA_ASPECT_X, 0);
        int ay = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);
        int w = source.getWidth();
        int h = source.getHeight();
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) w = h * ax / ay;
            else h = w * ay / ax;
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        boolean png = PictureMimeType.PNG.equals(getIntent().getStringExtra(EXTRA_FORMAT));
        File dir = new File(getCacheDir(), "picture_crop");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = File.createTempFile("crop_", png ? ".png" : ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            cut.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out.getAbsolutePath();
    }
}
