/*
 * Holds the full class name that MainServiceFactory loads by reflection; the private constructor
 * stops instances.
 */
package com.valdevia.android.main.api;

/**
 * 功能：build相关常量
 */
public class BuildConst {

    /**
     * 实现 IMainService 接口的全路径类名
     */
    public static final String PACKAGE_MAIN_SERVICE = "com.valdevia.main.MainServiceImpl";

    private BuildConst() {
    }

}
