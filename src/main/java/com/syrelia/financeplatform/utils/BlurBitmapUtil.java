/*
 * Lazily created singleton that blurs a bitmap with RenderScript. The image is scaled to reWidth
 * by reHeight, a copy of the scaled image is blurred with ScriptIntrinsicBlur, and that copy is
 * returned. On the normal path, all four RenderScript objects made per call are destroyed before
 * returning, so nothing is kept between calls.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil instance() {
        // The null check is repeated inside the lock so that two threads passing the first check
        // together still create only one instance.
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 模糊处理
     *
     * @param context
     * @param image     原始位图
     * @param radius    模糊度（在1.0到25.0之间）
     * @param reWidth
     * @param reHeight
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float radius, int reWidth, int reHeight) {
        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, reWidth, reHeight, false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存，所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output allocation is built from a copy of the scaled input, so both share size and
        // config, since the intrinsic writes output pixel for pixel from input; U8_4 expects four
        // bytes per pixel.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the radius is not applied and the intrinsic keeps its default;
            // setRadius accepts values above 0 up to 25.
            blurScript.setRadius(radius);
        }

        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将Allocation中的数据拷贝到输出图片
        tmpOut.copyTo(outputBitmap);
        // Destroying the allocations, script and context frees native memory now rather than at
        // garbage collection; outputBitmap stays usable because its pixels were copied out first.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
