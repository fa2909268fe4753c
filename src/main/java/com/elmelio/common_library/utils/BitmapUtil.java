/*
 * Saves a bitmap as a JPEG in the public DCIM/Camera folder, announces the file to the media
 * scanner so gallery apps can list it, and reports the outcome with a toast. It can also crop a
 * bitmap to a centred 4:3 region.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtil {
    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String pictureName = "Camera" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPEG";    //获取图片名称

        //path是一个相册路径
        String path = Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";

        //创建相册目录
        File dir = new File(path);
        // Only the final Camera folder is created here; the file name carries a timestamp to the
        // second, so two saves within the same second target the same file name.
        if (!dir.exists()) {
            dir.mkdir();
        }
        //创建文件对象
        File filePath = new File(dir, pictureName);
        //流处理
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            //压缩文件
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            //刷新系统相册
            upSystemAlbum(context, filePath);
            // The scanner broadcast has already been sent at this point, whether or not compress
            // returned true.
            if (isSuccess) {
                Toast.makeText(context, "图片已保存至" + filePath, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新系统相册
     */
    public static void upSystemAlbum(Context context, File file) {
        // Failures while sending the broadcast are only logged, so the save result never depends
        // on the scan step.
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);      //此处的file为保存图片的file文件
            intent.setData(uri);
            context.sendBroadcast(intent);      //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 从中间裁出 4:3（宽:高）的部分；已是 4:3 时原样返回
     */
    public static Bitmap centerCrop4To3(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Cross-multiplying compares width:height with 4:3 without division: 1600x900 gives 4800 >
        // 3600, so the width shrinks to 1200 and the crop starts at x=200; 800x800 gives 2400 <
        // 3200, so the height becomes 600 starting at y=100.
        if (width * 3 > height * 4) {
            int newWidth = height * 4 / 3;
            return Bitmap.createBitmap(bitmap, (width - newWidth) / 2, 0, newWidth, height);
        } else if (width * 3 < height * 4) {
            int newHeight = width * 3 / 4;
            return Bitmap.createBitmap(bitmap, 0, (height - newHeight) / 2, width, newHeight);
        }
        return bitmap;
    }
}
