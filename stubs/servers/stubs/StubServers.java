// Starts the stand-in servers (SimpleDB and web files on port 80, NTP on 123) for tests and the start example; not part of the app.
package stubs;

public final class StubServers {
    public static SimpleDbServer sdb;
    public static NtpServer ntp;

    private StubServers() {}

    /** Starts both servers unless already running; one that a test stopped is started afresh (with empty data). */
    public static synchronized void startAll() {
        if (sdb == null || !sdb.isRunning()) sdb = SimpleDbServer.start(80);
        if (ntp == null) ntp = NtpServer.start(123);
    }
}
