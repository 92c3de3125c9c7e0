/*
 * Plain holder for the fields of a message header: a start byte defaulting to 0x56, a pad value
 * defaulting to 0xFF, the data size, a CRC word and a command ID. It does no encoding itself, and
 * its setters accept any value.
 */
package com.zalnevik.framework.im.bean;

/**
 * @ClassName Header
 * @Description 消息头
 */

public class Header {
    // 包头,默认为0x56
    private byte STX = (byte) 0x56;
    // 包头占位用,默认为0xFF
    private int pad = (int) 0xFF;
    // 数据域数据大小
    private int dataSize;
    // CRC校验字
    private int crc;
    // 命令字
    private int cmdID;

    public byte getSTX() {
        return STX;
    }

    public void setSTX(byte STX) {
        this.STX = STX;
    }

    public int getPad() {
        return pad;
    }

    public void setPad(int pad) {
        this.pad = pad;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public int getCmdID() {
        return cmdID;
    }

    public void setCmdID(int cmdID) {
        this.cmdID = cmdID;
    }
}
