/*
 * Plain mutable holder for one namespace, key and value string entry.
 */
package com.valdevia.android.database.api;

public class Storage {
    public String namespace;//每个调用模块的标识，可以全小写下划线分割
    public String key;//每个调用模块自己确定，建议用全小写下划线分割
    public String value;//存储的json，xml
}
