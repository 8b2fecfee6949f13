/*
 * Rotates camera frames by 90, 180 or 270 degrees. A frame is a luma plane of width times height
 * bytes followed by interleaved two-byte chroma pairs taking half that size again. rotateYuv picks
 * the routine by angle; any other angle, including 0, only swaps the two bytes of each chroma
 * pair. Depending on ClientConfigUtil.o00oo(), the 180 and other-angle cases change the input in
 * place and return it; every other path returns a new array.
 */
package unnamed;

import com.dtf.face.utils.ClientConfigUtil;

public class YuvRotation {
    public static byte[] rotateYuv(byte[] data, int imageWidth, int imageheight, int rotation) {
        if (rotation == 270) {
            return rotateYuv270(data, imageWidth, imageheight);
        }
        if (rotation == 180) {
            if (ClientConfigUtil.o00oo()) {
                rotateYuv180InPlace(data, imageWidth, imageheight);
                return data;
            }
            return rotateYuv180(data, imageWidth, imageheight);
        } else if (rotation == 90) {
            return rotateYuv90(data, imageWidth, imageheight);
        } else {
            int num2 = imageWidth * imageheight;
            if (ClientConfigUtil.o00oo()) {
                // Swap the interleaved chroma bytes in place
                for (int i = num2; i < (num2 * 3) / 2; i += 2) {
                    byte temp = data[i];
                    data[i] = data[i + 1];
                    data[i + 1] = temp;
                }
                return data;
            }
            return swapVuToUv(data, imageWidth, imageheight);
        }
    }

    /**
     * Copies the luma unchanged and writes each chroma pair, with its bytes swapped, into a new
     * array of width*height*3/2 bytes.
     */
    public static byte[] swapVuToUv(byte[] data, int imageWidth, int imageheight) {
        int num2 = imageWidth * imageheight;
        int length = (num2 * 3) / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < num2; i++) {
            bArr[i] = data[i];
        }
        for (int i2 = num2; i2 < length; i2 += 2) {
            bArr[i2] = data[i2 + 1];
            bArr[i2 + 1] = data[i2];
        }
        return bArr;
    }

    // Transposes the frame and then turns it by 180 degrees
    public static byte[] rotateYuv270(byte[] data, int imageWidth, int imageheight) {
        int num2 = imageWidth * imageheight;
        byte[] newData = new byte[((num2 * 3) / 2)];
        int num3 = imageWidth == 0 && imageheight == 0 ? 0 : imageheight >> 1;
        int num4 = 0;
        // Luma is written column by column, top to bottom, which transposes the frame: output byte
        // x*height+y takes source pixel (x, y).
        for (int num5 = 0; num5 < imageWidth; num5++) {
            int index = 0;
            for (int num6 = 0; num6 < imageheight; num6++) {
                newData[num4] = data[index + num5];
                num4++;
                index += imageWidth;
            }
        }
        for (int num7 = 0; num7 < imageWidth; num7 += 2) {
            int index = num2;
            for (int num8 = 0; num8 < num3; num8++) {
                int num9 = index + num7;
                // Stops a column before num9 + 1 could reach past the end of the buffer.
                if (num9 >= (newData.length - 2)) {
                    break;
                }
                newData[num4] = data[num9];
                newData[num4 + 1] = data[num9 + 1];
                num4 += 2;
                index += imageWidth;
            }
        }
        return rotateYuv180(newData, imageWidth, imageheight);
    }

    public static byte[] rotateYuv180(byte[] data, int imageWidth, int imageheight) {
        int srcIndex = 0;
        int num2 = imageWidth * imageheight;
        int num3 = (num2 * 3) / 2;
        byte[] newData = new byte[num3];
        int i2 = 0;
        // Reverses the luma plane: output byte k takes source byte width*height-1-k.
        while (true) {
            int num4 = i2;
            i2 = num2 - 1;
            if (num4 >= num2) {
                break;
            }
            newData[srcIndex] = data[i2 - num4];
            srcIndex++;
            i2 = num4 + 1;
        }
        int i3 = num3 - 1;
        int newDataIndex = srcIndex;
        // The chroma area is copied in full reverse byte order, which reverses the pair order and
        // also swaps the bytes inside each pair; for a 2x2 frame, source bytes 4 and 5 land at 5
        // and 4.
        while (i3 >= num2) {
            int newIndex = newDataIndex + 1;
            newData[newDataIndex] = data[i3];
            newDataIndex = newIndex + 1;
            newData[newIndex] = data[i3 - 1];
            i3 -= 2;
        }
        return newData;
    }

    public static byte[] rotateYuv90(byte[] data, int imageWidth, int imageheight) {
        int num2 = imageWidth * imageheight;
        byte[] newData = new byte[((num2 * 3) / 2)];
        int index = 0;
        int num3 = imageheight - 1;
        int i2 = num3 * imageWidth;
        // Each output row comes from a source column read bottom to top, which turns the luma
        // clockwise.
        for (int num4 = 0; num4 < imageWidth; num4++) {
            int index2 = i2;
            for (int num5 = num3; num5 >= 0; num5--) {
                newData[index] = data[index2 + num4];
                index++;
                index2 -= imageWidth;
            }
        }
        int num6 = newData.length - 1;
        // Chroma is filled from the end backward over odd columns, with each pair landing with its
        // bytes swapped; for a 2x2 frame, source bytes 4 and 5 go to output 5 and 4.
        for (int num7 = imageWidth - 1; num7 > 0; num7 -= 2) {
            int index3 = num2;
            for (int num8 = 0; num8 < imageheight / 2; num8++) {
                int num9 = index3 + num7;
                newData[num6] = data[num9 - 1];
                num6--;
                newData[num6] = data[num9];
                num6--;
                index3 += imageWidth;
            }
        }
        return newData;
    }

    public static void rotateYuv180InPlace(byte[] data, int imageWidth, int imageheight) {
        int num2 = imageWidth * imageheight;
        for (int i = 0; i < num2 / 2; i++) {
            byte temp = data[i];
            data[i] = data[(num2 - 1) - i];
            data[(num2 - 1) - i] = temp;
        }
        // Swaps chroma pairs from both ends toward the middle, crossing their bytes as
        // rotateYuv180 does; for a 4x2 frame the loop runs once and exchanges the pairs at 8 and
        // 10.
        for (int i2 = 0; i2 < (num2 / 2) / 2; i2 += 2) {
            int num3 = num2 + i2;
            int num4 = (num2 + (num2 / 2)) - 2;
            byte tempY = data[num3];
            byte tempU = data[num3 + 1];
            data[num3] = data[(num4 - i2) + 1];
            data[num3 + 1] = data[num4 - i2];
            data[(num4 - i2) + 1] = tempY;
            data[num4 - i2] = tempU;
        }
    }
}
