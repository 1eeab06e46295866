// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
package com.gartavia.utils;

public class JuHeConstants {

    public static final int JUHE_DATA_CREATE_ROLE = 1;
    public static final int JUHE_DATA_ROLE_LOGIN = 2;
    public static final int JUHE_DATA_ROLE_LEVELUP = 3;
}
