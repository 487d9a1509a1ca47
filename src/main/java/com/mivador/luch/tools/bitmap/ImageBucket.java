/*
 * Data holder for one image folder: its name, items and count.
 */
package com.mivador.luch.tools.bitmap;

import java.util.List;

/**
 * 功能：文件夹列表 模型
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
