/*
 * Resolves a display avatar and name for a user through the client's user manager, adding the
 * OSS-AL- prefix to avatar keys.
 */
package com.zalnevik.imkotlin.core;

import com.zalnevik.imkotlin.core.db.User;

public class UserInfoUtil {
    /**
     * Adds the prefix only once: "a.png" becomes "OSS-AL-a.png", while an already prefixed value
     * is returned as is.
     */
    public static String getOSSImageUrl(String avatar) {
        if (avatar.startsWith("OSS-AL-")) return avatar;
        return "OSS-AL-" + avatar;
    }
    public static String getAvatar(String userId){
        User user = MoClient.INSTANCE.getUserManager().getUserOrNullFetch(userId);
        return user != null && user.getAvatar() != null && !user.getAvatar().isEmpty() ? getOSSImageUrl(user.getAvatar()) : "";
    }
    /**
     * Falls back from alias to nick to the raw userId when the user is missing or both are empty.
     */
    public static String getName(String userId){
        User user = MoClient.INSTANCE.getUserManager().getUserOrNullFetch(userId);
        String name = userId;
        if (user == null) return name;
        if (user.getAlias() != null && user.getAlias().length() > 0) name = user.getAlias();
        else if (user.getNick() != null && user.getNick().length() > 0) name = user.getNick();
        return name;
    }


    /**
     * When the fetched user has no avatar, retries the lookup by its id, ending in the empty
     * string if that finds none.
     */
    public static String getAvatar(User user){
        if (user == null) return "";
        User user2 = MoClient.INSTANCE.getUserManager().getUserOrNullFetch(user);
        String avatar = user2.getAvatar();
        return (avatar != null && !avatar.isEmpty()) ? getOSSImageUrl(avatar) : getAvatar(user2.getId());
    }
    public static String getName(User user){
        if (user == null) return "";
        User user2 = MoClient.INSTANCE.getUserManager().getUserOrNullFetch(user);
        String name;
        if (user2.getAlias() != null && user2.getAlias().length() > 0) name = user2.getAlias();
        else if (user2.getNick() != null && user2.getNick().length() > 0) name = user2.getNick();
        else name = getName(user2.getId());
        return name;
    }

}
