package com.elmelio.common_library.config;

/**
 * 各个module的初始化类
 */
public class ModuleLifecycleReflexs {
    /**
     * Fully qualified names loaded by reflection, in init order. Moving or renaming a class does
     * not fail the build; that module is just skipped at startup with a stack trace.
     */
    private static final String CommonInit = "com.elmelio.common_library.CommonModuleInit";// 公用库 init
    private static final String MainInit = "com.elmelio.main_module.MainModuleInit";// 主库 init
    private static final String MessageInit = "com.elmelio.message_module.MessageModuleInit";// 消息库 init
    private static final String HomeInit = "com.elmelio.home_module.HomeModuleInit";// 首页库 init
    private static final String LocationInit = "com.elmelio.location_module.LocationModuleInit";// 定位库 init
    private static final String ContactsInit = "com.elmelio.contacts_module.ContactsModuleInit";// 通讯录库 init
    private static final String OcrInit = "com.baidu.OCRModuleInit";

    // Application集合，统一管理
    public static String[] initModuleNames={
            CommonInit,// 公用库
            MainInit,// 主库
            MessageInit,// 消息库
            HomeInit,// 首页库
            LocationInit,// 定位库
            ContactsInit,// 通讯录库
            OcrInit,// ocr
    };

}
