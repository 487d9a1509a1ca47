/*
 * Static helpers for decoding an image file at reduced scale and deleting a file, plus static
 * fields holding the shared image selection.
 */
package com.mivador.luch.tools.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp {
	public static int max = 0;

	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	public static int GRIDVIEWSPACE = 10;
	public static int GRIDVIEWHW = 40;
	/**
	 * 用于压缩图片 避免内存溢出
	 * 
	 * @param imgPath
	 * @return
	 * @throws IOException
	 */
	public static Bitmap revitionImageSize(String imgPath) throws IOException {
		if(TextUtils.isEmpty(imgPath))
			return null;
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(imgPath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixel memory is allocated; the stream is
		// then closed and reopened for the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		int size = 1000;
		while (true) {
			// Finds the smallest power-of-two shift that brings both sides to 1000 or less; e.g.
			// 3000x2000 fails at i=0 and at i=1 (1500), passes at i=2, giving inSampleSize 4.
			if ((options.outWidth >> i <= size)
					&& (options.outHeight >> i <= size)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(imgPath)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in, null, options);
				} finally {
					in.close();
				}
				return bitmap;
			}

			i += 1;
		}

	}
	
	/**
	 * 删除临时文件
	 * 
	 * @param imgPath
	 * @return
	 * @throws IOException
	 */
	public static boolean deleteTempFile(String imgPath) throws IOException {
		File file = new File(imgPath);
		// A missing file counts as deleted and returns true.
		boolean result = true;
		if(file.exists()){
			result = file.delete();
		}
		Log.e("是否删除", result + "");
		return result;
	}
	}
