package com.zalnevik.stub.server;

/**
 * Starts the stand-in on this machine's loopback and prints the setting that points the app at
 * it. Argument: the IM port (0 or none = any free port).
 */
public final class StubServer {

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        int imPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ImServer im = new ImServer();
        int port = im.start(imPort);
        System.out.println("IM stand-in listening on 127.0.0.1:" + port);
        System.out.println("app setting: -Dimkotlin.server=127.0.0.1:" + port + ":0");
        Runtime.getRuntime().addShutdownHook(new Thread(im::stop));
        Thread.currentThread().join();
    }
}
