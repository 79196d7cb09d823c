// Stand-in NTP server (for pool.ntp.org) used by tests and the start example; not part of the app.
package stubs;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Answers NTP client requests (mode 3) with server replies (mode 4) from a settable clock. */
public class NtpServer {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private final DatagramSocket socket;
    /** null: system clock; otherwise {served millis when set, System.nanoTime() when set}. */
    private volatile long[] clock;

    private NtpServer(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this::serve, "stub-ntp");
        t.setDaemon(true);
        t.start();
    }

    public static NtpServer start(int port) {
        try { return new NtpServer(port); }
        catch (IOException e) { throw new UncheckedIOException("cannot bind udp 127.0.0.1:" + port, e); }
    }

    /** Serves the given local time (yyyyMMddHHmmss, default time zone) plus the time elapsed since; null: the real clock. */
    public void setTime(String yyyyMMddHHmmss) {
        if (yyyyMMddHHmmss == null) { clock = null; return; }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setLenient(false);
        try { clock = new long[] {f.parse(yyyyMMddHHmmss).getTime(), System.nanoTime()}; }
        catch (ParseException e) { throw new IllegalArgumentException("not yyyyMMddHHmmss: " + yyyyMMddHHmmss, e); }
    }

    /** The time this server currently serves, in milliseconds since 1970. */
    public long now() {
        long[] c = clock;
        return c == null ? System.currentTimeMillis() : c[0] + (System.nanoTime() - c[1]) / 1_000_000;
    }

    private void serve() {
        byte[] in = new byte[512];
        while (true) {
            DatagramPacket request = new DatagramPacket(in, in.length);
            try {
                socket.receive(request);
                if (request.getLength() < 48 || (in[0] & 7) != 3) continue;
                long received = now();
                byte[] out = new byte[48];
                out[0] = (byte) ((in[0] & 0x38) | 4);   // leap indicator 0, client's version, mode 4 (server)
                out[1] = 1;                            // stratum 1
                out[2] = in[2];                        // poll interval
                out[3] = (byte) -20;                   // precision about 1 microsecond
                System.arraycopy("LOCL".getBytes(), 0, out, 12, 4);   // reference id
                timestamp(out, 16, received);          // reference
                System.arraycopy(in, 40, out, 24, 8);  // originate = client's transmit
                timestamp(out, 32, received);          // receive
                timestamp(out, 40, now());             // transmit
                socket.send(new DatagramPacket(out, out.length, request.getSocketAddress()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void timestamp(byte[] b, int offset, long millis) {
        long seconds = Math.floorDiv(millis, 1000L) + SECONDS_1900_TO_1970;
        long fraction = (Math.floorMod(millis, 1000L) << 32) / 1000;
        ByteBuffer.wrap(b).putInt(offset, (int) seconds).putInt(offset + 4, (int) fraction);
    }
}
