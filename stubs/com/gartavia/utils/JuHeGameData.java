// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
// The role report handed to the SDK; its fields show in the SDK's log.
package com.gartavia.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHeGameData {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void setRoleCreateTime(String roleCreateTime) {
        fields.put("roleCreateTime", roleCreateTime);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
