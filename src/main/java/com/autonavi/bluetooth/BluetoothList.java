/*
 * A list of scanned Bluetooth beacon records, each a mutable BluetoothDevice2 whose public fields
 * callers fill in directly. setUuid is the only guarded write; every other field is assigned as
 * is. The list's toString wraps the ArrayList text in "Bluetooths{" and adds the inherited
 * modCount before the closing brace. ArrayList raises modCount on each structural change.
 */
package com.autonavi.bluetooth;

import com.amap.api.services.support.CharEndAppender;
import com.amap.api.services.support.DeviceMacAddress;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class BluetoothList extends ArrayList<BluetoothList.BluetoothDevice2> {

    @Override
    public String toString() {
        return CharEndAppender.append(new StringBuilder("Bluetooths{").append(super.toString()).append("modCount="), modCount, '}');
    }

    public static final class BluetoothDevice2 {

        //设备MAC地址
        public DeviceMacAddress mac = new DeviceMacAddress();
        //设备UUID
        public String uuid = "00000000000000000000000000000000";
        //设备major
        public int major = 0;
        //设备minor
        public int minor = 0;
        //设备信号强度值
        public byte rssi = 0;
        //设备发射功率
        public int power = 0;
        //备注(设备名称)
        public String name;
        //蓝牙设备类型
        public int type;
        //连接状态
        public int connect;
        //主设备类型
        public int mainDeviceType;
        //子设备类型
        public int subDeviceType;

        /**
         * Accepts the value only when its UTF-8 encoding is exactly 32 bytes once every hyphen is
         * removed. The stored text keeps its hyphens, so a 36-character form with four hyphens
         * passes and is saved unchanged. Any other length is ignored and the previous uuid stays,
         * and a null argument throws from replaceAll.
         */
        public final void setUuid(String uuid) {
            byte[] bytes = uuid.replaceAll("-", "").getBytes(Charset.forName("UTF-8"));
            if(bytes.length==32){
                this.uuid = uuid;
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Bluetooth{mac=");
            sb.append(this.mac);
            sb.append(", uuid='");
            sb.append(this.uuid);
            sb.append("', major=");
            sb.append(this.major);
            sb.append(", minor=");
            sb.append(this.minor);
            sb.append(", rssi=");
            sb.append(this.rssi);
            sb.append(", power=");
            sb.append(this.power);
            // accuracy is written as a fixed 0 and is not read from any field.
            sb.append(", accuracy=0, name='");
            sb.append(this.name);
            sb.append("', type=");
            sb.append(this.type);
            sb.append(", connect=");
            sb.append(this.connect);
            sb.append(", mainDeviceType=");
            sb.append(this.mainDeviceType);
            sb.append(", subDeviceType=");
            return CharEndAppender.append(sb, this.subDeviceType, '}');
        }
    }
}
