package com.zalnevik.framework.im.bean;

/**
 * @ClassName Constant
 * @Description 常量
 */

public class Constant {
    /**
     * Fixed header size constant, shared by the message classes.
     */
    public static final int HEADER_SIZE = 15;
}
