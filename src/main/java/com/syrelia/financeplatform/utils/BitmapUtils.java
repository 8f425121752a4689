/*
 * Decodes bitmaps with memory-saving options: RGB_565 pixels, purgeable pixel memory, a 100 KB
 * temporary buffer, and a sample size picked from the input's byte count. getBitmapFromBytes
 * measures the array length. getBitmapFromStream uses available(), and returns null for a null
 * stream or when that size cannot be read.
 */
package com.syrelia.financeplatform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class BitmapUtils {

    // 以最省内存的方式读取本地资源的图片
    public static Bitmap getBitmapFromBytes(byte[] bytes){
        ByteArrayInputStream inputStream =new ByteArrayInputStream(bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[100 * 1024];
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so transparent areas decode
        // without transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        // Under 100 KB decodes at full size, and under 1 MB halves each dimension. From 1 MB up
        // the value is whole megabytes times 2, e.g. 3.5 MB gives 3*2 = 6. The integer division
        // already floors before Math.floor, and the decoder rounds non-powers of two down, so 6
        // acts as 4.
        int BitmapLen = bytes.length;
        if ( BitmapLen < 100 * 1024 ){
            options.inSampleSize = 1;
        } else if ( BitmapLen < 1024 * 1024 ){
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = (int)(Math.floor(BitmapLen / (1024 * 1024)) * 2);
        }
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static Bitmap getBitmapFromStream(InputStream stream){
    	if(stream == null) {
    		return null;
    	}
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 使用这个参数生成内临时缓冲区，如果没有，则函数创建一个临时缓冲的自动操作。这个是第一个需要弄懂的参数
        options.inTempStorage = new byte[100 * 1024];
        //ARGB_8888：每个像素4字节.共32位 INT
        //ARGB_4444：每个像素占4位true，即4*4=16位 INT
        //RGB_565：每个像素占2字节 INT //Native 
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 如果设定Options.inPurgeable值为真的话，在BitmapFactory创建这个Bitmap将会是可清除的，内存不足时系统可回收其像素数据
        options.inPurgeable = true;
        // -1 marks that the size could not be read; it stays -1 if available() throws.
        int BitmapLen = -1;

        try{
        	// available() counts bytes readable without blocking, which for buffered or network
        	// streams may be less than the whole image, giving a smaller sample size than the same
        	// image decoded from bytes.
        	BitmapLen = stream.available();
        }catch(Exception e){
        }
        // When no size was obtained the stream is left unread and null is returned, so callers
        // must handle a null bitmap.
        if(BitmapLen != -1){
	        if ( BitmapLen < 100 * 1024 ){
	            options.inSampleSize = 1;
	        } else if ( BitmapLen < 1024 * 1024 ){
	            options.inSampleSize = 2;
	        } else {
	            options.inSampleSize = (int)(Math.floor(BitmapLen / (1024 * 1024)) * 2);
	        }
	        options.inInputShareable = true;
	        return BitmapFactory.decodeStream(stream, null, options);
        }
        return null;
    }
}
