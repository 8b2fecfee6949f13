// Stand-in for the IM SDK's AIMGroupRole (its native engine is not to be had here): a group member's role.
package com.alibaba.dingpaas.aim;

public class AIMGroupRole {
    public AIMGroupRoleType role;
    public AIMGroupRole() {
    }
}
