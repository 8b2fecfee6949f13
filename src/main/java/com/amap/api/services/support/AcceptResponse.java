/*
 * Mutable holder for one public boolean flag, asked, whose toString prints it as
 * AcceptResponse{asked=true} or AcceptResponse{asked=false}.
 */
package com.amap.api.services.support;

public final class AcceptResponse {
    public boolean asked;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AcceptResponse{");
        sb.append("asked=");
        sb.append(this.asked);
        sb.append('}');
        return sb.toString();
    }
}
