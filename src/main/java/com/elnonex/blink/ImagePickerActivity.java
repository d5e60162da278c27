package com.elnonex.blink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Headless picker started for result by Profile. It opens the camera ("image_picker_option" 0) or
 * the gallery (1), crops the picture to the requested aspect ratio around its centre, scales it
 * down to the maximum size when asked, writes it as a JPEG into the cache folder and returns
 * RESULT_OK with the file's Uri in the "path" extra. Anything else returns RESULT_CANCELED.
 * The camera gives back its thumbnail in the "data" extra, so no file has to be shared with it.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Asks whether to take a picture or to choose one from the gallery, and calls the matching
     * listener method.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set profile image");
        String[] options = {"Take a picture", "Choose from gallery"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    listener.onTakeCameraSelected();
                } else {
                    listener.onChooseGallerySelected();
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // After a re-creation the camera or gallery is already open.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        int request;
        if (getIntent().getIntExtra("image_picker_option", -1) == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            request = REQUEST_IMAGE_CAPTURE;
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            request = REQUEST_GALLERY_IMAGE;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            setResultCancelled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResultCancelled();
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_IMAGE_CAPTURE && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY_IMAGE && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap == null) {
                setResultCancelled();
                return;
            }
            setResultOk(Uri.fromFile(save(shape(bitmap))));
        } catch (IOException | RuntimeException e) {
            Log.e("ImagePickerActivity", "Could not read the picked image", e);
            setResultCancelled();
        }
    }

    /** Applies the aspect ratio and the maximum size asked for in the intent. */
    private Bitmap shape(Bitmap bitmap) {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            int ratioX = intent.getIntExtra("aspect_ratio_x", 1);
            int ratioY = intent.getIntExtra("aspect_ratio_Y", 1);
            if (ratioX > 0 && ratioY > 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The widest rectangle of ratioX:ratioY that fits, cut from the middle.
                int cropWidth = Math.min(width, (int) ((long) height * ratioX / ratioY));
                int cropHeight = Math.min(height, (int) ((long) cropWidth * ratioY / ratioX));
                bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2,
                        (height - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
            }
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            int maxWidth = intent.getIntExtra("max_width", 1000);
            int maxHeight = intent.getIntExtra("max_height", 1000);
            float scale = Math.min((float) maxWidth / bitmap.getWidth(),
                    (float) maxHeight / bitmap.getHeight());
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        }
        return bitmap;
    }

    private File save(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void setResultOk(Uri uri) {
        Intent result = new Intent();
        result.putExtra("path", uri);
        setResult(RESULT_OK, result);
        finish();
    }

    private void setResultCancelled() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
