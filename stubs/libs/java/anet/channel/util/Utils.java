package anet.channel.util;

import android.content.Context;

/**
 * Stand-in for the network library bundled in Umeng's push SDK (which a JVM host can't load): the
 * application context it keeps once the SDK is configured ({@code UMConfigure.init}).
 */
public final class Utils {

    public static Context context;

    private Utils() {
    }
}
