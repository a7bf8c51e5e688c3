/*
 * Caches images in an app folder on external storage, records each one under a caller-chosen tag
 * in a private preference file, and provides bitmap helpers for rotating, scaling, measuring and
 * converting images. Both saveImage overloads write the file name under the tag and a "has_" plus
 * tag flag to that preference file, and getImageFile reads both back to load the file through the
 * shared ImageLoader. The photo dialog and crop helpers start camera, gallery and crop activities
 * for a result on a TabGroupActivity, using request codes from ActivityResultCode.Media.
 * loadBitmap decodes a URL while searching for a sample size, then turns the image upright from
 * its EXIF tag. rotatedBitmap and the width-and-height scaleBitmap recycle their input when they
 * make a new bitmap, so callers must switch to the returned one.
 */
package com.galradex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.config.ActivityResultCode;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.storage.CommonData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class UtilImg
{
    /**
     * Caches a bitmap already in memory: it records the file name under serviceTag, marks the tag
     * as cached, and writes the file only when it is not there yet. A null name does nothing. The
     * bitmap is compressed as PNG at quality 100 whatever extension the name carries.
     */
    public static void saveImage(Context context,
                                 String serviceTag,
                                 String bitmapFileName,
                                 Bitmap data) {

        SharedPreferences pref = context.getSharedPreferences("SaveImage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if(bitmapFileName != null) {
        /* 1) 이미지 폴더가 존재하는지 확인하고, 없다면 생성한다. */
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String folderPath = Environment.getExternalStorageDirectory() + File.separator + "baedal";
                File fileFolder = new File(folderPath);
                if (!fileFolder.isDirectory()) {
                    fileFolder.mkdir();
                }
            }

            // Extensions are rewritten before the name is both stored and used as the file name,
            // so getImageFile finds the file under exactly this stored name.
            bitmapFileName = bitmapFileName.replaceAll(".jpg", "._jpg").replaceAll(".png", "._png");
            editor.putString(serviceTag, bitmapFileName);

            File fileCacheItem = new File(Environment.getExternalStorageDirectory() + File.separator + "baedal" + File.separator + bitmapFileName);

            // An existing file is reused as is and not overwritten, even when the new bitmap
            // differs.
            if(fileCacheItem.exists() == false)
            {
                String filePath = Environment.getExternalStorageDirectory() + File.separator + "baedal" + File.separator + bitmapFileName;
                String tempFileName = bitmapFileName.replaceAll("._jpg", ".jpg").replaceAll("._png", ".png");

                fileCacheItem = new File(filePath);
                OutputStream out = null;

                try
                {
                    // createNewFile throws an IOException when the folder does not exist, for
                    // instance when storage was not mounted and the folder step above was skipped;
                    // the catch only logs it.
                    fileCacheItem.createNewFile();
                    out = new FileOutputStream(fileCacheItem);
                    data.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e)
                {
                    Util.QLog(Util.LOG_DEBUG, "SaveBitmapToFileCache : " + e.toString());
                }

                // This runs after the try, so the flag and name are committed whether or not the
                // write succeeded.
                editor.putBoolean("has_" + serviceTag, true);
                editor.commit();

            } else {
                // A file already on disk counts as cached, so only the flag is added; the name put
                // above is committed with it.
                editor.putBoolean("has_" + serviceTag, true);
                editor.commit();
            }

        }
    }

    /**
     * Caches an image fetched from the server: the URL is appprifix, serverPath and the file name
     * joined with the file separator, and ImageLoader downloads it asynchronously. The method
     * returns before the file exists, so getImageFile can still return null right after this call.
     */
    public static void saveImage(Context context,
                                 String serviceTag,
                                 String appprifix,
                                 String serverPath,
                                 String bitmapFileName) {

        SharedPreferences pref = context.getSharedPreferences("SaveImage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if(bitmapFileName != null) {
		    /* 1) 이미지 폴더가 존재하는지 확인하고, 없다면 생성한다. */
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String folderPath = Environment.getExternalStorageDirectory() + File.separator + "baedal";
                File fileFolder = new File(folderPath);
                if (!fileFolder.isDirectory()) {
                    fileFolder.mkdir();
                }
            }

            // The name is put into the editor here but committed only together with the flag,
            // either in the else branch or after a completed download, so a failed or cancelled
            // load leaves the preferences untouched.
            bitmapFileName = bitmapFileName.replaceAll(".jpg", "._jpg").replaceAll(".png", "._png");
            editor.putString(serviceTag, bitmapFileName);

            File fileCacheItem = new File(Environment.getExternalStorageDirectory() + File.separator + "baedal" + File.separator + bitmapFileName);

            if(fileCacheItem.exists() == false)
            {
                ImageLoader imageLoader = ImageLoader.getInstance();

                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .build();

                // Final so the listener, which runs after this method has returned, can write to
                // this path.
                final String filePath = Environment.getExternalStorageDirectory() + File.separator + "baedal" + File.separator + bitmapFileName;
                // The stored name keeps the rewritten extension, while the download URL changes it
                // back, so the server is asked for the plain name.
                String tempFileName = bitmapFileName.replaceAll("._jpg", ".jpg").replaceAll("._png", ".png");
                Util.QLog(Util.LOG_ERROR, ">>>>>>>>> : " + appprifix + File.separator + serverPath + File.separator + tempFileName);

                imageLoader.loadImage(appprifix + File.separator + serverPath + File.separator + tempFileName, options,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) { }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) { }

                            // Runs once the loader has the bitmap: the file is written as PNG, and
                            // only then are the flag and the earlier name committed. The commit
                            // runs even if the write threw.
                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                                File fileCacheItem = new File(filePath);
                                OutputStream out = null;

                                try {
                                    fileCacheItem.createNewFile();
                                    out = new FileOutputStream(fileCacheItem);
                                    loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.flush();
                                    out.close();
                                } catch (IOException e) {
                                    Util.QLog(Util.LOG_DEBUG, "SaveBitmapToFileCache : " + e.toString());
                                }

                                editor.putBoolean("has_" + serviceTag, true);
                                editor.commit();

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) { }
                        });

            } else {
                // Same as the first overload: a file already on disk only needs the flag.
                editor.putBoolean("has_" + serviceTag, true);
                editor.commit();
            }

        }
    }

    /**
     * Passes a null size, leaving the decode size to the loader.
     */
    public static Bitmap getImageFile(Context context, String serviceTag) {
        return getImageFile(context, serviceTag, null);
    }

    public static Bitmap getImageFile(Context context, String serviceTag, ImageSize imageSize) {
        SharedPreferences pref = context.getSharedPreferences("SaveImage", Context.MODE_PRIVATE);
        boolean hasCachedImage = pref.getBoolean("has_" + serviceTag, false);

        if (hasCachedImage)
        {
            String pathName = pref.getString(serviceTag, "");
            if (pathName.length() > 0)
            {
                String folderPath = "file://" + Environment.getExternalStorageDirectory() + File.separator + "baedal" + File.separator;
                ImageLoader imageLoader = ImageLoader.getInstance();
                return imageLoader.loadImageSync(folderPath + pathName, imageSize);
            }
        }

        return null;
    }

    /**
     * Builds a background that shows disableDrawable while the view is selected and normalDrawable
     * otherwise; returns null unless both bitmaps are given.
     */
    public static StateListDrawable createStateDrawable(Context context, Bitmap normalDrawable, Bitmap disableDrawable) {

        StateListDrawable mBackground = null;

        if(normalDrawable != null && disableDrawable != null) {
            mBackground = new StateListDrawable();
            mBackground.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(context.getResources(), disableDrawable));
            // The empty state set matches any state, and a StateListDrawable uses the first
            // matching entry, so this fallback must stay after the selected entry.
            mBackground.addState(new int[]{}, new BitmapDrawable(context.getResources(), normalDrawable));
        }

        return mBackground;
    }

    /**
     * Offers camera or gallery as the picture source and returns the file Uri the camera is told
     * to write to, or null when external storage is not mounted. The context must be a
     * TabGroupActivity because the chosen activity is started for a result on it; the caller keeps
     * the returned Uri to find the camera photo, while a gallery pick is reported under
     * REQUEST_PICK_FROM_ALBUM.
     */
    public static Uri showPictureDialog(final Context context, final CommonData commonData, BDApplication appData) {

        Uri imgUri = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {

            String applicationPath = Environment.getExternalStorageDirectory() + File.separator + "baedal";
            File folder  = new File(applicationPath);
            if(!folder.isDirectory()) {
                folder.mkdir();    //폴더 생성합니다.
                Util.QLog(Util.LOG_DEBUG, " mkdir : ");
            }



            // A timestamped name gives each call its own file, so a new shot does not overwrite an
            // earlier one.
            String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            imgUri = Uri.fromFile(new File(applicationPath, url));

            final Uri uri = imgUri;

            final CharSequence[] items = {context.getResources().getString(R.string.camera_photo_shoot), context.getResources().getString(R.string.camera_photo_storage)};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.camera_photo_import));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    // Index 0 is the camera item and any other index is the gallery item, in the
                    // order of items above.
                    if (item == 0) {
                        // On a device without a camera, only a toast is shown and nothing is
                        // started.
                        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("return-data", true);
                            // EXTRA_OUTPUT makes the camera save the full image at uri rather than
                            // only returning a thumbnail.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            ((TabGroupActivity)context).startActivityForResult(intent, ActivityResultCode.Media.REQUEST_PICK_FROM_CAMERA);
                            ((TabGroupActivity)context).settingID();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.camera_not_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
                        ((TabGroupActivity)context).startActivityForResult(intent, ActivityResultCode.Media.REQUEST_PICK_FROM_ALBUM);
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            Toast.makeText(context, context.getResources().getString(R.string.camera_memory_check), Toast.LENGTH_SHORT).show();
        }

        return imgUri;
    }

    /**
     * Starts the crop action on uri for a square 90 by 90 result that is returned inline as data,
     * reported under REQUEST_CROP_FROM_CAMERA; the context must be a TabGroupActivity.
     */
    public static void setPictureCrop(Uri uri, Context context) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("outputX", 90);
		intent.putExtra("outputY", 90);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);

		((TabGroupActivity)context).startActivityForResult(intent, ActivityResultCode.Media.REQUEST_CROP_FROM_CAMERA);
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF rotate tags of a local file, and 0 for
     * everything else, including a missing tag (read as 1), a file that cannot be opened, and
     * mirrored orientations.
     */
    public static synchronized int getExifOrientation(String filepath)
    {
        int degree = 0;
        ExifInterface exif = null;

        try
        {
            // If the file cannot be opened, exif stays null and the method returns 0.
            exif = new ExifInterface(filepath);
        } catch (Exception e)  { }

        if (exif != null)
        {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            Util.QLog(Util.LOG_INFO, orientation + "");
            if (orientation != -1)
            {
                // We only recognize a subset of orientation tag values.
                switch (orientation)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }

        return degree;
    }

    /**
     * Reads the orientation column for a MediaStore image Uri; returns 0 when the query gives no
     * cursor or a row count other than one.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        int result = 0;

        if(cursor != null) {
            if (cursor.getCount() != 1) {
                return result;
            }

            cursor.moveToFirst();

            result = cursor.getInt(0);
        }

        return result;
    }


    /**
     * Rotates only; the zero sizes skip the scaling step.
     */
    public static synchronized Bitmap rotatedBitmap(Bitmap orgBitmap, int degrees) {

        return rotatedBitmap(orgBitmap, degrees, 0, 0);
    }

    /**
     * Rotates orgBitmap by degrees about its centre and, when both resize values are non-zero,
     * scales the rotated result to resizeWidth by resizeHeight. When a new bitmap is made the
     * original is recycled; for null input, on OutOfMemoryError, or when createBitmap returns the
     * same object, the original comes back.
     */
    public static synchronized Bitmap rotatedBitmap(Bitmap orgBitmap, int degrees, int resizeWidth, int resizeHeight) {

        Bitmap outBitmap = orgBitmap;
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> width :" + resizeWidth);
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> height :" + resizeHeight);
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> degrees :" + degrees);

        if (orgBitmap != null) {
            Matrix matrix = new Matrix();
            if(degrees != 0) {
                matrix.postRotate(degrees,
                        (float) orgBitmap.getWidth() / 2,
                        (float) orgBitmap.getHeight() / 2);
            }

            if(resizeWidth != 0 && resizeHeight != 0) {
                // For quarter turns, width and height trade places, so each target is divided by
                // the other side. For example, a 400 by 300 bitmap turned 90 with a target of 150
                // by 200 scales by 150/300 and 200/400, both 0.5, giving 150 by 200.
                boolean swapped = degrees % 180 != 0;
                matrix.postScale(
                        (float) resizeWidth / (float)(swapped ? orgBitmap.getHeight() : orgBitmap.getWidth()),
                        (float) resizeHeight / (float)(swapped ? orgBitmap.getWidth() : orgBitmap.getHeight())
                );
            }

            try {
                // The new bitmap is sized to the bounds of the source after the matrix is applied.
                Bitmap converted = Bitmap.createBitmap(orgBitmap, 0, 0,
                        orgBitmap.getWidth(), orgBitmap.getHeight(),
                        matrix, true);

                // createBitmap can return the source itself when the matrix changes nothing;
                // recycling it then would destroy the result, hence the identity check.
                if (orgBitmap != converted) {
                    orgBitmap.recycle();
                    orgBitmap = converted;
                    outBitmap = converted;
                    System.gc();
                }
            } catch (OutOfMemoryError ex) {
      /* 변형에 메모리 없음 - 그냥 원본 사용 */
                Util.QLog(Util.LOG_ERROR, ex.getMessage());
            }
        }

        return outBitmap;
    }

    /**
     * Scales to exactly width by height, ignoring the aspect ratio, and recycles the original when
     * a new bitmap is made; on OutOfMemoryError the original comes back unchanged.
     */
    public static synchronized Bitmap scaleBitmap(Bitmap orgBitmap, int width, int height) {

        Bitmap outBitmap = orgBitmap;

        if (orgBitmap != null) {
            try {
                Bitmap converted = Bitmap.createScaledBitmap(orgBitmap, width, height, true);
                if (orgBitmap != converted) {
                    orgBitmap.recycle();
                    orgBitmap = converted;
                    outBitmap = converted;
                    System.gc();
                }
            } catch (OutOfMemoryError ex) {
      /* 변형에 메모리 없음 - 그냥 원본 사용 */
                Util.QLog(Util.LOG_ERROR, ex.getMessage());
            }
        }

        return outBitmap;
    }

    /**
     * Scales to the given height and to the width that keeps the aspect ratio, so 800 by 600 at
     * height 300 gives 400 by 300. Unlike the two-size overload, it does not recycle the original,
     * so the caller still owns both bitmaps.
     */
    public static synchronized Bitmap scaleBitmap(Bitmap orgBitmap, int height) {

        Bitmap outBitmap = orgBitmap;

        if (orgBitmap != null) {
            try {
                Bitmap converted = Bitmap.createScaledBitmap(orgBitmap, (int)getAdjustImageWidth(height, orgBitmap), height, true);
                outBitmap = converted;
            } catch (OutOfMemoryError ex) {
      /* 변형에 메모리 없음 - 그냥 원본 사용 */
                Util.QLog(Util.LOG_ERROR, ex.getMessage());
            }
        }

        return outBitmap;
    }


    /**
     * Decodes an image from url, searching for a sample size that brings the height near 1024 when
     * height is at least the width, or the width near 768 otherwise, then rotates it by its EXIF
     * tag. Returns null when the URL is malformed, a connection or read fails, or the data cannot
     * be decoded.
     */
    public static Bitmap loadBitmap(String url) {

        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        // Certain device models start at a sample size of 8 instead of 1.
        int multiplier = 1;
        if(
                Build.MODEL.toUpperCase().startsWith("LG-SU")
                || Build.MODEL.toUpperCase().startsWith("SHV_E3")
                ) {
            multiplier = 8;
        }

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // inPurgeable lets older platforms reclaim the decoded pixel memory under pressure.
        bmOptions.inPurgeable = true;
        bmOptions.inDither=true;

        // 디코딩된 크기가 기준(세로 1024, 가로 768)에 맞을 때까지 샘플 크기를 바꿔 가며 다시 읽는다.
        while (bm == null)
        {
            try
            {
                // Each pass opens a new connection, because a stream can be decoded only once.
                bmOptions.inSampleSize = multiplier;
                URLConnection conn = new URL(url).openConnection();
                conn.connect();
                is = conn.getInputStream();
                bis = new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis, null, bmOptions);
                if(bm == null)
                    break;

                // Trace for an image 3000 tall and 2000 wide, starting at 1: 3000 is over 1024, so
                // the size becomes 2; 1500 is over, so 4; 750 is under, so the size halves back to
                // 2 and the image is decoded again at 1500, which ends the loop because bm is
                // non-null. A height of exactly 1024 is kept at once.
                if(bm.getHeight() >= bm.getWidth()) {
                    if(bm.getHeight() > 1024) {
                        multiplier *= 2;
                        // Nulling bm keeps the loop going for another decode at the doubled sample
                        // size.
                        bm = null;
                    } else if(bm.getHeight() < 1024) {
                        // From a starting size of 1 this halves to 0, and BitmapFactory treats any
                        // sample size below 1 as 1.
                        multiplier /= 2;
                        bmOptions.inSampleSize = multiplier;
                        bm.recycle();
                        bm = null;
                        conn = new URL(url).openConnection();
                        conn.connect();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        bm = BitmapFactory.decodeStream(bis, null, bmOptions);
                        if(bm == null)
                            multiplier *= 2;
                    }
                } else {
                    // Landscape images run the same search with 768 as the width bound.
                    if(bm.getWidth() > 768) {
                        multiplier *= 2;
                        bm = null;
                    }
                    else if(bm.getWidth() < 768) {
                        multiplier /= 2;
                        bmOptions.inSampleSize = multiplier;
                        bm.recycle();
                        bm = null;
                        conn = new URL(url).openConnection();
                        conn.connect();
                        is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        bm = BitmapFactory.decodeStream(bis, null, bmOptions);
                        if(bm == null)
                            multiplier *= 2;

                    }

                }
            }
            catch (OutOfMemoryError ex)
            {
                // Out of memory or any other failure doubles the sample size and tries again.
                if(bm == null)
                    multiplier *= 2;
            }
            catch (MalformedURLException e)
            {
                // A bad URL or a failed read ends the loop with bm null, so the method returns
                // null.
                break;
            }
            catch (IOException e)
            {
                break;
            }
            catch (Exception e)
            {
                if(bm == null)
                    multiplier *= 2;
            }
            finally
            {
                // The streams are closed at the end of every pass, before the loop decides whether
                // to retry.
                try
                {
                    if(bis != null)
                    {
                        bis.close();
                    }
                } catch (IOException e) { }
                try
                {
                    if(is != null)
                    {
                        is.close();
                    }
                } catch (IOException e) { }
            }
        }

        int degree = getExifOrientation(url.replace("file:///", ""));
        return rotatedBitmap(bm, degree);
    }

    /**
     * Bitmap 이미지를 요청한 해상도에 맞추어 줄여준다
     * <util>
     *     해당 메서드에 전달 받는 이미지 데이터는 소스로 부터 정의된 metaData가 적용 되지 않았다고 가정한다.
     * </util>
     */
    public static Bitmap resizeBitmapImage(Bitmap imageResource, int maxResolution)
    {
        // Caps the longer side at maxResolution and scales the other side to keep the ratio; a
        // square image takes the height branch. For example, 2000 by 1000 at 1000 gives 1000 by
        // 500. Images already within the limit still go through createScaledBitmap at their own
        // size. Returns null for null input or on OutOfMemoryError, and the input is not recycled
        // here.
        Bitmap resizedBitmap = null;

        if(imageResource != null)
        {
            int imageWidth = imageResource.getWidth();
            int imageHeight = imageResource.getHeight();
            int imageMatchWidth = imageWidth;
            int imageMatchHeight = imageHeight;
            float aspectRatio = 0.0f;

            Util.QLog(Util.LOG_INFO, "resizeBitmapImage : " + imageMatchHeight + "*" + imageMatchWidth);

            if(imageWidth > imageHeight) {
                if (maxResolution < imageWidth) {
                    Util.QLog(Util.LOG_INFO, "maxResolution < width");
                    aspectRatio = (float)maxResolution / imageWidth;
                    // The cast truncates: 1001 by 333 at 1000 gives 333 times 0.999, about 332.67,
                    // and so 332.
                    imageMatchHeight = (int) (imageHeight * aspectRatio);
                    imageMatchWidth = maxResolution;

                }
            } else {
                if (maxResolution < imageHeight) {
                    Util.QLog(Util.LOG_INFO, "maxResolution < height");
                    aspectRatio = (float)maxResolution / imageHeight;
                    imageMatchWidth = (int) (imageWidth * aspectRatio);
                    imageMatchHeight = maxResolution;
                }
            }

            try {
                 resizedBitmap = Bitmap.createScaledBitmap(
                         imageResource
                         , imageMatchWidth
                         , imageMatchHeight
                         , true
                 );
            } catch (OutOfMemoryError error) {
                // TODO : 에러 로그 남기기
            };

        }


        return resizedBitmap;
    }

    /**
     * Returns the sample size as a power of two, doubling while both halved sides stay above the
     * request; options must already hold the source size in outWidth and outHeight, as a
     * bounds-only decode fills them. For 4000 by 3000 and a request of 1000 by 750, the halves
     * 2000 and 1500 are both above at 1, so the size becomes 2; 1000 is then not above 1000, so 2
     * is returned and the decode gives 2000 by 1500. An image within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 높이나 넓이가 요청한 높이나 넓이보다 크게 유지하는 가장 큰 inSampleSize 값을 계산한다.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Height the drawable would have when stretched to the device width with its ratio kept; 500
     * by 250 on a screen 1080 wide gives 540. A null drawable gives 0.
     */
    public static float getAdjustImageHeight(Activity activity, Drawable drawable)
    {
        if (drawable == null) {
            return 0;
        } else {
            return drawable.getIntrinsicHeight() * (UtilScreen.getDeviceWidth(activity) / (float) drawable.getIntrinsicWidth());
        }
    }

    /**
     * Same for a bitmap, which must be non-null.
     */
    public static float getAdjustImageHeight(Activity activity, Bitmap bitmap)
    {
        return bitmap.getHeight() * (UtilScreen.getDeviceWidth(activity) / (float)bitmap.getWidth());
    }

    /**
     * Height for the target width orgWidth; a 200 by 100 bitmap at 300 gives 150.
     */
    public static float getAdjustImageHeight(int orgWidth, Bitmap bitmap)
    {
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> width : " + orgWidth);
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> bitmap.getWidth() : " + bitmap.getWidth());
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> bitmap.getHeight() : " + bitmap.getHeight());
        return bitmap.getHeight() * (orgWidth / (float)bitmap.getWidth());
    }

    /**
     * Width that keeps the ratio at the given height; 100 by 50 at height 100 gives 200.
     */
    public static float getAdjustImageWidth(float height, Drawable drawable)
    {
        return drawable.getIntrinsicWidth() * (height / (float)drawable.getIntrinsicHeight());
    }

    public static float getAdjustImageWidth(float height, Bitmap bitmap)
    {
        return bitmap.getWidth() * (height / (float)bitmap.getHeight());
    }


    /**
     * A BitmapDrawable hands back its own bitmap, shared with the drawable; any other drawable is
     * drawn once into a new ARGB_8888 bitmap at its intrinsic size. That size must be positive,
     * since drawables without an intrinsic size report -1.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap
                    .createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable paints into whatever bounds it
            // already had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    public static Drawable getDrawableFromBitmap(Context context, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        return drawable;
    }

    /**
     * Looks up a drawable by name in this app's package; getIdentifier returns 0 when no such
     * resource exists.
     */
    public static int getDrawableResourceID(Context context, String resourceName) {

        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }


    /**
     * Reads only the image header, so no pixels are allocated; BitmapFactory sets the width to -1
     * when the file cannot be decoded, and a thrown exception leaves 0.
     */
    public static int getBitmapOfWidth(String filePath) {
        int imageWidth = 0;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(filePath, opts);
            imageWidth = opts.outWidth;
        } catch (Exception ex) {

        }
        return imageWidth;
    }

    /**
     * The same header-only read, from a Uri opened through the content resolver.
     */
    public static int getBitmapOfWidth(Context context, Uri imgUri) {
        int imageWidth = 0;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(
                        context.getContentResolver().openInputStream(imgUri)
                        , null
                        , opts);

            imageWidth = opts.outWidth;
        } catch (Exception ex) {

        }
        return imageWidth;
    }

    /**
     * Height counterpart of the file-path width reader, with the same -1 and 0 results.
     */
    public static int getBitmapOfHeight(String filePath) {
        int imageHeight = 0;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(filePath, opts);
            imageHeight = opts.outHeight;
        } catch (Exception ex) {

        }

        return imageHeight;
    }

    /**
     * Height counterpart of the Uri width reader.
     */
    public static int getBitmapOfHeight(Context context, Uri imgUri) {
        int imageHeight = 0;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(
                    context.getContentResolver().openInputStream(imgUri)
                    , null
                    , opts);

            imageHeight = opts.outHeight;
        } catch (Exception ex) {

        }
        return imageHeight;
    }


    /**
     * Pixel memory of data in bytes. getByteCount exists only from API 12 on, so older releases
     * multiply bytes per row by the row count; 100 by 100 in ARGB_8888 gives 400 times 100, which
     * is 40000.
     */
    public static int sizeOf(Bitmap data) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            return data.getRowBytes() * data.getHeight();
        } else {
            return data.getByteCount();
        }
    }
}
