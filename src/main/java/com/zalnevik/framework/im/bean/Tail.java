/*
 * Holds the single trailing byte of a message, which is zero until set.
 */
package com.zalnevik.framework.im.bean;

/**
 * @ClassName Tail
 * @Description 消息尾
 */

public class Tail {
    private byte EXT = (byte) 0x00;

    public byte getEXT() {
        return EXT;
    }

    public void setEXT(byte EXT) {
        this.EXT = EXT;
    }
}
