/*
 * Plain data holder for a result that carries an integer error code, a message of any type and a
 * DataBean payload. Gson fills DataBean by matching the JSON keys "1" to "20" to the fields tag1
 * to tag20, so the numeric key in the data object decides which slot a tag lands in. Every field
 * is public and also has a getter and setter, so callers may use either. Both toString methods
 * only build readable text and change nothing.
 */
package com.zalnevik.imkotlin.bean.user;

import com.google.gson.annotations.SerializedName;

public class ChatTagBean {

    /**
     * Integer error code as received; the class gives no meaning to any value, and it stays 0 when
     * the key is absent.
     */
    public int error;
    /**
     * Typed as Object so any JSON value can be held; Gson then produces its own generic types,
     * such as a String, Double or map, which callers must check before casting.
     */
    public Object msg;
    /**
     * Payload of tag slots; stays null when the JSON has no data entry or it is null.
     */
    public DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through DataBean.toString, or the word null when no payload is set.
     */
    @Override
    public String toString() {
        return "ChatTagBean{" +
                "error=" + error +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }

    /**
     * Fixed set of twenty tag slots, one per numeric key; a missing key leaves its field null, and
     * a key above "20" has no field and is dropped by Gson.
     */
    public static class DataBean {

        /**
         * Gson matches the annotation, not the field name, so renaming tag1 does not change
         * parsing, while editing "1" changes which JSON key is read.
         */
        @SerializedName("1")
        public String tag1;
        @SerializedName("2")
        public String tag2;
        @SerializedName("3")
        public String tag3;
        @SerializedName("4")
        public String tag4;
        @SerializedName("5")
        public String tag5;
        @SerializedName("6")
        public String tag6;
        @SerializedName("7")
        public String tag7;
        @SerializedName("8")
        public String tag8;
        @SerializedName("9")
        public String tag9;
        @SerializedName("10")
        public String tag10;
        @SerializedName("11")
        public String tag11;
        @SerializedName("12")
        public String tag12;
        @SerializedName("13")
        public String tag13;
        @SerializedName("14")
        public String tag14;
        @SerializedName("15")
        public String tag15;
        @SerializedName("16")
        public String tag16;
        @SerializedName("17")
        public String tag17;
        @SerializedName("18")
        public String tag18;
        @SerializedName("19")
        public String tag19;
        /**
         * Last slot: keys run from "1" to "20" with no gaps, each mapped to the tag field of the
         * same number.
         */
        @SerializedName("20")
        public String tag20;

        /**
         * The getters and setters below pair one to one with the tag fields and add no checks, so
         * null values pass straight through.
         */
        public String getTag1() {
            return tag1;
        }

        public void setTag1(String tag1) {
            this.tag1 = tag1;
        }

        public String getTag2() {
            return tag2;
        }

        public void setTag2(String tag2) {
            this.tag2 = tag2;
        }

        public String getTag3() {
            return tag3;
        }

        public void setTag3(String tag3) {
            this.tag3 = tag3;
        }

        public String getTag4() {
            return tag4;
        }

        public void setTag4(String tag4) {
            this.tag4 = tag4;
        }

        public String getTag5() {
            return tag5;
        }

        public void setTag5(String tag5) {
            this.tag5 = tag5;
        }

        public String getTag6() {
            return tag6;
        }

        public void setTag6(String tag6) {
            this.tag6 = tag6;
        }

        public String getTag7() {
            return tag7;
        }

        public void setTag7(String tag7) {
            this.tag7 = tag7;
        }

        public String getTag8() {
            return tag8;
        }

        public void setTag8(String tag8) {
            this.tag8 = tag8;
        }

        public String getTag9() {
            return tag9;
        }

        public void setTag9(String tag9) {
            this.tag9 = tag9;
        }

        public String getTag10() {
            return tag10;
        }

        public void setTag10(String tag10) {
            this.tag10 = tag10;
        }

        public String getTag11() {
            return tag11;
        }

        public void setTag11(String tag11) {
            this.tag11 = tag11;
        }

        public String getTag12() {
            return tag12;
        }

        public void setTag12(String tag12) {
            this.tag12 = tag12;
        }

        public String getTag13() {
            return tag13;
        }

        public void setTag13(String tag13) {
            this.tag13 = tag13;
        }

        public String getTag14() {
            return tag14;
        }

        public void setTag14(String tag14) {
            this.tag14 = tag14;
        }

        public String getTag15() {
            return tag15;
        }

        public void setTag15(String tag15) {
            this.tag15 = tag15;
        }

        public String getTag16() {
            return tag16;
        }

        public void setTag16(String tag16) {
            this.tag16 = tag16;
        }

        public String getTag17() {
            return tag17;
        }

        public void setTag17(String tag17) {
            this.tag17 = tag17;
        }

        public String getTag18() {
            return tag18;
        }

        public void setTag18(String tag18) {
            this.tag18 = tag18;
        }

        public String getTag19() {
            return tag19;
        }

        public void setTag19(String tag19) {
            this.tag19 = tag19;
        }

        public String getTag20() {
            return tag20;
        }

        public void setTag20(String tag20) {
            this.tag20 = tag20;
        }

        /**
         * Labels each value as _$1 through _$20 rather than by field name, so in printed output
         * _$n stands for tagN; a null slot prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "_$1='" + tag1 + '\'' +
                    ", _$2='" + tag2 + '\'' +
                    ", _$3='" + tag3 + '\'' +
                    ", _$4='" + tag4 + '\'' +
                    ", _$5='" + tag5 + '\'' +
                    ", _$6='" + tag6 + '\'' +
                    ", _$7='" + tag7 + '\'' +
                    ", _$8='" + tag8 + '\'' +
                    ", _$9='" + tag9 + '\'' +
                    ", _$10='" + tag10 + '\'' +
                    ", _$11='" + tag11 + '\'' +
                    ", _$12='" + tag12 + '\'' +
                    ", _$13='" + tag13 + '\'' +
                    ", _$14='" + tag14 + '\'' +
                    ", _$15='" + tag15 + '\'' +
                    ", _$16='" + tag16 + '\'' +
                    ", _$17='" + tag17 + '\'' +
                    ", _$18='" + tag18 + '\'' +
                    ", _$19='" + tag19 + '\'' +
                    ", _$20='" + tag20 + '\'' +
                    '}';
        }
    }
}
