/*
 * Groups a channel key and name with a user id and a destination id.
 */
package com.zalnevik.imkotlin.core.build;

public class AudioPreContent {

    public String channelKey;
    public String userId;
    public Long destId;
    public String channelName;
}
