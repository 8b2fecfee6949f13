// Stand-in for the IM SDK's AIMGroupRoleType (its native engine is not to be had here): the kinds of group member, by their code.
package com.alibaba.dingpaas.aim;

public enum AIMGroupRoleType {
    GROUP_MEMBER_ROLE_TYPE_UNKNOWN(0),
    GROUP_MEMBER_ROLE_TYPE_OWNER(1),
    GROUP_MEMBER_ROLE_TYPE_ADMIN(2),
    GROUP_MEMBER_ROLE_TYPE_NORMAL(3);

    private final int value;

    AIMGroupRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
