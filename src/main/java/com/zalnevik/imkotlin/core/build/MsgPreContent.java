/*
 * Bundles destination and user ids with a list of message ids and string params.
 */
package com.zalnevik.imkotlin.core.build;

import java.util.List;

public class MsgPreContent {

    public Long destId;
    public Long userId;
    public List<Long> msgIdList;
    public List<String> params;
}
