/*
 * Decodes camera preview frames with ZXing on the thread whose looper this handler runs on. A
 * decode message carries one frame; the frame is rotated 90 degrees, cropped to the framing
 * rectangle, decoded, and the result is posted to the context's scan handler as decode_succeeded
 * or decode_failed. A quit message clears the decoding flag and stops the looper, and after that
 * every message is ignored.
 */
package com.amap.api.services.support;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.minimap.qrcode.IQRCodeSanContext;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cynetia.solution.R;

import java.util.EnumMap;

public final class QRCodeDecodeHandler extends Handler
{
    public final IQRCodeSanContext context;
    /**
     * Cleared only by the quit message; once false, handleMessage returns at once.
     */
    public boolean decoding = true;
    public final MultiFormatReader reader;

    public QRCodeDecodeHandler(IQRCodeSanContext iQRCodeSanContext, EnumMap hints)
    {
        this.reader = new MultiFormatReader();
        this.reader.setHints(hints);
        this.context = iQRCodeSanContext;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(decoding != true)
        {
            return;
        }
        else if(message.what == R.id.decode)
        {
            // Frame bytes arrive in obj, the width in arg1 and the height in arg2.
            byte[] array = (byte[])message.obj;
            int width = message.arg1;
            int height = message.arg2;
            if(context != null)
            {
                Handler handler = context.getScanHandler();
                // Starts as failure, so a missing camera manager, a null frame or a non-positive
                // size all end in decode_failed.
                boolean failure = true;
                try
                {
                    Result result = null;
                    if(this.context.getCameraManager() != null && array != null && width > 0 && height > 0)
                    {
                        // Only the first width*height bytes are rotated, clockwise. For example,
                        // with width 4 and height 2, the pixel at x=1, y=0 moves to index
                        // 1*2+2-0-1 = 3.
                        byte[] rotate_data = new byte[array.length];
                        PlanarYUVLuminanceSource source = null;

                        // rotate the frame by 90 degrees
                        for(int y = 0; y < height; y++)
                        {
                            for(int x = 0; x < width; x++) {
                                rotate_data[x * height + height - y - 1] = array[x + y * width];
                            }
                        }

                        Rect rect = this.context.getCameraManager().getFramingRectInPreview();
                        if(rect != null)
                        {
                            try
                            {
                                // Width and height are swapped to fit the rotated frame. A crop
                                // rectangle outside the frame makes the constructor throw, which
                                // counts as a failure.
                                source = new PlanarYUVLuminanceSource(rotate_data, height, width, rect.left, rect.top, rect.width(), rect.height(), false);
                            }
                            catch(Exception localException)
                            {
                                source = null;
                            }
                        }

                        if(source != null)
                        {
                            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                            try
                            {
                                // The reader is reset after every attempt, including before an
                                // unexpected throwable is rethrown; that throwable is then caught
                                // below as a failure.
                                result = this.reader.decodeWithState(binaryBitmap);
                            } catch(ReaderException localReaderException)
                            {
                                // nothing decoded; reported as a failure below
                            } catch(Throwable localThrowable) {
                                this.reader.reset();
                                throw localThrowable;
                            }
                            this.reader.reset();
                        }

                        if(result != null)
                        {
                            failure = false;
                            // A result means no failure message is sent, even when there is no
                            // handler to receive the success message.
                            if(handler != null)
                            {
                                Message decode_msg = Message.obtain(handler, R.id.decode_succeeded, result);
                                decode_msg.sendToTarget();
                            }
                        }
                        else
                        {
                            failure = true;
                        }
                    }
                }
                catch(Throwable localThrowable)
                {
                    failure = true;
                }

                if(failure)
                {
                    if(handler != null)
                    {
                        Message decode_msg = Message.obtain(handler, R.id.decode_failed);
                        decode_msg.sendToTarget();
                    }
                }
            }
        }
        else if (message.what == R.id.quit)
        {
            decoding = false;
            // Quits the looper of the current thread, which is the one this handler runs on.
            Looper.myLooper().quit();
        }
    }
}
