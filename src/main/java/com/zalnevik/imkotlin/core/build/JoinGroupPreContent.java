/*
 * Describes one operater acting on a list of operatered members in the group identified by
 * groupUin.
 */
package com.zalnevik.imkotlin.core.build;

import java.util.List;

public class JoinGroupPreContent {

    public OperaterBean operater;
    public long groupUin;
    public List<OperateredBean> operatered;

    public static class OperaterBean {

        public int uin;
        public String nickName;
    }

    public static class OperateredBean {

        public int uin;
        public String nickName;
    }
}
