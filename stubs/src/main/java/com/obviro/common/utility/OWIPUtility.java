/* Stand-in for the application server's IP utility: dotted quad to number and back. */
package com.obviro.common.utility;

public class OWIPUtility {

    public static long convertIPAddressToNumber(String ipAddress) {
        String[] parts = ipAddress.split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ipAddress);
        }
        long number = 0;
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + ipAddress);
            }
            number = (number << 8) | octet;
        }
        return number;
    }

    /**
     * Only the low 32 bits of the number count.
     */
    public static String convertNumberToIPAddress(long number) {
        return ((number >> 24) & 0xff) + "." + ((number >> 16) & 0xff) + "." + ((number >> 8) & 0xff) + "."
                + (number & 0xff);
    }
}
