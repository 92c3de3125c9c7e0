package com.zalnevik.stub.server;

/**
 * The stand-in for the app's servers on this machine's loopback: the IM server ({@link ImServer})
 * and the social HTTP API with the object store ({@link HttpApi}). {@link #start} wires every
 * command and endpoint; tests call it in-process, {@link #main} runs it alone and prints the
 * setting that points the app at it. Arguments: the IM port and the HTTP port (0 or none = any
 * free port).
 */
public final class StubServer {

    public final ImServer im = new ImServer();
    public final Users users = new Users();
    public final HttpApi http = new HttpApi(im);
    private int imPort;
    private int httpPort;

    private StubServer() {
    }

    public static StubServer start(int imPort, int httpPort) throws Exception {
        StubServer server = new StubServer();
        server.imPort = server.im.start(imPort);
        server.httpPort = server.http.start(httpPort);
        LoginCommands.install(server);
        ConversationCommands.install(server);
        SocialEndpoints social = SocialEndpoints.install(server);
        GroupCommands.install(server);
        ChatCommands.install(server);
        ProfileCommands.install(server);
        ContactCommands.install(server, social);
        RegisterCommands.install(server);
        CallCommands.install(server);
        return server;
    }

    /** The value of the app's setting {@code imkotlin.server} that points it here. */
    public String setting() {
        return "127.0.0.1:" + imPort + ":" + httpPort;
    }

    public void stop() {
        http.stop();
        im.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in listening: IM 127.0.0.1:" + server.imPort + ", HTTP 127.0.0.1:" + server.httpPort);
        System.out.println("app setting: -Dimkotlin.server=" + server.setting());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
