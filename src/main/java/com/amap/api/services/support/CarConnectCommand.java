/*
 * Immutable command carrying car owner, Bluetooth connection and navigation flags, tagged with
 * command value 11 in the inherited value field.
 */
package com.amap.api.services.support;

public final class CarConnectCommand extends IntValueHolder {
    public final boolean carOwner;
    public final boolean connectBluetooth;
    public final boolean navigating;

    public CarConnectCommand(boolean isCarOwner, boolean isBtConnected, boolean isNavigating) {
        value = 11;
        this.carOwner = isCarOwner;
        this.connectBluetooth = isBtConnected;
        navigating = isNavigating;
    }

    @Override
    public final String toString() {
        // Labels follow the values with no separator, e.g. "cmd : 11isCarOwner :
        // trueconnectBluetooth : false", and the navigating flag is not printed.
        return new StringBuffer().append("cmd : ").append(value).append("isCarOwner : ").append(carOwner).append("connectBluetooth : ").append(connectBluetooth).toString();
    }
}
