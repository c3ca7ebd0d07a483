/*
 * Fetches media from a url with Jsoup, writes it into a file, then makes it visible to the
 * gallery. downloadVideo and downloadPic write random-named files into the public DCIM/Camera
 * folder and pass the path to RefreshUtil.scanFile; downloadVideo also emits percent progress to
 * an RxJava emitter. downloadImage writes into the app's own DCIM folder and returns the file
 * without a scan. saveVideoToSystemAlbum and saveImgToSystemAlbum instead register an existing
 * file with MediaStore, using ContentValues from the two private builders, and copyFile streams a
 * file's bytes into an output stream. I/O failures in the three downloads are rethrown as
 * MyException carrying the cause's message.
 */
package com.gardatra.watermark.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.hutool.core.util.RandomUtil;

import com.gardatra.watermark.exception.MyException;

import io.reactivex.ObservableEmitter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class DownloadUtil {

    /**
     * 下载视频
     *
     * @param videoUrl 视频地址
     * @throws MyException 下载失败异常
     */
    public static void downloadVideo(String videoUrl, ObservableEmitter<Integer> emitter, Context context) throws MyException {
        // Every exception in this body is printed and rethrown as MyException with only its
        // message, including a missing or non-numeric Content-Length.
        try {
            // ignoreContentType accepts non-HTML bodies, maxBodySize(0) removes the body size cap,
            // and timeout(0) waits without limit. Large or slow videos are therefore read to the
            // end.
            Connection.Response response = Jsoup.connect(videoUrl)
                    .ignoreContentType(true)
                    .maxBodySize(0)
                    .timeout(0)
                    .execute();

            BufferedInputStream inputStream = response.bodyStream();
            // The header gives the total used for progress. When it is absent, header returns null
            // and parseInt throws, which ends the download before any file is created.
            int contentLength = Integer.parseInt(response.header("Content-Length"));

            // 打开用户相册
            File externalFilesDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + Environment.DIRECTORY_DCIM
                    + File.separator
                    + "Camera"
                    + File.separator);

            // 文件夹不存在就新建一个
            if (!externalFilesDir.exists())
                externalFilesDir.mkdirs();

            // The name is 32 random characters plus 4 random digits. Should that name already
            // exist, the old file is removed before writing.
            File videoFile = new File(externalFilesDir, RandomUtil.randomString(32) + RandomUtil.randomNumbers(4) + ".mp4");
            if (videoFile.exists()) {
                videoFile.delete();
            }

            FileOutputStream outputStream = new FileOutputStream(videoFile);

            byte[] buffer = new byte[8192];
            int bytesRead;
            int totalBytesRead = 0;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                // This is the percent of Content-Length read so far, in double arithmetic: 250,000
                // of 1,000,000 bytes gives 25. One value is sent per read, so the same percent can
                // repeat.
                int progress = (int) ((totalBytesRead * 100.0) / contentLength);
                // 发送进度
                emitter.onNext(progress);
            }

            // Both streams are closed before the scan, so RefreshUtil sees the complete file.
            inputStream.close();
            outputStream.close();

            // 更新系统相册
            RefreshUtil.scanFile(context, videoFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            throw new MyException(e.getMessage());
        }
    }

    /**
     * 下载图片
     *
     * @param picUrl 图片地址
     * @throws MyException 下载失败异常
     */
    public static void downloadPic(String picUrl, Context context) throws MyException {
        // Only IOException is caught and wrapped here; other exceptions reach the caller
        // unchanged.
        try {
            // 获取网络图片流
            Connection.Response response = Jsoup.connect(picUrl)
                    .ignoreContentType(true)
                    .maxBodySize(0)
                    .timeout(0)
                    .execute();
            BufferedInputStream inputStream = response.bodyStream();

            // 打开用户相册
            File externalFilesDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + Environment.DIRECTORY_DCIM
                    + File.separator
                    + "Camera"
                    + File.separator);

            // 文件夹不存在就新建一个
            if (!externalFilesDir.exists())
                externalFilesDir.mkdir();

            // 保存到相册
            File picFile = new File(externalFilesDir, RandomUtil.randomString(32) + ".jpeg");
            // The name is 32 random characters. A name already in use would be overwritten, since
            // FileOutputStream truncates an existing file.
            FileOutputStream outputStream = new FileOutputStream(picFile);

            // 复制图片到本地相册
            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // 关闭输入输出流
            inputStream.close();
            outputStream.close();

            // 更新系统相册
            RefreshUtil.scanFile(context, picFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            throw new MyException(e.getMessage());
        }
    }

    /**
     * 下载图片
     *
     * @param picUrl  图片地址
     * @param context
     * @throws MyException
     */
    public static File downloadImage(String picUrl, Context context) throws MyException {
        // Uses the same Jsoup settings as downloadVideo, but takes the body stream directly and
        // reads no length, so no progress is reported.
        try {
            BufferedInputStream inputStream = Jsoup.connect(picUrl)
                    .ignoreContentType(true)
                    .maxBodySize(0)
                    .timeout(0)
                    .execute()
                    .bodyStream();

            // 打开当前应用的相框
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);

            // 文件夹不存在就新建一个
            if (!externalFilesDir.exists())
                externalFilesDir.mkdir();

            // 保存图片到哪个地方
            File picFile = new File(externalFilesDir, RandomUtil.randomString(32) + System.currentTimeMillis() + ".jpeg");
            // getExternalFilesDir points into the app's own storage, and the name joins 32 random
            // characters with the current milliseconds. The file is returned for the caller to
            // use, and no gallery scan is made here.
            FileOutputStream outputStream = new FileOutputStream(picFile);

            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // 关闭输入输出流
            inputStream.close();
            outputStream.close();

            return picFile;
        } catch (IOException e) {
            e.printStackTrace();
            throw new MyException(e.getMessage());
        }

    }


    /**
     * 设置通用视频属性
     *
     * @param videoFile 视频文件
     * @param time      当前时间戳
     * @return 视频内容片段
     */
    private static ContentValues getVideoContentValues(File videoFile, long time) {
        // Describes the file for a MediaStore video row. The name serves as both title and display
        // name, the type is mp4, the given time fills all three dates, and the row gets the file's
        // path and current length. The length is 0 if the file does not exist.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return values;
    }

    /**
     * 设置通用图片属性
     *
     * @param imageFile 图片文件
     * @param time      当前时间戳
     * @return 图片内容片段
     */
    private static ContentValues getImageContentValues(File imageFile, long time) {
        // Same shape as the video values, with a jpeg type and orientation 0.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, imageFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Images.Media.DATE_ADDED, time);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, imageFile.length());
        return values;
    }

    /**
     * 把视频存到系统相册
     *
     * @param videoFile 视频路径
     * @param context   上下文
     * @throws IOException IO异常
     */
    public static void saveVideoToSystemAlbum(String videoFile, Context context) throws IOException {
        // 获取相册媒体信息
        ContentResolver contentResolver = context.getContentResolver();
        // 设置当前媒体属性
        ContentValues contentValues = DownloadUtil.getVideoContentValues(new File(videoFile), System.currentTimeMillis());
        // 开始插入
        Uri videoUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        // 复制文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            // Bytes are copied into the new row's stream only on API 29 (Q) or newer with a
            // targetSdk of 29 or newer. Otherwise the row relies on its DATA path to the existing
            // file.
            copyFile(videoFile, context.getContentResolver().openOutputStream(videoUri));
        }
        // 扫描更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
    }

    /**
     * 复制文件到输出流
     *
     * @param oldpath 旧文件路径
     * @param out     新文件输出流
     * @throws IOException IO异常
     */
    public static void copyFile(String oldpath, OutputStream out) throws IOException {
        int byteread;
        File oldfile = new File(oldpath);
        if (oldfile.exists()) {
            // Copies in 1444-byte chunks and closes out once the copy finishes, which also closes
            // a MediaStore stream opened by the caller. When the source does not exist, nothing is
            // written and out is not closed here.
            InputStream inStream = new FileInputStream(oldpath); // 读入原文件
            byte[] buffer = new byte[1444];
            while ((byteread = inStream.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }
            inStream.close();
            out.close();
        }
    }

    /**
     * 把图片存到系统相册
     *
     * @param imageFile
     * @param context
     */
    public static void saveImgToSystemAlbum(String imageFile, Context context) {
        // 设置当前媒体属性
        File file = new File(imageFile);
        // Unlike the video path, only the row is inserted and no bytes are copied, so the entry
        // depends on the file at its DATA path. The scan is sent for the file's own uri.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = DownloadUtil.getImageContentValues(file, System.currentTimeMillis());

        // 开始插入
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        // 扫描更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

}
