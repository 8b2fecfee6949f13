/*
 * Parses the GIF header and block structure from a ByteBuffer into a GridConfig without decoding
 * pixel data. setData2 must come first; parseHeader2 then reads the signature, the logical screen
 * descriptor and the global color table, and readFrames walks extensions and image descriptors
 * until the trailer. Each GIF frame becomes a GridItem holding its offset, size, color table,
 * disposal and delay, and itemWidth counts the frames added. Every read that runs past the buffer
 * sets header.rowCount to 1, and isError checks that flag to stop the loops.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifHeaderScanner {

    /**
     * A little-endian, read-only view whose position advances as each field is read.
     */
    public ByteBuffer data;
    public GridConfig header;
    /**
     * Holds the last data sub-block; 256 bytes covers the largest size a single size byte can
     * give, which is 255.
     */
    public final byte[] block = new byte[256];
    public int blockSize = 0;

    /**
     * 读取一个块
     */
    public final void readBlock() {
        // 先获取一个 byte
        blockSize = readByte();
        // data.get reads the whole remaining count in one call or throws BufferUnderflowException,
        // so the loop body runs once per successful read.
        int n = 0; // 遍历，直到 blockSize
        if (blockSize > 0) {
            int count = 0; // 遍历 block
            try {
                while (n < blockSize) { // 如果不能遍历完
                    count = blockSize - n; // 读取剩余
                    data.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) { // 报错
                if (Log.isLoggable("GifHeaderParser", Log.DEBUG)) {
                    String message = "Error Reading Block n: " + n + " count: " + count + " blockSize: " + blockSize;
                }
                header.rowCount = 1;
            }
        }
    }

    public final void reset() {
        data = null;
        // 全部数据清空
        Arrays.fill(block, (byte) 0);
        header = new GridConfig();
        blockSize = 0;
    }

    /**
     * 读取逻辑屏幕描述符
     */
    public final void readLogicalScreenDescriptor() {
        // 宽度
        header.columnCount = readShort();
        // 高度
        header.spacing = readShort();

        // Per the GIF standard, bit 0x80 flags a global color table and the low three bits n give
        // 2^(n+1) entries: n = 7 gives 256, n = 0 gives 2.
        int packedFields = readByte(); // 标记位
        header.enabled = (packedFields & 0x80) != 0; // 1   : global color table flag
        // 2-4 : color resolution
        // 5   : gct sort flag
        header.paddingTop = (int) Math.pow(2, (packedFields & 0x07) + 1); // 3 : gct size

        header.paddingRight = readByte(); // background color index
        header.paddingLeft = readByte(); // pixel aspect ratio
    }

    @NonNull
    public GridConfig parseHeader2() {
        if (data == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        // A header that already holds an error is returned without reading anything more.
        if (isError()) {
            return header;
        }
        // 解析 header
        readHeader();
        if (!isError()) {
            // 读取块
            readContents();
            if (header.itemWidth < 0) {
                header.rowCount = 1;
            }
        }
        return header;
    }

    /**
     * rowCount != 0 , 表示有异常！
     */
    public final boolean isError() {
        return header.rowCount != 0;
    }

    /**
     * The six signature bytes are GIF87a or GIF89a in the standard; only the "GIF" prefix is
     * checked here.
     */
    public final void readHeader() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        // GIF 校验
        if (!id.toString().startsWith("GIF")) {
            header.rowCount = 1; // 解析失败
            return;
        }
        readLogicalScreenDescriptor();
        if (header.enabled && !isError()) {
            // 读取全局颜色表
            header.colors = readColorTable(header.paddingTop);
            // 背景色取自颜色表中的背景色索引
            if (header.colors != null) {
                // readColorTable always returns 256 entries, so any background index from 0 to 255
                // stays in bounds.
                header.backgroundColor = header.colors[header.paddingRight];
            }

        }
    }

    /**
     * 读取内容块，直到结束、出错或超过帧数上限
     */
    public final void readFrames(int maxFrames) {
        boolean stop = false; // 停止标志
        // The count is checked before each block, so with maxFrames M the loop can stop after M +
        // 1 frames.
        while (!stop && !isError() && header.itemWidth <= maxFrames) {
            // 读取内容
            int code = readByte(); // 块类型
            switch (code) {
                case 0x21: // 扩展
                    code = readByte(); // 扩展类型
                    switch (code) {
                        case 0xf9:
                            // 图形控制扩展
                            header.selectedItem = new GridItem();
                            readGraphicControl(); // 获取到 dispose，transparent ...
                            break;
                        case 0xff:
                            // 应用扩展
                            readBlock();
                            StringBuilder app = new StringBuilder();
                            for (int i = 0; i < 11; i++) {
                                app.append((char) block[i]);
                            }
                            // 是否为 NETSCAPE2.0
                            if (app.toString().equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else { // 不是 NETSCAPE2.0
                                skipSubBlocks(); // 不认识，直接跳过
                            }
                            break;
                        case 0xfe:
                            // 注释扩展
                            skipSubBlocks();
                            break;
                        case 0x01:
                            // 纯文本扩展
                            skipSubBlocks();
                            break;
                        default:
                            // 未知扩展，直接跳过
                            skipSubBlocks();
                            break;
                    }
                    break;
                case 0x2C:
                    // 图像分隔符
                    if (header.selectedItem == null) {
                        header.selectedItem = new GridItem();
                    }
                    // 读图像描述
                    readImageDescriptor();
                    break;
                case 0x3B:
                    // GIF 结束标记
                    stop = true; // 停止处理
                    break;
                default:
                    // 未识别的块
                    header.rowCount = 1;
                    break;
            }
        }
    }

    /**
     * 图形控制扩展
     * <p>
     * ... Block Size - Packed Fields - Transp. Index
     */
    public final void readGraphicControl() {
        // 跳过块长度
        readByte();
        // Bits 2–4 hold the disposal method and bit 0 the transparency flag; a disposal of 0 is
        // stored as 1.
        int packed = readByte(); // 具体内容
        header.selectedItem.dispose = (packed & 0x1c) >> 2;
        if (header.selectedItem.dispose == 0) {
            header.selectedItem.dispose = 1;
        }
        header.selectedItem.transparent = (packed & 1) != 0;
        // The delay is in hundredths of a second: 5 becomes 50 ms, and 0 or 1 are raised to 10,
        // which gives 100 ms.
        int delayInHundredthsOfASecond = readShort(); // 延迟
        if (delayInHundredthsOfASecond < 2) {
            delayInHundredthsOfASecond = 10;
        }
        header.selectedItem.delay = delayInHundredthsOfASecond * 10;
        header.selectedItem.transparentIndex = readByte(); // transparent color index
        // This consumes the zero-size terminator that ends the graphic control block.
        readByte();
    }

    /**
     * 读取一个字节，失败时标记错误并返回 0
     */
    public final int readByte() {
        int curByte; // 表示当前 byte
        try {
            // Masking gives an unsigned value from 0 to 255; on failure 0 is returned, which also
            // ends the block loops.
            curByte = data.get() & 0xFF; // 获取当前 byte
        } catch (Exception e) {
            header.rowCount = 1;
            curByte = 0;
        }
        return curByte;
    }

    /**
     * 读取图像描述符
     */
    public final void readImageDescriptor() {
        // 左侧
        header.selectedItem.left = readShort(); // (sub)image position & size
        // 顶部
        header.selectedItem.top = readShort();
        // 宽度
        header.selectedItem.width = readShort();
        // 高度
        header.selectedItem.height = readShort();
        // 标记位
        int packedFields = readByte();
        // 是否有局部颜色表
        boolean lctFlag = (packedFields & 0x80) != 0; // 1 - local color table flag
        // For example, low bits 3 give 2^4 = 16 local colors.
        int lctSize = (int) Math.pow(2, (packedFields & 0x07) + 1);
        header.selectedItem.interlace = (packedFields & 0x40) != 0; // 2 - interlace flag
        if (lctFlag) {
            // 解析颜色表
            header.selectedItem.localColorTable = readColorTable(lctSize);
        } else {
            // 没有表
            header.selectedItem.localColorTable = null;
        }
        // Records where the image data starts, that is, the LZW minimum code size byte, so it can
        // be decoded later without parsing again.
        header.selectedItem.bufferStart = data.position(); // 缓冲当前坐标
        // 跳过图像数据
        skipBlockHeader();

        // 是否出现异常
        if (isError()) { // 异常
            return;
        }
        // 计数，添加到列表中
        header.itemWidth++;
        // A frame is counted and kept only if its data could be skipped without error.
        header.items.add(header.selectedItem); // 添加进去
    }

    /**
     * 读取全部内容
     */
    public final void readContents() {
        // 读取块
        readFrames(Integer.MAX_VALUE); // 最大值
    }

    /**
     * In the NETSCAPE2.0 looping sub-block, id 1 is followed by a little-endian count: bytes 1,
     * 0x05, 0x00 give 5.
     */
    public final void readNetscapeExt() {
        do {
            readBlock();
            if (block[0] == 1) {
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff; // 转化为 int
                header.paddingBottom = (b2 << 8) | b1; // repeat count, 0 means repeat indefinitely
            }
        } while ((blockSize > 0) && !isError());
    }

    /**
     * 读取颜色表
     */
    @Nullable
    public final int[] readColorTable(int ncolors) {
        // rgb 分别存储
        int nbytes = 3 * ncolors;
        // tab stays null unless the whole table could be read, so callers get null on underflow.
        int[] tab = null;
        byte[] c = new byte[nbytes];
        try {
            // 读取全部的 colorTable
            data.get(c); // 读取数据
            // The array always has 256 entries, however few colors were read; unused entries stay
            // 0.
            tab = new int[256]; // 最多 256 个颜色
            int i = 0, j = 0;
            while (i < ncolors) { // 遍历全部
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                // 获取到 当前 color
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", Log.DEBUG);
            header.rowCount = 1;
        }
        return tab;
    }

    /**
     * The position is clamped to the limit, so a size past the end does not throw. Once at the
     * limit, readByte fails and returns 0, which ends the loop with the error flag set.
     */
    public final void skipSubBlocks() {
        int size;
        do {
            size = readByte();
            // Unlikely, but protect against truncated images.
            data.position(Math.min(data.position() + size, data.limit()));
        } while (size > 0);
    }

    public final int readShort() {
        // Read 16-bit value, LSB first.
        try {
            // getShort is little-endian because setData2 sets that byte order, as the GIF standard
            // requires.
            return data.getShort();
        } catch (BufferUnderflowException e) {
            header.rowCount = 1;
            return 0;
        }
    }

    public final void skipBlockHeader() {
        // This skips the LZW minimum code size byte that comes before the image sub-blocks.
        readByte();
        // 跳过子块
        skipSubBlocks(); // 读取到 0 才停止
    }

    public GifHeaderScanner setData2(@NonNull ByteBuffer data) {
        reset();
        // A read-only view has its own position, so reading here does not move the caller's
        // buffer.
        this.data = data.asReadOnlyBuffer(); // 将 data 转化为只读
        ((Buffer) this.data).position(0); // 从 0 出发
        this.data.order(ByteOrder.LITTLE_ENDIAN); // 小端
        return this;
    }

    public void clear() {
        // After clear, parseHeader2 throws IllegalStateException until setData2 is called again.
        data = null;
        header = null;
    }
}
