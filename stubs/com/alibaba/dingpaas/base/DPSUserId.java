// Stand-in for the IM SDK's DPSUserId (its native engine is not to be had here): a user id within a domain.
package com.alibaba.dingpaas.base;

public class DPSUserId {
    public String uid;
    public String domain;

    public DPSUserId() {
    }

    public DPSUserId(String uid, String domain) {
        this.uid = uid;
        this.domain = domain;
    }

    public String getUid() {
        return uid;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DPSUserId)) {
            return false;
        }
        DPSUserId other = (DPSUserId) o;
        return java.util.Objects.equals(uid, other.uid) && java.util.Objects.equals(domain, other.domain);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(uid, domain);
    }
}
