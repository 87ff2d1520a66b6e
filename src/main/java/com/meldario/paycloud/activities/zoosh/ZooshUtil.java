/*
 * Builds the byte packet that ZooshActivity transmits and signs it with HMAC-SHA1 keyed by the API
 * key. The packet is 'Z/', the device number as 4 bytes, the seconds since startTime as 3 bytes,
 * the counter as 2 bytes, the last 6 bytes of the MAC, a length byte and up to 14 payload bytes,
 * so it is 18 to 32 bytes long. Any failure returns null.
 */
package com.meldario.paycloud.activities.zoosh;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ZooshUtil {

    /**
     * Returns the HMAC of the input string for a specified key.
     */
    public static byte[] hmacSha1(String message, String key) {
        // Returns the 20-byte SHA-1 MAC of the UTF-8 message, or null if any step throws.
        try {

            // Calculate HMAC from message and key
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes("UTF-8"));

            return rawHmac;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] createPacket(int devId, String apiKey, byte[] payload, String deviceId, int counter, long startTime) {
        byte[] retval;
        try {

            //Calculate time
            long currentTime = System.currentTimeMillis() / 1000;
            // Only the low 24 bits of this difference are used, in both the signed string and the
            // packet; for example deviceId "D", devId 5, time 0x123 and counter 7 give the signed
            // string "D000000050001230007".
            long zooshTime = currentTime - startTime;

            //Create string
            String nonHexMessage = String.format("%s%08x%06x%04x", deviceId, devId, zooshTime & 0xffffff, counter & 0xffff);

            //Calculate hmac
            byte[] hmacResults = hmacSha1(nonHexMessage, apiKey);

            byte[] packet = new byte[32];

            packet[0] = (byte) 'Z'; //Z
            packet[1] = (byte) '/'; // /

            packet[2] = (byte) ((devId >> 24) & 0xff);
            packet[3] = (byte) ((devId >> 16) & 0xff);
            packet[4] = (byte) ((devId >> 8) & 0xff);
            packet[5] = (byte) (devId & 0xff);

            packet[6] = (byte) ((zooshTime >> 16) & 0xff);
            packet[7] = (byte) ((zooshTime >> 8) & 0xff);
            packet[8] = (byte) (zooshTime & 0xff);

            packet[9] = (byte) ((counter >> 8) & 0xff);
            packet[10] = (byte) (counter & 0xff);

            // Bytes 14 to 19 are the last six of the 20-byte MAC; a null MAC throws here and the
            // method returns null.
            packet[11] = hmacResults[14];
            packet[12] = hmacResults[15];
            packet[13] = hmacResults[16];
            packet[14] = hmacResults[17];
            packet[15] = hmacResults[18];
            packet[16] = hmacResults[19];

            packet[1] = '/';

            packet[17] = 0;

            // Capping at 14 keeps 18 + payloadLength within the 32-byte array.
            int payloadLength = Math.min(payload.length, 14);
            int offset = 18;

            //Add the encoded payload to packet
            for (int i = 0; i < payloadLength; i++) {
                packet[i + offset] = payload[i];

            }

            packet[17] |= payloadLength;
            offset += payloadLength;

            String result = new String();
            for (int i = 0; i < offset; i++) {
                result = String.format("%s%02x", result, packet[i]);
            }

            // Trims to header plus payload: a 7-byte payload gives a 25-byte packet.
            retval = new byte[offset];
            for (int i = 0; i < retval.length; i++) {
                retval[i] = packet[i];
            }
        } catch (Exception e) {
            retval = null;
        }

        return retval;
    }
}
