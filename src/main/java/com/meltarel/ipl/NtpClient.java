/*
 * Asks an NTP server for the current time over UDP port 123 and keeps the result. queryServer
 * sends one 48-byte request and estimates server time from the reply's timestamps. It stores that
 * estimate together with the monotonic clock value at reply time. getNtpTime and getElapsedAtSync
 * return those values, and both are 0 until a query succeeds.
 */
package com.meltarel.ipl;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClient
{
    // Reads four bytes at index as an unsigned big-endian 32-bit value.
    private static long readInt( byte buffer[], int index )
    {
        int a = buffer[index];
        int b = buffer[index + 1];
        int c = buffer[index + 2];
        int d = buffer[index + 3];
        // Java bytes are signed, so 0xFF reads as -1. Then -1 & 0x80 is 128, and a becomes 127 +
        // 128 = 255.
        if ((a & 0x80) == 128)
            a = (a & 0x7f) + 128;
        if ((b & 0x80) == 128)
            b = (b & 0x7f) + 128;
        if ((c & 0x80) == 128)
            c = (c & 0x7f) + 128;
        if ((d & 0x80) == 128)
            d = (d & 0x7f) + 128;
        return ((long)a << 24) + ((long)b << 16) + ((long)c << 8) + ((long)d << 0);
    }

    // Converts the 64-bit NTP timestamp at index to milliseconds since 1970.
    private static long readTimestamp( byte buffer[], int index )
    {
        long seconds = readInt( buffer, index );
        long fraction = readInt( buffer, index + 4 );
        // 0x83aa7e80 is 2208988800 seconds, the gap from the NTP epoch of 1900 to 1970. For
        // example, one second past that with fraction 0x80000000 gives 1000 + 500 = 1500 ms.
        return (seconds - 0x83aa7e80L) * 1000L + ((fraction * 1000L) / 0x100000000L);
    }

    public final long getNtpTime()
    {
        return ntpTime;
    }

    public final boolean queryServer( String host, int timeout )
    {
        DatagramSocket socket = null;
        try
        {
            socket = new DatagramSocket();
            socket.setSoTimeout( timeout );
            InetAddress address = InetAddress.getByName( host );
            byte buffer[] = new byte[48];
            DatagramPacket request = new DatagramPacket( buffer, buffer.length, address, 123 );
            // The first header byte, 27, sets version 3 and client mode.
            buffer[0] = 27;
            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so a wall-clock change during the exchange does not
            // skew responseTime.
            long requestTicks = SystemClock.elapsedRealtime();
            long seconds = requestTime / 1000L;
            long ntpSeconds = seconds + 0x83aa7e80L;
            buffer[40] = (byte)(ntpSeconds >> 24);
            buffer[41] = (byte)(ntpSeconds >> 16);
            buffer[42] = (byte)(ntpSeconds >> 8);
            buffer[43] = (byte)(ntpSeconds >> 0);
            // The millisecond part is scaled to a 32-bit fraction: 500 ms gives 0x80000000. Its
            // top three bytes fill 44–46, and byte 47 is random.
            long fraction = (requestTime - (seconds * 1000L)) * 0x100000000L;
            fraction /= 1000L;
            buffer[44] = (byte)(fraction >> 24);
            buffer[45] = (byte)(fraction >> 16);
            buffer[46] = (byte)(fraction >> 8);
            buffer[47] = (byte)(Math.random() * 255D);
            socket.send( request );
            // The reply overwrites the same buffer. Offset 24 holds the originate time, which the
            // server copies from our transmit field.
            DatagramPacket response = new DatagramPacket( buffer, buffer.length );
            socket.receive( response );
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originateTime = readTimestamp( buffer, 24 );
            long receiveTime = readTimestamp( buffer, 32 );
            long transmitTime = readTimestamp( buffer, 40 );
            // Adds the NTP clock offset, ((receive - originate) + (transmit - response)) / 2, to
            // the local reply time.
            long serverTime = responseTime + (transmitTime - responseTime + (receiveTime - originateTime)) / 2L;
            elapsedAtSync = responseTicks;
            roundTripDelay = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            ntpTime = serverTime;
        }
        catch (Exception ex)
        {
            // Any error, including a receive timeout after timeout ms, returns false. Earlier
            // results are left unchanged because the fields are set only after parsing.
            return false;
        }
        finally
        {
            if (socket != null)
                socket.close();
        }
        return true;
    }

    public final long getElapsedAtSync()
    {
        // To get the current time, use ntpTime + (SystemClock.elapsedRealtime() - elapsedAtSync).
        return elapsedAtSync;
    }

    private long elapsedAtSync;
    private long ntpTime;
    private long roundTripDelay;
}
