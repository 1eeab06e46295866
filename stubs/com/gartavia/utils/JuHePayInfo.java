// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
// The order handed to the SDK; its fields show in the SDK's log.
package com.gartavia.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHePayInfo {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setCpOrderId(String cpOrderId) {
        fields.put("cpOrderId", cpOrderId);
    }

    public void setProductDesc(String productDesc) {
        fields.put("productDesc", productDesc);
    }

    public void setProductPrice(String productPrice) {
        fields.put("productPrice", productPrice);
    }

    public void setProductNumber(String productNumber) {
        fields.put("productNumber", productNumber);
    }

    public void setExtra(String extra) {
        fields.put("extra", extra);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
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
